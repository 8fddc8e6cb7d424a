package com.tencent.tcr.sdk.api;

/** Gamepad input to the cloud device: keys, sticks (LS/RS) and triggers (LT/RT). */
public interface Gamepad {
    enum KeyType { LS, RS, LT, RT }

    void connectGamepad();

    void disconnectGamepad();

    void onGamepadKey(int keyCode, boolean isDown);

    void onGamepadStick(KeyType keyType, int x, int y);

    void onGamepadTrigger(KeyType keyType, int position, boolean isLeft);
}
