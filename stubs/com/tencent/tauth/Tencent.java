// Stand-in for the QQ open SDK (com.tencent.tauth), a sign-in service that is not rebuilt: keeps
// whether the user has agreed to the SDK's use of device data.
package com.tencent.tauth;

public final class Tencent {
    private static boolean permissionGranted;
    private static String deviceModel;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
        deviceModel = model;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
