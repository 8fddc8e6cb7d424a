package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The ack data of a seat change request: 0, or a service code that ErrorCodes maps. */
public class SeatChangeResp {
    @SerializedName("code")
    public int code;
}
