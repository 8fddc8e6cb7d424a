package com.smart.sdk;

/** Result of loading the cloud phone SDK (CloudPhoneSdk.load). */
public interface SdkLoadCallback {
    void onLoadSuccess();

    void onLoadFail(int code, String msg);
}
