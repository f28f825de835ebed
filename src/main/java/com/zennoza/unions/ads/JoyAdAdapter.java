package com.zennoza.unions.ads;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.util.PropertyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An interstitial ad network, and the registry of the networks that can show ads. initConfig
 * reads what the adapters check in their initAd; an adapter that finds everything it needs
 * registers itself with addSupportAd.
 */
public abstract class JoyAdAdapter {
    private final static String TAG = "JoyAdAdapter";

    /**
     * The networks initConfig looks up in the settings, each under "<name>_app_id" and
     * "<name>_app_signature".
     */
    private final static String[] AD_NETWORKS = {"admob", "playhaven", "chartboost"};

    /**
     * The permissions the app's manifest requests.
     */
    protected static List<String> mPermissions = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Network name to its credentials, only for networks whose app id is set.
     */
    protected static Map<String, JoyAdCfgElement> mCfgSetAdKey = Collections.synchronizedMap(
            new HashMap<String, JoyAdCfgElement>());
    /**
     * The registered adapters, in the order they registered.
     */
    private static Map<String, JoyAdAdapter> mSupportAd = new LinkedHashMap<String, JoyAdAdapter>();

    public abstract void initAd();

    public abstract void showAd();

    public abstract void resumeAd();

    public abstract void destoryAd();

    public static void initConfig(Activity activity) {
        mPermissions.clear();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                Collections.addAll(mPermissions, info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Exception:" + e.getMessage());
        }

        mCfgSetAdKey.clear();
        for (String name : AD_NETWORKS) {
            String appId = PropertyUtil.getProperty(activity, name + "_app_id", "");
            String appSignatures = PropertyUtil.getProperty(activity, name + "_app_signature", "");
            if (!"".equals(appId)) {
                mCfgSetAdKey.put(name, new JoyAdCfgElement(appId, appSignatures));
            }
        }
        Log.i(TAG, "permissions: " + mPermissions + ", ad config: " + mCfgSetAdKey.keySet());
    }

    protected static synchronized void addSupportAd(String name, JoyAdAdapter adapter) {
        mSupportAd.put(name, adapter);
        Log.i(TAG, "support ad: " + name);
    }

    public static synchronized boolean haveSupportAd() {
        return !mSupportAd.isEmpty();
    }

    /**
     * The adapter to show an ad of the given type: the first one registered, or null when none is.
     */
    public static synchronized JoyAdAdapter getSupportAd(String type) {
        if (mSupportAd.isEmpty()) {
            return null;
        }
        Map.Entry<String, JoyAdAdapter> first = mSupportAd.entrySet().iterator().next();
        Log.i(TAG, "ad type " + type + " uses " + first.getKey());
        return first.getValue();
    }

    /**
     * Destroys every registered adapter and empties the registry.
     */
    public static synchronized void releaseAd() {
        for (JoyAdAdapter adapter : mSupportAd.values()) {
            adapter.destoryAd();
        }
        mSupportAd.clear();
    }
}
