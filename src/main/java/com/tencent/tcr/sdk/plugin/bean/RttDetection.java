package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Round-trip probe carried in the heartbeat. */
public class RttDetection {
    @SerializedName("timestamp")
    public long timestamp;
}
