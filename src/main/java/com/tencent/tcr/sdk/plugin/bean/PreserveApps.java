package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Data of "preserve_clean_app": packages kept when the cloud cleans up. */
public class PreserveApps {
    @SerializedName("package_names")
    public List packageNames;

    public PreserveApps(List packageNames) {
        this.packageNames = packageNames;
    }
}
