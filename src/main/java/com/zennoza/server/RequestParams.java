/*
 * Builds the query string sent with both ad server requests. Device and telephony identifiers, the
 * package name, locale, channel and game ids and a version property are joined as key=value pairs
 * with "&". A caller's extra pairs are appended last. The two URL constants are the endpoints the
 * request servers send to.
 */
package com.zennoza.server;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zennoza.unions.util.PropertyUtil;

import java.util.Locale;

public class RequestParams {
    public static final String REQUEST_AD_DIALOG_URL = "https://notify.example/notify/index.php/notify/params";
    public static final String COUNT_AD_DIALOG_URL = "https://notify.example/notify/index.php/notify/stats";
    // The params hold the device's ids, so they are logged only in a debug build.
    private static boolean isDebug = false;

    private static String getGameId(Context context) {
        return Cha.getInstance(context).getGameId();
    }

    private static String getChannelId(Context mContext) {
        return Cha.getInstance(mContext).getChannelId();
    }

    private static String getVersionCode(Context mContext) {
        // Reads "dialog_version" from the properties file named in the last argument, with "1.0.1"
        // as the default.
        return PropertyUtil.getProperty(mContext, "dialog_version", "1.0.1", "joyad/default.properties");
    }

    /**
     * Values are concatenated without URL encoding, so a null identifier is appended as the text
     * "null", and a value holding "&" or "=" runs into the next pair.
     */
    public static String initRequestParams(Context context, String params) {
        StringBuilder sb = new StringBuilder();

        // IMEI
        String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // IMSI
        String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        // ANDROID-ID
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // packageName
        String packageName = context.getPackageName();
        // language
        String language = Locale.getDefault().getLanguage();
        // country
        String country = Locale.getDefault().getCountry();
        sb.append("imei="+imei);
        sb.append("&");
        sb.append("imsi="+imsi);
        sb.append("&");
        sb.append("androidId="+androidId);
        sb.append("&");
        sb.append("packageName="+packageName);
        sb.append("&");
        sb.append("language="+language);
        sb.append("&");
        sb.append("country="+country);
        sb.append("&");
        sb.append("channelId="+getChannelId(context));
        sb.append("&");
        sb.append("appId="+getGameId(context));
        sb.append("&");
        sb.append("version="+getVersionCode(context));
        // Extra pairs are added only when non-blank, so null, "" or "   " leave the string ending
        // at the version pair. The caller passes ready-made pairs with no leading "&", e.g.
        // "package=a.b&view=3&ok=1" becomes the tail after "&version=1.0.1".
        if (params != null && !params.trim().equals("")) {
            sb.append("&");
            sb.append(params);
        }
        if (isDebug) Log.e("RequestParams", sb.toString());
        return sb.toString();
    }
}
