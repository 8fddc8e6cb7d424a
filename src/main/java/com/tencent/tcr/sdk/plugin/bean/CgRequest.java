package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A request to the cloud app on "cg_publisher": its type and data. */
public class CgRequest {
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public Object data;

    public CgRequest(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
