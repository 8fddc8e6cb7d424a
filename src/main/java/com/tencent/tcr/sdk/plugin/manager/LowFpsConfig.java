package com.tencent.tcr.sdk.plugin.manager;

/**
 * One low frame rate rule of LowFpsDetector: lowFpsDuration samples in a row at or below lowFps
 * tell the listener. lowFpsCount is the current run.
 */
public final class LowFpsConfig {
    public final long lowFps;
    public final int lowFpsDuration;
    public final LowFpsListener listener;
    public int lowFpsCount;

    public LowFpsConfig(long lowFps, int lowFpsDuration, LowFpsListener listener) {
        this.lowFps = lowFps;
        this.lowFpsDuration = lowFpsDuration;
        this.listener = listener;
    }
}
