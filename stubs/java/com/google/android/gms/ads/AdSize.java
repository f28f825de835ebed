// Stand-in for Google Mobile Ads' AdSize (play-services-ads).
package com.google.android.gms.ads;

/** A banner size; only the standard 320x50 dp banner is used. */
public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
