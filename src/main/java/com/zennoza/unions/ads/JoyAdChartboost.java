/*
 * Chartboost interstitial adapter kept as one lazily created instance. getInstance builds it
 * around the first Activity passed. initAd checks the INTERNET permission and reads appId and
 * appSignatures from the "chartboost" config entry; if the SDK class loads, it hands this adapter
 * to addSupportAd. showAd then works on the UI thread: it fetches the shared Chartboost object,
 * caches an interstitial and shows it, and chartBoostDelegate answers the SDK's callbacks.
 * destoryAd drops the instance, so the next getInstance builds a new one.
 */
package com.zennoza.unions.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;

public class JoyAdChartboost extends JoyAdAdapter {
    private final static String TAG = "JoyAdChartboost";

    private Activity activity;
    private Chartboost chartboost;
    private static JoyAdChartboost mInstance = null;
    private String appId;
    private String appSignatures;

    private JoyAdChartboost(Activity activity) {
        this.activity = activity;
    }

    /**
     * Once mInstance is set, the activity argument is ignored, so later callers keep the first
     * Activity until destoryAd clears it.
     */
    public static JoyAdChartboost getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new JoyAdChartboost(activity);
        }
        return mInstance;
    }

    @Override
    public void destoryAd() {
        // Clearing mInstance makes the next getInstance create a fresh object whose appId and
        // appSignatures are null until initAd reads them again.
        chartboost = null;
        activity = null;
        mInstance = null;
        Log.i(TAG, "destroy complete");
    }

    @Override
    public void initAd() {
        Log.i(TAG, "start init ad");
        // The list holds only INTERNET, so containsAll is true exactly when mPermissions includes
        // that permission; it is cleared because it serves only this check.
        ArrayList<String> checkPermission = new ArrayList<String>();
        checkPermission.add(Manifest.permission.INTERNET);
        boolean isOK = mPermissions.containsAll(checkPermission);
        checkPermission.clear();
        if(!isOK){
            Log.e(TAG, "JoyAdChartboost not support!");
            return;
        }
        // Without a "chartboost" entry the two fields keep their earlier values, null on a new
        // instance, and the check below returns.
        if (mCfgSetAdKey.containsKey("chartboost")) {
            JoyAdCfgElement element = mCfgSetAdKey.get("chartboost");
            appId = element.appId;
            appSignatures = element.appSignatures;
        }
        // Both values must be non-null and non-empty, otherwise initAd returns before anything is
        // registered.
        if (appId == null || appId.equals("") || appSignatures == null || appSignatures.equals("")) {
            Log.e(TAG, "JoyAdChartboost appId is not exist");
            return;
        }
        try {
            // Loading the class by name tests that the Chartboost SDK is on the classpath;
            // addSupportAd is reached only when it is.
            Class.forName("com.chartboost.sdk.Chartboost");
            addSupportAd("chartboost", this);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "JoyAdChartboost sdk not found!");
        }
    }

    @Override
    public void showAd() {
        // The Chartboost calls run on the Activity's UI thread, and activity must be non-null,
        // which holds from getInstance until destoryAd.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chartboost == null) {
                    // The shared Chartboost object is fetched once per instance and then reused by
                    // later shows and by didDismissInterstitial.
                    chartboost = Chartboost.sharedChartboost();
                }

                // Every show passes the activity, credentials and chartBoostDelegate through
                // onCreate and onStart before asking for an interstitial.
                chartboost.onCreate(activity, appId, appSignatures, chartBoostDelegate);
                chartboost.onStart(activity);
                // This cache call passes no location, unlike the re-cache in
                // didDismissInterstitial.
                chartboost.cacheInterstitial();
                chartboost.showInterstitial();
            }
        });
    }

    @Override
    public void resumeAd() {

    }

    /**
     * Delegate given to onCreate: every should* method returns true, except
     * shouldPauseClickForConfirmation, which returns false; the other methods only log or do
     * nothing.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        }

        @Override
        public void didDismissInterstitial(String location) {
            // The dismissed location is cached again through the chartboost field, which showAd
            // set before any interstitial could be shown.
            chartboost.cacheInterstitial(location);
            Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
        }

        @Override
        public void didClickInterstitial(String location) {
            Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
        }

        @Override
        public void didShowInterstitial(String location) {
            Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {

        }

        @Override
        public boolean shouldDisplayMoreApps() {
            Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        @Override
        public void didCacheMoreApps() {
            Log.i(TAG, "MORE APPS CACHED");
        }

        @Override
        public void didFailToLoadMoreApps(CBError.CBImpressionError error) {

        }

        @Override
        public void didShowMoreApps() {
            Log.i(TAG, "MORE APPS SHOWED");
        }

        @Override
        public void didDismissMoreApps() {
            Log.i(TAG, "MORE APPS DISMISSED");
        }

        @Override
        public void didCloseMoreApps() {
            Log.i(TAG, "MORE APPS CLOSED");
        }

        @Override
        public void didClickMoreApps() {
            Log.i(TAG, "MORE APPS CLICKED");
        }

        @Override
        public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation onAgeGateConfirmation) {
            return false;
        }
    };
}
