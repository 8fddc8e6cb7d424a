package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Answer of a direct reconnect to the server: error code 0 and the server's answer SDP. */
public class ReconnectRespJetson {
    @SerializedName("err_code")
    public int errCode;
    @SerializedName("remote_sdp")
    public RemoteSdp remoteSdp;

    public static class RemoteSdp {
        @SerializedName("type")
        public String type;
        @SerializedName("sdp")
        public String sdp;
    }
}
