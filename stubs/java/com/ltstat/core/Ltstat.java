package com.ltstat.core;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Ltstat statistics SDK: nothing is sent; it only logs. */
public class Ltstat {
	public static void initOnCreate(Activity activity) {
		Log.i("Ltstat", "statistics stand-in: initOnCreate " + activity.getClass().getSimpleName());
	}
}
