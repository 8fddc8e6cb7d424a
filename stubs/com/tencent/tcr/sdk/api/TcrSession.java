// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

import java.util.List;

/** One streaming session to the cloud phone(s). */
public interface TcrSession {
    /** Events the session reports, in the order of their ordinal. */
    enum Event {
        SESSION_INITED, SESSION_CONNECTED, STREAM_STARTED, STREAM_PAUSED, SCREEN_CONFIG_CHANGED,
        VIDEO_STREAM_CONFIG_CHANGED, CLIENT_STATS, CURSOR_STATE, SESSION_RECONNECTING, REMOTE_CLIPBOARD,
        REMOTE_NOTIFICATION, CAMERA_STATUS, MIC_STATUS, AUDIO_STATUS, VIDEO_STATUS, INSTANCE_STATE,
        SESSION_IDLE, SESSION_KICKED, INPUT_STATE
    }

    interface Observer {
        void onEvent(Event event, Object eventData);
    }

    /** Joins the cloud phones of these ids (group control when more than one). */
    boolean access(List<String> instanceIds, boolean isGroupControl);

    void setEnableAudioPlaying(boolean enable);

    void setEnableLocalVideo(boolean enable);

    void setLocalVideoProfile(int width, int height, int fps, int minBitrate, int maxBitrate, boolean isFrontCamera);

    void setEnableLocalAudio(boolean enable);

    void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, int width, int height, AsyncCallback<Void> callback);

    /** Stops / restarts the video and audio streams without leaving the session. */
    void pauseStreaming();

    void resumeStreaming();

    Keyboard getKeyboard();

    /** Null where the session has no mouse (InputDeviceEventHandler then ignores mouse input). */
    default Mouse getMouse() {
        return null;
    }

    /** Null where the session has no gamepad. */
    default Gamepad getGamepad() {
        return null;
    }

    void release();
}
