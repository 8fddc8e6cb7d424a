package com.tencent.tcr.sdk.plugin.impl;

import org.twebrtc.VideoFrame;
import org.twebrtc.VideoSink;

/** Hands the stream's frames to the app's sink (TcrSession.setVideoSink) as api frames. */
public final class VideoSinkWrapper implements VideoSink {
    public final com.tencent.tcr.sdk.api.VideoSink sink;

    public VideoSinkWrapper(com.tencent.tcr.sdk.api.VideoSink sink) {
        this.sink = sink;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        sink.onFrame(new CustomVideoFrame(frame));
    }
}
