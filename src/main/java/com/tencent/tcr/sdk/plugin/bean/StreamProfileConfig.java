/*
 * Stream profile request in which, unlike most beans here, the caller supplies type. All eight
 * values are copied straight from the constructor arguments.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Asks the server (type "res_mode") for a video stream profile: bitrate range, fps and resolution codes. */
public class StreamProfileConfig {
    @SerializedName("type")
    public String type;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("max_bitrate")
    public int maxBitrate;
    @SerializedName("min_bitrate")
    public int minBitrate;
    /**
     * unit names the unit the two bitrate fields are measured in.
     */
    @SerializedName("unit")
    public String unit;
    @SerializedName("fps")
    public int fps;
    @SerializedName("inner_code")
    public int innerCode;
    @SerializedName("outer_code")
    public int outerCode;

    /**
     * Eight positional parameters, with maxBitrate before minBitrate and innerCode before
     * outerCode. Several share a type, so swapped arguments still compile, and nothing checks that
     * min does not exceed max.
     */
    public StreamProfileConfig(String type, String resolution, int maxBitrate, int minBitrate, String unit, int fps, int innerCode, int outerCode) {
        this.type = type;
        this.resolution = resolution;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
        this.unit = unit;
        this.fps = fps;
        this.innerCode = innerCode;
        this.outerCode = outerCode;
    }
}
