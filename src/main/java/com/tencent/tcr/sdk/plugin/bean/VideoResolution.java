/*
 * Gson-mapped video width and height, 0 when absent; toString prints each label with a leading "+
 * ".
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

public class VideoResolution
{
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    @Override
    public String toString()
    {
        final StringBuilder sb;
        sb = new StringBuilder();
        sb.append("VideoResolution{");
        sb.append("+ width=").append(width);
        sb.append(", + height=").append(height);
        sb.append('}');
        return sb.toString();
    }
}
