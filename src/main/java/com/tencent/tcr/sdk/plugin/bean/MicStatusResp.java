package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The ack data of a microphone mute request: 0, or a service code (1002 not host, 1004 no such user). */
public class MicStatusResp {
    @SerializedName("code")
    public int code;
}
