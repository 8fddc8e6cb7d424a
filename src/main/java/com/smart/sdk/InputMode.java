package com.smart.sdk;

/** Where text is typed: the cloud phone's keyboard (0) or this device's keyboard (1). */
public enum InputMode {
    UseCloudKeyboard(0),
    UseRealityKeyboard(1);

    private final int value;

    InputMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
