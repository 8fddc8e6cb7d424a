package com.tencent.tcr.sdk.plugin.network;

import N0.r_2;
import N0.s_2;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public final NetworkRequest helper;

    public AuthorizedJsonRequest(
            NetworkRequest helper,
            String url,
            JSONObject jsonRequest,
            s_2 listener,
            r_2 errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.helper = helper;
    }

    @Override
    public Map getHeaders() {
        // Headers come from the helper each time getHeaders is called, not captured at
        // construction.
        return helper.buildHeaders();
    }
}
