package com.tencent.tcr.sdk.plugin.impl;

import java.util.concurrent.Future;

/** The SDK's one idle check: the session's check task, its threshold and the scheduled run (one session at a time). */
public final class IdleDetector {
    public static final IdleDetector detector = new IdleDetector();

    public volatile Runnable task;
    public volatile long thresholdMillis;
    public volatile Future future;
}
