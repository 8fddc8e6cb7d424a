package com.tencent.tcr.sdk.plugin.manager;

import android.util.Log;

import app.util.Logger;

import java.util.ArrayList;

public final class LowFpsDetector {
    public long fps;
    public final ArrayList configs = new ArrayList<>();
    public long lastTimestamp = 0;
    public boolean running = true;
    public boolean notified = false;

    public final synchronized void reset() {
        configs.clear();
    }

    public final synchronized void stop() {
        running = false;
        configs.clear();
    }

    /**
     * Counts consecutive calls with 0 <= fps <= lowFps. A negative or higher fps resets the count.
     * For example, with lowFps 15 and duration 3, fps 10, 12, 14 fires on the third call.
     */
    public final synchronized void checkNotifyLowFps(LowFpsConfig config) {
        // After stop() or once notified, calls do nothing, not even resetting the count.
        if (running && !notified) {
            if (fps < 0 || fps > config.lowFps) {
                config.lowFpsCount = 0;
            } else {
                config.lowFpsCount++;
                if (config.lowFpsCount >= config.lowFpsDuration) {
                    Logger.log(Log.VERBOSE, "LowFpsDetector", "checkNotifyLowFps() lowFpsCount:" + config.lowFpsCount + " lowFpsDuration:" + config.lowFpsDuration + " lowFps:" + config.lowFps);
                    config.listener.onLowFps();
                    // Reset after firing, so another full run of low samples is needed before it
                    // fires again.
                    config.lowFpsCount = 0;
                }
            }
        }
    }
}
