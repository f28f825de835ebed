package com.zennoza.promote.prize;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * The prize frame of an activity, one shared instance per process. destroy releases it, so the
 * next getInstance builds a new one for the activity it is given.
 */
public class JoyPrizeFrame {
    private final static String TAG = "JoyPrizeFrame";

    private static JoyPrizeFrame mInstance = null;
    private WeakReference<Activity> mActivityRef;

    private JoyPrizeFrame(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }

    public static JoyPrizeFrame getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new JoyPrizeFrame(activity);
        }
        return mInstance;
    }

    public void destroy() {
        mActivityRef.clear();
        mInstance = null;
        Log.i(TAG, "destroy complete");
    }
}
