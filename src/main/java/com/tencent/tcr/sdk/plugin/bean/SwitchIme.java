package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Turns the cloud input method off (local input) or on. */
public class SwitchIme {
    @SerializedName("type")
    public String type = "disable_cloud_input";
    @SerializedName("disable")
    public boolean disable;

    public SwitchIme(boolean disable) {
        this.disable = disable;
    }
}
