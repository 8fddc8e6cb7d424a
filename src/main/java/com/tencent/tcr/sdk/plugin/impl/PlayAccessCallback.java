/*
 * Finishes the access step of a session once the play request answers. A failure or a nonzero
 * response code stops the session. On success, the shared active instance list and the access
 * token in TcrSdkContext are replaced. A server session is then picked from the reply and passed
 * to TcrSessionImpl.startSession, together with the reverse proxy address and token of the first
 * instance. reportPlayEvent measures its cost from startTimeMillis.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;

import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles the play reply for one instance or a group. Every outcome sends exactly one play event,
 * and every failure stops the session through doStop.
 */
public final class PlayAccessCallback extends BaseAsyncCallback {

    /**
     * Chooses between the group and single-instance reply fields and event codes.
     */
    public final boolean group;
    /**
     * Wall-clock start of the play request; reportPlayEvent subtracts it to get consume_time in
     * milliseconds.
     */
    public final long startTimeMillis;
    public final TcrSessionImpl session;

    public final List instanceIds;

    public PlayAccessCallback(TcrSessionImpl session, List instanceIds, boolean group, long startTimeMillis) {
        this.session = session;
        this.instanceIds = instanceIds;
        this.group = group;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Builds one event map: event_code names group or single play, i1 repeats the group flag, and
     * i2 is 1 while the session is reconnecting. For example, a start at 1000 and a report at 1350
     * gives a consume_time of 350.
     */
    public final void reportPlayEvent(String resultCode, String resultMessage) {
        HashMap hashMap = new HashMap();
        if (this.group) {
            hashMap.put("event_code", "server_api_group_play");
        } else {
            hashMap.put("event_code", "server_api_play");
        }
        hashMap.put("event_result_code", resultCode);
        hashMap.put("event_result_msg", resultMessage);
        hashMap.put("consume_time", System.currentTimeMillis() - this.startTimeMillis);
        hashMap.put("i1", this.group ? 1 : 0);
        hashMap.put("i2", this.session.reconnecting ? 1 : 0);
        ReportEventManagerHolder.instance.addEvent(hashMap);
    }

    @Override
    public final void onFailure(int code, String message) {
        String logMessage = "access() play onFailure() code=" + code + ", msg=" + message;
        Logger.error("TcrSessionImpl", logMessage);
        // The transport error code is reported and also passed to doStop unchanged, unlike the
        // response-code path below, which stops with 104007.
        reportPlayEvent(String.valueOf(code), message);
        this.session.doStop(code, logMessage);
    }

    @Override
    public final void onSuccess(Object result) {
        String serverSession;
        GroupControlResponse groupControlResponse = (GroupControlResponse) result;
        if (groupControlResponse.Code != 0) {
            String logMessage = "access() play onSuccess() response code=" + groupControlResponse.Code + ", msg=" + groupControlResponse.Message;
            Logger.error("TcrSessionImpl", logMessage);
            reportPlayEvent(String.valueOf(groupControlResponse.Code), "play onSuccess() response.Message: " + groupControlResponse.Message);
            this.session.doStop(104007, logMessage);
            return;
        }
        // The active id list is shared, so it is cleared and refilled under its own lock. The list
        // and the access token are set before the server session is checked, so they stay set even
        // when a later step stops the session.
        ArrayList arrayList = TcrSdkContext.activeInstanceIds;
        synchronized (arrayList) {
            arrayList.clear();
            arrayList.addAll(this.instanceIds);
        }
        TcrSdkContext.accessToken = groupControlResponse.GroupControlId;
        Logger.log(Log.INFO, "TcrSessionImpl", "access() play onSuccess() GroupControlId=" + TcrSdkContext.accessToken);
        if (this.group) {
            // A group reply carries a list, and only its first server session is used. A null or
            // empty list leaves the session null, which the empty check below handles.
            List<String> list = groupControlResponse.ServerSessions;
            if (list == null || list.isEmpty()) {
                serverSession = null;
            } else {
                serverSession = groupControlResponse.ServerSessions.get(0);
            }
        } else {
            serverSession = groupControlResponse.ServerSession;
        }
        if (TextUtils.isEmpty(serverSession)) {
            Logger.error("TcrSessionImpl", "access() play onSuccess() srvSession empty");
            reportPlayEvent("109001", "play onSuccess() srvSession empty.");
            this.session.doStop(104008, "access() play onSuccess() srvSession empty");
            return;
        }
        // The proxy address and token come from the first instance id only, so instanceIds must
        // not be empty. With no entry, startSession still runs without a proxy.
        InstanceAccessInfo instanceAccessInfo = (InstanceAccessInfo) TcrSdkContext.sInstanceAccessMap.get(this.instanceIds.get(0));
        boolean started;
        if (instanceAccessInfo == null) {
            Logger.log(Log.WARN, "TcrSessionImpl", "access() no accessInfo for reverse proxy.");
            started = this.session.startSession(serverSession, null, null, true);
        } else {
            started = this.session.startSession(serverSession, instanceAccessInfo.ReverseProxyAddress, instanceAccessInfo.Token, true);
        }
        if (!started) {
            Logger.error("TcrSessionImpl", "access() play onSuccess() start srvSession failed");
            reportPlayEvent("109002", "play onSuccess() start() fail.");
            this.session.doStop(104008, "access() play onSuccess() start srvSession failed");
            return;
        }
        // Reached only when startSession accepted the server session.
        reportPlayEvent("0", "success");
    }
}
