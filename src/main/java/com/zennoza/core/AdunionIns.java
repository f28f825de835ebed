/*
 * Wraps one JoyAd and one JoyBannerAd behind a lazily created singleton bound to the Activity
 * passed on first creation, and forwards show, resume, banner and destroy calls to them. The
 * constructor creates JoyAd, initializes it with that activity and creates the banner object.
 * Later calls reuse these until DestroyAd clears every field and the static instance, so the next
 * GetInstance builds and initializes fresh objects. Banner display is posted to the UI thread and
 * the banner is initialized only on its first show or when the requested position changes.
 */
package com.zennoza.core;

import android.app.Activity;

import com.zennoza.promote.prize.JoyPrizeCallback;
import com.zennoza.promote.prize.JoyPrizeFrame;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {

    private Activity mAdAct = null;
    private static AdunionIns instance;
    private boolean mIsBannerInited = false;
    private JoyBannerAd mBanner = null;
    private boolean mIsAdInit = false;
    private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
    private boolean mInitBanner = false;
    private JoyAd joyAd;

    /**
     * Once an instance exists, the act argument is ignored, so ads stay tied to the first activity
     * until DestroyAd resets the singleton.
     */
    public static AdunionIns GetInstance(Activity act){
        if (instance == null) {
            instance = new AdunionIns(act);
            return instance;
        }
        return instance;
    }

    private AdunionIns(Activity act){
        if (!mIsAdInit) {
            mIsAdInit = true;
            if (joyAd==null) {
                joyAd = new JoyAd();
            }
            mAdAct = act;
            joyAd.initAd(mAdAct);
            if (mBanner ==null) {
                mBanner = new JoyBannerAd();
            }
        }
    }

    public void InitAds(){
    }

    public void ShowAds(String type){
        if (instance == null || joyAd ==null) {
            return;
        }
        joyAd.showAd(type);
    }

    /**
     * Only the key "gaincoins" reaches JoyAd; any other key, or a cleared joyAd, yields 0, and a
     * null keyArg throws NullPointerException.
     */
    public int getProps(String keyArg){
        if(keyArg.equals("gaincoins")){
            if (joyAd!=null) {
                return joyAd.getProps();
            }
        }
        return 0;
    }

    public void ResumeAd(){
        if (instance == null || joyAd ==null) {
            return;
        }
        joyAd.resumeAd(mAdAct);
    }

    public void ShowBannerAd(JoyBannerAdPosition position){
        if (mBanner == null || instance == null) {
            return;
        }

        // A new position flags a re-init so the runnable rebuilds the banner there. Example: the
        // first call at POS_LEFT_TOP inits because mIsBannerInited is false, and a second call at
        // the same position only shows it.
        if (!mShowPosition.equals(position))
            mInitBanner = true;
        mShowPosition = position;

        mAdAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because DestroyAd may clear these fields between posting and
                // running.
                if (mBanner == null || instance == null)
                    return;
                if (!mIsBannerInited || mInitBanner) {
                    mBanner.initBannerAd(mAdAct, mShowPosition);
                    mIsBannerInited = true;
                    mInitBanner = false;
                }

                mBanner.showBannerAd();
            }
        });
    }

    public void CloseBannerAd(){
        if (mBanner == null || instance  == null) {
            return;
        }
        mBanner.closeBannerAd();
    }


    /**
     * Clearing the static instance makes the guarded methods on this object return early, and the
     * next GetInstance constructs and initializes a new object.
     */
    public void DestroyAd(){
        if (instance != null) {
            if (joyAd!=null) {
                joyAd.destroyAd();
            }
            if (mBanner!=null) {
                mBanner.destroyBannerAd();
            }
        }
        JoyPrizeFrame.getInstance(mAdAct).destroy();
        instance = null;
        mAdAct = null;
        mIsBannerInited = false;
        mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
        mBanner = null;
        joyAd = null;
        mIsAdInit = false;
    }

    public void ShowPrize(final int which,final JoyPrizeCallback cbk,final boolean mNeedUI){
    }

    /**
     * If joyAd is null, for example after DestroyAd, a JoyAd is created here without calling
     * initAd.
     */
    public int getSwitchTime(){
        if (joyAd == null) {
            joyAd = new JoyAd();
        }
        return joyAd.getSwitchTime();
    }

    public boolean haveSupportAd(){
        if (joyAd == null) {
            joyAd = new JoyAd();
        }
        return joyAd.haveSupportAd();
    }

    public void ClosePrize(){

    }
}
