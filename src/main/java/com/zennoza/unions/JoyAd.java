/*
 * Drives full-screen ads and store links for a game. initAd starts a background thread that loads
 * the ad configuration and initializes three ad platforms. showAd opens a browser or store page
 * for some placement types; for others it waits for initialization, then tries a dialog ad with a
 * platform adapter as fallback. The init thread and showAd exchange isInitialized, isInitialing
 * and memoryAdType under the object's lock. The activity is held weakly and set by initAd, so
 * initAd must run before the other methods use it; destroyAd resets the state.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zennoza.dialog.AdDialog;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.mix.JoyCommonFunc;
import com.zennoza.unions.util.PropertyUtil;
import com.zennoza.unions.util.UnionsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JoyAd{    
    protected final static String TAG = "JoyAd";    
    private final static boolean IS_DEMO = false;
    private final static String VERSION = "zennoza v2.0.4";    
    private boolean isInitialized = false;    
    private boolean isInitialing = false;
    /**
     * Holds at most one placement asked for before initialization ends; a later request overwrites
     * an earlier one, and the init thread replays it once done.
     */
    private String memoryAdType = null;    
    private WeakReference<Activity> mActivityRef;    
    /**
     * Static switch; when false, most methods return at once without doing anything.
     */
    private static boolean mShowAd = true;

    /**
     * The activity reference is replaced on every call before the busy check, so a later call with
     * another activity redirects future ads even though initialization runs once.
     */
    public void initAd(Activity activity) {    	
    	if (!mShowAd)
    		return;
        mActivityRef = new WeakReference<Activity>(activity);

        // A repeat call while running or after completion stops here; after destroyAd both flags
        // are false and initialization can run again.
        if (isInitialized || isInitialing)
            return;
        isInitialized = false;
        isInitialing = true;

        // With no network the busy flag is cleared so a later call can retry.
        if (!JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())) {
            Log.e(TAG, "www.mirror.example");
            isInitialing = false;
            return;
        }

        // Config loading and platform setup run off the calling thread. The flags and the pending
        // type are swapped under the lock, and the pending type is shown after the lock is
        // released so showAd can take it again.
        new Thread() {
            public void run() {
                Log.i(TAG, ">>>>>>>> Start init ad <<<<<<<<");
            	Log.i(TAG, "Current sdk version:" + VERSION);                
                JoyAdAdapter.initConfig(mActivityRef.get()); 
                initAllAdPlatform();
                String type;
                synchronized (JoyAd.this) {
                    isInitialized = true;
                    isInitialing = false;
                    type = memoryAdType;
                    memoryAdType = null;
                }
                Log.w(TAG, "Init ad complete");
                if (type != null) {
                    showAd(type);
                }
            }
        }.start();
        
        // The stats notice is issued without waiting for the init thread to finish.
        String url = "https://config.example/pop/putstats"+"?"+UnionsUtil.getPhoneInfo(mActivityRef.get());
		UnionsUtil.noticeServer(url, "GET");
    }

    public void resumeAd(Activity activity) {
    	if (!mShowAd)
    		return;
    }
    
    /**
     * Always 10 000 ms (1000 * 10).
     */
    public int getSwitchTime(){
    	int wait=1000*10;
    	return wait;
    }
    
    // if the app has support Ad
    public boolean haveSupportAd () {
    	if (!mShowAd)
    		return false;
        // False with no network; otherwise whatever JoyAdAdapter reports.
        return JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())
                ? JoyAdAdapter.haveSupportAd() : false;
    }    
    
    /**
     * Last award; reset to 0 on each getProps call, so a call inside the cooldown returns 0.
     */
    int rcoin=0;
    /**
     * Opens the "gamemore" page on every call, then awards coins only when more than 180 000 ms
     * have passed since the stored award time. E.g. last award at t=0: a call at t=100 000 returns
     * 0, one at t=200 000 awards. The first call qualifies because the stored time defaults to 0.
     */
    public int getProps() {
    	
    	if (!mShowAd)
    		return 0;
      	Log.i(TAG, "getProps()");

    	showAd("gamemore");
    	
    	rcoin = 0;
    		
    	SharedPreferences preferences = mActivityRef.get().getSharedPreferences("joy_ad_config", Context.MODE_PRIVATE);
    	long tranLastPoint = preferences.getLong("last_give_coins_time", 0);
    	long tranCurrentPoint = System.currentTimeMillis();

    	// coins are given at most once every three minutes
    	if (tranCurrentPoint - tranLastPoint > 3*60*1000) {    		
    		// The new time is stored before the amount is read, so the three-minute window starts
    		// even if the parse below throws.
    		preferences.edit().putLong("last_give_coins_time", tranCurrentPoint).commit();

    		String rcoins = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), 
    				"props_give_conis_number", "500");
    		Log.e(TAG, rcoins);
			// Kept only when the property lookup yields null or ""; otherwise the parsed property
			// text is the award.
			rcoin = 1000;
    		if(rcoins != null && !rcoins.equals("")) {  				
    			rcoin = Integer.parseInt(rcoins);
    		}

    		
    		// Copied into a final local so the UI-thread toast shows this call's award.
    		final int coins1 = rcoin;
            mActivityRef.get().runOnUiThread(new Runnable() {
                public void run() {
                	
                	Toast.makeText(mActivityRef.get(), "+" + coins1 + " COINS",
  						  Toast.LENGTH_LONG).show();
                }
            }); 
    	}
    	
    	return rcoin;
    }

    
    /**
     * "gamedefault"/"gamemore" open a catalog page and "gamedetail"/"gamescore" open this app's
     * store listing; both work before initialization. Other types are held until the init thread
     * finishes.
     */
    public void showAd(final String type) {
    	
    	if (!mShowAd)
    		return;
    	Log.w(TAG, "Display ad type: " + type);

    	if ("gamedefault".equals(type) || "gamemore".equals(type)) {
    		Uri uri = Uri.parse(new StringBuilder("http").append("://catalog").append(".example/android?language=en&tag=mobappbox").toString());
  			Intent intent = new Intent("android.intent.action.VIEW", uri);  			
  			mActivityRef.get().startActivity(intent);
            Log.w(TAG, type);
            Log.i(TAG, "Uri: "+ uri.toString());	            
                                 
            return;
    	} else if ("gamedetail".equals(type) || "gamescore".equals(type)) {
    		
    		Uri uri = Uri.parse("market://details?id=" + mActivityRef.get().getPackageName());
    		 Intent intent = new Intent("android.intent.action.VIEW", uri);  
    		 mActivityRef.get().startActivity(intent);
             Log.w(TAG, type);
             Log.i(TAG, "Uri: "+ uri.toString());

             return;
    	}
    	synchronized (this) {
    		// Kept under the init thread's lock, so a type asked for while it finishes is not lost.
    		if (!isInitialized) {
    			Log.i(TAG, "Init incomplete! Memory ad type: " + type);
    			memoryAdType = type;
    			return;
    		}
    	}
 
        // randValue is uniform over 1..100.
        int randValue = (int)(Math.random() * 100 + 1);   
        String switchRand = ""; 
        if ("gamestart".equals(type)) {
        	switchRand = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), 
        			"ifshow_gamestart", "0");
        }                
        else if ("gameexit".equals(type)) {
        	switchRand = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), 
        			"ifshow_gameexit", "0");
        }                
        else if ("gamepause".equals(type)) {
        	switchRand = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), 
        			"ifshow_gamepause", "0");         	
        }               
        else if ("gamegift".equals(type)) {
        	switchRand = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), 
        			"ifshow_gamegift", "0");         	
        }
        
        // The property is a threshold: "0" always shows, otherwise the ad shows only when the
        // value is below randValue. E.g. "30" shows for 31..100, about 70% of calls.
        if ("0".equals(switchRand) || Integer.parseInt(switchRand) < randValue) {

     		 // The dialog's own ad is tried first. If it can't show, or loading fails, the adapter
     		 // JoyAdAdapter.getSupportAd picks for this type is shown on the UI thread. Nothing is
     		 // shown when no adapter matches.
     		 AdDialog.getInstance(mActivityRef.get()).setAdListener(new AdDialog.AdListener() {

     			@Override
     			public void onAdLoaded() {
     				if(!AdDialog.getInstance(mActivityRef.get()).showAd(mActivityRef.get())) {
                         final JoyAdAdapter curAdapter = JoyAdAdapter.getSupportAd(type);
                         if(curAdapter == null) {
                             Log.e(TAG, "No display advertising");
                             return;
                         }

                         mActivityRef.get().runOnUiThread(new Runnable() {
                             public void run() {
                                 curAdapter.showAd();
                                 Log.w(TAG, "Show ad: " + curAdapter.toString());
                             }
                         });
                     }
     			}

     			@Override
     			public void onAdLoadeFailed() {
                     final JoyAdAdapter curAdapter = JoyAdAdapter.getSupportAd(type);
                     if(curAdapter == null) {
                         Log.e(TAG, "No display advertising");
                         return;
                     }

                     mActivityRef.get().runOnUiThread(new Runnable() {
                         public void run() {
                             curAdapter.showAd();
                             Log.w(TAG, "Show ad: " + curAdapter.toString());
                         }
                     });
     			}
     		 });
     		 // The request starts once its listener is set: a fast failure calls it at once.
        	 AdDialog.getInstance(mActivityRef.get()).init();
        } else {
            Log.w(TAG, "Display conditions are not satisfied.");
        }        
    }

    /**
     * Runs on the init thread; adds the three platform singletons and calls initAd on each in list
     * order.
     */
    private void initAllAdPlatform() {
    	if (!mShowAd)
    		return;
        List<JoyAdAdapter> listSupportAd = new ArrayList<JoyAdAdapter>();        
        listSupportAd.add(JoyAdAdmob.getInstance(mActivityRef.get()));
        listSupportAd.add(JoyAdPlayhaven.getInstance(mActivityRef.get()));
        listSupportAd.add(JoyAdChartboost.getInstance(mActivityRef.get()));

        for (JoyAdAdapter adapter : listSupportAd)
            adapter.initAd();
    }

    private void showPrize() {    	
    	if (!mShowAd)
    		return;
        String autoShow = PropertyUtil.getProperty(mActivityRef.get(), "promotion_auto_show", "false");
        Log.i(TAG, "Auto load promotion:" + autoShow);
        if("true".equals(autoShow)) {
            mActivityRef.get().runOnUiThread(new Runnable() {
                public void run() {
                	String pos = PropertyUtil.getProperty(mActivityRef.get(), 
                			"promotion_position", "3");
                	try{                		
                		Integer.parseInt(pos);
                	} catch (Exception ex) {
					} 
                	
                }
            });
        }
    }


    // destroy some resource before close app
    public void destroyAd() {
    	// Releases the adapters, clears both flags so initAd can run again, and drops the pending
    	// type and the activity.
    	if (!mShowAd)
    		return;
        JoyAdAdapter.releaseAd();
        isInitialized = false;
        isInitialing = false;
        memoryAdType = null;
        if(mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        Log.i(TAG, "destroy complete");
    }
}
