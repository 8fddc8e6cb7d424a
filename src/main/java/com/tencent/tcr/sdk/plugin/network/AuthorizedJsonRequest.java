/*
 * Volley JSON-object request that takes its headers from a NetworkRequest helper and sends results
 * to the given listeners.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public final NetworkRequest helper;

    public AuthorizedJsonRequest(
            NetworkRequest helper,
            String url,
            JSONObject jsonRequest,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.helper = helper;
    }

    /**
     * The helper rebuilds the headers on each call, so they reflect its state at the moment Volley
     * asks.
     */
    @Override
    public Map getHeaders() {
        return helper.buildHeaders();
    }
}
