package com.tencent.tcr.sdk.plugin.webrtc;

import com.tencent.tcr.sdk.api.VideoFrameBufferCallback;
import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;

@SuppressWarnings("unused")
public final class PeerConnectionOptions {
    public TcrSessionImpl peerConnectionEvents;

    public boolean enableHwDecode = true;
    public final WebRtcLogForwarder webrtcLogConfig = new WebRtcLogForwarder();
    public boolean enableDumpStream = false;
    public boolean enableLowLegacyRendering = true;

    public String libraryPath = "";
    public int softDecodingThreadNum = -1;


    public boolean enableDumpRecordedAudio = false;

    public boolean enableCustomAudioCapture = false;

    public int inputSampleRate = 0;

    public boolean useStereoInput = false;

    /**
     * No initializer, so it starts false like the other flags.
     */
    public boolean enableCustomVideoCapture;

    public boolean optimizeStreamEfficiency = false;

    public VideoFrameBufferCallback videoFrameBufferCallback;

    @Override
    public String toString() {
        // Output starts with "Builder{, " and omits the custom capture, sample rate, stereo input
        // and stream efficiency fields, so they never appear in logged options.
        return "Builder{" +
            ", enableHwDecode=" + enableHwDecode +
            ", webrtcLogger=" + webrtcLogConfig +
            ", enableDumpStream=" + enableDumpStream +
            ", enableDumpRecordedAudio=" + enableDumpRecordedAudio +
            ", libraryPath='" + libraryPath + '\'' +
            ", softDecodingThreadNum=" + softDecodingThreadNum +
            ", videoFrameBufferCallback=" + videoFrameBufferCallback +
            ", enableLowLegacyRendering=" + enableLowLegacyRendering +
            ", peerConnectionEvents=" + peerConnectionEvents +
            '}';
    }
}
