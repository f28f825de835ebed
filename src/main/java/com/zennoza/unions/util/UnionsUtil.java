package com.zennoza.unions.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zennoza.server.Cha;

import java.net.URLEncoder;
import java.util.Locale;

public class UnionsUtil {
    private final static String TAG = "UnionsUtil";

    /**
     * The device and the game as a URL-encoded query string (no leading "?"): package name,
     * android id, model, sdk level, language, country, game id and channel id.
     */
    public static String getPhoneInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("packageName=").append(encode(context.getPackageName()));
        sb.append("&androidId=").append(encode(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)));
        sb.append("&model=").append(encode(Build.MODEL));
        sb.append("&sdk=").append(Build.VERSION.SDK_INT);
        sb.append("&language=").append(encode(Locale.getDefault().getLanguage()));
        sb.append("&country=").append(encode(Locale.getDefault().getCountry()));
        sb.append("&appId=").append(encode(Cha.getInstance(context).getGameId()));
        sb.append("&channelId=").append(encode(Cha.getInstance(context).getChannelId()));
        return sb.toString();
    }

    /**
     * Sends a request to url on a new thread, so the caller never waits for the network. method is
     * "GET" or "POST"; the reply is only logged.
     */
    public static void noticeServer(final String url, final String method) {
        new Thread() {
            public void run() {
                String result;
                if ("POST".equalsIgnoreCase(method)) {
                    result = HttpUtil.sendPost(url, null);
                } else {
                    result = HttpUtil.sendGet(url, null);
                }
                // The url's query holds the device's ids, so only its path is logged.
                Log.i(TAG, "notice server " + method + " " + url.split("\\?")[0] + " reply: " + result);
            }
        }.start();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
