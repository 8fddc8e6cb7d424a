package com.tencent.tcr.sdk.hide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's shared threads: scheduler runs timers (timeouts, keep-alive, idle detection, event
 * flushes), executor runs report and session work, backgroundExecutor one-off background tasks.
 */
public final class ExecutorHolder {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
