package com.tencent.tcr.sdk.plugin.network;

import N0.q_2;
import N0.r_2;
import N0.s_2;

import com.android.volley.toolbox.StringRequest;

public class RedirectStringRequest extends StringRequest {
    public RedirectStringRequest(q_2 queue, String url, s_2 successListener, r_2 errorListener) {
        // The caller's error listener is wrapped so that a redirect is requested again through the
        // queue. Caching is off on every hop.
        super(url, successListener, new RedirectErrorListener(queue, url, successListener, errorListener));
        this.setShouldCache(false);
    }
}
