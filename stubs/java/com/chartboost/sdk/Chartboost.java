// Stand-in for the Chartboost SDK's Chartboost (not served by any repository).
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * One shared object that keeps the app's credentials and delegate. Nothing is fetched or drawn:
 * showInterstitial asks the delegate, logs the show and tells the delegate it was shown.
 */
public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static final Chartboost INSTANCE = new Chartboost();

	private String mAppId;
	private ChartboostDelegate mDelegate;

	/** Chartboost's age-gate prompt, handed to shouldPauseClickForConfirmation. */
	public interface CBAgeGateConfirmation {
	}

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		mAppId = appId;
		mDelegate = delegate;
	}

	public void onStart(Activity activity) {
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		Log.i(TAG, "chartboost stand-in: cache interstitial '" + location + "'");
	}

	public void showInterstitial() {
		if (mDelegate != null && !mDelegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
			return;
		}
		Log.i(TAG, "chartboost stand-in: show interstitial '" + DEFAULT_LOCATION + "' for app " + mAppId);
		if (mDelegate != null) {
			mDelegate.didShowInterstitial(DEFAULT_LOCATION);
		}
	}
}
