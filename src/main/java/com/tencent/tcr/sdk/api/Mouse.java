package com.tencent.tcr.sdk.api;

/** Mouse input to the cloud device (InputDeviceEventHandler and PcTouchListener drive it). */
public interface Mouse {
    enum KeyType { LEFT, RIGHT, MIDDLE, FORWARD, BACKWARD }

    /** The cursor the cloud device draws. */
    enum CursorStyle { }

    void onMouseKey(KeyType keyType, boolean isPressed);

    void onMouseMoveTo(int x, int y);

    void onMouseDeltaMove(int deltaX, int deltaY);

    void onMouseScroll(float scrollY);

    void setMouseCursorStyle(CursorStyle cursorStyle);
}
