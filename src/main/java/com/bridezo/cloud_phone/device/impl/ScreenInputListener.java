/*
 * Declares six void callbacks; showSoftInput passes the text together with a caret position within
 * it.
 */
package com.bridezo.cloud_phone.device.impl;

public interface ScreenInputListener {
    void showSoftInput(String text,int caretPosition);
    void hideSoftInput();

    void onPlaying(int delayTime);

    void onRequestPermission(String permission);

    void onScreenRotation(int rotation);

    void onConnected();
}
