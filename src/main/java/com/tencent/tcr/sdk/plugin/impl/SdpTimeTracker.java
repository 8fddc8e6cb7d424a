package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import app.util.Logger;

/**
 * SDP 相关耗时记录。
 */
public final class SdpTimeTracker {

    public volatile long setSdpTime = 0;

    public volatile boolean remoteDescSet;
    public volatile boolean firstVideoPacketReceived;
    public volatile boolean peerConnected;
    public volatile boolean streamReady;
    public volatile boolean iceConnected;
    public volatile long lastTime = 0;
    /** When the session asked for access, and when its stream started (the fresh SDP): played time counts from there. */
    public volatile long accessTime;
    public volatile long startTime;

    /**
     * A reconnect keeps the readiness flags from the current connection; only a fresh SDP clears
     * them. setSdpTime is updated in both cases.
     */
    public final void recordSetSdp(boolean isReconnect) {
        if (!isReconnect) {
            remoteDescSet = false;
            firstVideoPacketReceived = false;
            peerConnected = false;
            streamReady = false;
            iceConnected = false;
            startTime = System.currentTimeMillis();
        }
        setSdpTime = System.currentTimeMillis();

        Logger.log(Log.DEBUG, "TimeCost", "onSetSdp() isReconnect=" + isReconnect + " mSetSdpTime=" + setSdpTime);
    }
}
