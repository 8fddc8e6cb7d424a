package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

/** Asks the cloud whether the login window of this title is up (answered with AutoLoginInfo). */
class LoginRequest {
    @SerializedName("type")
    public String type = "check_auto_login";

    @SerializedName("title")
    public String title;

    LoginRequest(String title) {
        this.title = title;
    }
}
