package com.tencent.tcr.sdk.api;

/** The answer of an asynchronous SDK call: the result, or an error code and message. */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
