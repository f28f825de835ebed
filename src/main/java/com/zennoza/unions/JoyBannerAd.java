/*
 * Picks one banner network from the "banner_type" property, "admob" by default or "inmobi". It
 * forwards init, show, close and release to that network's adapter. initBannerAd must run first:
 * it creates the adapter and sets mBannerType, which showBannerAd uses to choose. An adapter is
 * rebuilt when the requested position differs from the last one.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.bannerads.JoyBannerAdAdapter;
import com.zennoza.unions.bannerads.JoyBannerAdAdmob;
import com.zennoza.unions.bannerads.JoyBannerAdInmobi;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;

public class JoyBannerAd {

	private String TAG = "JoyBannerAd";
	private static boolean mShowAd = true;

	private WeakReference<Activity> mActivityReference;
	private JoyBannerAdAdapter admobBanner = null;
	private JoyBannerAdAdapter inmobiBanner = null;
	/**
	 * Starts as "banner", which matches neither network, so showBannerAd before a successful init
	 * only logs it.
	 */
	private String mBannerType = "banner";
	private boolean mFirstAdmob = true;
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private boolean mFirstInmobi = true;

	public void initBannerAd(Activity activity, JoyBannerAdPosition pos) {
		if (!mShowAd)
			return;
		initBannerAd(activity, pos, "banner");
	}

	public void initBannerAd(Activity activity, JoyBannerAdPosition pos,
			String bannerpoint) {
		if (!mShowAd)
			return;
		Log.e(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		// A new weak reference is made only when the activity changes.
		if (mActivityReference == null || mActivityReference.get() != activity)
			mActivityReference = new WeakReference<Activity>(activity);

		String type = PropertyUtil.getProperty(activity, "banner_type",
				"admob");

		// A missing or empty property falls back to admob; any value other than the two names
		// leaves the state unchanged.
		if (type == null || type.equals(""))
			type = "admob";
		if (type.trim().equals("admob")) {

			if (mFirstAdmob) {
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// a new position needs a fresh banner
			if(!mPosition.equals(pos))
			{
				if(admobBanner!= null)
				{
					admobBanner.releaseBannerAd();
				}
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// mPosition is shared by both networks, so the position check compares against the
			// last init of either one.
			mPosition = pos;
			admobBanner.initBannerAd(mActivityReference.get(), pos, bannerpoint);
			mBannerType = "admob";

		} else if (type.trim().equals("inmobi")) {
			if (mFirstInmobi) {
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			if(!mPosition.equals(pos))
			{
				if(inmobiBanner!= null)
				{
					inmobiBanner.releaseBannerAd();
				}
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			mPosition = pos;
			// These checks only log; the call below still runs with whatever values came in.
			if(inmobiBanner == null)
			{
				Log.e("Joy", "inmobiBanner null");
			}
			if(mActivityReference.get() == null)
			{
				Log.e("Joy", "mActivityReference.get() null");
			}
			if(bannerpoint == null)
			{
				Log.e("Joy", "bannerpoint null");
			}
			if(pos == null)
			{
				Log.e("Joy", "pos null");
			}
			inmobiBanner.initBannerAd(mActivityReference.get(), pos, bannerpoint);
			mBannerType = "inmobi";
			return;
		}
	}

	public void destroyBannerAd() {
		if (!mShowAd)
			return;
		Log.i(TAG, "destroy banner ad");
		// Only one adapter is released: admob wins whenever it exists, even if inmobi was
		// initialized later.
		if (admobBanner != null) {
			admobBanner.releaseBannerAd();
		} else if (inmobiBanner != null) {
			inmobiBanner.releaseBannerAd();
		}
	}

	public void showBannerAd() {
		if (!mShowAd)
			return;
		Log.i(TAG, "ready to showbanner");
		// The else pairs only with the inmobi test, so an admob banner is shown and its type is
		// also logged.
		if (mBannerType.trim().equals("admob")) {
			admobBanner.showBannerAd();
		}
		if (mBannerType.trim().equals("inmobi")) {
			inmobiBanner.showBannerAd();
		}
		else
		{
			Log.i(TAG, mBannerType);
		}
	}

	public void closeBannerAd() {
		if (!mShowAd)
			return;
		// Closing is posted to the main looper so it runs on the UI thread from any caller; admob
		// takes precedence as in destroyBannerAd.
		if (admobBanner != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					admobBanner.closeBannerAd();
				}
			});
		} else if (inmobiBanner != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					inmobiBanner.closeBannerAd();
				}
			});
		}
	}

	public Activity getmActivity() {
		// Null when ads are switched off.
		return mShowAd ? mActivityReference.get() : null;
	}

}
