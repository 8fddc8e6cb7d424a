package com.smart.sdk;

/**
 * Group-control connection events for PhoneCtrlSdkManager: a server connection changed or closed,
 * and a server answered an instance query. The WebSocket clients report through the first pair,
 * which hands on to the methods the manager overrides.
 */
public abstract class InstanceQueryListener {
    /** A connection to serverAddr closed; stopRequested tells whether the manager asked for it. */
    public void onConnectionChanged(boolean stopRequested, String serverAddr) {
        onQueryResult(stopRequested, serverAddr);
    }

    /** A server's answer to an instance query. */
    public void onQueryResult(String json) {
        onInstanceInfo(json);
    }

    public abstract void onInstanceInfo(String result);

    public abstract void onQueryResult(boolean isSuccess, String serverAddr);
}
