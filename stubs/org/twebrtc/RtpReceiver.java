// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

public class RtpReceiver {
    public interface Observer {
        void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType);
    }

    private final String id;
    private MediaStreamTrack track;
    private Observer observer;

    public RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    void setTrack(MediaStreamTrack track) {
        this.track = track;
    }

    /** An observer set after the first packet came is told at once (packets keep flowing on a live stream). */
    public void SetObserver(Observer observer) {
        this.observer = observer;
        MediaStreamTrack.MediaType received = firstPacket;
        if (observer != null && received != null) {
            observer.onFirstPacketReceived(received);
        }
    }

    private volatile MediaStreamTrack.MediaType firstPacket;

    /** The far side's first packet on this receiver. */
    void packetArrived(MediaStreamTrack.MediaType mediaType) {
        boolean first = firstPacket == null;
        firstPacket = mediaType;
        Observer current = observer;
        if (first && current != null) {
            current.onFirstPacketReceived(mediaType);
        }
    }

    public Observer observer() {
        return observer;
    }
}
