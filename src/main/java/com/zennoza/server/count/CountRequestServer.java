/*
 * Reports show and OK counts for one package to the stats endpoint. The constructor stores the
 * package name and both counts, and getRequestString formats them as pairs. getRequestData appends
 * those pairs to the shared device parameters. Both send methods hand the URL and that string to
 * HttpUtil by GET or POST.
 */
package com.zennoza.server.count;

import android.content.Context;

import com.zennoza.server.BaseRequestServer;
import com.zennoza.server.RequestParams;
import com.zennoza.unions.util.HttpUtil;

public class CountRequestServer extends BaseRequestServer {

    private Context mContext;
    private String mPkgName;
    private int mShowTimes = 0;
    private int mOkTimes = 0;

    public CountRequestServer(Context mContext, String packageName, int showTimes, int okTimes) {
        this.mContext = mContext;
        mPkgName = packageName;
        mShowTimes = showTimes;
        mOkTimes = okTimes;
    }

    @Override
    protected String getRequestUrl() {
        return RequestParams.COUNT_AD_DIALOG_URL;
    }

    @Override
    protected String getRequestData() {
        return RequestParams.initRequestParams(mContext, getRequestString());
    }

    /**
     * With package "a.b", 3 shows and 1 OK this yields "package=a.b&view=3&ok=1", with no leading
     * "&" since initRequestParams adds the separator.
     */
    private String getRequestString() {
        StringBuilder sb = new StringBuilder();
        String pkgName = "package="+mPkgName;
        String showTime = "view="+mShowTimes;
        String okTime = "ok="+mOkTimes;
        sb.append(pkgName).append("&").append(showTime).append("&").append(okTime);
        return sb.toString();
    }

    @Override
    public String sendGetToServer() {
        return HttpUtil.sendGet(getRequestUrl(), getRequestData());
    }

    @Override
    public String sendPostToServer() {
        return HttpUtil.sendPost(getRequestUrl(), getRequestData());
    }

}
