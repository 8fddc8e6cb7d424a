/*
 * Tears the client down once. It marks the client stopped, then disposes data channels, camera
 * capture, video and audio resources, the audio device module, the recorded-audio dump stream, the
 * peer connection and its factory. Finally it clears the remote track, frame callback and event
 * listener references. The data channel, remote track and sink tasks check hasStop first and
 * return early once it is set.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import app.util.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.twebrtc.DataChannel;

public final class StopInnerRunnable implements Runnable {
    public final PeerConnectionClient client;

    public StopInnerRunnable(final PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Repeated stops do nothing. The flag is set before any release, so tasks that check it
        // see the stop at once.
        if (client.hasStop) {
            return;
        }
        client.hasStop = true;
        Logger.log(Log.INFO, "PeerConnectionClient", "stopInner()");
        Set<Map.Entry<String, DataChannel>> dataChannelEntrySet = client.dataChannels.entrySet();
        for (Map.Entry<String, DataChannel> dataChannelEntry : dataChannelEntrySet) {
            // Channels are unregistered and disposed without close. The map is then cleared, so
            // lookups by label find nothing.
            dataChannelEntry.getValue().unregisterObserver();
            dataChannelEntry.getValue().dispose();
        }
        client.dataChannels.clear();
        Logger.log(Log.DEBUG, "PeerConnectionClient",
            "releaseLocalVideoResources");
        if (client.cameraCapturer != null) {
            try {
                // An interrupted stopCapture is logged, and disposal still goes on.
                client.cameraCapturer.stopCapture();
            } catch (InterruptedException e) {
                Logger.log(Log.ERROR, "PeerConnectionClient",
                    "stopAndDisposeLocalVideoCapture() stopCapture failed\n"
                        + Log.getStackTraceString(e));
            }
            client.cameraCapturer.dispose();
            client.cameraCapturer = null;
        }
        if (client.videoSource != null) {
            client.videoSource.dispose();
            client.videoSource = null;
        }
        if (client.localVideoTrack != null) {
            client.localVideoTrack.dispose();
            client.localVideoTrack = null;
        }
        if (client.videoTransceiver != null) {
            // Only the sender's track is cleared; the transceiver itself is kept.
            client.videoTransceiver.getSender().setTrack(null, false);
        }
        if (client.surfaceTextureHelper != null) {
            client.surfaceTextureHelper.dispose();
            client.surfaceTextureHelper = null;
        }
        if (client.audioSource != null) {
            client.audioSource.dispose();
            client.audioSource = null;
        }
        if (client.audioTrack != null) {
            client.audioTrack.dispose();
            client.audioTrack = null;
        }
        // Release uses the same lock as the track-start callback, so injection and release never
        // overlap. Because hasStop is already true, a later callback returns without injecting.
        synchronized (client.audioDeviceModule) {
            client.audioDeviceModule.release();
        }
        if (client.recordedAudioStream != null) {
            try {
                client.recordedAudioStream.close();
            } catch (IOException e) {
                Logger.error("PeerConnectionClient", "close mRecordedAudioDumpStream failed: " + e.getMessage());
            }
            // The reference is cleared even if close failed, so the sample callback stops writing.
            client.recordedAudioStream = null;
        }
        // peerConnection and peerConnectionFactory are used without null checks, so both must be
        // set before stop runs. The connection is disposed before the factory that created it.
        client.peerConnection.dispose();
        client.peerConnection = null;
        client.peerConnectionFactory.dispose();
        client.peerConnectionFactory = null;
        client.remoteVideoTrack = null;
        client.frameBufferCallback = null;
        client.eventListener = null;
    }
}
