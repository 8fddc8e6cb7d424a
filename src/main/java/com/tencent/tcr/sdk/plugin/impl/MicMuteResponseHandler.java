/*
 * Converts the reply to a setMicMute request for one user into one AsyncCallback result. The JSON
 * reply is parsed into MicStatusResp; code 0 is success, and nonzero server codes are mapped to
 * SDK codes in place rather than through ErrorCodes. A parse failure reports 100013 and a timeout
 * reports 100010, and a null callback silences all of them.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;
import android.util.Pair;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckMicStatus;
import com.tencent.tcr.sdk.plugin.bean.MicStatusResp;

import app.util.Logger;

public final class MicMuteResponseHandler implements CustomChannelCallback {

    public final int mute;
    public final AsyncCallback callback;
    public final String userId;

    public MicMuteResponseHandler(String userId, int mute, AsyncCallback callback) {
        this.userId = userId;
        this.mute = mute;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String data, Object req) {
        Pair pair;
        AckMicStatus ackMicStatus = (AckMicStatus) req;
        // The raw reply is logged with the target user and the requested mute value before
        // parsing, so failed replies still leave a trace.
        Logger.log(Log.DEBUG, "TcrSessionImpl", "" + this.userId + " setMicMute to " + this.mute + " result:" + data);
        MicStatusResp micStatusResp = (MicStatusResp) JsonHelper.fromJson(data, MicStatusResp.class, true);
        if (micStatusResp == null) {
            Logger.error("TcrSessionImpl", "setMicMute() onResponse() fromJson fail.");
            if (this.callback != null) {
                this.callback.onFailure(100013, "rsp parse error");
                return;
            }
            return;
        }
        int code = micStatusResp.code;
        if (code == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(null);
                return;
            }
            return;
        }
        // Server code 1002 means the caller is not the host and becomes 101002, 1004 means an
        // unknown userId and becomes 101004, and any other code becomes 100012.
        if (code != 1002) {
            if (code != 1004) {
                pair = new Pair(Integer.valueOf(100012), "Unknown error.");
            } else {
                pair = new Pair(Integer.valueOf(101004), "No such user, wrong userId.");
            }
        } else {
            pair = new Pair(Integer.valueOf(101002), "Only host user can call setMicMute() for others.");
        }
        int intValue = ((Integer) pair.first).intValue();
        String message = (String) pair.second;
        if (this.callback != null) {
            this.callback.onFailure(intValue, message);
        }
    }

    @Override
    public final void onTimeout() {
        AsyncCallback asyncCallback = this.callback;
        if (asyncCallback != null) {
            asyncCallback.onFailure(100010, "timeout");
        }
    }
}
