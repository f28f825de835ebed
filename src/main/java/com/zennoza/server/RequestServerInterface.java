package com.zennoza.server;

/**
 * A request to one of the SDK's servers; each send returns the server's reply, or "" on failure.
 */
public interface RequestServerInterface {
    String sendGetToServer();

    String sendPostToServer();
}
