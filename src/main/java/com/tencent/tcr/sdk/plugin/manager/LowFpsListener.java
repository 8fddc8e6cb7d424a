package com.tencent.tcr.sdk.plugin.manager;

/** Told when the stream's frame rate stayed low for the configured number of samples. */
public interface LowFpsListener {
    void onLowFps();
}
