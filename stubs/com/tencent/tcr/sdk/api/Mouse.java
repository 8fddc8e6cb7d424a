// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

/** Mouse input to the cloud instance (TcrSessionImpl implements it; InputDeviceEventHandler and PcTouchListener call it). */
public interface Mouse {
    enum KeyType { LEFT, RIGHT, MIDDLE, FORWARD, BACKWARD }

    void onMouseKey(KeyType keyType, boolean isPressed);

    void onMouseMoveTo(int x, int y);

    void onMouseDeltaMove(int deltaX, int deltaY);

    void onMouseScroll(float scrollY);
}
