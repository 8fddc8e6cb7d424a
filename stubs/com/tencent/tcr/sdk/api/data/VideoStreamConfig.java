// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api.data;

/** Size of the video the stream carries. */
public class VideoStreamConfig {
    public int width;
    public int height;

    public VideoStreamConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
