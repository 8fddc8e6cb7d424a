// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** Passes captured frames on to the tracks made from it. */
public class VideoSource extends MediaSource {
    final java.util.List<VideoTrack> tracks = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final boolean isScreencast;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        public void onCapturerStarted(boolean success) {
        }

        public void onCapturerStopped() {
        }

        public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : tracks) {
                track.deliverFrame(frame);
            }
        }
    };

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
