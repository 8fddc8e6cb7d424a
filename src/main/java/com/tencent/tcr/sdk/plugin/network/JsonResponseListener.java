/*
 * Adapts Volley's success and error callbacks to a NetworkRequest helper, casting the success
 * value to JSONObject.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class JsonResponseListener
        implements Response.Listener, Response.ErrorListener {
    public final NetworkRequest helper;

    public JsonResponseListener(NetworkRequest helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Object jsonObject) {
        helper.onResponse((JSONObject) jsonObject);
    }

    /**
     * The Volley error is passed to helper.onError unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        helper.onError(volleyError);
    }
}
