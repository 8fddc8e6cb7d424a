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

/**
 * Wraps a PlayAccessCallback so that a failure on WebRTCAddress is retried once on
 * WebRTCBackupAddress, when one is set.
 */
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
            String str,
            List list,
            boolean z,
            String str2) {
        this.delegate = playAccessCallback;
        this.accessInfo = instanceAccessInfo;
        this.rid = str;
        this.instanceIds = list;
        this.group = z;
        this.clientSession = str2;
    }

    @Override
    public final void onFailure(int i, String str) {
        InstanceAccessInfo instanceAccessInfo = this.accessInfo;
        // accessInfo must not be null, since it is read before any check.
        if (!TextUtils.isEmpty(instanceAccessInfo.WebRTCBackupAddress)) {
            Logger.log(Log.WARN, "AndroidInstanceImpl", "play() rid=" + this.rid + " WebRTCAddress failed, retry with WebRTCBackupAddress. error: " + str);
            List list = this.instanceIds;
            boolean z = this.group;
            PlayAccessCallback playAccessCallback = this.delegate;
            String str2 = this.rid;
            InstanceAccessInfo instanceAccessInfo2 = this.accessInfo;
            String str4 = this.clientSession;
            // The retry is given the delegate as its callback, not this wrapper. A failure on the
            // backup therefore stops the session with no further retry. The first instance id is
            // used as the single-mode id.
            new PlayRequest(playAccessCallback, str2, z, instanceAccessInfo2, true, str4, (String) list.get(0), list).send(TcrSdkPlugin.getInstance().getRequestQueue());
            HashMap hashMap = new HashMap();
            if (this.group) {
                hashMap.put("event_code", "server_api_group_play");
            } else {
                hashMap.put("event_code", "server_api_play");
            }
            // Reports the primary failure with the primary WebRTCAddress in s3. The retry's own
            // outcome is reported later by the delegate.
            hashMap.put("event_result_code", i);
            hashMap.put("event_result_msg", str);
            EventReporter.report(this.group ? 1 : 0, hashMap, "i1", 1, "i3");
            hashMap.put("s3", instanceAccessInfo.WebRTCAddress);
            ReportEventManagerHolder.instance.addEvent(hashMap);
            return;
        }
        Logger.error("AndroidInstanceImpl", "play() rid=" + this.rid + " failed and no backup address available. error: " + str);
        // With no backup address, the failure goes straight to the delegate, which reports it and
        // stops the session.
        this.delegate.onFailure(i, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Success on the primary address is handed on unchanged.
        this.delegate.onSuccess((GroupControlResponse) obj);
    }
}
