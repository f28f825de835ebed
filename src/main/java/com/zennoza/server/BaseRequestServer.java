package com.zennoza.server;

/**
 * A request to one of the ad servers: the subclasses send getRequestData() to getRequestUrl().
 */
public abstract class BaseRequestServer implements RequestServerInterface {

    protected abstract String getRequestUrl();

    protected abstract String getRequestData();
}
