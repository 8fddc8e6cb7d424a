/*
 * Stick message whose type is fixed to gamepadaxis. keyType names the stick, and x and y hold its
 * integer position.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A gamepad stick position (LS or RS). */
public class GamePadAxis {
    @SerializedName("type")
    public String type = "gamepadaxis";
    /**
     * The Java field keyType is written under the JSON key "key".
     */
    @SerializedName("key")
    public String keyType;
    @SerializedName("x")
    public int x;
    @SerializedName("y")
    public int y;

    public GamePadAxis(String keyType, int x, int y) {
        this.keyType = keyType;
        this.x = x;
        this.y = y;
    }
}
