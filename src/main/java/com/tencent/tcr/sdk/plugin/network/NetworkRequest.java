package com.tencent.tcr.sdk.plugin.network;

import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of the SDK to a cloud host: a JSON body POSTed to getUrl() with getHeaders(); the
 * answer is mapped to getTypeToken() and handed to the callback. RequestID in the body is the
 * request id it is made with.
 */
public abstract class NetworkRequest {
    public final BaseAsyncCallback callback;
    public final String requestId;

    public NetworkRequest(BaseAsyncCallback callback, String requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    public abstract JSONObject buildJsonBody() throws JSONException;

    public abstract Map getHeaders();

    public abstract TypeToken getTypeToken();

    public abstract String getUrl();
}
