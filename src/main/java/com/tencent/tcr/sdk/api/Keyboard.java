package com.tencent.tcr.sdk.api;

/** Key presses to the cloud device (Linux input key codes: 158 back, 139 menu, 172 home, 114/115 volume). */
public interface Keyboard {
    void onKeyboard(int keyCode, boolean isDown);

    /** The third value is sent as the key's repeat flag. */
    void onKeyboard(int keyCode, boolean isDown, boolean isAutoRepeat);

    void checkKeyboardCapsLock(AsyncCallback callback);

    void resetKeyboardCapsLock();

    void resetKeyboard();
}
