/*
 * Adapter that turns an acknowledged data-channel reply into AsyncCallback results. A reply is
 * logged at INFO and passed to onSuccess; a timeout is logged at WARN and reported to onFailure
 * with code 100010 and message "timeout". The logging is skipped when the tag is empty, and the
 * callback is skipped when it is null.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.AsyncCallback;

import app.util.Logger;

public final class AsyncResponseHandler implements CustomChannelCallback {

    public final String tag;
    public final String operation;
    public final AsyncCallback callback;

    public AsyncResponseHandler(String tag, String operation, AsyncCallback callback) {
        this.tag = tag;
        this.operation = operation;
        this.callback = callback;
    }

    /**
     * Log-only variant: the tag is fixed and no callback is held, so replies and timeouts are only
     * written to the log.
     */
    public AsyncResponseHandler(String operation) {
        this.tag = "TcrSessionImpl";
        this.operation = operation;
        this.callback = null;
    }

    @Override
    public void onResponse(String data, Object req) {
        if (!TextUtils.isEmpty(tag)) {
            Logger.log(Log.INFO, tag, operation + " onResponse() " + data);
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onTimeout() {
        if (!TextUtils.isEmpty(tag)) {
            Logger.log(Log.WARN, tag, operation + " onTimeout()");
        }
        if (callback != null) {
            callback.onFailure(100010, "timeout");
        }
    }
}
