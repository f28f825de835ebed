// Stand-in for Google Mobile Ads' AdRequest (play-services-ads).
package com.google.android.gms.ads;

/** A request for an ad; the stand-in fetches nothing, so a request carries nothing. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		/** Test devices only matter to Google's servers, which the stand-in never asks. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
