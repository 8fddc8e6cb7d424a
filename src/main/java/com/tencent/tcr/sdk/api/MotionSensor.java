package com.tencent.tcr.sdk.api;

import android.hardware.SensorEvent;

/** Location and sensors of the cloud device, fed from this device or played as a gesture. */
public interface MotionSensor {
    /** Gestures the cloud device plays from its own sensors. */
    enum SensorType { SHAKE, BLOW }

    void onLocationChanged(double latitude, double longitude);

    void onSimulateSensorEvent(SensorType sensorType);

    void onSensorChanged(SensorEvent sensorEvent);
}
