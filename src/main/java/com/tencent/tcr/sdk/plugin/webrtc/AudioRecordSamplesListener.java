/*
 * Receives each buffer of recorded microphone samples from the audio device module and appends it
 * to the client's recorded audio stream when one is set. While hasStarted is false it writes an
 * equal-length run of zero bytes instead, so the dump keeps its timing.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import java.io.IOException;

import app.util.Logger;

import org.twebrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordSamplesListener implements JavaAudioDeviceModule.SamplesReadyCallback {
    public final PeerConnectionClient client;
    public AudioRecordSamplesListener(final PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(final JavaAudioDeviceModule.AudioSamples audioSamples) {
        // A null stream means dumping is off, and the samples are dropped.
        if (client.recordedAudioStream != null) {
            try {
                if (client.hasStarted) {
                    client.recordedAudioStream.write(audioSamples.getData());
                } else {
                    // Local audio is disabled: dump silence of the same length.
                    client.recordedAudioStream.write(new byte[audioSamples.getData().length]);
                }
            } catch (IOException e) {
                // The exception is only logged, so the audio callback keeps running and later
                // buffers are still written.
                Logger.error("PeerConnectionClient", "dump recorded audio failed: " + e.getMessage());
            }
        }
    }
}
