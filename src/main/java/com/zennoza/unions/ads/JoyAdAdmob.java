package com.zennoza.unions.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;

/**
 * Interstitial adapter for AdMob, with one shared instance per process that getInstance creates.
 * It registers only when the AdMob interstitial class can be loaded. This build links only
 * AdMob's banner classes, so the adapter never registers and showAd has no interstitial to show.
 */
public class JoyAdAdmob extends JoyAdAdapter {
    private final static String TAG = "JoyAdAdmob";

    private static JoyAdAdmob mInstance = null;
    private String adUnitId;

    /**
     * The activity is not kept: nothing here needs it while the network's SDK is missing.
     */
    public static JoyAdAdmob getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new JoyAdAdmob();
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
            Log.e(TAG, "JoyAdAdmob not support!");
            return;
        }
        // The interstitial ad unit id comes from the "admob" config entry.
        if (mCfgSetAdKey.containsKey("admob")) {
            JoyAdCfgElement element = mCfgSetAdKey.get("admob");
            adUnitId = element.appId;
        }
        if (adUnitId == null || adUnitId.equals("")) {
            Log.e(TAG, "JoyAdAdmob appId is not exist");
            return;
        }
        try {
            Class.forName("com.google.android.gms.ads.InterstitialAd");
            addSupportAd("admob", this);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "JoyAdAdmob sdk not found!");
        }
    }

    @Override
    public void showAd() {
        Log.w(TAG, "AdMob interstitial is not in this build, ad unit " + adUnitId + " not shown");
    }

    @Override
    public void resumeAd() {

    }
}
