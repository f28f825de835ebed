/*
 * Single shared bridge for a host that has no ad objects of its own. SetAdActivity stores the
 * activity and starts JoyAd initialization on the UI thread. It also schedules banner creation
 * after 4 s, a banner show after 30 s and a "gamestart" ad after 40 s. The other methods pass
 * calls through to JoyAd and JoyBannerAd, creating them lazily once an activity is set.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

public class JoyAd4J2me{
 
	private JoyAd mAd=null;
	private static JoyAd4J2me mJoyAd4J2me=null;
	/**
	 * Lazily creates the instance without locking, so it should first be reached from one thread.
	 */
	public static JoyAd4J2me GetInstance(){
		if (mJoyAd4J2me == null)
		{
			mJoyAd4J2me = new JoyAd4J2me();
		}
		return mJoyAd4J2me;
	}
	private Activity mAdAct=null;
	
	private JoyBannerAd mBannerAd=null;
	
	
	/**
	 * Before SetAdActivity, mAd stays null and nothing is shown; once an activity is set, the
	 * first call creates and initializes the ad.
	 */
	public void ShowAd(String type)
	{
		if (mJoyAd4J2me!=null)
		{
			if (mAd==null && mAdAct!=null){
				mAd = new JoyAd();				
				mAd.initAd(mAdAct);
			}

			if (mAd!=null)
				mAd.showAd(type);		
		}
	}
	
	public void DestroyAd()
	{
		if (mJoyAd4J2me!=null && mAd!=null) {
			mAd.destroyAd();
			mAd = null;
		}
	}

	public void ResumeAd()
	{
		if (mJoyAd4J2me!=null && mAd!=null)
			mAd.resumeAd(mAdAct);
	}
	
	public void ShowBannerAd()
	{
		Log.e("j2me","ShowBannerAd" );
		if (mBannerAd==null && mAdAct!=null){
			mBannerAd = new JoyBannerAd();				
			mBannerAd.initBannerAd(mAdAct,JoyBannerAdPosition.POS_RIGHT_TOP);
		}

		if (mBannerAd!=null && mJoyAd4J2me!=null){
			mBannerAd.showBannerAd();	
		}
	}
	
	public void SetAdActivity(Activity activity)
	{
		Log.e("j2me","SetAdActivity" );
		mAdAct = activity;
		if (mAd==null && mAdAct!=null){
			mAd = new JoyAd();
			// initAd runs on the UI thread, but the JoyAd object exists at once, so ShowAd calls
			// before it runs reach a JoyAd whose activity is not yet set.
			mAdAct.runOnUiThread(new Runnable() {
				public void run() {
					mAd.initAd(mAdAct);		
				}
			});
		}
		
		if (mBannerAd==null && mAdAct!=null){
			mAdAct.runOnUiThread(new Runnable() {
				public void run() {		
					// create the banner after a 4 second delay
					new CountDownTimer(4000, 1000) {
						public void onTick(long millisUntilFinished) {
						}
						public void onFinish() {
							mBannerAd = new JoyBannerAd();				
							mBannerAd.initBannerAd(mAdAct,JoyBannerAdPosition.POS_RIGHT_TOP);
						}
					}.start();
				}
			});
		}
		
		// The 30 s show relies on the 4 s timer having created the banner by then.
		new CountDownTimer(30000, 10000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				mBannerAd.showBannerAd();
			}
		}.start();
		
		new CountDownTimer(40000, 10000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				ShowAd("gamestart");
			}
		}.start();
	}

	public void CloseBannerAd()
	{
		if ( mBannerAd!=null && mJoyAd4J2me!=null){
			mBannerAd.closeBannerAd();	
		}
	}	
}
