package com.tencent.tcr.sdk.plugin.network;

import N0.r_2;
import N0.s_2;
import N0.w_2;

import org.json.JSONObject;

/**
 * One object serves as both the success and error listener, forwarding both to the same helper.
 * Responses are assumed to be JSONObject.
 */
public final class JsonResponseListener
        implements s_2, r_2 {
    public final NetworkRequest helper;

    public JsonResponseListener(NetworkRequest helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Object jsonObject) {
        helper.onResponse((JSONObject) jsonObject);
    }

    @Override
    public void onErrorResponse(w_2 volleyError) {
        helper.onError(volleyError);
    }
}
