package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

/** The cloud side's answer to an auto-login check: status 1 if the login window is up, and that window's origin on screen. */
class AutoLoginInfo {
    @SerializedName("status")
    public int status;

    @SerializedName("x")
    public int x;

    @SerializedName("y")
    public int y;
}
