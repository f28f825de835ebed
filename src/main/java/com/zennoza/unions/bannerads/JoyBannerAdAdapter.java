package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

/**
 * A banner ad network: init reads its settings, show puts the banner on screen at the position
 * given to init, close hides it and release removes it.
 */
public abstract class JoyBannerAdAdapter {
    public abstract void initBannerAd(Activity activity, JoyBannerAdPosition position, String id);

    public abstract void showBannerAd();

    public abstract void closeBannerAd();

    public abstract void releaseBannerAd();

    public abstract boolean getShowState();
}
