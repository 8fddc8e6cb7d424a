package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** An answer on the "ack" or "cg_publisher" channel: the seq of the request it answers, and its data (absent for a bare ack). */
public class AckResponse {
    @SerializedName("seq")
    public long seq;
    @SerializedName("data")
    public JsonObject data;
}
