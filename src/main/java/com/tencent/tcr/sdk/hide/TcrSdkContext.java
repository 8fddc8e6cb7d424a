/*
 * Static, process-wide SDK state: the Context, the SDK type, the token prefix, the app id, and a
 * map from instance id to InstanceAccessInfo. setAccessToken Base64-decodes the access info and
 * parses it with Gson into an AccessInfo. For each item it builds an InstanceAccessInfo per
 * instance id, replacing any earlier entry for that id and leaving other entries alone.
 */
package com.tencent.tcr.sdk.hide;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.util.Logger;

import com.google.gson.JsonObject;
import com.tencent.tcr.sdk.api.TcrSdk;
import com.tencent.tcr.sdk.api.data.AccessInfo;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * TCR SDK 的上下文，记录 {@link Context}、{@link AccessInfo} 等信息。
 */
public abstract class TcrSdkContext {

    public static volatile Context context;

    /**
     * Starts as CloudRender until something assigns another type.
     */
    public static volatile TcrSdk.SdkType sdkType = TcrSdk.SdkType.CloudRender;

    public static volatile String accessToken;

    public static volatile String tokenPrefix;

    /** The app's id for the metrics, when one is known (left out of them while null). */
    public static volatile String appId;

    /**
     * Keyed by instance id; setAccessToken only adds or replaces entries and never removes them.
     */
    public static final HashMap<String, InstanceAccessInfo> sInstanceAccessMap = new HashMap<>();

    public static final ArrayList activeInstanceIds = new ArrayList<>();

    public static void setAccessToken(String accessInfo, String token) {
        AccessInfo ai;
        // Null or empty inputs log a warning and leave all state unchanged.
        if (TextUtils.isEmpty(accessInfo) || TextUtils.isEmpty(token)) {
            Logger.log(Log.WARN, "TcrSdkContext", "setAccessToken() failed, accessInfo or token is empty");
            return;
        }
        String jsonString = null;
        try {
            // Bad input is logged and returns before the map changes.
            jsonString = new String(Base64.decode(accessInfo, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error("TcrSdkContext", "setAccessToken() Base64 decode error: " + e + " rawData: " + accessInfo);
            return;
        }
        try {
            // A Gson parse error, a null result or a null AccessInfo list also returns before any
            // entry is written.
            ai = (AccessInfo) JsonHelper.gson.fromJson(jsonString, AccessInfo.class);
        } catch (Exception parseError) {
            Logger.error("TcrSdkContext", "setAccessToken() AccessInfo parse error: " + parseError + " json: " + jsonString);
            return;
        }
        if (ai == null || ai.AccessInfo == null) {
            Logger.error("TcrSdkContext", "setAccessToken() AccessInfo null");
            return;
        }
        // Null items are logged and skipped; each item supplies its own zone and addresses, while
        // all entries share the one token.
        for (AccessInfo.AccessInfoItem item : ai.AccessInfo) {
            if (item != null) {
                Logger.log(Log.INFO, "TcrSdkContext", item.toString());
                // Records the ids from InstancesInfo, so the InstanceIds pass below does not
                // replace their entries, which carry Data.
                HashSet<String> instanceIdSet = new HashSet<>();
                if (item.InstancesInfo != null) {
                    for (AccessInfo.InstancesInfoItem subItem : item.InstancesInfo) {
                        String instanceId = subItem.InstanceId;
                        instanceIdSet.add(instanceId);
                        InstanceAccessInfo instanceAccessInfo = new InstanceAccessInfo();
                        instanceAccessInfo.Zone = item.Zone;
                        instanceAccessInfo.ReverseProxyAddress = item.ReverseProxyAddress;
                        // A non-empty EdgeProxyAddress replaces the operator, WebSocket, secure
                        // WebSocket and WebRTC addresses and sets the WebRTC backup address to
                        // null. Otherwise each of these addresses is copied from the item.
                        instanceAccessInfo.OperatorAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.OperatorAddress : item.EdgeProxyAddress;
                        instanceAccessInfo.WebSocketAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebSocketAddress : item.EdgeProxyAddress;
                        instanceAccessInfo.WebSocketSecureAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebSocketSecureAddress : item.EdgeProxyAddress;
                        instanceAccessInfo.WebRTCAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebRTCAddress : item.EdgeProxyAddress;
                        instanceAccessInfo.WebRTCBackupAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebRTCBackupAddress : null;
                        // Wraps the instance as a JSON object holding "InstanceId" and the
                        // subItem's "Data" element.
                        JsonObject instancesInfo = new JsonObject();
                        instancesInfo.addProperty("InstanceId", instanceId);
                        instancesInfo.add("Data", subItem.Data);
                        instanceAccessInfo.InstancesInfo = instancesInfo;
                        instanceAccessInfo.Token = token;
                        sInstanceAccessMap.put(instanceId, instanceAccessInfo);
                    }
                }
                if (item.InstanceIds != null) {
                    // Ids found only in InstanceIds get the same addresses and token but no
                    // InstancesInfo. If InstancesInfo has A and InstanceIds has A and B, A keeps
                    // its Data entry and B gets a bare one.
                    for (String bareInstanceId : item.InstanceIds) {
                        if (!instanceIdSet.contains(bareInstanceId)) {
                            InstanceAccessInfo bareAccessInfo = new InstanceAccessInfo();
                            bareAccessInfo.Zone = item.Zone;
                            bareAccessInfo.ReverseProxyAddress = item.ReverseProxyAddress;
                            bareAccessInfo.OperatorAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.OperatorAddress : item.EdgeProxyAddress;
                            bareAccessInfo.WebSocketAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebSocketAddress : item.EdgeProxyAddress;
                            bareAccessInfo.WebSocketSecureAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebSocketSecureAddress : item.EdgeProxyAddress;
                            bareAccessInfo.WebRTCAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebRTCAddress : item.EdgeProxyAddress;
                            bareAccessInfo.WebRTCBackupAddress = TextUtils.isEmpty(item.EdgeProxyAddress) ? item.WebRTCBackupAddress : null;
                            bareAccessInfo.Token = token;
                            sInstanceAccessMap.put(bareInstanceId, bareAccessInfo);
                        }
                    }
                }
                // The prefix is the text before the first underscore, so "ab_cd_ef" gives "ab",
                // and a token without one is its own prefix. It is set once per non-null item from
                // the same token, so the result does not depend on how many items there are.
                String[] splitToken = token.split("_", 2);
                if (splitToken.length > 0) {
                    tokenPrefix = splitToken[0];
                }
            } else {
                Logger.log(Log.WARN, "TcrSdkContext", "AccessInfo null");
            }
        }
        Logger.log(Log.INFO, "TcrSdkContext", "sAccessMap: " + sInstanceAccessMap);
    }
}
