/*
 * Local camera stream settings with no type tag of their own. Every field is copied unchecked from
 * the constructor.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The local camera stream: size, frame rate, bitrate range (kbps) and which camera. */
public class VideoProfile {
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("fps")
    public int fps;
    /**
     * Bitrates are in kbps.
     */
    @SerializedName("min_bitrate")
    public int minBitrate;
    @SerializedName("max_bitrate")
    public int maxBitrate;
    @SerializedName("is_front_camera")
    public boolean isFrontCamera;

    /**
     * The order here is min then max bitrate, the reverse of StreamProfileConfig. The values are
     * not validated, so min above max passes through unchanged.
     */
    public VideoProfile(int width, int height, int fps, int minBitrate, int maxBitrate, boolean isFrontCamera) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.isFrontCamera = isFrontCamera;
    }
}
