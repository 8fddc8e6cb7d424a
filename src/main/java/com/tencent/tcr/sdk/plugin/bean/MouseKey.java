package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A mouse button press or release (LEFT, RIGHT, MIDDLE, ...). */
public class MouseKey {
    @SerializedName("type")
    public String type = "mousekey";
    @SerializedName("button")
    public String button;
    @SerializedName("down")
    public boolean down;

    public MouseKey(String button, boolean down) {
        this.button = button;
        this.down = down;
    }
}
