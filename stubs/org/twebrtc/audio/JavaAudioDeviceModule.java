// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc.audio;

import java.nio.ByteBuffer;

import android.content.Context;

/** Audio in and out of the native engine; here it keeps its settings and callbacks, and nothing records or plays. */
public class JavaAudioDeviceModule {
    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();
        void onWebRtcAudioTrackStop();
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        boolean useStereoOutput;
        boolean useStereoInput;
        /**
         * This stub starts from a fixed 48000 Hz; WebRTC's own builder starts from the device's
         * input sample rate, as its audio manager reports it.
         */
        int inputSampleRate = 48000;
        boolean enableCustomAudioCapture;
        AudioTrackStateCallback audioTrackStateCallback;
        SamplesReadyCallback samplesReadyCallback;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUseStereoOutput(boolean useStereoOutput) {
            this.useStereoOutput = useStereoOutput;
            return this;
        }

        public Builder setUseStereoInput(boolean useStereoInput) {
            this.useStereoInput = useStereoInput;
            return this;
        }

        public Builder setInputSampleRate(int inputSampleRate) {
            this.inputSampleRate = inputSampleRate;
            return this;
        }

        public Builder setEnableCustomAudioCapture(boolean enable) {
            this.enableCustomAudioCapture = enable;
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) {
            this.audioTrackStateCallback = callback;
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) {
            this.samplesReadyCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    public final boolean useStereoOutput;
    public final boolean useStereoInput;
    public final int inputSampleRate;
    public final AudioTrackStateCallback audioTrackStateCallback;
    public final SamplesReadyCallback samplesReadyCallback;
    private final WebRtcAudioTrack audioOutput = new WebRtcAudioTrack();
    private boolean released;

    JavaAudioDeviceModule(Builder builder) {
        this.useStereoOutput = builder.useStereoOutput;
        this.useStereoInput = builder.useStereoInput;
        this.inputSampleRate = builder.inputSampleRate;
        this.audioTrackStateCallback = builder.audioTrackStateCallback;
        this.samplesReadyCallback = builder.samplesReadyCallback;
    }

    /** Custom audio capture: the PCM would go to the engine's send path; there is no engine here. */
    public void sendCustomAudioData(ByteBuffer data, long timestampNs) {
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * In this stub release only sets the flag; WebRTC's module frees its native audio device
     * module here.
     */
    public void release() {
        released = true;
    }
}
