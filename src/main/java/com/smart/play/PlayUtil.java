package com.smart.play;

import com.garritor.ProtocolType;
import com.smart.base.PlayInfoData;

/** Process-wide play settings and state of the cloud phone SDK's player. */
public final class PlayUtil {
    private static boolean debugMode;
    private static long pauseTime;
    private static long pauseTimeout = 60_000L;
    private static long reconnectTimeout = 30_000L;
    private static long noVideoDataTimeout;
    private static boolean startFlag;
    private static boolean stopFlag;
    private static int startMode;
    private static int stopMode;
    private static int defaultRotation;
    private static int rotation;
    private static boolean firstFrameState;
    private static boolean mouseMode;
    private static float scrollStep = 1f;
    private static float scrollCount = 1f;

    private PlayUtil() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setPauseTime(long time) {
        pauseTime = time;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static void setPauseTimeout(long timeout) {
        pauseTimeout = timeout;
    }

    public static long getPauseTimeout() {
        return pauseTimeout;
    }

    public static long getReconnectTimeout() {
        return reconnectTimeout;
    }

    public static void setNoVideoDataTimeout(long timeout) {
        noVideoDataTimeout = timeout;
    }

    /** True for a stream error status (the SDK's 605xxxxx codes), after which a resumed session reconnects. */
    public static boolean isRestartCode(String code) {
        return code != null && code.startsWith("605");
    }

    /** True when a WebRTC play failed with a stream error, which the WebSocket stream can take over. */
    public static boolean shouldSwitchTcp(int errorCode, PlayInfoData playInfo) {
        return playInfo != null && playInfo.getProtocolType() == ProtocolType.WEBRTC
                && String.valueOf(errorCode).startsWith("605");
    }

    public static void setStartFlag(boolean flag) {
        startFlag = flag;
    }

    public static void setStopFlag(boolean flag) {
        stopFlag = flag;
    }

    public static void setStartMode(int mode) {
        startMode = mode;
    }

    public static void setStopMode(int mode) {
        stopMode = mode;
    }

    public static void setDefaultRotation(int value) {
        defaultRotation = value;
    }

    public static void setRotation(int value) {
        rotation = value;
    }

    /** The orientation to show a portrait or square stream in: the last rotation, else the default. */
    public static int getOrientation() {
        return rotation != 0 ? rotation : defaultRotation;
    }

    public static void setFirstFrameState(boolean state) {
        firstFrameState = state;
    }

    public static boolean isMouseMode() {
        return mouseMode;
    }

    public static float getScrollStep() {
        return scrollStep;
    }

    public static float getScrollCount() {
        return scrollCount;
    }
}
