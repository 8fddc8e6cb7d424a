package com.tencent.tcr.sdk.plugin.impl;

import java.util.concurrent.Future;

/** The keep-alive of the input channel: task runs delayMs after the last send; each send moves it back. */
public final class KeepAliveTimer {
    public volatile Future future;
    public volatile Runnable task;
    public volatile long delayMs;
}
