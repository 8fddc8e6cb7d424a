/*
 * Trigger message whose type is fixed to gamepadtrigger. keyType names the trigger, position holds
 * its integer travel, and isLeft gives the side.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A gamepad trigger position (LT or RT). */
public class GamePadTrigger {
    @SerializedName("type")
    public String type = "gamepadtrigger";
    @SerializedName("key")
    public String keyType;
    @SerializedName("position")
    public int position;
    /**
     * isLeft is sent separately from keyType, and the two are never checked against each other.
     */
    @SerializedName("is_left")
    public boolean isLeft;

    public GamePadTrigger(String keyType, int position, boolean isLeft) {
        this.keyType = keyType;
        this.position = position;
        this.isLeft = isLeft;
    }
}
