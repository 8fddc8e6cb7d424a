package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Text pasted into the cloud input field. */
public class PasteTextConfig {
    @SerializedName("type")
    public String type = "paste_text";
    @SerializedName("text")
    public String text;

    public PasteTextConfig(String text) {
        this.text = text;
    }
}
