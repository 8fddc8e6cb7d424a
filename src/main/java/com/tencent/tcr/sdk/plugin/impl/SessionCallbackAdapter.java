/*
 * Forwards Volley and low-frame-rate callbacks to the session. A success always goes to
 * onReconnectResponse as a string, whatever the kind. An error goes to onRequestReconnectError for
 * kind 1 and to onJetsonReconnectError for any other kind.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.plugin.manager.LowFpsListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SessionCallbackAdapter
    implements Response.Listener, Response.ErrorListener, LowFpsListener {

    public final int kind;
    public final TcrSessionImpl owner;

    public SessionCallbackAdapter(TcrSessionImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        owner.onReconnectResponse((String) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                owner.onRequestReconnectError(error);
                break;
            default:
                owner.onJetsonReconnectError(error);
                break;
        }
    }

    @Override
    public void onLowFps() {
        owner.onLowFps();
    }
}
