/*
 * Turns local microphone audio on or off by attaching or detaching the local audio track on the
 * audio transceiver's sender. It stores the choice in hasStarted, which the recorded-audio dump
 * reads to choose between real samples and silence. When enabling with no track yet and
 * createIfMissing set, it builds the audio source and track first.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.Manifest;
import android.util.Log;

import app.util.Logger;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.utils.SystemUtil;

import org.twebrtc.MediaConstraints;

public final class LocalAudioEnabler implements Runnable {
    public final PeerConnectionClient client;
    public final boolean enable;
    public final boolean createIfMissing;

    public LocalAudioEnabler(final PeerConnectionClient client, final boolean enable, final boolean createIfMissing) {
        this.client = client;
        this.enable = enable;
        this.createIfMissing = createIfMissing;
    }

    @Override
    public void run() {
        Logger.log(Log.INFO, "PeerConnectionClient", "setEnableLocalAudio() enable=" + enable);
        // hasStarted follows the request even when no track exists or creation is refused.
        client.hasStarted = enable;
        if (enable) {
            if (client.audioTrack != null) {
                // The false argument leaves the track with the client, which disposes it at stop.
                client.audioTransceiver.getSender().setTrack(client.audioTrack, false);
            } else if (createIfMissing) {
                initLocalAudioTrackInner();
            }
            return;
        }
        if (client.audioTrack != null) {
            // Disabling only detaches the track, so the source and track stay alive for a later
            // enable.
            client.audioTransceiver.getSender().setTrack(null, false);
        }
    }

    private void initLocalAudioTrackInner() {
        // Each guard returns quietly: after stop, when a source already exists, or without
        // RECORD_AUDIO permission. In the last case, enabling stays silent until a later call runs
        // with permission.
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "initLocalAudioTrackInner() mHasStop");
            return;
        }
        if (client.audioSource != null) {
            Logger.log(Log.WARN, "PeerConnectionClient", "initLocalAudioTrackInner() already exist");
            return;
        }
        if (!SystemUtil.hasPermission(TcrSdkContext.context, Manifest.permission.RECORD_AUDIO)) {
            Logger.log(Log.WARN, "PeerConnectionClient", "initLocalVideoTrackInner() no permission.RECORD_AUDIO.");
            return;
        }
        // Echo cancellation, gain control, high-pass filtering and noise suppression are all
        // requested as mandatory constraints.
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        client.audioSource = client.peerConnectionFactory.createAudioSource(audioConstraints);
        client.audioTrack = client.peerConnectionFactory.createAudioTrack("ARDAMSa0", client.audioSource);
        // The new track is attached at once because only the enable path reaches this method.
        client.audioTransceiver.getSender().setTrack(client.audioTrack, false);
    }
}
