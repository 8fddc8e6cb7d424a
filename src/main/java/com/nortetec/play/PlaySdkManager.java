package com.nortetec.play;

/** Process-wide play settings of the Bgs engine: the transport in use and how unsupported video is handled. */
public final class PlaySdkManager {
    private static volatile boolean useWebRtc;
    private static volatile boolean sdkHandleNotSupportVideo = true;

    private PlaySdkManager() {
    }

    public static boolean isUseWebRtc() {
        return useWebRtc;
    }

    public static void setUseWebRtc(boolean value) {
        useWebRtc = value;
    }

    public static boolean isSdkHandleNotSupportVideo() {
        return sdkHandleNotSupportVideo;
    }

    public static void setSdkHandleNotSupportVideo(boolean value) {
        sdkHandleNotSupportVideo = value;
    }
}
