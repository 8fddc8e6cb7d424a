package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A key press or release (repeat: 0 unknown, 1 auto repeat, 2 first press). */
public class KeyBoardEvent {
    @SerializedName("type")
    public String type;
    @SerializedName("key")
    public int key;
    @SerializedName("down")
    public boolean down;
    @SerializedName("repeat")
    public int repeat;

    public KeyBoardEvent(String type, int key, boolean down, int repeat) {
        this.type = type;
        this.key = key;
        this.down = down;
        this.repeat = repeat;
    }
}
