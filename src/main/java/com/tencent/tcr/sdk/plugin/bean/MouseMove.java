package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** An absolute mouse move. */
public class MouseMove {
    @SerializedName("type")
    public String type = "mousemove";
    @SerializedName("x")
    public int x;
    @SerializedName("y")
    public int y;

    public MouseMove(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
