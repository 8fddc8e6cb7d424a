package com.tencent.tcr.sdk.api;

/** The SDK's own request callbacks (play, backup play, batch tasks) extend this; the answer is typed by the request. */
public abstract class BaseAsyncCallback implements AsyncCallback<Object> {
}
