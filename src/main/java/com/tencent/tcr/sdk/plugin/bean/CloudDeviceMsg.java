package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** A message on the "cloud_device" channel: its type (clipboard_event, system_status, token_expired, ...) and data. */
public class CloudDeviceMsg {
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public JsonObject data;
}
