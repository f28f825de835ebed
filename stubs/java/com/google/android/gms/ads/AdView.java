// Stand-in for Google Mobile Ads' AdView (play-services-ads), which needs Google Play services on the device.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view that keeps its size, ad unit and listener; loadAd reports a load at once (until destroy), and nothing is fetched. */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	/** Ends the view's use: it reports no more loads. */
	public void destroy() {
		mAdListener = null;
	}
}
