package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Data of "keep_front_app": the package kept in front, or none. */
public class KeepAppInForeground {
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("enable")
    public boolean enable;

    public KeepAppInForeground(String packageName, boolean enable) {
        this.packageName = packageName;
        this.enable = enable;
    }
}
