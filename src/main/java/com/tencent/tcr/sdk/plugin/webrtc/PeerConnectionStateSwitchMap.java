/*
 * Maps each PeerConnectionState ordinal to a case number: 1 for CONNECTED, 2 for DISCONNECTED, 3
 * for CLOSED and 4 for FAILED. Every other state keeps 0, which falls to a switch's default
 * branch.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import org.twebrtc.PeerConnection;

// Ordinal lookup table used when switching over PeerConnectionState.
public abstract class PeerConnectionStateSwitchMap {
    /**
     * The array is sized from values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$org$twebrtc$PeerConnection$PeerConnectionState = new int[PeerConnection.PeerConnectionState.values().length];

    static {
        // A state missing from the loaded enum raises NoSuchFieldError. Catching it leaves that
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$org$twebrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$twebrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$twebrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.CLOSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$twebrtc$PeerConnection$PeerConnectionState[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
