package com.tencent.tcr.sdk.api;

import com.tencent.tcr.sdk.api.data.MultiUser;

import java.nio.ByteBuffer;
import java.util.List;

/** One streaming session to the cloud device(s); its events reach the Observer of its TcrSessionConfig. */
public interface TcrSession {
    /** What the session reports to its observers. */
    enum Event {
        STATE_INITED, STATE_CONNECTED, STATE_RECONNECTING, STATE_CLOSED, FIRST_FRAME_RECEIVED,
        SCREEN_CONFIG_CHANGE, VIDEO_STREAM_CONFIG_CHANGED, CLIENT_STATS, CLIENT_IDLE, CLIENT_LOW_FPS,
        CURSOR_STATE_CHANGE, CURSOR_IMAGE_INFO, REMOTE_DESKTOP_INFO, PROXY_RELAY_AVAILABLE, OPEN_URL,
        MULTI_USER_SEAT_INFO, MULTI_USER_ROLE_APPLY, GAME_START_COMPLETE, START_AUTO_LOGIN,
        GAME_PROCESS_STOPPED, IME_TYPE, MIC_STATUS_CHANGED, CAMERA_STATUS_CHANGED, INPUT_STATUS_CHANGED,
        INPUT_STATE_CHANGE, ARCHIVE_LOAD_STATUS, ARCHIVE_SAVE_STATUS, CAI_SYSTEM_STATUS, CAI_NOTIFICATION,
        CAI_CLIPBOARD, CAI_SYSTEM_USAGE, CAI_TRANS_MESSAGE, TOKEN_EXPIRED, DISTRIBUTE_STATUS_CHANGED
    }

    interface Observer {
        void onEvent(Event event, Object eventData);
    }

    /** Joins the cloud devices of these ids (group control when asked); false when the session can't. */
    boolean access(List instanceIds, boolean isGroupControl);

    void release();

    String getRequestId();

    CustomDataChannel createCustomDataChannel(int port, CustomDataChannel.Observer observer);

    CustomDataChannel createCustomDataChannel(int port, String label, CustomDataChannel.Observer observer);

    /** Stops / restarts the streams (all, or the one named) without leaving the session. */
    void pauseStreaming();

    void resumeStreaming();

    void pauseStreaming(String streamType);

    void resumeStreaming(String streamType);

    /** The input of the session; null where the cloud device takes none of that kind. */
    Gamepad getGamepad();

    Mouse getMouse();

    TouchScreen getTouchScreen();

    Keyboard getKeyboard();

    MotionSensor getMotionSensor();

    LoginHelper getLoginHelper();

    void setVideoSink(VideoSink videoSink);

    void setAudioSink(AudioSink audioSink);

    void setEnableAudioPlaying(boolean enabled);

    void setLocalVideoProfile(int width, int height, int frameRate, int minBitrate, int maxBitrate, boolean sendToServer);

    void setEnableLocalVideo(boolean enabled);

    void setEnableLocalAudio(boolean enabled);

    void distributeApp(String pkgName);

    void keepAppInForeground(String pkgName);

    void disableForegroundApp();

    void preserveApps(List pkgNames);

    void inputText(String content, boolean overrideComposingText, int indexAfterOverride);

    void setRemoteDesktopResolution(int width, int height);

    void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, int innerCode, int outerCode, AsyncCallback callback);

    void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, AsyncCallback callback);

    void restartCloudApp();

    void requestChangeSeat(String userId, MultiUser.Role role, int position, AsyncCallback callback);

    void changeSeat(String userId, MultiUser.Role role, int position, AsyncCallback callback);

    void setMicMute(String userID, int micStatus, AsyncCallback callback);

    void setRemoteAudioPlayProfile(float volume);

    void sendCustomAudioData(ByteBuffer buffer, long timestamp);

    void sendCustomVideo(VideoFrame videoFrame);

    void syncRoomInfo();

    void setDisableCloudInput(boolean disable);

    void pasteText(String text);
}
