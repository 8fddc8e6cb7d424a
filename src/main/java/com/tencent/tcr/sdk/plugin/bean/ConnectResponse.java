package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Answer to a custom data channel's connect request: 0 when the cloud port is bound. */
public class ConnectResponse {
    @SerializedName("code")
    public int code;
}
