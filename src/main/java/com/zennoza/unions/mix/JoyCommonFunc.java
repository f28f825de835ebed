package com.zennoza.unions.mix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JoyCommonFunc {

    /**
     * True when the device has an active, connected network. A null context counts as no network.
     */
    public static boolean isNetworkAvaliable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
