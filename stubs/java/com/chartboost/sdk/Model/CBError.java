// Stand-in for the Chartboost SDK's CBError (not served by any repository).
package com.chartboost.sdk.Model;

/** Chartboost's error kinds; the stand-in never fails, so it reports none. */
public class CBError {
	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
