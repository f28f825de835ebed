package com.abc.abc;

import android.app.Activity;

/** Stand-in for an outside overlay-window SDK's WindowView: it keeps its activity and shows nothing. */
public class WindowView {
	public final Activity activity;

	public WindowView(Activity activity) {
		this.activity = activity;
	}
}
