package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** The server's SDK settings in a session answer (ServerSession.sdkConfig). */
public class SdkConfig {
    @SerializedName("software_decoding")
    public SoftwareDecoding softwareDecoding;

    @Override
    public String toString() {
        return "SdkConfig{softwareDecoding=" + softwareDecoding + "}";
    }
}
