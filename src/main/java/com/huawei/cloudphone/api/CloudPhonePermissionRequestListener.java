package com.huawei.cloudphone.api;

/** The cloud phone wants a device permission (camera, microphone); answer with ICloudPhone.sendPermissionResult. */
public interface CloudPhonePermissionRequestListener {
    void onRequestPermission(CloudPhonePermissionInfo permissionInfo);
}
