package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;
import android.util.Pair;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckMicStatus;
import com.tencent.tcr.sdk.plugin.bean.MicStatusResp;

import app.util.Logger;

/**
 * Reports the result of changing userId's mute state to mute. The mute value is logged as given
 * and not checked here.
 */
public final class MicMuteResponseHandler implements CustomChannelCallback {

    public final int mute;
    public final AsyncCallback callback;
    public final String userId;

    public MicMuteResponseHandler(String str, int i, AsyncCallback asyncCallback) {
        this.userId = str;
        this.mute = i;
        this.callback = asyncCallback;
    }

    @Override
    public final void onResponse(String str, Object obj) {
        Pair pair;
        AckMicStatus ackMicStatus = (AckMicStatus) obj;
        // The raw reply is logged before parsing, so a reply that fails to parse is still visible
        // in the log.
        Logger.log(Log.DEBUG, "TcrSessionImpl", "" + this.userId + " setMicMute to " + this.mute + " result:" + str);
        MicStatusResp micStatusResp = (MicStatusResp) JsonHelper.fromJson(str, MicStatusResp.class, true);
        // A parse failure reports 100013 and never reaches the code mapping below.
        if (micStatusResp == null) {
            Logger.error("TcrSessionImpl", "setMicMute() onResponse() fromJson fail.");
            if (this.callback != null) {
                this.callback.onFailure(100013, "rsp parse error");
                return;
            }
            return;
        }
        int i = micStatusResp.code;
        if (i == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(null);
                return;
            }
            return;
        }
        // Unlike the seat handlers, only server codes 1002 and 1004 get specific SDK codes. Every
        // other nonzero code becomes 100012 "Unknown error."
        if (i != 1002) {
            if (i != 1004) {
                pair = new Pair(Integer.valueOf(100012), "Unknown error.");
            } else {
                pair = new Pair(Integer.valueOf(101004), "No such user, wrong userId.");
            }
        } else {
            pair = new Pair(Integer.valueOf(101002), "Only host user can call setMicMute() for others.");
        }
        Pair pair2 = pair;
        AsyncCallback asyncCallback = this.callback;
        int intValue = ((Integer) pair2.first).intValue();
        String str2 = (String) pair2.second;
        // With a null callback, the mapped error is dropped silently.
        if (asyncCallback != null) {
            asyncCallback.onFailure(intValue, str2);
        }
    }

    @Override
    public final void onTimeout() {
        AsyncCallback asyncCallback = this.callback;
        if (asyncCallback != null) {
            // Timeouts report 100010, the same code the seat-change handlers use.
            asyncCallback.onFailure(100010, "timeout");
        }
    }
}
