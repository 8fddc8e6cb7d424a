/*
 * Plays streamed 16-bit PCM through one AudioTrack that the class owns. configure builds the
 * track, first tearing down any earlier one. play starts it, writeBuffer pushes each ByteBuffer's
 * remaining bytes with blocking writes, and release stops and frees it. Every public method
 * handles a missing track, so calls made before configure or after a failed configure do nothing
 * instead of throwing.
 */
package com.garritor;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;

public class AudioPlayer {

    /**
     * Null until configure succeeds, and null again after release; the null checks in the public
     * methods rely on this.
     */
    private AudioTrack track;
    private byte[] scratch = new byte[8192];

    public AudioPlayer() {}

    /**
     * The old track is stopped only if it is initialized, then released, before the new one is
     * built, so reconfiguring never leaves two tracks alive.
     */
    public void configure(int sampleRate, int channelCount) {
        if (null != track) {
            if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.stop();
            }
            track.release();
            track = null;
        }
        // Only a count of exactly 2 selects stereo; any other count, for example 1 or 6, falls
        // back to mono.
        int channelConfig = (channelCount == 2) ?
                AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        // The smallest buffer the device allows for this rate, channel mask and 16-bit encoding
        // becomes the stream buffer size.
        int minBufSize = AudioTrack.getMinBufferSize(
            sampleRate,
            channelConfig,
            AudioFormat.ENCODING_PCM_16BIT
        );
        try{
            AudioTrack rc = null;
            // API 26 and later use the builder with media/music attributes; older versions use the
            // stream-type constructor with the same format.
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
                rc = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build()
                        )
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(sampleRate)
                                .setChannelMask(channelConfig)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(minBufSize)
                        .build();
            }else{
                rc = new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRate,
                        channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufSize,
                        AudioTrack.MODE_STREAM
                );
            }
            // If construction throws IllegalArgumentException, the error is logged and the field
            // stays null from the teardown above.
            this.track = rc;
        }catch(IllegalArgumentException ex) {
            Log.e("AAudioPlay","createAudioTrack error:",ex);
        }

    }

    public void play() {
        if (null != track) {
            track.play();
        }
    }

    public int getState() {
        // With no track this reports STATE_UNINITIALIZED.
        return (track != null) ? track.getState() : AudioTrack.STATE_UNINITIALIZED;
    }

    /**
     * Writes from the buffer's position up to its limit and blocks until the track has taken them.
     */
    public void writeBuffer(ByteBuffer byteBuffer) {
        if (null != track && null != byteBuffer) {
            writeDirect(track,byteBuffer,byteBuffer.remaining());
        }
    }

    public void release() {
        // An uninitialized track is released without being stopped.
        if (null != track) {
            if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.stop();
            }
            track.release();
            track = null;
        }
    }

    /**
     * Uses the ByteBuffer overload of AudioTrack.write, which needs API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int writeDirect(AudioTrack track,ByteBuffer buffer, int bytesToWrite) {
        return track.write(buffer, bytesToWrite, AudioTrack.WRITE_BLOCKING);
    }

    private int writeBytes(AudioTrack track,byte[] bytes, int bytesToWrite) {
        return track.write(bytes, 0, bytesToWrite);
    }
}
