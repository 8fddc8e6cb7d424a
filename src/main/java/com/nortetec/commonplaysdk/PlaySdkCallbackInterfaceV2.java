/*
 * Every method is abstract, so an implementer must supply all of them. Against BgsSdkCallback it
 * has no init events, reports success as onConnected, and adds events such as
 * onControlAuthChangeNotify, onControlUserCount, onCopyToRemoteRes and onScreenSharing.
 */
package com.nortetec.commonplaysdk;

import java.util.List;

/** Events of MultiSdk's main phone for a caller that passes this instead of a BgsSdkCallback. */
public interface PlaySdkCallbackInterfaceV2 {
    void onConnected();

    void onBackupServer(String lines);

    void onCameraOpen(boolean open);

    void onCloudAppEvent(int actionId, int carryValue);

    void onCloudNotify(int type, String msg);

    void onControlAuthChangeNotify(int authFlag);

    void onControlQueryAuthReq(int userIndex);

    void onControlTime(int waitSecond);

    void onControlUserCount(int count);

    void onControlVideo(int mediaType, int state);

    void onCopyToRemoteRes(int state);

    void onDecodeVideoType(int type);

    /**
     * Two disconnect overloads, one with the code alone and one with a message as well; an
     * implementer must provide both.
     */
    void onDisconnected(int code);

    void onDisconnected(int code, String msg);

    void onGameScreenshots(String path, byte[] data);

    void onGameVideo(String path, String name, int duration);

    void onKeyboardType(int type);

    void onNavBarState(int state);

    void onOutputBright(float brightness);

    void onOutputClipper(String text);

    void onPlayInfo(String info);

    void onReconnecting(int timeoutSeconds);

    void onRemoteKeyboardActive(boolean active);

    /**
     * Parameters are named width and height here, while BgsSdkCallback's version names them as
     * display and decode times.
     */
    void onRenderedFirstFrame(int width, int height);

    void onRequestPermission(String permission);

    void onScreenRotation(int rotation);

    void onScreenSharing(boolean start, boolean result);

    void onScriptRunNotify(int type, String content);

    void onSensorControlPermissionChanged(int sensorType, boolean allow);

    void onSensorControlResult(int result, int sensorType);

    void onSensorInput(int sensorType, int value, String json);

    void onStreamingProtocol(int type);

    /**
     * Typed as List<String>, where BgsSdkCallback's onSupportMsgEncryptTypes takes a raw List.
     */
    void onSupportMsgEncryptTypes(List<String> types);

    void onTelphoneCall(String state);

    void onTransparentMsg(int type, String data, String reqId);

    void onTransparentMsgFail(int type, String data, String reqId);

    void onVideoSizeChanged(int width, int height);
}
