// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.content.Context;
import org.twebrtc.audio.JavaAudioDeviceModule;

/** Builds the stand-in peers, tracks and sources; initialize records the options (no native library is loaded). */
public class PeerConnectionFactory {
    static volatile String fieldTrials;
    private static volatile InitializationOptions initialized;

    /** Replaces the field trials string (kept; there is no engine to read it). */
    public static void initializeFieldTrials(String fieldTrialsInitString) {
        fieldTrials = fieldTrialsInitString;
    }

    public static class InitializationOptions {
        public final Context applicationContext;
        public final String fieldTrials;
        public final Loggable injectableLogger;
        public final Logging.Severity injectableLoggerSeverity;
        public final NativeLibraryLoader nativeLibraryLoader;

        InitializationOptions(Builder builder) {
            this.applicationContext = builder.applicationContext;
            this.fieldTrials = builder.fieldTrials;
            this.injectableLogger = builder.injectableLogger;
            this.injectableLoggerSeverity = builder.injectableLoggerSeverity;
            this.nativeLibraryLoader = builder.nativeLibraryLoader;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            final Context applicationContext;
            String fieldTrials = "";
            Loggable injectableLogger;
            Logging.Severity injectableLoggerSeverity;
            NativeLibraryLoader nativeLibraryLoader;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public Builder setInjectableLogger(Loggable logger, Logging.Severity severity) {
                this.injectableLogger = logger;
                this.injectableLoggerSeverity = severity;
                return this;
            }

            public Builder setNativeLibraryLoader(NativeLibraryLoader loader) {
                this.nativeLibraryLoader = loader;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        JavaAudioDeviceModule audioDeviceModule;
        Options options;
        DefaultVideoEncoderFactory videoEncoderFactory;
        VideoDecoderFactoryBase videoDecoderFactory;

        public Builder setAudioDeviceModule(JavaAudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            this.videoEncoderFactory = factory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactoryBase factory) {
            this.videoDecoderFactory = factory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initialized == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(this);
        }
    }

    public final JavaAudioDeviceModule audioDeviceModule;
    public final VideoDecoderFactoryBase videoDecoderFactory;
    public final DefaultVideoEncoderFactory videoEncoderFactory;
    private boolean disposed;

    /**
     * Options given to the builder are not kept here, so the network ignore mask and the
     * encryption and network monitor switches have no effect; WebRTC passes them to its native
     * engine when it builds the factory.
     */
    PeerConnectionFactory(Builder builder) {
        this.audioDeviceModule = builder.audioDeviceModule;
        this.videoDecoderFactory = builder.videoDecoderFactory;
        this.videoEncoderFactory = builder.videoEncoderFactory;
    }

    public static void initialize(InitializationOptions options) {
        fieldTrials = options.fieldTrials;
        initialized = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }

    /**
     * Always returns a new connection, whereas WebRTC returns null when its native engine fails to
     * create one.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        checkNotDisposed();
        return new PeerConnection(rtcConfig, observer);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkNotDisposed();
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkNotDisposed();
        VideoTrack track = new VideoTrack(id);
        source.tracks.add(track);
        return track;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new AudioSource(constraints);
    }

    /**
     * The source argument is ignored, so the track is not tied to it; in WebRTC the audio track is
     * created from that source.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        return new AudioTrack(id);
    }

    /**
     * Only sets a flag that later create calls check; WebRTC's dispose also frees the native
     * factory.
     */
    public void dispose() {
        disposed = true;
    }
}
