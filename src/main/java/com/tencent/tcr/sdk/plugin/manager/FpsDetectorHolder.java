package com.tencent.tcr.sdk.plugin.manager;

/** The SDK's one low frame rate detector (the session registers its rules, the stats feed it). */
public abstract class FpsDetectorHolder {
    public static final LowFpsDetector instance = new LowFpsDetector();
}
