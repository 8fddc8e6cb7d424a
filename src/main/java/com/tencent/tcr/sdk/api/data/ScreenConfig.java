package com.tencent.tcr.sdk.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud device's screen, as the server session and the "screen_config" push give it:
 * orientation "portrait" / "landscape", degree "0_degree", "90_degree", "180_degree" or
 * "270_degree", and its size.
 */
public class ScreenConfig {
    @SerializedName("orientation")
    public String orientation;
    @SerializedName("degree")
    public String degree;
    @SerializedName("width")
    public int screenWidth;
    @SerializedName("height")
    public int screenHeight;

    public ScreenConfig(String orientation, String degree, int screenWidth, int screenHeight) {
        this.orientation = orientation;
        this.degree = degree;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public String toString() {
        return "ScreenConfig{orientation=" + orientation + ", degree=" + degree + ", " + screenWidth + "x" + screenHeight + "}";
    }
}
