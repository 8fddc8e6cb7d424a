package com.tencent.tcr.sdk.plugin.manager;

import http.ErrorListener;
import http.RequestQueue;
import http.ResponseSource;

import com.tencent.tcr.sdk.plugin.network.RedirectStringRequest;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;

/**
 * Request that posts a string body.
 */
public final class MetricPostRequest extends RedirectStringRequest {
    /**
     * Must not be null: getBody dereferences it when the request is sent.
     */
    public final String body;
    
    public MetricPostRequest(RequestQueue queue, String url, ResponseSource responseSource, ErrorListener listener, String body) {
        super(queue, url, responseSource, listener);
        this.body = body;
    }
    
    @Override
    public final byte[] getBody() {
        return body.getBytes(EncodingConstants.CHARSET);
    }
}
