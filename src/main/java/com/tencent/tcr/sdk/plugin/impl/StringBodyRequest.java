/*
 * A string request whose body is a fixed text, given at construction and encoded with
 * EncodingConstants.CHARSET on each getBody call.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.plugin.network.RedirectStringRequest;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

public final class StringBodyRequest extends RedirectStringRequest {
    public final String body;

    public StringBodyRequest(RequestQueue requestQueue, String url, Response.Listener listener, Response.ErrorListener errorListener, String body) {
        super(requestQueue, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        // A null body throws NullPointerException here.
        return this.body.getBytes(EncodingConstants.CHARSET);
    }
}
