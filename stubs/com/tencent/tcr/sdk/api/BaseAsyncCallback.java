// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

/** The SDK's own request callbacks (play, backup play) extend this; the answer is typed by the request. */
public abstract class BaseAsyncCallback implements AsyncCallback<Object> {
}
