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
 * and every failure stops the session through doStop2.
 */
public final class PlayAccessCallback extends BaseAsyncCallback {

    public final boolean group;
    public final long startTimeMillis;
    public final TcrSessionImpl session;

    public final List instanceIds;

    public PlayAccessCallback(TcrSessionImpl tcrSessionImpl, List list, boolean z, long j) {
        this.session = tcrSessionImpl;
        this.instanceIds = list;
        this.group = z;
        this.startTimeMillis = j;
    }

    /**
     * consume_time counts from the start time passed to the constructor. A backup retry reuses
     * this callback, so the time also covers the failed primary attempt.
     */
    public final void reportPlayEvent(String str, String str2) {
        HashMap hashMap = new HashMap();
        if (this.group) {
            hashMap.put("event_code", "server_api_group_play");
        } else {
            hashMap.put("event_code", "server_api_play");
        }
        hashMap.put("event_result_code", str);
        hashMap.put("event_result_msg", str2);
        hashMap.put("consume_time", System.currentTimeMillis() - this.startTimeMillis);
        hashMap.put("i1", this.group ? 1 : 0);
        hashMap.put("i2", this.session.reconnecting ? 1 : 0);
        ReportEventManagerHolder.instance.addEvent(hashMap);
    }

    @Override
    public final void onFailure(int i, String str) {
        String str2 = "access() play onFailure() code=" + i + ", msg=" + str;
        Logger.error("TcrSessionImpl", str2);
        reportPlayEvent(String.valueOf(i), str);
        this.session.doStop(i, str2);
    }

    @Override
    public final void onSuccess(Object obj) {
        String str;
        GroupControlResponse groupControlResponse = (GroupControlResponse) obj;
        // A delivered reply can still carry a nonzero Code. The server code is reported, but the
        // session stops with 104007.
        if (groupControlResponse.Code != 0) {
            String str2 = "access() play onSuccess() response code=" + groupControlResponse.Code + ", msg=" + groupControlResponse.Message;
            Logger.error("TcrSessionImpl", str2);
            reportPlayEvent(String.valueOf(groupControlResponse.Code), "play onSuccess() response.Message: " + groupControlResponse.Message);
            this.session.doStop(104007, str2);
            return;
        }
        // The access list is replaced under its own lock, and only after Code is 0, so a rejected
        // play leaves the previous list in place.
        ArrayList arrayList = TcrSdkContext.activeInstanceIds;
        synchronized (arrayList) {
            arrayList.clear();
            arrayList.addAll(this.instanceIds);
        }
        TcrSdkContext.accessToken = groupControlResponse.GroupControlId;
        Logger.log(Log.INFO, "TcrSessionImpl", "access() play onSuccess() GroupControlId=" + TcrSdkContext.accessToken);
        if (this.group) {
            List<String> list = groupControlResponse.ServerSessions;
            // Group replies use the first ServerSessions entry. A null or empty list falls through
            // to the empty-session failure below.
            if (list == null || list.isEmpty()) {
                str = null;
            } else {
                str = groupControlResponse.ServerSessions.get(0);
            }
        } else {
            str = groupControlResponse.ServerSession;
        }
        if (TextUtils.isEmpty(str)) {
            Logger.error("TcrSessionImpl", "access() play onSuccess() srvSession empty");
            // The reported code (109001) differs from the stop code (104008).
            reportPlayEvent("109001", "play onSuccess() srvSession empty.");
            this.session.doStop(104008, "access() play onSuccess() srvSession empty");
            return;
        }
        // The proxy address and token come from the first instance id only, so instanceIds must
        // not be empty. With no entry, start4 still runs without a proxy.
        InstanceAccessInfo instanceAccessInfo = (InstanceAccessInfo) TcrSdkContext.sInstanceAccessMap.get(this.instanceIds.get(0));
        boolean start4;
        if (instanceAccessInfo == null) {
            Logger.log(Log.WARN, "TcrSessionImpl", "access() no accessInfo for reverse proxy.");
            start4 = this.session.startSession(str, null, null, true);
        } else {
            start4 = this.session.startSession(str, instanceAccessInfo.ReverseProxyAddress, instanceAccessInfo.Token, true);
        }
        if (!start4) {
            Logger.error("TcrSessionImpl", "access() play onSuccess() start srvSession failed");
            reportPlayEvent("109002", "play onSuccess() start() fail.");
            this.session.doStop(104008, "access() play onSuccess() start srvSession failed");
            return;
        }
        // Reached only when start4 accepted the server session.
        reportPlayEvent("0", "success");
    }
}
