/*
 * Gson target that reads a response's sdk_conf object into a RootConfig.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.annotations.SerializedName;

class ConfigResponse {
    @SerializedName("sdk_conf")
    public RootConfig sdkConf;

    private ConfigResponse() {}
}
