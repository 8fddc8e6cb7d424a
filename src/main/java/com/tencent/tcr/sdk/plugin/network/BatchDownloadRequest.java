/*
 * Turns a map of instance ids to parameter objects into the JSON body that NetworkRequest.send
 * POSTs, with one entry per instance holding its id, a token and its parameters. Each instance's
 * token comes from TcrSdkContext.sInstanceAccessMap and falls back to the token of the accessInfo
 * passed in, which also supplies the host part of the URL. Parsing the answer and reporting errors
 * are left to NetworkRequest; this class supplies only the body, empty headers, the target type
 * and the URL.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.BatchTaskResponse;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.TcrSdkContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance operation (AndroidInstanceImpl.batchRequest) for the instances of one operator
 * address: POST {OperatorAddress}/{action} with each instance's parameters and token; the answer
 * is a BatchTaskResponse.
 */
public final class BatchDownloadRequest extends NetworkRequest {
    public final Map<String, JsonObject> params;
    public final String action;
    public final InstanceAccessInfo accessInfo;

    public BatchDownloadRequest(Map<String, JsonObject> params, String action, InstanceAccessInfo accessInfo, BaseAsyncCallback callback) {
        // Each request gets a fresh random UUID as its id, so RequestID differs from call to call
        // even when the action and the instances are the same.
        super(callback, UUID.randomUUID().toString());
        this.params = params;
        this.action = action;
        this.accessInfo = accessInfo;
    }

    @Override
    public JSONObject buildJsonBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("RequestID", requestId);
        body.put("Action", action);
        JSONArray instances = new JSONArray();
        for (Map.Entry<String, JsonObject> entry : params.entrySet()) {
            InstanceAccessInfo info = TcrSdkContext.sInstanceAccessMap.get(entry.getKey());
            JSONObject instance = new JSONObject();
            instance.put("AndroidInstanceId", entry.getKey());
            // An instance missing from the shared access map is sent with the token of the
            // accessInfo given to this request.
            instance.put("Token", info == null ? accessInfo.Token : info.Token);
            // A null parameter object is sent as an empty object. Gson's text is parsed again by
            // org.json, and any JSONException thrown here reaches send, which reports it as
            // failure 100011.
            instance.put("Params", new JSONObject(String.valueOf(entry.getValue() == null ? new JsonObject() : entry.getValue())));
            instances.put(instance);
        }
        body.put("Instances", instances);
        return body;
    }

    @Override
    public Map getHeaders() {
        return new HashMap();
    }

    @Override
    public TypeToken getTypeToken() {
        return new TypeToken<BatchTaskResponse>() { };
    }

    @Override
    public String getUrl() {
        return accessInfo.OperatorAddress + "/" + action;
    }
}
