/*
 * Adapts the inherited engine to the names the SDK layer calls: most methods rename an inherited
 * call and pass their arguments through, returning the engine's int result where there is one. The
 * exceptions carry local behaviour. sendCommandEnabled gates sendSensor and sendKeyEvent,
 * setForcePortrait turns a nullable Boolean into a plain flag, and a group of setters only store
 * flags in fields of this class. Protocol mode, camera and instance number go to static helpers
 * rather than to the engine instance.
 */
package com.smart.sdk;

import android.content.Context;

import com.garritor.AppContextHolder;
import com.garritor.CaptureController;
import com.garritor.PlayerInfo;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;
import com.smart.play.InputSink;
import com.smart.play.api.SdkView;

/**
 * The play manager as the SDK layer (BaseSdk) drives it: the calls BaseSdk makes, handed on to the
 * play engine (PlaySdkManager2) under its own names, plus the few settings the engine has no call
 * for, kept here.
 */
public class SdkPlayManager extends SdkInitializer {
    private PlayCallback dataSourceListener;
    /**
     * Starts true, so keys and sensor data flow until enableSendCommand(false) is called. It gates
     * only sendSensor and sendKeyEvent, not sendLocation or sendTransMsg.
     */
    private boolean sendCommandEnabled = true;
    private boolean autoControlQuality;
    private boolean protocolChanging;
    private boolean gameScreenRotate;
    private boolean autoSwitchDecodeMode;
    private boolean useSdkCollectAudio;
    private boolean useSdkCollectVideo;
    private boolean evaData;
    private boolean notScreenRotation;
    private boolean checkYuvCut;
    private int playMode;

    public SdkPlayManager(Context context) {
        super(context);
    }

    /** Plays the phone on the view: the engine's setParamsWithDecode. */
    public int setParams(PlayInfoData playInfo, boolean useSoftDecode, String packageName, int apiLevel, int useSsl,
                         SdkView view, PlayCallback callback) {
        // Returns the engine's code unchanged, and the arguments map one for one onto
        // setParamsWithDecode.
        return setParamsWithDecode(playInfo, useSoftDecode, packageName, apiLevel, useSsl, view, callback);
    }

    public int startPlay() {
        return start();
    }

    /** Stops the stream for a change of line or phone; the manager plays again after (replay, setParams). */
    public void stopPlay() {
        stopByChange();
    }

    public void replay() {
        restart();
    }

    public int setVideoProfile(int width, int height, int fps, int bitrate) {
        return setStreamProfileValues(width, height, fps, bitrate);
    }

    public int sendTransMsg(int type, String msg, String service) {
        return sendTransparentMsgReq(type, msg, service);
    }

    public int sendSensor(int type, float x, float y, float z) {
        // When sending is off, this returns -1 and writeSensor is not called.
        return sendCommandEnabled ? writeSensor(type, x, y, z) : -1;
    }

    public int sendLocation(float latitude, float longitude, float altitude, float floor, float horizontalAccuracy,
                            float verticalAccuracy, float speed, float direction, String timestamp) {
        // Note the order: sendLocationData receives longitude before latitude, while this method
        // takes latitude first. Keep the swap in step if either signature changes.
        return sendLocationData(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed,
                direction, timestamp);
    }

    @Override
    public void sendKeyEvent(int action, int keyCode) {
        // When sending is off, the key is dropped with no signal, since this override returns
        // nothing; callers that need to know must check isEnableSendCommand.
        if (sendCommandEnabled) {
            super.sendKeyEvent(action, keyCode);
        }
    }

    public void requestIFrame() {
        sendIframe();
    }

    public boolean isVolumeOn() {
        return isAudioEnabled();
    }

    public void setAudioPlay(boolean play) {
        setAudioEnabled(play);
    }

    public void setTimeOut(long foreground, long background) {
        setNoOpsTimeOut(foreground, background);
    }

    public void setInputMode(int mode) {
        setInputChange(mode);
    }

    public void setForcePortrait(Boolean portrait) {
        // Boolean.TRUE.equals makes null behave like false, so passing null turns forced portrait
        // off rather than throwing on unboxing.
        setRotationMode(Boolean.TRUE.equals(portrait));
    }

    public void setProtocolMode(int mode) {
        // A static call, so the mode is not held by this manager instance.
        AppContextHolder.setProtocol(mode);
    }

    public void setPhoneCtrlManager(PhoneCtrlSdkManager manager) {
        // This and setPlayStateListener both pass their argument to the same inherited
        // setStatusListener.
        setStatusListener(manager);
    }

    public void setPlayStateListener(InputSink listener) {
        setStatusListener(listener);
    }

    public void setDataSourceListener(PlayCallback listener) {
        dataSourceListener = listener;
    }

    public void openCamera() {
        CaptureController.openCamera();
    }

    /** The phone this manager plays. */
    public String getInstanceNo() {
        // Read from PlayerInfo on each call, not from a field of this manager.
        return PlayerInfo.getLocalUserId();
    }

    /** Stops or resumes sending keys and sensor data to the phone; 0 = done. */
    public int enableSendCommand(boolean enable) {
        sendCommandEnabled = enable;
        // Always returns 0, because the flag change cannot fail.
        return 0;
    }

    public boolean isEnableSendCommand() {
        return sendCommandEnabled;
    }

    public void setAutoControlQuality(boolean auto) {
        autoControlQuality = auto;
    }

    public void setProtocolChanging(boolean changing) {
        protocolChanging = changing;
    }

    public void setGameScreenRotate(boolean rotate) {
        gameScreenRotate = rotate;
    }

    public void setAutoSwitchDecodeMode(boolean auto) {
        autoSwitchDecodeMode = auto;
    }

    public void setUseSdkCollectAudio(boolean use) {
        useSdkCollectAudio = use;
    }

    public void setUseSdkCollectVideo(boolean use) {
        useSdkCollectVideo = use;
    }

    public void setEvaData(boolean value) {
        evaData = value;
    }

    public void setNotScreenRotation(boolean value) {
        notScreenRotation = value;
    }

    public void setCheckYuvCut(boolean value) {
        checkYuvCut = value;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
    }
}
