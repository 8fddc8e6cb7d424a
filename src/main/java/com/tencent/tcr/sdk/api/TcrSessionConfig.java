package com.tencent.tcr.sdk.api;

import java.util.ArrayList;

/** The settings a session is created with (TcrSdk.createTcrSession); built with builder(). */
public class TcrSessionConfig {
    /** Video codecs the client asks the cloud to prefer, in order. */
    public enum VideoCodecType { H264 }

    /** The stream the client asks for at the start: size, frame rate and bitrate range. */
    public static class StreamProfile {
        public int video_width;
        public int video_height;
        public int fps;
        public int min_bitrate;
        public int max_bitrate;
        public String unit = "Kbps";
    }

    public TcrSession.Observer observer;
    public String sessionMode;
    /** Milliseconds without input before CLIENT_IDLE (at least 5 s). */
    public long idleThreshold;
    public String userId;
    /** Low-fps detection: -1 (the default) in either value turns it off. */
    public int lowFpsThresholdCount = -1;
    public int lowFpsThresholdDuration = -1;
    public boolean optimizeStreamEfficiency;
    public VideoFrameBufferCallback videoFrameBufferCallback;
    public boolean enableLowLegacyRendering = true;
    public boolean enableCustomAudioCapture;
    public int inputSampleRate;
    public boolean useStereoInput;
    public boolean enableCustomVideoCapture;
    public StreamProfile streamProfile;
    public String remoteDesktopResolution;
    public ArrayList<VideoCodecType> preferredCodecList;
    /** Seconds between two CLIENT_STATS events. */
    public int statsInterval = 1;

    public static Builder builder() {
        return new Builder();
    }


    public static class Builder {
        private final TcrSessionConfig config = new TcrSessionConfig();

        public Builder observer(TcrSession.Observer observer) {
            config.observer = observer;
            return this;
        }

        public Builder sessionMode(String sessionMode) {
            config.sessionMode = sessionMode;
            return this;
        }

        public Builder idleThreshold(long millis) {
            config.idleThreshold = millis;
            return this;
        }

        public TcrSessionConfig build() {
            return config;
        }
    }
}
