package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Answer of the reconnect host: code 0 and the Base64 server session. */
public class ReconnectResp {
    @SerializedName("code")
    public int code;
    @SerializedName("server_session")
    public String serverSession;
}
