/*
 * Resolution request whose type is fixed to remote_desktop_res. Width and height are stored as
 * given, with no check for zero or negative sizes.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Asks the remote desktop for a resolution. */
public class DesktopRes {
    @SerializedName("type")
    public String type = "remote_desktop_res";
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public DesktopRes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
