package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** A cursor image on the "cd" channel: Base64 image (empty when the image cached under imgKey is meant) and its hot spot. */
public class CursorData {
    @SerializedName("data_type")
    public String dataType;
    @SerializedName("img_data")
    public String imgData;
    @SerializedName("img_key")
    public String imgKey;
    @SerializedName("hot_spot_x")
    public int hotSpotX;
    @SerializedName("hot_spot_y")
    public int hotSpotY;
}
