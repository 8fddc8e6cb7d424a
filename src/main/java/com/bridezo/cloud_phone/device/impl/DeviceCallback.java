/*
 * Declares the void callbacks an implementer must supply; onBackupServer is overloaded, so the
 * argument's static type, a raw ArrayList or a String, picks which one runs.
 */
package com.bridezo.cloud_phone.device.impl;

import java.util.ArrayList;

public interface DeviceCallback {
    void onPlaying(int delayTime);

    void onBackupServer(ArrayList  deviceBackupServers);
    void onBackupServer(String deviceBackupServers);

    void onRequestPermission(String permission);

    void onScreenRotation(int rotation);

    void onConnected();

    void onNetworkChangeFailed(String host,String deviceTab);
}
