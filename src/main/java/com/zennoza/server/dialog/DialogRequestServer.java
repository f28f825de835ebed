/*
 * Asks the params endpoint for the ad dialog's settings, sending only the shared device parameters
 * by GET or POST; the URL is logged each time it is read.
 */
package com.zennoza.server.dialog;

import android.content.Context;
import android.util.Log;

import com.zennoza.server.BaseRequestServer;
import com.zennoza.server.RequestParams;
import com.zennoza.unions.util.HttpUtil;

public class DialogRequestServer extends BaseRequestServer {

    private Context mContext;
    public DialogRequestServer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected String getRequestUrl() {
        Log.e("DialogRequestServer", RequestParams.REQUEST_AD_DIALOG_URL);
        return RequestParams.REQUEST_AD_DIALOG_URL;
    }

    @Override
    protected String getRequestData() {
        // The empty string fails the non-blank check in initRequestParams, so no trailing "&" is
        // added after the version pair.
        return RequestParams.initRequestParams(mContext, "");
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
