/*
 * Gamepad key message whose type is passed in rather than fixed. key is an integer key code, and
 * down tells press from release.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A gamepad key press or release. */
public class GamePadEvent {
    @SerializedName("type")
    public String type;
    @SerializedName("key")
    public int key;
    @SerializedName("down")
    public boolean down;

    public GamePadEvent(String type, int key, boolean down) {
        this.type = type;
        this.key = key;
        this.down = down;
    }
}
