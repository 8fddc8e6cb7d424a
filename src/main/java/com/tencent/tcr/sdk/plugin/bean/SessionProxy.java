package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The proxy a session runs through (ServerSession.sessionProxy); reported with the metrics. */
public class SessionProxy {
    @SerializedName("edge")
    public String edge;
    @SerializedName("uploader")
    public String uploader;
    @SerializedName("proxy_delay")
    public long proxyDelay;

    @Override
    public String toString() {
        return "SessionProxy{edge='" + edge + "', uploader='" + uploader + "', proxyDelay=" + proxyDelay + "}";
    }
}
