// Stand-in for Google Mobile Ads' AdListener (play-services-ads).
package com.google.android.gms.ads;

/** Told how an ad load ended; both callbacks do nothing unless overridden. */
public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
