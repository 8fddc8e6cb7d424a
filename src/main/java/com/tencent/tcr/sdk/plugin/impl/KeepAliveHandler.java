package com.tencent.tcr.sdk.plugin.impl;

/** The session's one keep-alive timer. */
public final class KeepAliveHandler {
    public static final KeepAliveTimer timer = new KeepAliveTimer();

    private KeepAliveHandler() {
    }
}
