package com.tencent.tcr.sdk.api;

/** Touches on the cloud screen; x and y are in the screen size given, action is a MotionEvent action. */
public interface TouchScreen {
    void touch(float x, float y, int cameraOrientation, int action, int screenWidth, int screenHeight, long timestamp,
               float touchDuration, float touchMajor, float touchMinor, float orientation, float pressure, float toolMajor,
               float toolMinor);

    void touch(float x, float y, int cameraOrientation, int action, int screenWidth, int screenHeight, long timestamp);
}
