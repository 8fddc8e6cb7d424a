/*
 * Every engine callback gets a body that does nothing, so a listener subclass overrides only the
 * events it handles and ignores the rest. The class keeps no state, and each method only receives
 * the engine's values. Several events come in overloads with more arguments. Each overload is a
 * separate method, so overriding one leaves its siblings empty.
 */
package com.nortetec.base;

import java.util.List;

/**
 * Events from the Bgs play engine (data source) to the SDK layer. Every method does nothing here;
 * BgsSdk and MultiSdk override the ones they forward.
 */
public abstract class SWDataSourceListener {
    public void onConnected() {
    }

    public void onCameraOpen(boolean open) {
    }

    public void onCloudNotify(int type, String msg) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onNavBarState(int state) {
    }

    /**
     * This form and the SWPlayer form below are separate overloads; a subclass that wants size
     * changes in both forms must override both.
     */
    public void onVideoSizeChanged(int width, int height) {
    }

    public void onVideoSizeChanged(SWPlayer player, int width, int height) {
    }

    public void onControlVideo(int mode, int flag) {
    }

    public void onCopyFromRemote(String str) {
    }

    public void onCopyToRemoteRes(int state) {
    }

    public void onDecodeVideoType(int type) {
    }

    public void onGameScreenshots(String gameName, byte[] data) {
    }

    public void onGameVideo(String gameName, String filePath, int duration) {
    }

    public void onKeyboardType(int type) {
    }

    public void onOutputBright(float brightValue) {
    }

    public void onPlayInfo(String info) {
    }

    public void onReconnecting(int reason) {
    }

    /**
     * Overriding onReconnecting(int) does not cover this two-argument form, which stays empty
     * unless it is overridden too.
     */
    public void onReconnecting(int timeoutSeconds, int reason) {
    }

    public void onRemoteEditModeActive(int active) {
    }

    public void onRemoteKeyboardActive(int active) {
    }

    public void onScreenRotation(int rotation) {
    }

    /**
     * Like the SWPlayer form of onVideoSizeChanged, this overload carries the player and is not
     * reached through the one-argument form.
     */
    public void onScreenRotation(SWPlayer player, int rotation) {
    }

    public void onScriptRunNotify(int errCode, String msg) {
    }

    public void onCloudAppEvent(int eventType, int extraCode) {
    }

    public void onSensorControlPermissionChanged(int type, boolean enabled) {
    }

    public void onSensorControlResult(int result, int ret) {
    }

    public void onSensorInput(int type, int result) {
    }

    /**
     * Overriding the two-argument onSensorInput leaves this variant, which also takes data, empty.
     */
    public void onSensorInput(int type, int result, String data) {
    }

    public void onStreamingProtocol(int type) {
    }

    public void onSupportMsgEncryptTypes(List<String> types) {
    }

    public void onTelphoneCall(String inOrOut) {
    }

    public void onTimeOut(int whichTimeOut, long timeOut) {
    }

    public void onTransparentMsg(int channelType, String data, String reqId) {
    }

    public void onTransparentMsgFail(int channelType, String data, String reqId) {
    }

    public void onRenderedFirstFrame(SWPlayer player, int displayTimeMs, int videoDecodeTimeMs) {
    }

    public void onPlayError(SWPlayer player, int errCode, String errMsg) {
    }

    public void onDisconnected(int errCode) {
    }

    /**
     * The three onDisconnected forms are independent; an override catches only calls made with its
     * exact argument list.
     */
    public void onDisconnected(boolean isUseWebRtc, int errCode) {
    }

    public void onDisconnected(boolean isUseWebRtc, int errCode, String url) {
    }

    public void onControlUserCount(int count) {
    }

    public void onScreenSharing(boolean start, boolean ret) {
    }

    public void onControlTime(int waitSecond) {
    }

    public void onControlQueryAuthReq(int userIndex) {
    }

    public void onControlAuthChangeNotify(int authFlag) {
    }
}
