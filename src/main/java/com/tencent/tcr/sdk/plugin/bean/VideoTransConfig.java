package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Pauses, resumes or restarts the video stream. */
public class VideoTransConfig {
    @SerializedName("type")
    public String type = "video_trans";
    @SerializedName("operation")
    public String operation;
    /** The one stream paused or resumed ("video", "audio"), or all when empty. */
    @SerializedName("media")
    public String media;

    public VideoTransConfig(String operation) {
        this.operation = operation;
    }
}
