package com.bridezo.cloud_phone.device.impl;

import java.util.ArrayList;

public interface DeviceCallback {
    void onPlaying(int screen);

    /**
     * Overloaded by parameter type, so a literal null argument is ambiguous and does not compile.
     */
    void onBackupServer(ArrayList  deviceBackupServers);
    void onBackupServer(String deviceBackupServers);

    void onRequestPermission(String permission);

    void onScreenRotation(int index);

    void onConnected();

    void onNetworkChangeFailed(String host,String deviceTab);
}
