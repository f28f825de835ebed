// Stand-in for the Chartboost SDK's ChartboostDelegate (not served by any repository).
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Chartboost's callbacks to the app, for interstitials and the more-apps page. */
public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestInterstitial(String location);

	boolean shouldRequestInterstitialsInFirstSession();

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	void didFailToRecordClick(String uri, CBError.CBClickError error);

	boolean shouldDisplayMoreApps();

	boolean shouldRequestMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	void didCacheMoreApps();

	void didFailToLoadMoreApps(CBError.CBImpressionError error);

	void didShowMoreApps();

	void didDismissMoreApps();

	void didCloseMoreApps();

	void didClickMoreApps();

	boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation onAgeGateConfirmation);
}
