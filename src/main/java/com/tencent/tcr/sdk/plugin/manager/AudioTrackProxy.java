package com.tencent.tcr.sdk.plugin.manager;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

/**
 * Stands in WebRTC's playout AudioTrack: each call goes to the real track, and each write is first
 * shown to the manager's audioSink; while the manager is not enabled (audio playing off) silence
 * of the same length is played instead.
 */
public final class AudioTrackProxy extends AudioTrack {
    public final AudioTrackManager manager;
    public final AudioTrack track;

    public AudioTrackProxy(AudioTrackManager manager, AudioTrack track) {
        // The proxy's own track is the smallest one the platform takes; it never plays.
        super(AudioManager.STREAM_VOICE_CALL, track.getSampleRate(), AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                Math.max(AudioTrack.getMinBufferSize(track.getSampleRate(), AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), 2), AudioTrack.MODE_STREAM);
        this.manager = manager;
        this.track = track;
    }

    @Override
    public int write(ByteBuffer audioData, int sizeInBytes, int writeMode) {
        AudioTrackListener sink = manager.audioSink;
        if (sink != null) {
            sink.onAudioData(audioData.duplicate(), sizeInBytes);
        }
        if (!manager.enabled) {
            int written = track.write(ByteBuffer.allocateDirect(sizeInBytes), sizeInBytes, writeMode);
            audioData.position(audioData.position() + Math.max(written, 0));
            return written;
        }
        return track.write(audioData, sizeInBytes, writeMode);
    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        AudioTrackListener sink = manager.audioSink;
        if (sink != null) {
            sink.onAudioData(ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes), sizeInBytes);
        }
        return track.write(manager.enabled ? audioData : new byte[audioData.length], offsetInBytes, sizeInBytes);
    }

    @Override
    public void play() throws IllegalStateException {
        track.play();
    }

    @Override
    public void pause() throws IllegalStateException {
        track.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        track.stop();
    }

    @Override
    public void flush() {
        track.flush();
    }

    @Override
    public void release() {
        track.release();
        super.release();
    }

    @Override
    public int getPlayState() {
        return track.getPlayState();
    }

    @Override
    public int getPlaybackHeadPosition() {
        return track.getPlaybackHeadPosition();
    }
}
