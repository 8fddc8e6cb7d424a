package com.nortetec.commonplaysdk;

import java.util.List;

/**
 * Events of a Bgs SDK session (BgsSdk, MultiSdk's main phone) for the app. Every method does
 * nothing here; the app overrides the ones it needs.
 */
public abstract class BgsSdkCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    /** The lines (backup servers) this phone can switch to, as the engine reports them. */
    public void onBackupServer(String lines) {
    }

    public void onCameraOpen(boolean open) {
    }

    public void onCloudAppEvent(int eventType, int extraCode) {
    }

    public void onCloudNotify(int type, String msg) {
    }

    public void onControlVideo(int quality, int fps) {
    }

    public void onDecodeVideoType(int type) {
    }

    public void onDisconnected(int code) {
    }

    public void onGameScreenshots(String gameName, byte[] data) {
    }

    public void onGameVideo(String gameName, String filePath, int duration) {
    }

    public void onKeyboardType(int type) {
    }

    public void onNavBarState(int state) {
    }

    public void onOutputBright(float brightValue) {
    }

    /** Text copied on the cloud phone. */
    public void onOutputClipper(String text) {
    }

    public void onPlayInfo(String info) {
    }

    public void onReconnecting(int reason) {
    }

    public void onRemoteKeyboardActive(boolean active) {
    }

    public void onRenderedFirstFrame(int displayTimeMs, int videoDecodeTimeMs) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onScreenRotation(int rotation) {
    }

    public void onScriptRunNotify(int errCode, String msg) {
    }

    public void onSensorControlPermissionChanged(int type, boolean enabled) {
    }

    public void onSensorControlResult(int result, int ret) {
    }

    public void onSensorInput(int type, int result, String data) {
    }

    public void onStopped() {
    }

    public void onStreamingProtocol(int type) {
    }

    public void onSupportMsgEncryptTypes(List types) {
    }

    public void onTelphoneCall(String inOrOut) {
    }

    public void onTransparentMsg(int channelType, String data, String reqId) {
    }

    public void onTransparentMsgFail(int channelType, String data, String reqId) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}
