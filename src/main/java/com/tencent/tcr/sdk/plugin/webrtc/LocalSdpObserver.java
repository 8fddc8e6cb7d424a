/*
 * Handles the results of SDP set calls on PeerConnectionClient.executor, which receives both the
 * success and failure callbacks. After a remote description is set, an offer is answered by
 * setting the local description, and an answer or provisional answer ends negotiation. After a
 * local description is set, a copy with a stereo flag on one format line is passed to
 * TcrSessionImpl.onLocalDescription. A failure is passed to SetFailureRunnable.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;

import app.util.Logger;

import org.twebrtc.PeerConnection;
import org.twebrtc.SdpObserver;
import org.twebrtc.SessionDescription;

/**
 * One observer serves both local and remote set operations. A non-null client.remoteDescription
 * tells onSetSuccessInner that the remote one just finished.
 */
public final class LocalSdpObserver implements SdpObserver {

    public final PeerConnectionClient client;

    public LocalSdpObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public final void onSetSuccess() {
        // The WebRTC callback only queues the handling, so the reads and writes of client fields
        // happen on the executor.
        PeerConnectionClient.executor.execute(this::onSetSuccessInner);
    }

    public final void onSetSuccessInner() {
        // Late callbacks that arrive after the client stopped are dropped.
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "onSetSuccessInner() mHasStop");
            return;
        }

        Logger.log(Log.DEBUG, "PeerConnectionClient", "onSetSuccessInner() RemoteNull=" + (client.remoteDescription == null));
        if (client.remoteDescription != null) {
            Logger.log(Log.DEBUG, "PeerConnectionClient", "remote SDP set successfully");
            SessionDescription.Type remoteType = client.remoteDescription.type;
            if (remoteType == SessionDescription.Type.ANSWER || remoteType == SessionDescription.Type.PRANSWER) {
                client.eventListener.onRemoteSdpSet();
            } else {
                // The remote side sent an offer. The local description is set with no SDP
                // argument, so the peer connection builds the answer itself, and its result comes
                // back through client.sdpObserver.
                PeerConnection peerConnection = client.peerConnection;
                SdpObserver sdpObserver = client.sdpObserver;
                peerConnection.setLocalDescription(sdpObserver);
                client.eventListener.onRemoteSdpSet();
            }
            // Clearing remoteDescription makes the next success callback take the local path
            // below.
            client.remoteDescription = null;
            return;
        }

        Logger.log(Log.DEBUG, "PeerConnectionClient", "Local SDP set successfully");
        SessionDescription localDescription = client.peerConnection.getLocalDescription();
        // 适配 SDP
        TcrSessionImpl eventListener = client.eventListener;
        SessionDescription.Type type = localDescription.type;
        // Only the first line containing "a=fmtp:111" is changed. For example, "a=fmtp:111
        // minptime=10" becomes "a=fmtp:111 minptime=10;stereo=1". If no line matches, the text
        // passes through unchanged.
        String[] lines = localDescription.description.split("\r\n");
        for (int i = 0; i < lines.length; ++i) {
            if (lines[i].contains("a=fmtp:111")) {
                String msg = lines[i];
                msg += ";stereo=1";
                lines[i] = msg;
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        // Every line gets a trailing CRLF, including the last, so the result always ends with
        // "\r\n".
        for (String line : lines) {
            sb.append(line).append("\r\n");
        }
        String sdp = sb.toString();
        SessionDescription description = new SessionDescription(type, sdp);
        // Only this modified copy goes to the listener; this code does not change the description
        // already set on the peer connection.
        eventListener.onLocalDescription(description);
    }

    @Override
    public final void onCreateFailure(String s) {
    }

    @Override
    public final void onSetFailure(String error) {
        PeerConnectionClient.executor.execute(new SetFailureRunnable(this, error));
    }
}
