/*
 * Stand-in for the cloud phone SDK's WebRTC library (com.smart.webrtc, a build of Google WebRTC
 * whose native part, libjingle_p2p_so, can not be had here). Only the calls the SDK makes exist.
 * Without the native engine no session can be negotiated: a peer connection answers every offer
 * with onCreateFailure / onSetFailure, so the SDK takes its WebRTC-failure path.
 */
package com.smart.webrtc;

import android.content.Context;

import com.smart.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static boolean initialized;

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public void stopAecDump() {
    }

    public void dispose() {
    }

    /** Options of the library's initialisation. */
    public static class InitializationOptions {
        public static InitBuilder builder(Context context) {
            return new InitBuilder();
        }

        /** Builds the options. */
        public static class InitBuilder {
            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    /** Network options of a factory. */
    public static class Options {
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
        public int networkIgnoreMask;
    }

    /** Builds a factory. */
    public static class Builder {
        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            return this;
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule module) {
            return this;
        }

        public Builder setAudioEncoderFactoryFactory(BuiltinAudioEncoderFactoryFactory factory) {
            return this;
        }

        public Builder setAudioDecoderFactoryFactory(BuiltinAudioDecoderFactoryFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }
}
