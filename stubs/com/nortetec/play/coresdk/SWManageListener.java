/*
 * Stand-in for the Bgs SDK's multi-control engine API (com.nortetec.play.coresdk), part of the
 * native core that can't be had here: the events the engine reports to MultiSdk for the slave
 * phones it serves. Written from MultiSdk's ManageListener, which implements it.
 */
package com.nortetec.play.coresdk;

public interface SWManageListener {
    void notifyMsg(String str, int i, String str2);

    void notifyRender(String str, byte[] bArr, int i, int i2);

    void onCloudAppNotification(String str, String str2, int i);

    void onConnected(String str);

    void onControlAuthChangeNotify(String str, int i);

    void onControlQueryAuthReq(String str, int i);

    void onControlTime(String str, int i);

    void onControlUserCount(String str, int i);

    void onControlVideo(String str, int i, int i2);

    void onCopyFromRemote(String str, String str2, int i);

    void onCopyToRemoteRes(String str, int i);

    void onDecodeVideoType(String str, int i);

    void onDisconnected(String str, int i);

    void onFirstFrameTimes(String str, long j);

    void onGameScreenshots(String str, String str2, byte[] bArr);

    void onGatWayNotify(String str, int i, String str2);

    void onMultiServerAllConnected(int i, String str);

    void onMultiServerControlSuccess(int i, String str, int i2, String[] strArr);

    void onMultiServerDisconnected(int i, String str, int i2, int i3);

    void onMultiServerError(int i, String str, String str2, int i2);

    void onMultiServerFallback(int i, String str, int i2);

    void onMultiServerInputResult(int i, int i2, String str, int i3, int i4, int i5);

    void onMultiServerQueryResult(int i, String str, int i2, String str2);

    void onMultiServerReconnect(int i, String str, int i2, int i3, int i4);

    void onMultiServerReconnected(int i, String str, int i2);

    void onOutputBright(String str, float f);

    void onOutputCursor(String str, int i);

    void onP2pNotify(String str, int i, String str2);

    void onPlayInfo(String str, String str2);

    void onQuicNotification(String str, int i, int i2);

    void onReconnecting(String str, int i);

    void onReconnectingError(String str, int i, int i2);

    void onRecvKeyboardActiveR(String str, int i);

    void onRecvKeyboardType(String str, int i);

    void onRecvNavBarStateR(String str, int i);

    void onRecvSdkInfoR(String str, String str2, int i);

    void onScreenRotation(String str, int i);

    void onScreenSharing(String str, boolean z, boolean z2);

    void onSensorInput(String str, int i, int i2);

    void onStartConnecting(String str);

    void onTcpNotification(String str, int i, int i2);

    void onTransparentMsgReq(String str, int i, String str2, String str3);

    void onTransparentMsgRes(String str, int i, int i2, String str2);

    void onVideoQualityChange(String str, String str2);

    void onWsShakeNotification(String str, int i, int i2);

    void onSensorInput(String str, int i, int i2, int i3, int i4);
}
