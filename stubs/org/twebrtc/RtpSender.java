// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** Holds the local track sent on its transceiver and the encoding parameters last set. */
public class RtpSender {
    private final String id;
    private MediaStreamTrack track;
    private RtpParameters parameters;

    public RtpSender(String id) {
        this.id = id;
        this.parameters = RtpParameters.single(id);
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public boolean setParameters(RtpParameters parameters) {
        if (parameters == null || parameters.encodings == null) {
            return false;
        }
        this.parameters = parameters;
        return true;
    }
}
