/*
 * Runs as a task on the client and returns at once after stop. When no track id is accepted, it
 * only logs a warning and changes no volume.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import java.util.Map;

import app.util.Logger;

import com.tencent.tcr.sdk.plugin.utils.TrackIdMatcher;

import org.twebrtc.AudioTrack;

/**
 * Sets the playback volume of the first track in remoteAudioTracks whose id trackMatcher accepts.
 */
public final class SetRemoteAudioVolumeRunnable implements Runnable {
    public final PeerConnectionClient client;
    public final TrackIdMatcher trackMatcher;
    public final float volume;

    public SetRemoteAudioVolumeRunnable(final PeerConnectionClient client, final TrackIdMatcher trackMatcher, final float volume) {
        this.client = client;
        this.trackMatcher = trackMatcher;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "setRemoteAudioPlayVolumeInner() mHasStop");
            return;
        }
        Map.Entry<String, AudioTrack> audioTrackEntry = null;
        // The map's iteration order decides which track wins when several ids match, and only that
        // one track changes.
        for (final Map.Entry<String, AudioTrack> trackEntry : client.remoteAudioTracks.entrySet()) {
            final String trackId = trackEntry.getKey();
            if (trackMatcher.matches(trackId)) {
                audioTrackEntry = trackEntry;
                break;
            }
        }
        if (audioTrackEntry == null) {
            Logger.log(Log.WARN, "PeerConnectionClient", "setRemoteAudioPlayVolumeInner() entry not found");
            return;
        }
        Logger.log(Log.DEBUG, "PeerConnectionClient",
            "setRemoteAudioPlayVolumeInner() trackId=" + audioTrackEntry.getKey() + " volume=" + volume);
        // The volume is passed through unchanged, with no range check here.
        audioTrackEntry.getValue().setVolume(volume);
    }
}
