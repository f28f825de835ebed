/*
 * AdMob banner adapter that puts one 320x50 dp banner into a full-screen transparent FrameLayout
 * layered over the Activity's content. initBannerAd must run first: it reads the admob_id
 * property, which is later used as the ad unit id, and checks that the AdView class loads. Only
 * then does it store a weak reference to the Activity. showBannerAd builds a new AdView on the UI
 * thread, places it by getGravity from the position given at init, and loads a request.
 * closeBannerAd only hides the container, while releaseBannerAd empties it and destroys the
 * AdView.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

public class JoyBannerAdAdmob extends JoyBannerAdAdapter {
    private static String TAG = "JoyBannerAdAdmob";
    private JoyBannerAdPosition mPosition;

    /**
     * Weak, so the adapter does not keep the Activity alive; once it is collected, show and
     * release do nothing.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Container with id 4096, looked up again on every show so an existing one is reused rather
     * than added twice.
     */
    private FrameLayout frameLayout;
    private AdView mAdView;
    private AdRequest mAdRequest;
    private FrameLayout.LayoutParams bannerLayoutParams;
    private Context mAppContext;
    private String mAppId;

    @Override
    public void closeBannerAd() {
        if (null != frameLayout) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getShowState() {
        // Always true, whatever has been shown, closed or released.
        return true;
    }

    @Override
    public void initBannerAd(Activity activity, JoyBannerAdPosition position, String id) {
        Log.e(TAG, "initBannerAd111");
        mPosition = position;
        // The application context, not the Activity, serves the property reads and the display
        // density in showBannerAd.
        mAppContext = activity.getApplicationContext();
        mAppId = PropertyUtil.getProperty(mAppContext, "admob_id", "");
        // The "" default passed above is what this check treats as a missing id; init then stops
        // before the weak reference is set.
        if ("".equals(mAppId)) {
            Log.e(TAG, "AppId is not exist");
            return;
        }

        try {
            // The class lookup confirms the AdMob library is present; without it init returns and
            // showBannerAd stays a no-op.
            Class.forName("com.google.android.gms.ads.AdView");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Exception:" + e.getMessage());
            return;
        }

        mActivityReference = new WeakReference<>(activity);
        Log.i(TAG, "Init success");
    }

    @Override
    public void releaseBannerAd() {
        // Release needs a live Activity because the view changes must run on its UI thread.
        if (null != mActivityReference) {
            Activity mActivity = mActivityReference.get();
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If no show has run, frameLayout is null; that exception, like any other
                        // here, is caught and ignored.
                        try {
                            frameLayout.setVisibility(View.GONE);
                            frameLayout.removeAllViews();
                            if (null != mAdView) {
                                // mAdView is destroyed and cleared so the next show does not
                                // remove and destroy it a second time.
                                mAdView.destroy();
                                mAdView = null;
                            }
                            Log.i(TAG, "Close banner complete");
                        } catch (Exception ex) {

                        }
                    }
                });
            }
        }
    }

    @Override
    public void showBannerAd() {
        Log.i(TAG, "showBannerAd()");
        // mActivityReference stays null until an initBannerAd succeeds, and then nothing is shown.
        final Activity activity = null == mActivityReference ? null : mActivityReference.get();
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // findViewById searches the whole Activity, so the 4096 container from an earlier
                // show, or from the InMobi adapter that uses the same id, is found and reused.
                frameLayout = (FrameLayout) activity.findViewById(4096);
                if (frameLayout == null) {
                    frameLayout = new FrameLayout(activity);
                    frameLayout.setId(4096);
                    // the default is Transparent
                    frameLayout.setBackgroundColor(Color.TRANSPARENT);
                    // addContentView layers the MATCH_PARENT container over the existing content
                    // instead of replacing it.
                    activity.addContentView(frameLayout, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // Each call replaces the AdView of the call before, which is destroyed.
                if (null != mAdView) {
                    frameLayout.removeView(mAdView);
                    mAdView.destroy();
                }
                mAdView = new AdView(activity);
                // AdSize.BANNER is the standard 320x50 banner, matching the params built below.
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(mAppId);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "Ad Failed To Load");
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e(TAG, "Ad Loaded");
                    }
                });

                AdRequest.Builder builder = new AdRequest.Builder();
                // When the admob_test_device property is non-empty, that device is added as a test
                // device for this request.
                String deviceId = PropertyUtil.getProperty(mAppContext, "admob_test_device", "");
                if (!"".equals(deviceId)) {
                    builder = builder.addTestDevice(deviceId);
                }
                mAdRequest = builder.build();

                // The dp sizes are converted to pixels and the cast truncates: at density 1.5 the
                // banner is 480x75 px, and at 2.0 it is 640x100 px.
                float density = mAppContext.getResources().getDisplayMetrics().density;
                bannerLayoutParams = new FrameLayout.LayoutParams(
                        (int) (320 * density), (int) (50 * density));
                frameLayout.addView(mAdView, bannerLayoutParams);

                // The gravity is set on the same params object after addView, so updateViewLayout
                // is what applies it to the laid-out view.
                bannerLayoutParams.gravity = getGravity();
                // The listener above only logs, so the container is made visible whether the load
                // succeeds or fails.
                mAdView.loadAd(mAdRequest);
                frameLayout.updateViewLayout(mAdView, bannerLayoutParams);
                // This also shows the container again after closeBannerAd hid it.
                frameLayout.setVisibility(View.VISIBLE);
                Log.i(TAG, "Show banner complete");
            }
        });
    }

    /**
     * Maps each JoyBannerAdPosition to a Gravity, e.g. POS_MID_BOTTOM gives CENTER_HORIZONTAL |
     * BOTTOM, centring the banner on the bottom edge; unlisted values get LEFT | TOP. mPosition
     * must be non-null, since a switch on a null enum throws; initBannerAd sets it first.
     */
    private int getGravity() {
        int gravity = Gravity.LEFT | Gravity.TOP;
        switch (mPosition) {
            case POS_LEFT_TOP:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POS_MID_TOP:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            case POS_RIGHT_TOP:
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case POS_LEFT_MID:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case POS_MID_MID:
                gravity = Gravity.CENTER;
                break;
            case POS_MID_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case POS_LEFT_BOTTOM:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POS_MID_BOTTOM:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case POS_RIGHT_BOTTOM:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            default:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
        }
        return gravity;
    }
}
