package com.tencent.tcr.sdk.api.data;

import com.google.gson.JsonObject;

/** Addresses and token of one instance, filled from the access info (TcrSdkContext.setAccessToken). */
public class InstanceAccessInfo {
    public String Zone;
    public String ReverseProxyAddress;
    public String OperatorAddress;
    public String WebSocketAddress;
    public String WebSocketSecureAddress;
    public String WebRTCAddress;
    public String WebRTCBackupAddress;
    /** {"InstanceId": id, "Data": ...}, or null for an instance listed only in InstanceIds. */
    public JsonObject InstancesInfo;
    public String Token;

    @Override
    public String toString() {
        return "InstanceAccessInfo{Zone=" + Zone + ", OperatorAddress=" + OperatorAddress + ", WebRTCAddress=" + WebRTCAddress
                + ", WebRTCBackupAddress=" + WebRTCBackupAddress + ", InstancesInfo=" + InstancesInfo + "}";
    }
}
