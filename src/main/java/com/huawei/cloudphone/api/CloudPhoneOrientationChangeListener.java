package com.huawei.cloudphone.api;

/** The cloud phone's screen turned (rotation 0, 1, 2, 3 as Surface.ROTATION_*). */
public interface CloudPhoneOrientationChangeListener {
    void onOrientationChange(int rotation);
}
