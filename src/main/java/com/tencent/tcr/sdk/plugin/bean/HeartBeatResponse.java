package com.tencent.tcr.sdk.plugin.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** Heartbeat answer on "hb": the server's time of sending and the reconnect token. */
public class HeartBeatResponse implements ICheckable {
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("token")
    public String token;

    @Override
    public boolean isValid() {
        return timestamp > 0 && !TextUtils.isEmpty(token);
    }
}
