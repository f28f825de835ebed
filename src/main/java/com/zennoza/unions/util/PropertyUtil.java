package com.zennoza.unions.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 描述：取得配置文件内容
 * 
 */

public class PropertyUtil {

    /**
     * Loaded once and then shared by every later call in the process that reads the same file.
     */
    private static Properties properties = null;
    private static String propertiesFile = "joyad/default.properties";

    /**
     * 取得默认配置文件中的值
     * 
     * @param appContext
     *            必填 上下文
     * @param key
     *            必填 取值key
     * @param default_value
     *            必填 取值失败的默认值
     * @return 取值结果
     */
    public static String getProperty(Context appContext, String key,
            String default_value) {

        return getProperty(appContext, key, default_value,
                "joyad/default.properties");
    }

    /**
     * 取得指定配置文件中的值
     * 
     * @param appContext
     *            必填 上下文
     * @param key
     *            必填 取值key
     * @param default_value
     *            必填 取值失败的默认值
     * @param assets_file_name
     *            指定的配置文件名
     * @return 取值结果
     */
    public static synchronized String getProperty(Context appContext, String key,
            String default_value, String assets_file_name) {
        String result = default_value;

        // Only a successful load is kept. After a failure properties goes back to null, so the
        // next call tries again; another file replaces the one kept.
        if (properties == null || !assets_file_name.equals(propertiesFile)) { // 配置文件未缓存
            try {
                properties = new Properties();
                AssetManager am = appContext.getAssets();
                try (InputStream is = am.open(assets_file_name)) {
                    properties.load(is);
                }
                propertiesFile = assets_file_name;
            } catch (Exception e) {
                properties = null;
                Log.e("Joy-PropertiesUtil", "Exception:" + e.getMessage());
                e.printStackTrace();
            }
        }

        if (properties != null) {
            result = properties.getProperty(key, default_value);
        }

        // Both the stored value and the default come back trimmed, so default_value must not be
        // null.
        return result.trim();
    }
}
