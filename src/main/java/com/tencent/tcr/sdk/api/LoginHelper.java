package com.tencent.tcr.sdk.api;

/** Automatic login in the cloud app: whether it is supported, and logging in with an account. */
public interface LoginHelper {
    void checkAutoLoginSupport(AsyncCallback callback);

    void startAutoLogin(String account, String password, AsyncCallback callback);
}
