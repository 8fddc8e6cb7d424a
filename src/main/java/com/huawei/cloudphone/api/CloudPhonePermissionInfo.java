package com.huawei.cloudphone.api;

/** A permission request of the cloud phone: its code (1 camera, 2 microphone) and the Android permissions it needs. */
public class CloudPhonePermissionInfo {
    private final int requestCode;
    private final String[] permissions;

    public CloudPhonePermissionInfo(int requestCode, String[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
