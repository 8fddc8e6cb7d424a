package com.smart.play;

/**
 * Where the play manager mirrors the main phone's input to (group control). The play manager
 * reports through the "on..." methods, which hand on to the methods the receiver implements.
 */
public interface InputSink {
    /** Text typed on the main phone. */
    void sendText(String text);

    /** Text copied to the main phone's clipboard. */
    void sendCommand(String text);

    void sendKey(int keyCode, boolean down);

    void sendLocation(float longitude, float latitude);

    void sendSensor(int type, float x, float y, float z);

    void sendMessage(String service, String json);

    default void onString(String text) {
        sendText(text);
    }

    default void onCopy(String text) {
        sendCommand(text);
    }

    default void onKeyEvent(int keyCode, boolean down) {
        sendKey(keyCode, down);
    }

    default void onLocation(float longitude, float latitude) {
        sendLocation(longitude, latitude);
    }

    default void onSensor(int type, float x, float y, float z) {
        sendSensor(type, x, y, z);
    }

    default void onTransparentMsg(String service, String json) {
        sendMessage(service, json);
    }
}
