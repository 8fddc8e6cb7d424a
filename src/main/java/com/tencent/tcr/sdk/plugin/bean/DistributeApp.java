package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Data of "distribute_app": the package to install on the other instances. */
public class DistributeApp {
    @SerializedName("package_name")
    public String packageName;

    public DistributeApp(String packageName) {
        this.packageName = packageName;
    }
}
