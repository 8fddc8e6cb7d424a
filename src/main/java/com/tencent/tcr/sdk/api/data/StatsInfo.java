/*
 * An immutable snapshot built in one step: the constructor takes twenty values by position, in the
 * same order as the fields, and stores each one unchanged. It does no checking, scaling or
 * derivation of its own, so any units and any limits come from the caller that builds it.
 */
package com.tencent.tcr.sdk.api.data;

/** One CLIENT_STATS sample of the stream, as the session reports it to its observers. */
public final class StatsInfo {
    /**
     * cpu and gpu are kept as plain text, not as numbers.
     */
    public final String cpu;
    public final String gpu;
    public final long fps;
    /** The least of the last five delays (rtt less the proxy's part), in ms. */
    public final long delay;
    public final long rawRtt;
    public final long rtt;
    public final long bitrate;
    public final long framesDecoded;
    public final long framesReceived;
    public final long framesDropped;
    /**
     * packetLossRate is the only float, so it is the only field that can hold a fractional value.
     */
    public final float packetLossRate;
    public final long packetsLost;
    public final long audioPacketsLost;
    public final long audioPacketsReceived;
    public final long jitterBufferMs;
    public final long packetsReceived;
    /**
     * The frame size is carried as long, like the counters, and not as int.
     */
    public final long frameWidth;
    public final long frameHeight;
    public final long decodeMs;
    public final long nackCount;

    /**
     * Seventeen of the parameters are long and sit next to one another, so swapping two of them,
     * such as rawRtt and rtt or framesReceived and framesDropped, still compiles and silently
     * stores wrong stats.
     */
    public StatsInfo(String cpu, String gpu, long fps, long delay, long rawRtt, long rtt, long bitrate,
                     long framesDecoded, long framesReceived, long framesDropped, float packetLossRate,
                     long packetsLost, long audioPacketsLost, long audioPacketsReceived, long jitterBufferMs,
                     long packetsReceived, long frameWidth, long frameHeight, long decodeMs, long nackCount) {
        this.cpu = cpu;
        this.gpu = gpu;
        this.fps = fps;
        this.delay = delay;
        this.rawRtt = rawRtt;
        this.rtt = rtt;
        this.bitrate = bitrate;
        this.framesDecoded = framesDecoded;
        this.framesReceived = framesReceived;
        this.framesDropped = framesDropped;
        this.packetLossRate = packetLossRate;
        this.packetsLost = packetsLost;
        this.audioPacketsLost = audioPacketsLost;
        this.audioPacketsReceived = audioPacketsReceived;
        this.jitterBufferMs = jitterBufferMs;
        this.packetsReceived = packetsReceived;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.decodeMs = decodeMs;
        this.nackCount = nackCount;
    }
}
