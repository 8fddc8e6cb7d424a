/*
 * When the audio device module reports that playback has started, hands that module to the
 * client's audio track manager for proxy injection, unless the client has already stopped.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import org.twebrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackStateListener implements JavaAudioDeviceModule.AudioTrackStateCallback {
    public final PeerConnectionClient client;
    public AudioTrackStateListener(final PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        // Stop releases the module under this same lock.
        synchronized (client.audioDeviceModule) {
            if (client.hasStop) {
                return;
            }
            client.audioTrackManager.injectAudioTrackProxy(client.audioDeviceModule);
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
    }
}
