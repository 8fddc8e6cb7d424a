package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Pauses, resumes or restarts the video stream. */
public class VideoTransConfig {
    @SerializedName("type")
    public String type = "video_trans";
    @SerializedName("operation")
    public String operation;

    public VideoTransConfig(String operation) {
        this.operation = operation;
    }
}
