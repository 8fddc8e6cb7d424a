/*
 * Input text message whose type is fixed to input_text. The constructor sets the content and how
 * it relates to the text being composed.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Text typed into the cloud input field. */
public class InputTextConfig {
    @SerializedName("type")
    public String type = "input_text";
    @SerializedName("content")
    public String content;
    /**
     * overrideComposingText and indexAfterOverride are sent together, and the index is sent even
     * when the override flag is false.
     */
    @SerializedName("override_composing_text")
    public boolean overrideComposingText;
    @SerializedName("index_after_override")
    public int indexAfterOverride;

    public InputTextConfig(String content, boolean overrideComposingText, int indexAfterOverride) {
        this.content = content;
        this.overrideComposingText = overrideComposingText;
        this.indexAfterOverride = indexAfterOverride;
    }
}
