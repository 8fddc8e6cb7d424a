package com.tencent.tcr.sdk.plugin.bean;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.google.gson.annotations.SerializedName;

/** A local sensor reading sent to the cloud device: accelerometer or gyroscope, with its three axes. */
public class SensorEventData implements ICheckable {
    @SerializedName("type")
    public String type = "sensor";
    @SerializedName("sensor_type")
    public String sensorType;
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    @SerializedName("z")
    public float z;

    public SensorEventData(SensorEvent event) {
        if (event.sensor != null) {
            int kind = event.sensor.getType();
            if (kind == Sensor.TYPE_ACCELEROMETER) {
                sensorType = "accelerometer";
            } else if (kind == Sensor.TYPE_GYROSCOPE) {
                sensorType = "gyroscope";
            }
        }
        if (event.values != null && event.values.length >= 3) {
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];
        }
    }

    /** Only accelerometer and gyroscope readings are sent. */
    @Override
    public boolean isValid() {
        return sensorType != null;
    }
}
