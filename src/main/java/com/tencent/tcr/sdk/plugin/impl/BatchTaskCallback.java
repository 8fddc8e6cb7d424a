/*
 * Joins the answers of several parallel requests into one BatchTaskResponse. Every part's callback
 * merges into the same shared response, and a shared AtomicInteger decides which answer is the
 * last one.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.google.gson.JsonObject;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.BatchTaskResponse;
import com.tencent.tcr.sdk.plugin.network.NetworkRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The answer of one operator address's part of an instance operation (AndroidInstanceImpl.batchRequest):
 * its instances' results go into the shared response, and once every part has answered the
 * caller gets the whole response (Code 0 when no instance failed, else the last failure's code).
 */
public final class BatchTaskCallback extends BaseAsyncCallback {
    /**
     * Shared by all parts. SuccResult and FailResult must be non-null, since the callbacks call
     * putAll and put on them.
     */
    public final BatchTaskResponse response;
    /**
     * Shared by all parts and counted up once per answer. Because it is atomic, parts answering on
     * different threads are each counted exactly once.
     */
    public final AtomicInteger counter;
    /**
     * Only the size of this list is read; it is the number of answers to wait for.
     */
    public final List<NetworkRequest> requests;
    public final AsyncCallback callback;
    /**
     * The instances this part covers. On failure, every key is marked failed.
     */
    public final Map<String, JsonObject> params;

    public BatchTaskCallback(BatchTaskResponse response, AtomicInteger counter, List<NetworkRequest> requests, AsyncCallback callback, Map<String, JsonObject> params) {
        this.response = response;
        this.counter = counter;
        this.requests = requests;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        BatchTaskResponse part = (BatchTaskResponse) result;
        if (part != null && part.SuccResult != null) {
            response.SuccResult.putAll(part.SuccResult);
        }
        if (part != null && part.FailResult != null) {
            response.FailResult.putAll(part.FailResult);
        }
        // A nonzero code overwrites the joined one, so the last failing part's code wins.
        if (part != null && part.Code != 0) {
            response.Code = part.Code;
        }
        done();
    }

    @Override
    public void onFailure(int code, String message) {
        // A failed call marks all of this part's instances with the message, using an empty string
        // when the message is null.
        for (String instanceId : params.keySet()) {
            response.FailResult.put(instanceId, message == null ? "" : message);
        }
        response.Code = code;
        done();
    }

    private void done() {
        // With 3 requests, the first two answers bring the counter to 1 and then 2, both below 3,
        // so they return here; the third reaches 3 and reports.
        if (counter.incrementAndGet() < requests.size()) {
            return;
        }
        if (response.Code == 0) {
            callback.onSuccess(response);
        } else {
            // Passes response.Message as it stands; this class never sets it.
            callback.onFailure(response.Code, response.Message);
        }
    }
}
