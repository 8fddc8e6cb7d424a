package com.tencent.tcr.sdk.plugin.impl;

import org.twebrtc.VideoFrame;
import org.twebrtc.VideoSink;

/** The session's one remote video sink: frames go to whichever sink (render view or app sink) is set now. */
public final class VideoSinkHolder implements VideoSink {
    public volatile VideoSink sink;

    @Override
    public void onFrame(VideoFrame frame) {
        VideoSink current = sink;
        if (current != null) {
            current.onFrame(frame);
        }
    }
}
