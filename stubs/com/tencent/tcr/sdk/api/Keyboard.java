// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

/** Key presses to the cloud phone (Linux input key codes: 158 back, 139 menu, 172 home, 114/115 volume). */
public interface Keyboard {
    void onKeyboard(int keyCode, boolean down);

    /** A modifier key (alt, ctrl, shift) of the left (true) or right side; sent as the plain key unless a session tells the sides apart. */
    default void onKeyboard(int keyCode, boolean down, boolean isLeft) {
        onKeyboard(keyCode, down);
    }
}
