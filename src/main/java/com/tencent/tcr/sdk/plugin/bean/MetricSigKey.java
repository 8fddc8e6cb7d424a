package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** "metric_sig_key" server event: the key the metric reports are signed with. */
public class MetricSigKey {
    @SerializedName("sig_key")
    public String sigKey;
}
