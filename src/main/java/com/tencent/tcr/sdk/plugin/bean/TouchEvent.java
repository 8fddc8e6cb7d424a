/*
 * One touch sample sent as a touch message. The constructor copies each argument into its field,
 * and Gson writes each field under its JSON key.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** One touch on the cloud screen (TouchScreen.touch): position in a screen of the given size, MotionEvent action and the contact's shape. */
public class TouchEvent {
    @SerializedName("type")
    public String type = "touch";
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    /**
     * Sent as orientation_camera; this is separate from the contact's orientation field below.
     */
    @SerializedName("orientation_camera")
    public int cameraOrientation;
    @SerializedName("action")
    public int action;
    /**
     * x and y are read against this screen size. The Java names screenWidth and screenHeight map
     * to the JSON keys width and height.
     */
    @SerializedName("width")
    public int screenWidth;
    @SerializedName("height")
    public int screenHeight;
    @SerializedName("timestamp")
    public long timestamp;
    /**
     * touchDuration goes out under the JSON key duration.
     */
    @SerializedName("duration")
    public float touchDuration;
    @SerializedName("touch_major")
    public float touchMajor;
    @SerializedName("touch_minor")
    public float touchMinor;
    @SerializedName("orientation")
    public float orientation;
    @SerializedName("pressure")
    public float pressure;
    @SerializedName("tool_major")
    public float toolMajor;
    @SerializedName("tool_minor")
    public float toolMinor;

    /**
     * Fourteen positional parameters, mostly floats: swapping two of the same type compiles
     * silently, so check each call against this order. Nothing here validates ranges, such as a
     * zero screen size or negative pressure.
     */
    public TouchEvent(float x, float y, int cameraOrientation, int action, int screenWidth, int screenHeight, long timestamp, float touchDuration,
                      float touchMajor, float touchMinor, float orientation, float pressure, float toolMajor, float toolMinor) {
        this.x = x;
        this.y = y;
        this.cameraOrientation = cameraOrientation;
        this.action = action;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.timestamp = timestamp;
        this.touchDuration = touchDuration;
        this.touchMajor = touchMajor;
        this.touchMinor = touchMinor;
        this.orientation = orientation;
        this.pressure = pressure;
        this.toolMajor = toolMajor;
        this.toolMinor = toolMinor;
    }
}
