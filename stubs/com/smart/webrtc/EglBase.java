/*
 * Stand-in for the cloud phone SDK's WebRTC library (com.smart.webrtc, a build of Google WebRTC
 * whose native part, libjingle_p2p_so, can not be had here). Only the calls the SDK makes exist.
 * Without the native engine no session can be negotiated: a peer connection answers every offer
 * with onCreateFailure / onSetFailure, so the SDK takes its WebRTC-failure path.
 */
package com.smart.webrtc;

public class EglBase {
    public static final int[] CONFIG_PLAIN = new int[0];

    public static EglBase create() {
        return new EglBase();
    }

    /** An EGL context. */
    public static class Context {
    }

    private final Context context = new Context();

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
