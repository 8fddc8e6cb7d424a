/*
 * Adapts the internal AudioTrackListener callback to the app's public AudioSink, forwarding each
 * buffer with its size.
 */
package com.tencent.tcr.sdk.plugin.manager;

import com.tencent.tcr.sdk.api.AudioSink;

import java.nio.ByteBuffer;

/** Hands the played audio to the app's AudioSink (TcrSession.setAudioSink). */
public final class AudioSinkAdapter implements AudioTrackListener {
    public final AudioSink audioSink;

    public AudioSinkAdapter(AudioSink audioSink) {
        this.audioSink = audioSink;
    }

    @Override
    public void onAudioData(ByteBuffer data, int size) {
        // The same ByteBuffer reference is handed on without copying, so the sink reads the
        // caller's buffer.
        audioSink.onAudioData(data, size);
    }
}
