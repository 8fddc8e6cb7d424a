package com.tencent.tcr.sdk.api.data;

/** Size of the video the stream carries. */
public class VideoStreamConfig {
    public int width;
    public int height;

    public VideoStreamConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
