// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.androidcloud.common.model;

/** The cloud phone's screen rotation in degrees (0, 90, 180, 270). */
public class RotationState {
    private final int rotation;

    public RotationState(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }
}
