/*
 * Wraps a play callback so that a failed play on the primary WebRTC address is retried once on the
 * backup address. The retry PlayRequest gets the wrapped delegate as its callback, so a second
 * failure goes straight to the delegate and stops there. Success always passes the reply to the
 * delegate as a GroupControlResponse.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.EventReporter;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;

import app.util.Logger;

import java.util.HashMap;
import java.util.List;

public final class BackupAddressPlayCallback extends BaseAsyncCallback {

    public final String clientSession;
    public final InstanceAccessInfo accessInfo;
    public final PlayAccessCallback delegate;
    public final String rid;
    public final boolean group;

    public final List instanceIds;

    public BackupAddressPlayCallback(
            AndroidInstanceImpl androidInstanceImpl,
            PlayAccessCallback playAccessCallback,
            InstanceAccessInfo instanceAccessInfo,
            String requestId,
            List instanceIds,
            boolean group,
            String clientSession) {
        this.delegate = playAccessCallback;
        this.accessInfo = instanceAccessInfo;
        this.rid = requestId;
        this.instanceIds = instanceIds;
        this.group = group;
        this.clientSession = clientSession;
    }

    @Override
    public final void onFailure(int code, String message) {
        InstanceAccessInfo instanceAccessInfo = this.accessInfo;
        // With an empty or null backup address there is nothing to retry, so the failure is handed
        // to the delegate unchanged.
        if (!TextUtils.isEmpty(instanceAccessInfo.WebRTCBackupAddress)) {
            Logger.log(Log.WARN, "AndroidInstanceImpl", "play() rid=" + this.rid + " WebRTCAddress failed, retry with WebRTCBackupAddress. error: " + message);
            // The first instance id is used as the single-instance id, so instanceIds must hold at
            // least one entry here.
            new PlayRequest(this.delegate, this.rid, this.group, this.accessInfo, true, this.clientSession, (String) this.instanceIds.get(0), this.instanceIds).send(TcrSdkPlugin.getInstance().getRequestQueue());
            HashMap hashMap = new HashMap();
            if (this.group) {
                hashMap.put("event_code", "server_api_group_play");
            } else {
                hashMap.put("event_code", "server_api_play");
            }
            // The failed primary attempt is recorded as its own play event, with the original code
            // and message, before the retry's outcome is known.
            hashMap.put("event_result_code", code);
            hashMap.put("event_result_msg", message);
            EventReporter.report(this.group ? 1 : 0, hashMap, "i1", 1, "i3");
            // The primary address that failed is attached as s3 before the event is queued.
            hashMap.put("s3", instanceAccessInfo.WebRTCAddress);
            ReportEventManagerHolder.instance.addEvent(hashMap);
            return;
        }
        Logger.error("AndroidInstanceImpl", "play() rid=" + this.rid + " failed and no backup address available. error: " + message);
        this.delegate.onFailure(code, message);
    }

    @Override
    public final void onSuccess(Object result) {
        this.delegate.onSuccess((GroupControlResponse) result);
    }
}
