/*
 * Heartbeat payload with no constructor: callers assign the fields directly, and Gson writes each
 * one under its snake_case key.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Heartbeat on "hb" with the client stats. */
public class HeartBeatRequest {
    @SerializedName("timestamp")
    public long timestamp;
    /**
     * Several stats, such as fps, delay, cpu and bitrate, are strings, while the timing values are
     * longs.
     */
    @SerializedName("fps")
    public String fps;
    @SerializedName("rtt")
    public long rtt;
    @SerializedName("delay")
    public String delay;
    @SerializedName("cpu")
    public String cpu;
    @SerializedName("gpu")
    public String gpu;
    @SerializedName("connect_time")
    public long connectTime;
    @SerializedName("bitrate")
    public String bitrate;
    @SerializedName("packet_lost")
    public String packetLost;
    @SerializedName("packet_received")
    public String packetReceived;
    @SerializedName("nack")
    public String nack;
    @SerializedName("input_delay")
    public long inputDelay;
    /**
     * When rttDetect is left null, Gson leaves the rtt_detect key out by default.
     */
    @SerializedName("rtt_detect")
    public RttDetection rttDetect;
}
