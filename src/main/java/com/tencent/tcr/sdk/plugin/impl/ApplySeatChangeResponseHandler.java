/*
 * Turns the reply to a seat-change request sent on a custom channel into one AsyncCallback result.
 * Server code 0 succeeds with a null value, other codes fail with an SDK error pair from
 * ErrorCodes, an unparseable reply fails with 100013, and a timeout fails with 100010. A null
 * callback silences every outcome.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Pair;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.SeatChangeResp;

import app.util.Logger;

public final class ApplySeatChangeResponseHandler implements CustomChannelCallback {
    public final AsyncCallback callback;

    public ApplySeatChangeResponseHandler(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String data, Object req) {
        boolean parseFailed;
        SeatChangeResp seatChangeResp = (SeatChangeResp) JsonHelper.fromJson(data, SeatChangeResp.class, true);
        // fromJson returns null for a reply it cannot parse, and that path falls through to the
        // shared 100013 report below.
        if (seatChangeResp == null) {
            Logger.error("TcrSessionImpl", "applyChangeSeat() onResponse() fromJson fail.");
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
            // The server code is not passed on directly; ErrorCodes supplies both the SDK code and
            // the message.
            Pair errorPair = ErrorCodes.toErrorPair(code);
            int intValue = ((Integer) errorPair.first).intValue();
            String message = (String) errorPair.second;
            if (this.callback != null) {
                this.callback.onFailure(intValue, message);
                return;
            }
            // Reached only with a null callback, so the check below reports nothing.
            parseFailed = true;
        }
        if (parseFailed && this.callback != null) {
            this.callback.onFailure(100013, "rsp parse error");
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
