package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** "user_update" push: a new offer SDP from the server. */
public class ServerMediaAck {
    @SerializedName("sdp")
    public String sdp;

    /** The client's answer to that offer, sent back under the same name. */
    public ServerMediaAck(String sdp) {
        this.sdp = sdp;
    }
}
