/*
 * Volley request whose body is a string fixed at construction. The string is turned into bytes
 * with the SDK's charset each time Volley calls getBody.
 */
package com.tencent.tcr.sdk.plugin.manager;

import com.android.volley.Response;
import com.android.volley.RequestQueue;

import com.tencent.tcr.sdk.plugin.network.RedirectStringRequest;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;

/**
 * Request that posts a string body.
 */
public final class MetricPostRequest extends RedirectStringRequest {
    public final String body;
    
    public MetricPostRequest(RequestQueue queue, String url, Response.Listener listener, Response.ErrorListener errorListener, String body) {
        super(queue, url, listener, errorListener);
        this.body = body;
    }
    
    @Override
    public final byte[] getBody() {
        // A null body makes this throw, so callers must pass a string.
        return body.getBytes(EncodingConstants.CHARSET);
    }
}
