package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The client's SDP (sent on renegotiation) and, in a "user_sdk_update" push, the server's answer to it. */
public class ClientMediaAck {
    @SerializedName("type")
    public String type = "user_sdk_update";
    @SerializedName("sdp")
    public String sdp;

    public ClientMediaAck(String sdp) {
        this.sdp = sdp;
    }
}
