package com.zennoza.unions.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;

/**
 * Interstitial adapter for PlayHaven, with one shared instance per process that getInstance
 * creates. It registers only when the PlayHaven SDK can be loaded. This build does not link it,
 * so the adapter never registers and showAd has nothing to show.
 */
public class JoyAdPlayhaven extends JoyAdAdapter {
    private final static String TAG = "JoyAdPlayhaven";

    private static JoyAdPlayhaven mInstance = null;
    private String token;
    private String secret;

    /**
     * The activity is not kept: nothing here needs it while the network's SDK is missing.
     */
    public static JoyAdPlayhaven getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new JoyAdPlayhaven();
        }
        return mInstance;
    }

    @Override
    public void destoryAd() {
        mInstance = null;
        Log.i(TAG, "destroy complete");
    }

    @Override
    public void initAd() {
        Log.i(TAG, "start init ad");
        ArrayList<String> checkPermission = new ArrayList<String>();
        checkPermission.add(Manifest.permission.INTERNET);
        if (!mPermissions.containsAll(checkPermission)) {
            Log.e(TAG, "JoyAdPlayhaven not support!");
            return;
        }
        // PlayHaven's token and secret come from the "playhaven" config entry.
        if (mCfgSetAdKey.containsKey("playhaven")) {
            JoyAdCfgElement element = mCfgSetAdKey.get("playhaven");
            token = element.appId;
            secret = element.appSignatures;
        }
        if (token == null || token.equals("") || secret == null || secret.equals("")) {
            Log.e(TAG, "JoyAdPlayhaven appId is not exist");
            return;
        }
        try {
            Class.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
            addSupportAd("playhaven", this);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "JoyAdPlayhaven sdk not found!");
        }
    }

    @Override
    public void showAd() {
        Log.w(TAG, "PlayHaven is not in this build, token " + token + " not shown");
    }

    @Override
    public void resumeAd() {

    }
}
