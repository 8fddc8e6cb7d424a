package com.tencent.tcr.sdk.api;

/** Receives the stream's frames (TcrSession.setVideoSink). */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
