package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;

import app.util.Logger;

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

    /** POSTs buildJsonBody() to getUrl() through the queue; the answer comes back to onResponse / onError. */
    public void send(RequestQueue queue) {
        JSONObject body;
        try {
            body = buildJsonBody();
        } catch (JSONException e) {
            callback.onFailure(100011, "invalid param: " + e.getMessage());
            return;
        }
        JsonResponseListener listener = new JsonResponseListener(this);
        queue.add(new AuthorizedJsonRequest(this, getUrl(), body, listener, listener));
    }

    public Map buildHeaders() {
        return getHeaders();
    }

    /** The answer mapped to getTypeToken(); an answer that does not map fails with 100013. */
    public void onResponse(JSONObject response) {
        Object result;
        try {
            result = JsonHelper.gson.fromJson(response.toString(), getTypeToken().getType());
        } catch (Exception e) {
            Logger.error(getClass().getSimpleName(), "onResponse() parse error: " + e.getMessage());
            callback.onFailure(100013, "rsp parse error");
            return;
        }
        callback.onSuccess(result);
    }

    public void onError(VolleyError error) {
        handleError(error, callback, getClass().getSimpleName());
    }

    /** An HTTP answer fails with its status code, a timeout with 100010, anything else with 100012. */
    public static void handleError(VolleyError error, AsyncCallback callback, String tag) {
        int code;
        String message;
        if (error.networkResponse != null) {
            code = error.networkResponse.statusCode;
            message = "HTTP " + code;
        } else if (error instanceof TimeoutError) {
            code = 100010;
            message = "timeout";
        } else {
            code = 100012;
            message = String.valueOf(error.getMessage());
        }
        Logger.error(tag, "request failed: code=" + code + " " + error);
        callback.onFailure(code, message);
    }
}
