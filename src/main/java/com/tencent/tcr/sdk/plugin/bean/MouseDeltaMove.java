/*
 * Relative move message whose type is fixed to mousedeltamove. x and y are integer deltas, so the
 * caller must round any fractional motion.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A relative mouse move. */
public class MouseDeltaMove {
    @SerializedName("type")
    public String type = "mousedeltamove";
    @SerializedName("x")
    public int x;
    @SerializedName("y")
    public int y;

    public MouseDeltaMove(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
