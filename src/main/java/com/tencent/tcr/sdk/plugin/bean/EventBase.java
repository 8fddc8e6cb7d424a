package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A request or input event that is only its type (keys_clean, sync_seats, gamepadconnect, ...). */
public class EventBase {
    @SerializedName("type")
    public String type;

    public EventBase(String type) {
        this.type = type;
    }
}
