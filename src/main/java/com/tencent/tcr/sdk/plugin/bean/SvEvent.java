package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/** A server event on the "svr" channel: its type and data (both required). */
public class SvEvent {
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public JsonElement data;
}
