package com.tencent.tcr.sdk.plugin.impl;

import android.util.Pair;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.SeatChangeResp;

import app.util.Logger;

/**
 * Same handling as the plain seat change, used for replies to applyChangeSeat. A null callback
 * drops every outcome.
 */
public final class ApplySeatChangeResponseHandler implements CustomChannelCallback {
    public final AsyncCallback callback;

    public ApplySeatChangeResponseHandler(AsyncCallback asyncCallback) {
        this.callback = asyncCallback;
    }

    @Override
    public final void onResponse(String str, Object obj) {
        boolean z;
        // A null parse result leads to the 100013 "rsp parse error" failure below.
        SeatChangeResp seatChangeResp = (SeatChangeResp) JsonHelper.fromJson(str, SeatChangeResp.class, true);
        if (seatChangeResp == null) {
            Logger.error("TcrSessionImpl", "applyChangeSeat() onResponse() fromJson fail.");
            z = true;
        } else {
            int i = seatChangeResp.code;
            if (i == 0) {
                AsyncCallback asyncCallback = this.callback;
                if (asyncCallback != null) {
                    asyncCallback.onSuccess(null);
                }
                return;
            }
            // The server code is mapped to an SDK code and message before the caller receives it.
            Pair errorPair = ErrorCodes.toErrorPair(i);
            AsyncCallback asyncCallback2 = this.callback;
            int intValue = ((Integer) errorPair.first).intValue();
            String str2 = (String) errorPair.second;
            if (asyncCallback2 != null) {
                asyncCallback2.onFailure(intValue, str2);
                return;
            }
            // Only reached with a null callback, so the final branch has no effect.
            z = true;
        }
        if (z && this.callback != null) {
            this.callback.onFailure(100013, "rsp parse error");
        }
    }

    @Override
    public final void onTimeout() {
        AsyncCallback asyncCallback = this.callback;
        if (asyncCallback != null) {
            // 100010 means no reply arrived in time; 100013 means a reply arrived but could not be
            // parsed.
            asyncCallback.onFailure(100010, "timeout");
        }
    }
}
