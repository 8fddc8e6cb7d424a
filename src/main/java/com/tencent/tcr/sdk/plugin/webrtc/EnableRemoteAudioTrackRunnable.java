/*
 * Runs as a task on the client and does nothing once the client has stopped. Each user in the
 * state map is handled on its own, so a missing track for one user does not stop the rest. Every
 * track is found by scanning all remote audio track ids.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.util.Logger;

import org.twebrtc.AudioTrack;

/**
 * enableStates maps a user id to an enabled flag; each user's remote audio track in
 * remoteAudioTracks is enabled or disabled to match.
 */
public final class EnableRemoteAudioTrackRunnable implements Runnable {
    public final PeerConnectionClient client;
    public final HashMap enableStates;

    public EnableRemoteAudioTrackRunnable(final PeerConnectionClient client, final HashMap enableStates) {
        this.client = client;
        this.enableStates = enableStates;
    }

    @Override
    public void run() {
        if (client.hasStop) {
            Logger.log(Log.WARN, "PeerConnectionClient", "enableRemoteAudioTrackInner() mHasStop");
            return;
        }
        // enableStates is a raw map, so this cast is unchecked; a key or value of the wrong type
        // only fails when it is read below.
        for (final Object o : enableStates.entrySet()) {
            final Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) o;

            final String userId = entry.getKey();
            Map.Entry<String, AudioTrack> audioTrackEntry = null;
            // Audio track ids have the form "<prefix>|<userId>A".
            for (final Map.Entry<String, AudioTrack> trackEntry : client.remoteAudioTracks.entrySet()) {
                final String trackId = trackEntry.getKey();
                // The pattern needs a '|' somewhere and a final 'A'. Example: id "x|u1A" splits to
                // ["x", "u1A"], and "u1A" equals "u1" + "A", so user "u1" matches. An id with
                // several '|' is judged only by its second piece.
                if (Pattern.matches(".*[|].*A", trackId)) {
                    final String[] splitRes = trackId.split("[|]");
                    if (splitRes[1].equals(userId + "A")) {
                        audioTrackEntry = trackEntry;
                        break;
                    }
                }
            }
            if (audioTrackEntry == null) {
                Logger.log(Log.WARN, "PeerConnectionClient", "enableRemoteAudioTrackInner() userId=" + userId + " track not found");
                continue;
            }

            // A null flag in the map would throw here on unboxing.
            final boolean enable = entry.getValue();
            audioTrackEntry.getValue().setEnabled(enable);
            Logger.log(Log.INFO, "PeerConnectionClient",
                "enableRemoteAudioTrackInner() userId=" + userId + " enable=" + enable + " trackId=" + audioTrackEntry.getKey());
        }
    }
}
