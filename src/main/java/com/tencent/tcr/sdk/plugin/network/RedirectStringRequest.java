/*
 * POST string request with caching off. Its errors pass through RedirectErrorListener, which
 * follows 302 responses and forwards other errors to the caller's listener.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class RedirectStringRequest extends StringRequest {
    public RedirectStringRequest(RequestQueue queue, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(Method.POST, url, successListener, new RedirectErrorListener(queue, url, successListener, errorListener));
        this.setShouldCache(false);
    }
}
