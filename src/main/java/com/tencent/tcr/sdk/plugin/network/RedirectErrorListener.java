/*
 * Follows 302 redirects for RedirectStringRequest by queuing a new request to the Location header,
 * and hands any other error to the caller's error listener. The listeners carry over to every hop,
 * so the final result reaches the same callbacks as the first request.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import app.util.Logger;

public final class RedirectErrorListener
        implements Response.ErrorListener {
    /**
     * These fields are passed into the new request on each redirect, and url is used only for
     * logging.
     */
    public final RequestQueue queue;
    public final String url;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public RedirectErrorListener(RequestQueue queue, String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        this.queue = queue;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Retries only when response.statusCode is 302 and an entry of response.allHeaders has
     * getName() exactly equal to "Location" (case-sensitive). That entry's getValue() becomes the
     * new URL, and the first match wins.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        final RequestQueue queue = this.queue;
        final NetworkResponse response = error.networkResponse;
        final String url = this.url;
        final Response.Listener successListener = this.successListener;
        final Response.ErrorListener errorListener = this.errorListener;

        // A null response, any other status, null headers or no Location header all fall through
        // to errorListener with the original error.
        if (response != null) {
            if (response.statusCode == 302) {
                if (response.allHeaders != null) {
                    for (Header h : response.allHeaders) {
                        if (h.getName().equals("Location")) {
                            String location = h.getValue();
                            Logger.log(Log.DEBUG, "RedirectStringRequest", "redirect to:" + location + " old url:" + url + " ");

                            // 获取到重定向的url，再次发起请求
                            queue.add(new RedirectStringRequest(queue, location, successListener, errorListener));
                            return;
                        }
                    }
                }
            }
        }
        errorListener.onErrorResponse(error);
    }
}
