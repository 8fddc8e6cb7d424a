package com.garritor;

/** The data source a play uses: the WebSocket stream or WebRTC. */
public enum TransportType {
    WEBSOCKET,
    WEBRTC
}
