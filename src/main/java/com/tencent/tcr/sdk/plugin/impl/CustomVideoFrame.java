package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.api.VideoFrame;

/** An api frame around one WebRTC frame: what the app's sink gets, and what sendCustomVideo feeds to the local source. */
public final class CustomVideoFrame implements VideoFrame {
    public final org.twebrtc.VideoFrame videoFrame;

    public CustomVideoFrame(org.twebrtc.VideoFrame videoFrame) {
        this.videoFrame = videoFrame;
    }
}
