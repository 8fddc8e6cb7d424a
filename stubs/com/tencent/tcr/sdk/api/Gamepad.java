// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

/** Gamepad input to the cloud instance: keys, sticks (LS/RS) and triggers (LT/RT). */
public interface Gamepad {
    enum KeyType { LS, RS, LT, RT }

    void onGamepadKey(int keyCode, boolean isDown);

    void onGamepadStick(KeyType keyType, int x, int y);

    void onGamepadTrigger(KeyType keyType, int position, boolean isLeft);
}
