package com.tencent.tcr.sdk.plugin.impl;

/** Answer to a request sent over the session's data channel (DataChannelManager): its ack's data, or no ack in time. */
public interface CustomChannelCallback {
    void onResponse(String data, Object req);

    void onTimeout();
}
