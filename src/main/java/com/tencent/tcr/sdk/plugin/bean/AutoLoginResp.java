package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** "auto_login" server event: the state of the cloud's automatic login. */
public class AutoLoginResp {
    @SerializedName("status")
    public int status;
}
