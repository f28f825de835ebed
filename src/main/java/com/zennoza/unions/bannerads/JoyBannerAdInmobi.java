/*
 * InMobi banner adapter that shows one banner in a full-screen transparent FrameLayout layered
 * over the Activity's content. initBannerAd reads the inmobi_account and inmobi_banner_placement
 * properties and checks that the InMobi SDK class loads. It then initialises the SDK with the
 * account, and only after that keeps a weak Activity reference, which showBannerAd and
 * releaseBannerAd need. showBannerAd empties the container and adds a fresh banner from getAdView;
 * that banner's listener shows it on load and hides it on failure, and getGravity places it.
 * closeBannerAd hides the container and releaseBannerAd empties it.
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
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.lang.ref.WeakReference;
import java.util.Map;

public class JoyBannerAdInmobi extends JoyBannerAdAdapter {
    private String TAG = "JoyBannerAdInmobi";
    /**
     * Empty until initBannerAd reads the property, and an empty value counts as missing.
     */
    private String mAccountId = "";
    /**
     * 0 counts as missing: the property default is "0", and init stops when the parsed placement
     * is 0.
     */
    private long mPlacement = 0;
    private JoyBannerAdPosition mPosition;

    private WeakReference<Activity> mActivityReference;
    private FrameLayout frameLayout;
    private FrameLayout.LayoutParams bannerLayoutParams;
    private Context mAppContext;

    /**
     * Builds a banner for mPlacement, attaches the listener, gives it rounded 320x50 dp params
     * with the configured gravity and starts the load before returning it; showBannerAd replaces
     * these params when it adds the view.
     */
    private InMobiBanner getAdView(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Create the listener
        InMobiBanner.BannerAdListener bannerAdListener = new InMobiBanner.BannerAdListener(){
            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                Log.i(TAG, "onAdLoadSucceeded");
                // Visibility follows the load result: VISIBLE on success and GONE on failure, so a
                // failed banner takes no space in the container.
                inMobiBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                Log.i(TAG, "onAdLoadFailed");
                inMobiBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdDisplayed(InMobiBanner inMobiBanner) {
                Log.i(TAG, "onAdDisplayed");
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {
                Log.i(TAG, "onAdDismissed");
            }

            @Override
            public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                Log.i(TAG, "onAdInteraction");
            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                Log.i(TAG, "onUserLeftApplication");
            }

            @Override
            public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                Log.i(TAG, "onAdRewardActionCompleted");
            }
        };

        // Create the banner view
        InMobiBanner bannerView = new InMobiBanner(activity, mPlacement);
        // The banner view gets its own id, 4097, distinct from the container's 4096.
        bannerView.setId(4097);
        // Set the listener
        bannerView.setListener(bannerAdListener);
        // Set the layout params
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (320 * density + 0.5f), (int) (50 * density + 0.5f));
        params.gravity = getGravity();
        bannerView.setLayoutParams(params);
        // Load the Banner Ad
        bannerView.load();
        return bannerView;
    }

    @Override
    public void closeBannerAd() {
        if (null != frameLayout) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getShowState() {
        return true;
    }

    @Override
    public void initBannerAd(Activity activity, JoyBannerAdPosition position, String id) {
        mPosition = position;
        mAppContext = activity.getApplicationContext();
        mAccountId  = PropertyUtil.getProperty(mAppContext, "inmobi_account", "");
        // Long.parseLong throws NumberFormatException for a value that is not a whole number,
        // while the "0" default makes a missing property parse to 0.
        mPlacement = Long.parseLong(PropertyUtil.getProperty(mAppContext, "inmobi_banner_placement", "0"));
        // Both values are required; if either is missing, init ends before the SDK check and
        // initialisation, and showBannerAd stays a no-op.
        if ("".equals(mAccountId) || 0 == mPlacement) {
            Log.e(TAG, "mAccountId is not exist or mPlacement is not exist");
            return;
        }

        try {
            Class.forName("com.inmobi.sdk.InMobiSdk");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Exception:" + e.getMessage());
            return;
        }

        // The SDK is initialised with the Activity and account before any banner is built in
        // getAdView.
        InMobiSdk.init(activity, mAccountId);
        mActivityReference = new WeakReference<>(activity);
        Log.i(TAG, "Init success");
    }

    @Override
    public void releaseBannerAd() {
        if (null != mActivityReference) {
            Activity mActivity = mActivityReference.get();
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If no show has run, frameLayout is null; that exception, like any
                            // other here, is caught and ignored.
                            frameLayout.setVisibility(View.GONE);
                            frameLayout.removeAllViews();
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
        // mActivityReference stays null until an initBannerAd succeeds, and then nothing is shown.
        final Activity activity = null == mActivityReference ? null : mActivityReference.get();
        if (null == activity) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 4096 container is looked up in the whole Activity, so one from an earlier
                // show, or from the AdMob adapter with the same id, is reused.
                frameLayout = (FrameLayout) activity.findViewById(4096);
                if (frameLayout == null) {
                    frameLayout = new FrameLayout(activity);
                    frameLayout.setId(4096);
                    // the default is Transparent
                    frameLayout.setBackgroundColor(Color.TRANSPARENT);
                    activity.addContentView(frameLayout, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // The banner of an earlier call is taken out first.
                frameLayout.removeAllViews();
                // getAdView has already started the load, so the request is in flight before the
                // view is attached.
                InMobiBanner bannerView = getAdView(activity);
                float density = mAppContext.getResources().getDisplayMetrics().density;
                // These truncated params replace the rounded ones set in getAdView and are the
                // size actually used: at density 1.75 the height becomes 87 px, not 88.
                bannerLayoutParams = new FrameLayout.LayoutParams(
                        (int) (320 * density), (int) (50 * density));
                frameLayout.addView(bannerView, bannerLayoutParams);

                // Gravity is set after addView and applied by updateViewLayout; without it the
                // banner would sit at the top left, the FrameLayout default.
                bannerLayoutParams.gravity = getGravity();
                frameLayout.updateViewLayout(bannerView, bannerLayoutParams);
                // This shows the container again after closeBannerAd, though a banner whose load
                // failed stays GONE inside it.
                frameLayout.setVisibility(View.VISIBLE);
                Log.i(TAG, "Show banner complete");
            }
        });
    }

    /**
     * Same mapping as in the AdMob adapter, e.g. POS_RIGHT_TOP gives RIGHT | TOP, with unlisted
     * values falling to LEFT | TOP. getAdView calls it too, and it needs the non-null mPosition
     * that initBannerAd sets first.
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
