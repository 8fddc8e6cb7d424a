// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands every frame it is given (by its source, or by the stand-in peer for a remote track) to its sinks. */
public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private VideoFrame lastFrame;

    public VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        if (!sinks.contains(sink)) {
            sinks.add(sink);
            VideoFrame frame = lastFrame;
            if (frame != null && enabled()) {
                sink.onFrame(frame);
            }
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public void deliverFrame(VideoFrame frame) {
        lastFrame = frame;
        if (!enabled() || isDisposed()) {
            return;
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }
}
