package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Connect request of a custom data channel: the cloud UDP port and the channel label. */
public class UdpTrans {
    @SerializedName("type")
    public String type = "udp_trans";
    @SerializedName("port")
    public int port;
    @SerializedName("label")
    public String label;

    public UdpTrans(int port, String label) {
        this.port = port;
        this.label = label;
    }
}
