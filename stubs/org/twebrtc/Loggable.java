// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
