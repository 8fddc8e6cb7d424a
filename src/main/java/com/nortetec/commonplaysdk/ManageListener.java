/*
 * Receives connection, rendering and control callbacks from the core SDK for one MultiSdk and
 * routes them in two ways. Most callbacks are forwarded straight to the Kotlin functions in
 * MultiSdkEventsKt, with this listener as the first argument. The multi-server callbacks and
 * rendered frames are instead posted to the MultiSdk handler, either as a lambda or as one of the
 * MultiSdk*Task runnables. Those runnables call back into the static invoke methods here, which
 * call the private handle methods. The handle methods update the MultiSdk's shared bookkeeping
 * (connected groups, connected and active codes) and then report results through its callbacks
 * object when one is set.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.play.coresdk.SWManageListener;

import events.MultiSdkEventsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ManageListener implements SWManageListener {
    /**
     * The MultiSdk whose handler, shared collections and callbacks every handle method reads and
     * updates through MultiSdk's static accessors.
     */
    final MultiSdk sdk;

    public ManageListener(MultiSdk multiSdk) {
        this.sdk = multiSdk;
    }

    // Static entry points used by the tasks posted to the SDK handler.
    public static void invokeFallback(ManageListener listener, String code, int errorCode) {
        listener.handleFallback(code, errorCode);
    }

    public static void invokeReconnected(ManageListener listener, String code, int connType) {
        listener.handleReconnected(code, connType);
    }

    /**
     * Arguments arrive as retry count, error code and code, and are reordered into
     * logWssReconnect's code-first order; the call only writes a log line.
     */
    public static void logReconnect(int retryCount, int errorCode, String code) {
        logWssReconnect(code, retryCount, errorCode);
    }

    /**
     * connType and errorCode are reordered to match handleDisconnectExhausted's parameters.
     */
    public static void invokeDisconnectExhausted(int connType, int errorCode, ManageListener listener, String serverCode) {
        listener.handleDisconnectExhausted(connType, serverCode, errorCode);
    }

    /**
     * response goes to getQueryResults, and code only appears in the log.
     */
    public static void invokeQueryResult(ManageListener listener, int connType, String response, String code) {
        listener.handleQueryResult(connType, response, code);
    }

    public static void invokeSlaveDisconnected(ManageListener listener, String code, int errorCode) {
        listener.handleSlaveDisconnected(code, errorCode);
    }

    public static void invokeAllConnected(ManageListener listener, String code) {
        listener.handleAllConnected(code);
    }

    /**
     * On the path from onMultiServerControlSuccess, slaveCodes is that callback's string array and
     * connType its third argument, carried in the task's number field.
     */
    public static void invokeSlaveConnected(ManageListener listener, String[] slaveCodes, int connType) {
        listener.handleSlaveConnected(slaveCodes, connType);
    }

    /**
     * This and the other forwarding callbacks run on whichever thread the core SDK calls them
     * from. Unlike notifyRender and the onMultiServer callbacks that post tasks, they are not
     * posted to the handler.
     */
    @Override
    public final void notifyMsg(String str, int i, String str2) {
        MultiSdkEventsKt.notifyMsg(this, str, i, str2);
    }

    @Override
    public void notifyRender(String str, byte[] bArr, int i, int i2) {
        // The frame goes through the handler, so onSlaveFrame runs in the handler's posted-task
        // order and not on the render callback's own thread.
        MultiSdk.getHandler(this.sdk).post(() -> handleSlaveFrame(str, bArr, i, i2));
    }

    @Override
    public final void onCloudAppNotification(String str, String str2, int i) {
        MultiSdkEventsKt.onCloudAppNotification(this, str, str2, i);
    }

    @Override
    public final void onConnected(String str) {
        MultiSdkEventsKt.onConnected(this, str);
    }

    @Override
    public final void onControlAuthChangeNotify(String str, int i) {
        MultiSdkEventsKt.onControlAuthChangeNotify(this, str, i);
    }

    @Override
    public final void onControlQueryAuthReq(String str, int i) {
        MultiSdkEventsKt.onControlQueryAuthReq(this, str, i);
    }

    @Override
    public final void onControlTime(String str, int i) {
        MultiSdkEventsKt.onControlTime(this, str, i);
    }

    @Override
    public final void onControlUserCount(String str, int i) {
        MultiSdkEventsKt.onControlUserCount(this, str, i);
    }

    @Override
    public final void onControlVideo(String str, int i, int i2) {
        MultiSdkEventsKt.onControlVideo(this, str, i, i2);
    }

    @Override
    public final void onCopyFromRemote(String str, String str2, int i) {
        MultiSdkEventsKt.onCopyFromRemote(this, str, str2, i);
    }

    @Override
    public final void onCopyToRemoteRes(String str, int i) {
        MultiSdkEventsKt.onCopyToRemoteRes(this, str, i);
    }

    @Override
    public final void onDecodeVideoType(String str, int i) {
        MultiSdkEventsKt.onDecodeVideoType(this, str, i);
    }

    @Override
    public final void onDisconnected(String str, int i) {
        MultiSdkEventsKt.onDisconnected(this, str, i);
    }

    @Override
    public final void onFirstFrameTimes(String str, long j) {
        MultiSdkEventsKt.onFirstFrameTimes(this, str, j);
    }

    @Override
    public final void onGameScreenshots(String str, String str2, byte[] bArr) {
        MultiSdkEventsKt.onGameScreenshots(this, str, str2, bArr);
    }

    @Override
    public final void onGatWayNotify(String str, int i, String str2) {
        MultiSdkEventsKt.onGatWayNotify(this, str, i, str2);
    }

    @Override
    public void onMultiServerAllConnected(int i, String str) {
        // MultiSdkValueTask kind 1 leads to invokeAllConnected, so handleAllConnected receives str
        // as its code; i is not used.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkValueTask(1, this, str));
    }

    @Override
    public void onMultiServerControlSuccess(int i, String str, int i2, String[] strArr) {
        // The ManageListener constructor of MultiSdkNumberTextTask fixes kind 3, which ends in
        // handleSlaveConnected(strArr, i2); i and str are dropped.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkNumberTextTask(this, strArr, i2));
    }

    @Override
    public void onMultiServerDisconnected(int i, String str, int i2, int i3) {
        // The ManageListener constructor of MultiSdkEndpointTask sets kind 1, so running it calls
        // handleDisconnectExhausted with i2 as connType, str as serverCode and i3 as errorCode.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkEndpointTask(i2, i3, this, str));
    }

    @Override
    public void onMultiServerError(int i, String str, String str2, int i2) {
        // Only the second string and i2 are passed on, while i and the first string are dropped.
        // The 0 selects the task's branch; fallback and reconnected post the same task type with 1
        // and 2.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkServerStateTask(i2, 0, this, str2));
    }

    @Override
    public void onMultiServerFallback(int i, String str, int i2) {
        MultiSdk.getHandler(this.sdk).post(new MultiSdkServerStateTask(i2, 1, this, str));
    }

    @Override
    public final void onMultiServerInputResult(int i, int i2, String str, int i3, int i4, int i5) {
        MultiSdkEventsKt.onMultiServerInputResult(this, i, i2, str, i3, i4, i5);
    }

    @Override
    public void onMultiServerQueryResult(int i, String str, int i2, String str2) {
        // MultiSdkNamedTask kind 3 reaches handleQueryResult with i2 as connType, str2 as response
        // and str as code.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkNamedTask(this, i2, str2, str, 3));
    }

    @Override
    public void onMultiServerReconnect(int i, String str, int i2, int i3, int i4) {
        // Only str, i4 and i3 are carried by the reconnect task; i and i2 are dropped.
        MultiSdk.getHandler(this.sdk).post(new MultiSdkReconnectTask(str, i4, i3, 0));
    }

    @Override
    public void onMultiServerReconnected(int i, String str, int i2) {
        MultiSdk.getHandler(this.sdk).post(new MultiSdkServerStateTask(i2, 2, this, str));
    }

    @Override
    public final void onOutputBright(String str, float f) {
        MultiSdkEventsKt.onOutputBright(this, str, f);
    }

    @Override
    public final void onOutputCursor(String str, int i) {
        MultiSdkEventsKt.onOutputCursor(this, str, i);
    }

    @Override
    public final void onP2pNotify(String str, int i, String str2) {
        MultiSdkEventsKt.onP2pNotify(this, str, i, str2);
    }

    @Override
    public final void onPlayInfo(String str, String str2) {
        MultiSdkEventsKt.onPlayInfo(this, str, str2);
    }

    @Override
    public final void onQuicNotification(String str, int i, int i2) {
        MultiSdkEventsKt.onQuicNotification(this, str, i, i2);
    }

    @Override
    public final void onReconnecting(String str, int i) {
        MultiSdkEventsKt.onReconnecting(this, str, i);
    }

    @Override
    public final void onReconnectingError(String str, int i, int i2) {
        MultiSdkEventsKt.onReconnectingError(this, str, i, i2);
    }

    @Override
    public final void onRecvKeyboardActiveR(String str, int i) {
        MultiSdkEventsKt.onRecvKeyboardActiveR(this, str, i);
    }

    @Override
    public final void onRecvKeyboardType(String str, int i) {
        MultiSdkEventsKt.onRecvKeyboardType(this, str, i);
    }

    @Override
    public final void onRecvNavBarStateR(String str, int i) {
        MultiSdkEventsKt.onRecvNavBarStateR(this, str, i);
    }

    @Override
    public final void onRecvSdkInfoR(String str, String str2, int i) {
        MultiSdkEventsKt.onRecvSdkInfoR(this, str, str2, i);
    }

    @Override
    public final void onScreenRotation(String str, int i) {
        MultiSdkEventsKt.onScreenRotation(this, str, i);
    }

    @Override
    public final void onScreenSharing(String str, boolean z, boolean z2) {
        MultiSdkEventsKt.onScreenSharing(this, str, z, z2);
    }

    @Override
    public final void onSensorInput(String str, int i, int i2) {
        MultiSdkEventsKt.onSensorInput(this, str, i, i2);
    }

    @Override
    public final void onStartConnecting(String str) {
        MultiSdkEventsKt.onStartConnecting(this, str);
    }

    @Override
    public final void onTcpNotification(String str, int i, int i2) {
        MultiSdkEventsKt.onTcpNotification(this, str, i, i2);
    }

    @Override
    public final void onTransparentMsgReq(String str, int i, String str2, String str3) {
        MultiSdkEventsKt.onTransparentMsgReq(this, str, i, str2, str3);
    }

    @Override
    public final void onTransparentMsgRes(String str, int i, int i2, String str2) {
        MultiSdkEventsKt.onTransparentMsgRes(this, str, i, i2, str2);
    }

    @Override
    public final void onVideoQualityChange(String str, String str2) {
        MultiSdkEventsKt.onVideoQualityChange(this, str, str2);
    }

    @Override
    public final void onWsShakeNotification(String str, int i, int i2) {
        MultiSdkEventsKt.onWsShakeNotification(this, str, i, i2);
    }

    /**
     * Marks the resolved group as connected and flushes its pending devices. It then does the same
     * for each manager key that checkMultiControlCode accepts against that group. Example: code
     * resolves to G, and of the manager keys only S passes checkMultiControlCode(S, G). Then G and
     * S are both added to the connected groups and both flushed, G first.
     */
    private void handleAllConnected(String code) {
        String groupCode = MultiSdk.getDefaultGroup(this.sdk, code);
        SWLog.i("MultiSdk", "WSS all connected: " + groupCode);
        Set connectedGroups = MultiSdk.getConnectedGroups(this.sdk);
        connectedGroups.add(groupCode);
        MultiSdk.runFlushPendingDevices(this.sdk, groupCode);
        // Iterating a copy of the key set keeps this loop valid even if flushing devices changes
        // the managers map, which with the live key set could throw
        // ConcurrentModificationException.
        for (String serverCode : new ArrayList<>(MultiSdk.getWssManagers(this.sdk).keySet())) {
            if (MultiSdk.checkMultiControlCode(this.sdk, serverCode, groupCode)) {
                MultiSdk.getConnectedGroups(this.sdk).add(serverCode);
                MultiSdk.runFlushPendingDevices(this.sdk, serverCode);
            }
        }
    }

    /**
     * The code is first resolved to its group, so the group code, not the raw code, is what gets
     * logged and passed to runWssFallback.
     */
    private void handleFallback(String code, int errorCode) {
        String groupCode = MultiSdk.getDefaultGroup(this.sdk, code);
        SWLog.w("MultiSdk", "WSS fallback: code=" + groupCode + " err=" + errorCode);
        MultiSdk.runWssFallback(this.sdk, groupCode, errorCode);
    }

    /**
     * Re-adds devices for the resolved group and then for each manager key that
     * checkMultiControlCode accepts for it. It mirrors handleAllConnected but leaves the connected
     * groups set untouched.
     */
    private void handleReconnected(String code, int connType) {
        String groupCode = MultiSdk.getDefaultGroup(this.sdk, code);
        SWLog.i("MultiSdk", "WSS reconnected: " + groupCode + " connType=" + connType);
        MultiSdk.runReAddDevices(this.sdk, groupCode);
        // Same snapshot of the manager keys as in handleAllConnected.
        for (String serverCode : new ArrayList<>(MultiSdk.getWssManagers(this.sdk).keySet())) {
            if (MultiSdk.checkMultiControlCode(this.sdk, serverCode, groupCode)) {
                MultiSdk.runReAddDevices(this.sdk, serverCode);
            }
        }
    }

    /**
     * Five-argument overload; it forwards to onSensorInputEx, not to the same function as the
     * three-argument onSensorInput.
     */
    @Override
    public final void onSensorInput(String str, int i, int i2, int i3, int i4) {
        MultiSdkEventsKt.onSensorInputEx(this, str, i, i2, i3, i4);
    }

    /**
     * A null array is ignored, and null or empty entries are skipped. Each kept code is added to
     * the connected codes, and is added to the active codes under the key built from it and the
     * channel name. It also gets a result map from getResult with 0 and an empty string, plus a
     * connType entry. Example: ["a", "", null] yields one map, for "a".
     */
    private void handleSlaveConnected(String[] slaveCodes, int connType) {
        if (slaveCodes == null) {
            return;
        }
        String connTypeName = MultiSdk.channelName(connType);
        SWLog.i("MultiSdk", "Slave connected: " + Arrays.toString(slaveCodes) + " connType=" + connTypeName);
        ArrayList<Map<String, Object>> results = new ArrayList<>();
        for (String slaveCode : slaveCodes) {
            if (!TextUtils.isEmpty(slaveCode)) {
                MultiSdk.getConnectedCodes(this.sdk).add(slaveCode);
                MultiSdk.getActiveCodes(this.sdk).add(MultiSdk.buildKey(this.sdk, slaveCode, connTypeName));
                Map result = MultiSdk.getResult(this.sdk, slaveCode, 0, "");
                result.put("connType", connTypeName);
                results.add(result);
            }
        }
        // onConnectSuccess is skipped when no callback is set or every entry was blank, so it is
        // never called from here with an empty list.
        if (MultiSdk.getCallbacks(this.sdk) == null || results.isEmpty()) {
            return;
        }
        MultiSdk.getCallbacks(this.sdk).onConnectSuccess(results);
    }

    /**
     * Whether the code is already in the connected set decides the report. A known code counts as
     * a disconnect: it is removed along with its active keys by prefix and sent to onDisconnect.
     * An unknown code is reported through onConnectFail. Both reports use getSingleResult with the
     * error code and an empty string.
     */
    private void handleSlaveDisconnected(String slaveCode, int errorCode) {
        if (MultiSdk.getConnectedCodes(this.sdk).contains(slaveCode)) {
            SWLog.w("MultiSdk", "Slave disconnected: " + slaveCode + " err=" + errorCode);
            MultiSdk.getConnectedCodes(this.sdk).remove(slaveCode);
            MultiSdk.runRemoveActiveByPrefix(this.sdk, slaveCode);
            if (MultiSdk.getCallbacks(this.sdk) != null) {
                MultiSdk.getCallbacks(this.sdk).onDisconnect(MultiSdk.getSingleResult(this.sdk, slaveCode, errorCode, ""));
                return;
            }
            return;
        }
        SWLog.w("MultiSdk", "Slave connect fail: " + slaveCode + " err=" + errorCode);
        if (MultiSdk.getCallbacks(this.sdk) != null) {
            MultiSdk.getCallbacks(this.sdk).onConnectFail(MultiSdk.getSingleResult(this.sdk, slaveCode, errorCode, ""));
        }
    }

    private static void logWssReconnect(String code, int retryCount, int errorCode) {
        SWLog.i("MultiSdk", "WSS reconnect: " + code + " retry=" + retryCount + " err=" + errorCode);
    }

    /**
     * Called once reconnecting to server serverCode has been given up. errorCode is put into every
     * reported map. serverCode must not be null.
     */
    private void handleDisconnectExhausted(int connType, String serverCode, int errorCode) {
        String connTypeName = MultiSdk.channelName(connType);
        SWLog.w("MultiSdk", "WSS disconnected after reconnect exhausted: " + serverCode + " connType=" + connTypeName + " err=" + errorCode);
        // Collect the slaves that were served by the lost server.
        HashSet<String> lostSlaveCodes = new HashSet<>();
        // Gathering the codes here and removing them in the next loop keeps connected-code
        // removals out of this iteration.
        for (String slaveCode : (Set<String>) MultiSdk.getConnectedCodes(this.sdk)) {
            // A slave belongs to this server when its entry in the instance groups map equals
            // serverCode; a code with no entry gets null from get and never matches.
            if (serverCode.equals(MultiSdk.getInstanceGroups(this.sdk).get(slaveCode))) {
                lostSlaveCodes.add(slaveCode);
            }
        }
        ArrayList<Map<String, Object>> results = new ArrayList<>();
        for (String slaveCode : lostSlaveCodes) {
            // Only this channel's active key is dropped. The slave stays in the connected codes
            // while hasActiveCode still finds a key for it, for example one still active under
            // another channel name, but it is reported below either way.
            MultiSdk.getActiveCodes(this.sdk).remove(MultiSdk.buildKey(this.sdk, slaveCode, connTypeName));
            if (!MultiSdk.hasActiveCode(this.sdk, slaveCode)) {
                MultiSdk.getConnectedCodes(this.sdk).remove(slaveCode);
            }
            Map result = MultiSdk.getResult(this.sdk, slaveCode, errorCode, "");
            result.put("connType", connTypeName);
            results.add(result);
        }
        // All lost slaves go out in a single onDisconnect call, each map carrying errorCode and
        // the channel name.
        if (MultiSdk.getCallbacks(this.sdk) != null && !results.isEmpty()) {
            MultiSdk.getCallbacks(this.sdk).onDisconnect(results);
        }
        // Error 400105 is reported only when the SDK is started, no connected code is left and at
        // most one WSS manager is registered. With two or more managers, the loss is reported per
        // slave only.
        if (MultiSdk.getWssManagers(this.sdk).size() <= 1 && MultiSdk.getConnectedCodes(this.sdk).isEmpty() && MultiSdk.isStarted(this.sdk)) {
            MultiSdk.runReportError(this.sdk, 400105, "All WSS servers disconnected");
        }
    }

    /**
     * Parses response into instance maps via getQueryResults, logs the count, and passes the list
     * to onCurrInstanceList even when it is empty.
     */
    private void handleQueryResult(int connType, String response, String code) {
        List instances = MultiSdk.getQueryResults(this.sdk, connType, response);
        SWLog.i("MultiSdk", "WSS query result: code=" + code + " connType=" + MultiSdk.channelName(connType) + " count=" + instances.size());
        if (MultiSdk.getCallbacks(this.sdk) != null) {
            MultiSdk.getCallbacks(this.sdk).onCurrInstanceList(instances);
        }
    }

    /**
     * A null or empty instance code is normalised to "", so the token lookup and onSlaveFrame
     * always receive a non-null code.
     */
    private void handleSlaveFrame(String instanceCode, byte[] frame, int width, int height) {
        if (TextUtils.isEmpty(instanceCode)) {
            instanceCode = "";
        }
        String serverToken = MultiSdk.getSlaveToken(this.sdk, instanceCode);
        if (MultiSdk.getCallbacks(this.sdk) != null) {
            MultiSdk.getCallbacks(this.sdk).onSlaveFrame(serverToken, instanceCode, frame, width, height);
        }
    }
}
