package com.zennoza.server;

import com.zennoza.unions.util.HttpUtil;

/**
 * Sends getRequestData() to getRequestUrl() through HttpUtil: as the query string for GET, as the
 * body for POST.
 */
public abstract class BaseRequestServer implements RequestServerInterface {

    protected abstract String getRequestUrl();

    protected abstract String getRequestData();

    @Override
    public String sendGetToServer() {
        return HttpUtil.sendGet(getRequestUrl(), getRequestData());
    }

    @Override
    public String sendPostToServer() {
        return HttpUtil.sendPost(getRequestUrl(), getRequestData());
    }
}
