/*
 * Receives the master session's data-source events, moves each one onto the MultiSdk handler with
 * post, and passes them on to MultiSdk's bgs and play callbacks. The callbacks are fetched from
 * MultiSdk and null-checked at the moment each task runs. The public overrides do no work on the
 * calling thread except in onPlayError, which logs first; each override either posts a task or
 * delegates to an overload that posts. Most private handlers forward to bgs and then to play, and
 * a few forward to play alone. The remote-edit handler forwards to neither and instead sets
 * MultiSdk's play-active state from the main control's remote-keyboard flag. A successful connect
 * also marks MultiSdk as started and sets up its input proxies; when the old switch value differs
 * from the new one, it registers the old value and token with MultiSdk.
 */
package com.nortetec.commonplaysdk;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayer;

import java.util.List;

/**
 * Master 会话的数据源回调：切到 MultiSdk 的 Handler 线程后，转发给 bgs 回调和 play 回调。
 */
class MasterListener extends SWDataSourceListener
{

    /**
     * The MultiSdk whose handler, callbacks and main control every handler reads. Each access goes
     * through MultiSdk's static getters rather than being cached here, so a task sees whatever
     * MultiSdk holds when it runs.
     */
    final MultiSdk multiSdk;
    /**
     * New switch value, fixed at construction and only logged and compared with switchOld in
     * handleConnected.
     */
    final String switchNew;
    /**
     * When null, nothing is registered after connecting. When non-null and not equal to switchNew
     * (including when switchNew is null), it is registered with MultiSdk together with
     * switchOldToken.
     */
    final String switchOld;
    /**
     * Read only as the second argument to runRegisterInstance when the old value is registered.
     */
    final String switchOldToken;

    /**
     * Stores all four arguments as given, with no checks; nothing is posted or registered until an
     * event arrives.
     */
    public MasterListener(MultiSdk multiSdk, String switchNew, String switchOld, String switchOldToken)
    {
        super();
        this.multiSdk = multiSdk;
        this.switchNew = switchNew;
        this.switchOld = switchOld;
        this.switchOldToken = switchOldToken;
    }

    // Static entry points used by the tasks posted to the MultiSdk handler.
    static void relaySupportMsgEncryptTypes(MasterListener listener, List<String> list) {
        listener.handleEncryptTypes(list);
    }

    /**
     * The argument order differs from the handler: duration comes first here and last in
     * handleGameVideo.
     */
    static void relayGameVideo(int duration, MasterListener listener, String path, String name) {
        listener.handleGameVideo(path, name, duration);
    }

    static void relayTransparentMsg(int type, MasterListener listener, String dataLength, String data) {
        listener.handleTransparentMsg(type, dataLength, data);
    }

    static void relayTransparentMsgFail(int type, MasterListener listener, String data, String sequenceData) {
        listener.handleTransparentMsgFail(type, data, sequenceData);
    }

    static void relaySensorInputWithText(int sensorType, int value, MasterListener listener, String json) {
        listener.handleSensorInputWithText(sensorType, value, json);
    }

    static void relayDisconnectWithMessage(int errorCode, MasterListener listener, String data) {
        listener.handleDisconnected(errorCode, data);
    }

    static void relayCloudNotify(int type, MasterListener listener, String msg) {
        listener.handleCloudNotify(type, msg);
    }

    static void relayScriptRunNotify(int type, MasterListener listener, String content) {
        listener.handleScriptRunNotify(type, content);
    }

    /**
     * onConnected always passes this listener's own final fields. This relay instead takes the
     * three switch values as arguments, so the old-value registration step depends on what the
     * caller passes.
     */
    static void relayConnected(MasterListener listener, String switchNew, String switchOld, String switchOldToken) {
        listener.handleConnected(switchNew, switchOld, switchOldToken);
    }

    static void relayGameScreenshots(MasterListener listener, String path, byte[] data) {
        listener.handleGameScreenshots(path, data);
    }

    @Override
    public void onConnected()
    {
        // The switch fields are final, so the posted task passes exactly the values the
        // constructor stored.
        MultiSdk.getHandler(multiSdk).post(() -> handleConnected(switchNew, switchOld, switchOldToken));
    }

    private void handleConnected(String switchNew, String switchOld, String switchOldToken)
    {
        SWLog.i("MultiSdk", "Master onConnected current=" + MultiSdk.getMainInstanceCode(multiSdk)
                + " switchNew=" + switchNew
                + " switchOld=" + switchOld);
        // Order matters here. The started flag and the touch, local keyboard and master keyboard
        // setup all run before either callback hears of the connection, so code reacting to
        // onConnectSuccess or onConnected finds them already done.
        MultiSdk.setStarted(multiSdk, true);
        MultiSdk.runSetupTouchProxy(multiSdk);
        MultiSdk.runSetupLocalKeyboardProxy(multiSdk);
        MultiSdk.runApplyMasterKeyboard(multiSdk);
        // The callback is fetched again for the call itself. A callback that MultiSdk has cleared
        // by the time the task runs is simply skipped.
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onConnectSuccess();
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onConnected();
        }

        // 把主控支持的线路信息通知给回调。
        if (MultiSdk.getMainCtrl(multiSdk) != null) {
            // getSupportLineInfo is called separately for each callback. An exception from it, or
            // from bgs onBackupServer, is logged and skips the rest of this block, including
            // play's onBackupServer. It does not stop the old-value step below.
            try {
                if (MultiSdk.getBgsCallback(multiSdk) != null) {
                    MultiSdk.getBgsCallback(multiSdk).onBackupServer(MultiSdk.getMainCtrl(multiSdk).getSupportLineInfo());
                }
                if (MultiSdk.getPlayCallback(multiSdk) != null) {
                    MultiSdk.getPlayCallback(multiSdk).onBackupServer(MultiSdk.getMainCtrl(multiSdk).getSupportLineInfo());
                }
            } catch (Exception ex) {
                SWLog.ex("MultiSdk", ex);
            }
        }

        // master 连接成功且地址变化后，把旧地址和 token 交给 MultiSdk，作为 slave 排队。
        if (switchOld != null && !switchOld.equals(switchNew)) {
            SWLog.i("MultiSdk", "Master connected, queue old master as slave old=" + switchOld + " new=" + switchNew);
            MultiSdk.runRegisterInstance(multiSdk, switchOld, switchOldToken);
        }
    }

    @Override
    public void onTransparentMsg(int type, String dataLength, String data)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleTransparentMsg(type, dataLength, data));
    }

    @Override
    public void onDisconnected(int errorCode)
    {
        // A code-only disconnect goes through handleDisconnectedCode, which logs and gives play
        // the one-argument onDisconnected. The three-argument overload below instead gives play
        // the data string as well.
        MultiSdk.getHandler(multiSdk).post(() -> handleDisconnectedCode(errorCode));
    }

    @Override
    public void onDisconnected(boolean isMainCtrl, int errorCode)
    {
        // isMainCtrl is dropped, so every disconnect on this listener is reported the same way.
        onDisconnected(errorCode);
    }

    @Override
    public void onPlayError(SWPlayer play, int errorCode, String errorMsg)
    {
        SWLog.w("MultiSdk", "Master play error current=" + MultiSdk.getMainInstanceCode(multiSdk)
                + " err=" + errorCode + " msg=" + errorMsg);
        // The log line runs on the calling thread. The error is then reported as a code-only
        // disconnect, so errorMsg and the player go no further than the log.
        onDisconnected(errorCode);
    }

    @Override
    public void onDisconnected(boolean isMainCtrl, int errorCode, String data)
    {
        // Goes to handleDisconnected rather than handleDisconnectedCode. Even here bgs receives
        // only the error code.
        MultiSdk.getHandler(multiSdk).post(() -> handleDisconnected(errorCode, data));
    }

    private void handleDisconnected(int errorCode, String data)
    {
        SWLog.w("MultiSdk", "Master disconnected current=" + MultiSdk.getMainInstanceCode(multiSdk)
                + " err=" + errorCode + " msg=" + data);
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onDisconnected(errorCode);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            // Only play gets the data string; bgs is told the code alone.
            MultiSdk.getPlayCallback(multiSdk).onDisconnected(errorCode, data);
        }
    }

    @Override
    public void onReconnecting(int timeoutSeconds)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleReconnecting(timeoutSeconds));
    }

    @Override
    public void onReconnecting(int timeoutSeconds, int reason)
    {
        // reason is dropped; both reconnecting overloads deliver just the timeout.
        onReconnecting(timeoutSeconds);
    }

    @Override
    public void onCopyToRemoteRes(int copyToCloudNotifyState)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleCopyToRemoteRes(copyToCloudNotifyState));
    }

    @Override
    public void onStreamingProtocol(int supportType)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleStreamingProtocol(supportType));
    }

    @Override
    public void onKeyboardType(int keyboardType)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleKeyboardType(keyboardType));
    }

    @Override
    public void onDecodeVideoType(int decodeType)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleDecodeVideoType(decodeType));
    }

    @Override
    public void onNavBarState(int state)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleNavBarState(state));
    }

    @Override
    public void onScreenRotation(int orientation)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleScreenRotation(orientation));
    }

    @Override
    public void onScreenRotation(SWPlayer play, int orientation)
    {
        // The player is dropped; only the orientation travels on.
        onScreenRotation(orientation);
    }

    @Override
    public void onPlayInfo(String playInfo)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handlePlayInfo(playInfo));
    }

    @Override
    public void onOutputBright(float brightness)
    {
        MasterListener listener = this;
        // Capturing a local alias of this has the same effect as the direct handler calls the
        // other overrides make.
        MultiSdk.getHandler(multiSdk).post(() -> listener.handleOutputBright(brightness));
    }

    @Override
    public void onGameVideo(String path, String name, int duration)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleGameVideo(path, name, duration));
    }

    @Override
    public void onGameScreenshots(String path, byte[] data)
    {
        // The task captures the array reference as given. Nothing in this class copies it before
        // the callbacks receive it.
        MultiSdk.getHandler(multiSdk).post(() -> handleGameScreenshots(path, data));
    }

    @Override
    public void onSensorInput(int sensorType, int value)
    {
        // Routed to handleSensorInput, which passes a null json. Both sensor overloads therefore
        // end at the callbacks' three-argument onSensorInput.
        MultiSdk.getHandler(multiSdk).post(() -> handleSensorInput(sensorType, value));
    }

    @Override
    public void onSensorInput(int sensorType,int value, String json)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleSensorInputWithText(sensorType, value, json));
    }

    @Override
    public void onRequestPermission(String permission)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleRequestPermission(permission));
    }

    @Override
    public void onControlVideo(int mediaType, int nState)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleControlVideo(mediaType, nState));
    }

    @Override
    public void onTransparentMsgFail(int type, String data,String sequenceData)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleTransparentMsgFail(type, data, sequenceData));
    }

    @Override
    public void onRemoteEditModeActive(int state)
    {
        // This event is not forwarded to any callback; see handleRemoteEditMode for its only
        // effect.
        MultiSdk.getHandler(multiSdk).post(() -> handleRemoteEditMode(state));
    }

    @Override
    public void onControlUserCount(int nCount)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleControlUserCount(nCount));
    }

    @Override
    public void onRemoteKeyboardActive(int nState)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleRemoteKeyboardActive(nState));
    }

    @Override
    public void onTelphoneCall(String state)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleTelephoneCall(state));
    }

    @Override
    public void onScreenSharing(boolean bStart, boolean ret)
    {
        MasterListener listener = this;
        MultiSdk.getHandler(multiSdk).post(() -> listener.handleScreenSharing(bStart, ret));
    }

    // 远端复制过来的文本通过 onOutputClipper 交给回调。
    @Override
    public void onCopyFromRemote(String textData)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleOutputClipper(textData));
    }

    @Override
    public void onScriptRunNotify(int nNotifyType, String strNotifyContent)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleScriptRunNotify(nNotifyType, strNotifyContent));
    }

    @Override
    public void onControlTime(int nWaitSecond)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleControlTime(nWaitSecond));
    }

    @Override
    public void onControlQueryAuthReq(int dwUserIndex)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleControlQueryAuth(dwUserIndex));
    }

    @Override
    public void onControlAuthChangeNotify(int nAuthFlag)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleControlAuthChange(nAuthFlag));
    }

    @Override
    public void onTimeOut(int nWaitSecond, long timeout)
    {
        // nWaitSecond is used as the disconnect reason, and the long timeout is dropped. This path
        // logs nothing, unlike handleDisconnectedCode.
        MultiSdk.getHandler(multiSdk).post(() -> handleDisconnectCode(nWaitSecond));
    }

    @Override
    public void onCloudAppEvent(int actionID, int carryValue)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleCloudAppEvent(actionID, carryValue));
    }

    @Override
    public void onCloudNotify(int ntType, String msg)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleCloudNotify(ntType, msg));
    }

    @Override
    public void onSupportMsgEncryptTypes(List<String> list)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleEncryptTypes(list));
    }

    @Override
    public void onSensorControlResult(int result, int sensorType)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleSensorControlResult(result, sensorType));
    }

    @Override
    public void onSensorControlPermissionChanged(int sensorType, boolean allow)
    {
        MasterListener listener = this;
        MultiSdk.getHandler(multiSdk).post(() -> listener.handleSensorControlPermission(sensorType, allow));
    }

    @Override
    public void onCameraOpen(boolean on)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleCameraOpen(on));
    }

    @Override
    public void onRenderedFirstFrame(SWPlayer player, int width, int height)
    {
        // The player is dropped; only the width and height are passed on.
        MultiSdk.getHandler(multiSdk).post(() -> handleFirstFrame(width, height));
    }

    private void handleFirstFrame(int width, int height)
    {
        SWLog.i("MultiSdk", "Master first frame current=" + MultiSdk.getMainInstanceCode(multiSdk)
                + " size=" + width + "x" + height);
        // The end-reported flag is set before the callbacks run, so it is already true while they
        // handle the first frame.
        MultiSdk.setEndReported(multiSdk, true);
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onRenderedFirstFrame(width, height);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onRenderedFirstFrame(width, height);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height)
    {
        MultiSdk.getHandler(multiSdk).post(() -> handleVideoSizeChanged(width, height));
    }

    @Override
    public void onVideoSizeChanged(SWPlayer player, int width, int height)
    {
        onVideoSizeChanged(width, height);
    }

    private void handleTelephoneCall(String state)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onTelphoneCall(state);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onTelphoneCall(state);
        }
    }

    /**
     * Fills in a null json so the callbacks' three-argument method serves the two-value event too.
     */
    private void handleSensorInput(int sensorType, int value)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onSensorInput(sensorType, value, null);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onSensorInput(sensorType, value, null);
        }
    }

    private void handleVideoSizeChanged(int width, int height)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onVideoSizeChanged(width, height);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onVideoSizeChanged(width, height);
        }
    }

    private void handleDisconnectedCode(int errorCode)
    {
        // Logs before notifying. Play receives the one-argument onDisconnected, with no data
        // string.
        SWLog.w("MultiSdk", "Master disconnected current=" + MultiSdk.getMainInstanceCode(multiSdk)
                + " err=" + errorCode);
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onDisconnected(errorCode);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onDisconnected(errorCode);
        }
    }

    private void handleKeyboardType(int keyboardType)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onKeyboardType(keyboardType);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onKeyboardType(keyboardType);
        }
    }

    private void handleNavBarState(int state)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onNavBarState(state);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onNavBarState(state);
        }
    }

    private void handleReconnecting(int timeoutSeconds)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onReconnecting(timeoutSeconds);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onReconnecting(timeoutSeconds);
        }
    }

    private void handleRemoteEditMode(int state)
    {
        SWLog.d("MultiSdk", "onRemoteEditModeActive state=" + state);

        // True only when a main control exists, its remote keyboard flag is off and state is
        // exactly 32767. For example, 32767 with the flag off gives true; 32767 with the flag on,
        // or any other state, gives false. The flag is the one handleRemoteKeyboardActive writes,
        // so the order of the two posted events decides which value is read.
        boolean playActive = MultiSdk.getMainCtrl(multiSdk) != null && !MultiSdk.getMainCtrl(multiSdk).isRemoteKeyboardActive() && state == 32767;
        // Neither bgs nor play is told about this event; its only effect is MultiSdk's play-active
        // setting.
        MultiSdk.runSetPlayActive(multiSdk, playActive);
    }

    private void handleRemoteKeyboardActive(int type)
    {
        boolean active;
        // Only types 0 and 1 change the stored flag; any other type leaves it as it was. Without a
        // main control nothing is stored.
        if(MultiSdk.getMainCtrl(multiSdk) != null){
            if(type == 0){
                MultiSdk.getMainCtrl(multiSdk).setRemoteKeyboardActive(false);
            }else if(type == 1){
                MultiSdk.getMainCtrl(multiSdk).setRemoteKeyboardActive(true);
            }
        }
        // The callbacks get the flag after the update, not the raw type. For example, type 2 with
        // the flag already true reports true, and a null main control reports false.
        active = MultiSdk.getMainCtrl(multiSdk) != null && MultiSdk.getMainCtrl(multiSdk).isRemoteKeyboardActive();
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onRemoteKeyboardActive(active);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onRemoteKeyboardActive(active);
        }
    }

    private void handleScreenRotation(int orientation)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onScreenRotation(orientation);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onScreenRotation(orientation);
        }
    }

    private void handleStreamingProtocol(int supportType)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onStreamingProtocol(supportType);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onStreamingProtocol(supportType);
        }
    }

    // 超时按原因换成断开错误码：1 为 20005，其余为 20004。
    private void handleDisconnectCode(int disconnectReason)
    {
        // For example, onTimeOut(2, ...) arrives here and both callbacks receive 20004, while
        // onTimeOut(1, ...) gives 20005.
        int errorCode = disconnectReason == 1 ? 20005 : 20004;
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onDisconnected(errorCode);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onDisconnected(errorCode);
        }
    }

    private void handleDecodeVideoType(int decodeType)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onDecodeVideoType(decodeType);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onDecodeVideoType(decodeType);
        }
    }

    private void handleTransparentMsgFail(int type, String data, String sequenceData)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onTransparentMsgFail(type, data, sequenceData);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onTransparentMsgFail(type, data, sequenceData);
        }
    }

    /**
     * This handler, like those for control time, copy-to-remote result, control query auth, screen
     * sharing and auth change, reaches only the play callback. bgs is not given these events here.
     */
    private void handleControlUserCount(int count)
    {
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onControlUserCount(count);
        }
    }

    private void handleCopyToRemoteRes(int state)
    {
        // Play only; the state value is passed through unchanged.
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onCopyToRemoteRes(state);
        }
    }

    private void handleTransparentMsg(int type, String dataLength, String data)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onTransparentMsg(type, dataLength, data);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onTransparentMsg(type, dataLength, data);
        }
    }

    private void handleControlTime(int nWaitSecond)
    {
        // Play only.
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onControlTime(nWaitSecond);
        }
    }

    private void handleSensorControlResult(int result, int sensorType)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onSensorControlResult(result, sensorType);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onSensorControlResult(result, sensorType);
        }
    }

    private void handleRequestPermission(String state)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onRequestPermission(state);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onRequestPermission(state);
        }
    }

    private void handleControlVideo(int mediaType, int nState)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onControlVideo(mediaType, nState);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onControlVideo(mediaType, nState);
        }
    }

    private void handleScriptRunNotify(int notifyType, String content)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onScriptRunNotify(notifyType, content);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onScriptRunNotify(notifyType, content);
        }
    }

    private void handleControlQueryAuth(int userIndex)
    {
        // Play only; the user index arrives as received from onControlQueryAuthReq.
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onControlQueryAuthReq(userIndex);
        }
    }

    private void handlePlayInfo(String playInfo)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onPlayInfo(playInfo);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onPlayInfo(playInfo);
        }
    }

    private void handleSensorInputWithText(int sensorType, int value, String json)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onSensorInput(sensorType, value, json);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onSensorInput(sensorType, value, json);
        }
    }

    private void handleOutputBright(float brightness)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onOutputBright(brightness);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onOutputBright(brightness);
        }
    }

    private void handleGameScreenshots(String path, byte[] data)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            // The same array reference goes to both callbacks in turn, so anything bgs writes into
            // it is visible to play.
            MultiSdk.getBgsCallback(multiSdk).onGameScreenshots(path, data);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onGameScreenshots(path, data);
        }
    }

    private void handleGameVideo(String path, String name, int duration)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onGameVideo(path, name, duration);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onGameVideo(path, name, duration);
        }
    }

    private void handleCloudAppEvent(int actionID, int carryValue)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onCloudAppEvent(actionID, carryValue);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onCloudAppEvent(actionID, carryValue);
        }
    }

    private void handleCloudNotify(int ntType, String msg)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onCloudNotify(ntType, msg);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onCloudNotify(ntType, msg);
        }
    }

    private void handleOutputClipper(String str)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onOutputClipper(str);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onOutputClipper(str);
        }
    }

    private void handleScreenSharing(boolean bStart, boolean result)
    {
        // Play only; the result parameter carries the override's ret value.
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onScreenSharing(bStart, result);
        }
    }

    private void handleControlAuthChange(int authFlag)
    {
        // Play only.
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onControlAuthChangeNotify(authFlag);
        }
    }

    private void handleEncryptTypes(List<String> list)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            // The same list instance is handed to both callbacks, bgs first.
            MultiSdk.getBgsCallback(multiSdk).onSupportMsgEncryptTypes(list);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onSupportMsgEncryptTypes(list);
        }
    }

    private void handleSensorControlPermission(int sensorType, boolean allow)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onSensorControlPermissionChanged(sensorType, allow);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onSensorControlPermissionChanged(sensorType, allow);
        }
    }

    private void handleCameraOpen(boolean on)
    {
        if (MultiSdk.getBgsCallback(multiSdk) != null) {
            MultiSdk.getBgsCallback(multiSdk).onCameraOpen(on);
        }
        if (MultiSdk.getPlayCallback(multiSdk) != null) {
            MultiSdk.getPlayCallback(multiSdk).onCameraOpen(on);
        }
    }

}
