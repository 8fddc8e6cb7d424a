/*
 * Gson fills these classes by matching JSON keys to the exact field names, capitals included,
 * since no field carries @SerializedName. Each item gives one zone's addresses and its instances,
 * either as bare ids in InstanceIds or as id-and-data pairs in InstancesInfo.
 */
package com.tencent.tcr.sdk.api.data;

import com.google.gson.JsonElement;

import java.util.List;

/** The access info the app's backend hands out (Base64 JSON {"AccessInfo":[...]}), as Gson maps it. */
public class AccessInfo {
    /**
     * Gson leaves this null when the JSON has no "AccessInfo" key.
     */
    public List<AccessInfoItem> AccessInfo;

    public static class AccessInfoItem {
        public String Zone;
        public String ReverseProxyAddress;
        public String OperatorAddress;
        public String WebSocketAddress;
        public String WebSocketSecureAddress;
        public String WebRTCAddress;
        public String WebRTCBackupAddress;
        public String EdgeProxyAddress;
        public List<String> InstanceIds;
        public List<InstancesInfoItem> InstancesInfo;

        @Override
        public String toString() {
            // Only Zone, WebRTCAddress, EdgeProxyAddress and InstanceIds are printed; the other
            // addresses and InstancesInfo are left out.
            return "AccessInfoItem{Zone=" + Zone + ", WebRTCAddress=" + WebRTCAddress + ", EdgeProxyAddress=" + EdgeProxyAddress
                    + ", InstanceIds=" + InstanceIds + "}";
        }
    }

    public static class InstancesInfoItem {
        public String InstanceId;
        /**
         * Any JSON value here, whether object, array or primitive, is kept as an unparsed tree.
         */
        public JsonElement Data;
    }
}
