package com.smart.base;

import android.view.MotionEvent;

/**
 * Events of a cloud phone stream for the SDK layer (BaseSdk). The play engine and the data
 * sources report through the "on..." methods of the first group; each hands its event on to the
 * SDK-facing method the SDK layer overrides (second group). Every method does nothing by default.
 */
public abstract class PlayCallback {
    // ---- reported by the play engine and the data sources

    public void onConnected() {
        onConnect();
    }

    public void onDisconnected(boolean useWebRtc, int code, String msg) {
        onDisconnectWithMsg(useWebRtc, code, msg);
    }

    public void onError(boolean useWebRtc, int code, String msg) {
        onDisconnectWithMsg(useWebRtc, code, msg);
    }

    public void onPlayError(boolean useWebRtc, int code) {
        onDisconnect(useWebRtc, code);
    }

    public void onErrorCode(int code) {
        onDisconnectCode(code);
    }

    public void onReconnect(int type, int count) {
        onReconnect(count);
    }

    public void onTimeout(int type, long millis) {
        onDisconnectByType(type, millis);
    }

    public void onRotation(int rotation) {
        onPhoneRotation(rotation);
    }

    public void onFirstFrame(VideoFrame frame, int width, int height) {
        onRenderFirstFrame(frame, width, height);
    }

    public void onVideoSizeChanged(int width, int height) {
        onChangeResolution(width, height);
    }

    public void onSize(int width, int height) {
        onChangeResolution(width, height);
    }

    /** Stream statistics as JSON. */
    public void onStatsJson(String json) {
        onInfo(json);
    }

    public void onStats(String json) {
        onInfo(json);
    }

    /** A transparent message from the cloud phone. */
    public void onError(int service, String ticket, String data) {
        onTransMsg(service, ticket, data);
    }

    /** The answer to a transparent message sent to the cloud phone. */
    public void onWarning(int code, String ticket, String data) {
        onTransMsgRes(code, ticket, data);
    }

    public void onStatusChanged(int type, String data) {
        onCloudNotify(type, data);
    }

    /** The measured network delay in ms. */
    public void onConnectState(int delay) {
        onDelayTime(delay);
    }

    public void onInputCursor(int state) {
        onInputState(state);
    }

    public void onIspText(String ispCode) {
        onChangeNetwork(ispCode);
    }

    /** The cloud phone asks for the camera or the microphone. */
    public void onInfoText(String request) {
        onRequestPermission(request);
    }

    public void onSensorStart() {
        onCameraOpen();
    }

    public void onStateChanged(int type, int value) {
        onSensorWithoutExtra(type, value);
    }

    public void onReconnecting(int state, int time) {
    }

    public void onCode(int type, int value) {
    }

    public void onStatus(int code) {
    }

    public void onDecodeTypeChanged(int type) {
    }

    public void onSessionType(int type) {
    }

    public void onPreempted() {
    }

    public void onOfferResult(int result) {
    }

    public void onRetryExhausted() {
    }

    public void onReconnectCount(int count) {
    }

    // ---- handled by the SDK layer

    public void onConnect() {
    }

    public void onDisconnect(boolean useWebRtc, int code) {
    }

    public void onDisconnectWithMsg(boolean useWebRtc, int code, String msg) {
    }

    public void onDisconnectCode(int code) {
    }

    public void onDisconnectByType(int type, long millis) {
    }

    public void onReconnect(int times) {
    }

    public void onPhoneRotation(int rotation) {
    }

    public void onRotationRes(int rotation) {
    }

    public void onRenderFirstFrame(VideoFrame frame, int width, int height) {
    }

    public void onFrameResolutionChange(VideoFrame frame, int width, int height) {
    }

    public void onFrameRotation(VideoFrame frame, int rotation) {
    }

    public void onPlayError(VideoFrame frame, int code, String msg) {
    }

    public void onChangeResolution(int width, int height) {
    }

    public void onInfo(String json) {
    }

    public void onDelayTime(int delay) {
    }

    public void onOutCopy(String text) {
    }

    public void onRequestPermission(String request) {
    }

    public void onCameraOpen() {
    }

    public void onInputState(int state) {
    }

    public void onChangeNetwork(String ispCode) {
    }

    public void onStreamingProtocolChange(int type) {
    }

    public void onSensor(int type, int value, String extra) {
    }

    public void onSensorWithoutExtra(int type, int value) {
    }

    public void onTransMsg(int service, String ticket, String data) {
    }

    public void onTransMsgRes(int code, String ticket, String data) {
    }

    public void onCloudNotify(int type, String data) {
    }

    public void onApply() {
    }

    public void onApplyCtrl(String content) {
    }

    public void onApplyCtrlAnswer(String content, boolean accept) {
    }

    public void onAccessKeyExp() {
    }

    public void onTouch(int action, int pointerType, int pointerCount, int[] pointerIds, int[] positions,
                        float[] values, int[] extras, MotionEvent event) {
    }
}
