// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc.audio;

/** The playout side of the audio module; without the native engine nothing plays, so it holds no AudioTrack. */
class WebRtcAudioTrack {
    private android.media.AudioTrack audioTrack;
}
