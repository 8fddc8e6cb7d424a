package com.garritor;

/** How a cloud phone's stream is carried: over the SDK's WebSocket/TCP channel or over WebRTC. */
public enum ProtocolType {
    TCP(1),
    WEBRTC(2);

    private final int value;

    ProtocolType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; anything but 2 is TCP. */
    public static ProtocolType of(int value) {
        return value == 2 ? WEBRTC : TCP;
    }
}
