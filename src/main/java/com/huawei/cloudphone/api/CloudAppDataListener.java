package com.huawei.cloudphone.api;

/** Data an app on the cloud phone sent to this client. */
public interface CloudAppDataListener {
    void onRecvCloudAppData(byte[] data);
}
