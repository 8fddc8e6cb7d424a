package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Disconnect notice on "hb": code 0, 1, 2 or other, and a message. */
public class DisconnectResponse implements ICheckable {
    @SerializedName("disconnect")
    public boolean disconnect;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    @Override
    public boolean isValid() {
        return disconnect;
    }
}
