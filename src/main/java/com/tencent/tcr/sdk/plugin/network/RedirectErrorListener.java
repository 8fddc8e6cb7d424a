package com.tencent.tcr.sdk.plugin.network;

import N0.h_2;
import N0.k_2;
import N0.q_2;
import N0.r_2;
import N0.s_2;
import N0.w_2;

import android.util.Log;

import app.util.Logger;

import java.util.List;

public final class RedirectErrorListener
        implements r_2 {
    public final q_2 queue;
    public final String url;
    public final s_2 successListener;
    public final r_2 errorListener;

    public RedirectErrorListener(q_2 queue, String url, s_2 successListener, r_2 errorListener) {
        this.queue = queue;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Retries only when response.a is 302 and an entry of response.d has a exactly equal to
     * "Location" (case-sensitive). That entry's b becomes the new URL, and the first match wins.
     */
    @Override
    public void onErrorResponse(w_2 error) {
        final q_2 queue = this.queue;
        final k_2 response = error.networkResponse;
        final String url = this.url;
        final s_2 successListener = this.successListener;
        final r_2 errorListener = this.errorListener;

        if (response != null) {
            if (response.a == 302) {
                if (response.d != null) {
                    List<h_2> l = response.d;
                    for (h_2 h : l) {
                        if (h.a.equals("Location")) {
                            String location = h.b;
                            Logger.log(Log.DEBUG, "RedirectStringRequest", "redirect to:" + location + " old url:" + url + " ");

                            // 获取到重定向的url，再次发起请求
                            queue.a(new RedirectStringRequest(queue, location, successListener, errorListener));
                            return;
                        }
                    }
                }
            }
        }
        // Every other error, including a 302 without that entry, goes to the caller's listener
        // unchanged.
        errorListener.onErrorResponse(error);
    }
}
