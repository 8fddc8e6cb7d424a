package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Plays a sensor gesture (shake, blow) on the cloud device. */
public class SimulateSensorEvent {
    @SerializedName("type")
    public String type = "simulate_sensor";
    @SerializedName("sensor_type")
    public String sensorType;

    public SimulateSensorEvent(String sensorType) {
        this.sensorType = sensorType;
    }
}
