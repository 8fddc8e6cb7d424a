/*
 * Turns the reply to a changeSeat request on a custom channel into one AsyncCallback result. Code
 * 0 succeeds with a null value, an unparseable reply fails with 100013, and a timeout fails with
 * 100010. A null callback silences every outcome.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Pair;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.SeatChangeResp;

import app.util.Logger;

public final class SeatChangeResponseHandler implements CustomChannelCallback {

    public final AsyncCallback callback;

    public SeatChangeResponseHandler(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String data, Object req) {
        boolean parseFailed;
        SeatChangeResp seatChangeResp = (SeatChangeResp) JsonHelper.fromJson(data, SeatChangeResp.class, true);
        // A null result from fromJson marks the reply as unparseable, and the shared 100013 report
        // at the end handles it.
        if (seatChangeResp == null) {
            Logger.error("TcrSessionImpl", "changeSeat() onResponse() fromJson fail.");
            parseFailed = true;
        } else {
            int code = seatChangeResp.code;
            if (code == 0) {
                AsyncCallback asyncCallback = this.callback;
                if (asyncCallback != null) {
                    asyncCallback.onSuccess(null);
                }
                return;
            }
            // Nonzero server codes go through ErrorCodes, so the caller sees SDK codes, not
            // raw server codes.
            Pair errorPair = ErrorCodes.toErrorPair(code);
            int intValue = ((Integer) errorPair.first).intValue();
            String message = (String) errorPair.second;
            if (this.callback != null) {
                this.callback.onFailure(intValue, message);
                return;
            }
            // Only reached when the callback is null, so the check below does nothing for a mapped
            // server error.
            parseFailed = true;
        }
        if (parseFailed && this.callback != null) {
            this.callback.onFailure(100013, "rsp parse error");
        }
    }

    @Override
    public final void onTimeout() {
        // No retry happens here; the caller hears about the timeout once, as 100010.
        AsyncCallback asyncCallback = this.callback;
        if (asyncCallback != null) {
            asyncCallback.onFailure(100010, "timeout");
        }
    }
}
