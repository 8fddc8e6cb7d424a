/*
 * Stand-in for the cloud phone SDK's WebRTC library (com.smart.webrtc, a build of Google WebRTC
 * whose native part, libjingle_p2p_so, can not be had here). Only the calls the SDK makes exist.
 * Without the native engine no session can be negotiated: a peer connection answers every offer
 * with onCreateFailure / onSetFailure, so the SDK takes its WebRTC-failure path.
 */
package com.smart.webrtc;

/** Decode counters of the library's video decoder (frames decoded, total decode time). */
public class VideoDecoderWrapper {
    public static volatile int sDecodeNum;
    public static volatile int sDecodeTimeMs;
}
