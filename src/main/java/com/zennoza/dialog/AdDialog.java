/*
 * Fetches a promotion config from a server on a background thread, picks the first listed package
 * that is not installed on the device, and offers it in a non-cancelable AlertDialog whose button
 * can open the Play Store. Callers obtain the shared object with getInstance, call init to start
 * loading, and then call showAd, which returns false until the data has arrived and allows the ad
 * to be shown. The last show time, the counters and the last shown package are kept in the default
 * SharedPreferences. Each button press posts those counts to a second server, and the counts are
 * cleared when it answers with status 1. mAd is volatile because the loader thread writes it and
 * the caller's thread reads it.
 */
package com.zennoza.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zennoza.server.RequestServerInterface;
import com.zennoza.server.count.CountRequestServer;
import com.zennoza.server.dialog.DialogRequestServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Google Play 推廣對話框
 * <p>{@link #init()}{@link #showAd(Activity)}</p>
 */
public class AdDialog {

    private static final String TAG = AdDialog.class.getSimpleName();

    //key
    private static final String KEY_OF_COUNT_PACKAGE = "package";
    private static final String KEY_OF_COUNT_SHOW = "show";
    private static final String KEY_OF_COUNT_OK = "";
    private static final String KEY_OF_SHOW_TIME = "show_time";

    /**
     * Only the context from the first getInstance call is kept; the public constructor bypasses
     * this field and makes an independent object.
     */
    private static AdDialog mInstance = null;
    private volatile DialogAd mAd = null;
    private SharedPreferences mPreferences = null;
    private Context mContext = null;
    private AdListener mAdListener = null;
    private static boolean isDebug = false;

    public AdDialog(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public static AdDialog getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdDialog(context);
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init() {
        if (isDebug) Log.e(TAG, "ad dialog is init !");
        // Returns immediately; the outcome is reported later through AdListener from the worker
        // thread.
        requestAdDialogData(mContext, new DialogRequestServer(mContext));
    }

    /**
     * 請求數據
     */
    private void requestAdDialogData(final Context context, final RequestServerInterface requestServer) {
        // The network request runs off the calling thread, so the listener callbacks also run on
        // this worker thread, not on the UI thread.
        new Thread() {
            public void run() {
                super.run();
                try {
                    String jsonData = requestServer.sendPostToServer();
                    if (isDebug) Log.e(TAG, "jsonData:" + jsonData);
                    // A network error, a parse failure or a missing key jumps to the catch block,
                    // which calls onAdLoadeFailed and leaves mAd as it was.
                    JSONObject jsonOutput = new JSONObject(jsonData);
                    boolean isShow = jsonOutput.getBoolean("show");
                    long showInterval = jsonOutput.getLong("interval");
                    String package_list = jsonOutput.getString("");
                    JSONArray arr = new JSONArray(package_list);
                    DialogAd dialogAd = new DialogAd();
                    // Starts as not shown and takes the server's show flag only when an
                    // uninstalled package is found. Example: with the list [installed a, missing
                    // b], b is chosen; if every package is installed, show stays false and showAd
                    // returns false, although onAdLoaded still fires.
                    dialogAd.show = false;
                    dialogAd.interval = showInterval;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject ad = arr.getJSONObject(i);
                        String packageName = ad.getString("packageName");
                        if (isDebug) Log.e(TAG, "ad package:" + packageName);
                        if (!CheckPackageInstalled(context, packageName)) {
                            dialogAd.show = isShow;
                            dialogAd.packageName = packageName;
                            dialogAd.title = ad.getString("title");
                            dialogAd.content = ad.getString("content");
                            break;
                        }
                    }
                    // Published only after it is fully filled, so showAd never reads a half-built
                    // ad.
                    mAd = dialogAd;
                    if (mAdListener != null) mAdListener.onAdLoaded();
                    if (isDebug) Log.e(TAG, mAd.toString());
                } catch (Exception e) {
                    if (mAdListener != null) mAdListener.onAdLoadeFailed();
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    /**
     * 檢查指定package是否已安裝
     */
    private boolean CheckPackageInstalled(Context context, String packageName) {
        try {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException,
            // which maps to false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception | Error e) {
            return false;
        }
        return false;
    }

    /**
     * When no show time is stored yet, this stores the current time and returns 0, which showAd
     * treats as allowed. Otherwise it returns the milliseconds since the last stored show.
     * Example: stored 1000, now 61000, result 60000.
     */
    private long getInterval(Context context) {
        long interval = 0;
        Long showTime = mPreferences.getLong(KEY_OF_SHOW_TIME, 0);
        if (showTime == 0) {
            mPreferences.edit().putLong(KEY_OF_SHOW_TIME, System.currentTimeMillis()).commit();
            interval = 0;
        } else {
            interval = System.currentTimeMillis() - showTime;
        }
        return interval;
    }

    /**
     * 顯示廣告
     */
    public boolean showAd(final Activity activity) {
        if (activity == null) {
            if (isDebug) Log.e(TAG, "activity is null !");
            return false;
        }
        if (mAd != null) {
            if (mAd.show) {
                long interval = getInterval(activity);
                if (isDebug) Log.e(TAG, "interval:" + interval);
                // Both values are in milliseconds, because the server interval is compared with a
                // difference of currentTimeMillis readings. A result of 0 covers the first show
                // ever.
                if (interval == 0 || interval >= mAd.interval) {
                    // Only the dialog is built on the UI thread. The show time, the show counter
                    // and the package are saved right after posting, on the calling thread, and
                    // true is returned before the dialog is visible.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(mAd.title)
                                    .setMessage(mAd.content)
                                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The counts are read when the button is clicked, so
                                            // they already include the show counter incremented in
                                            // showAd.
                                            requestCountData(new CountRequestServer(activity,
                                                    getCountPackage(KEY_OF_COUNT_PACKAGE),
                                                    getCountData(KEY_OF_COUNT_SHOW),
                                                    getCountData(KEY_OF_COUNT_OK)));
                                        }
                                    })
                                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The counter is incremented before the report is
                                            // built, so the count that is sent includes this
                                            // click.
                                            countAdDialog(KEY_OF_COUNT_OK);
                                            //跳轉至Google Play
                                            jumpToGooglePlay(activity, mAd.packageName);
                                            requestCountData(new CountRequestServer(activity,
                                                    getCountPackage(KEY_OF_COUNT_PACKAGE),
                                                    getCountData(KEY_OF_COUNT_SHOW),
                                                    getCountData(KEY_OF_COUNT_OK)));
                                        }
                                    })
                                    .setCancelable(false);
                            AlertDialog mAlertDialog = builder.create();
                            mAlertDialog.show();
                        }
                    });
                    // 記錄顯示時間
                    mPreferences.edit().putLong(KEY_OF_SHOW_TIME, System.currentTimeMillis()).commit();
                    // 記錄顯示次數統計
                    countAdDialog(KEY_OF_COUNT_SHOW);
                    //設置最後顯示的package
                    countAdDialogPackage(KEY_OF_COUNT_PACKAGE, mAd.packageName);
                    return true;
                } else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * 跳轉至Google Play
     */
    private void jumpToGooglePlay(Context context, String packageName) {
        try {
            // The intent is limited to the Play Store package. If that app is missing,
            // startActivity throws, and the exception is printed with no fallback.
            // FLAG_ACTIVITY_NEW_TASK also permits a non-activity context.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 1 clears the stored counts. Any other status or a failed request keeps them, so
     * they accumulate until a report succeeds.
     */
    private void requestCountData(final RequestServerInterface requestServer) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    if (isDebug) {
                        Log.e(TAG, "package:" + getCountPackage(KEY_OF_COUNT_PACKAGE));
                        Log.e(TAG, "show:" + getCountData(KEY_OF_COUNT_SHOW));
                        Log.e(TAG, "" + getCountData(KEY_OF_COUNT_OK));
                    }
                    String jsonData = requestServer.sendPostToServer();
                    if (isDebug) Log.e(TAG, "jsonData:" + jsonData);
                    JSONObject jsonOutput = new JSONObject(jsonData);
                    int status = jsonOutput.getInt("status");
                    switch (status) {
                        case 1:
                            clearCountData();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Each key is removed and committed separately.
     */
    private void clearCountData() {
        mPreferences.edit().remove(KEY_OF_COUNT_SHOW).commit();
        mPreferences.edit().remove(KEY_OF_COUNT_OK).commit();
        mPreferences.edit().remove(KEY_OF_COUNT_PACKAGE).commit();
    }

    /**
     * 記錄廣告顯示次數
     */
    private void countAdDialog(String key) {
        // A missing key starts at 0, so the first call stores 1. Example: a stored 2 becomes 3.
        int count = mPreferences.getInt(key, 0);
        mPreferences.edit().putInt(key, ++count).commit();
    }

    private void countAdDialogPackage(String key, String packageName) {
        mPreferences.edit().putString(key, packageName).commit();
    }

    /**
     * 獲得統計數据
     */
    private int getCountData(String key) {
        // A key that was never written, or was cleared after a successful report, returns 0.
        return mPreferences.getInt(key, 0);
    }

    /**
     * packge統計
     */
    private String getCountPackage(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * 廣告對象
     */
    private class DialogAd {
        /**
         * Stays false unless the loader finds an uninstalled package and the server allows
         * showing.
         */
        boolean show;
        /**
         * The minimum gap in milliseconds between shows, compared against getInterval.
         */
        long interval;
        String title;
        String content;
        String packageName;

        @Override
        public String toString() {
            return "DialogAd [show=" + show + ", interval=" + interval + ", title=" + title + ", content="
                    + content + ", packageName=" + packageName + "]";
        }
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Both callbacks are invoked on the loader's worker thread, so UI work inside them must be
     * posted to the main thread.
     */
    public interface AdListener {
        void onAdLoaded();
        void onAdLoadeFailed();
    }
}
