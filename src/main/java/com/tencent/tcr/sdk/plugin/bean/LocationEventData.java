/*
 * Location message whose type is fixed to location. Latitude and longitude are doubles, stored
 * without range checks.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A location for the cloud device (GPS). */
public class LocationEventData {
    @SerializedName("type")
    public String type = "location";
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    /**
     * Latitude comes first; swapping the two doubles still compiles.
     */
    public LocationEventData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
