/*
 * Receives each ready SDP with its type, and each ICE candidate.
 */
package com.garritor;

import com.smart.webrtc.IceCandidate;

// WebRTC 事件监听器接口
public interface WebrtcEventListener {
    void onSdpReady(String sdp, String type);
    void onIceCandidate(IceCandidate candidate);
}
