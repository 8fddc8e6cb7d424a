/*
 * Wheel message whose type is fixed to mousescroll. delta is a float, so fractional wheel steps
 * are sent as they are.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A mouse wheel move. */
public class MouseScroll {
    @SerializedName("type")
    public String type = "mousescroll";
    @SerializedName("delta")
    public float delta;

    public MouseScroll(float delta) {
        this.delta = delta;
    }
}
