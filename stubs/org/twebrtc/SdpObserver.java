// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);
    void onSetSuccess();
    void onCreateFailure(String error);
    void onSetFailure(String error);
}
