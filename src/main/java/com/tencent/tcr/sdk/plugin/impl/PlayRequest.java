/*
 * Describes the play call that hands a client session to one cloud instance or to a group of them.
 * The networking base class, given the callback and request id, takes the URL, headers and JSON
 * body from this class. useBackup picks the backup address over the primary one, and the group
 * flag switches the body, headers and path between the single and group forms.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.network.NetworkRequest;

import app.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayRequest extends NetworkRequest {

    public final InstanceAccessInfo accessInfo;
    public final String clientSession;
    public final boolean group;

    /**
     * Group requests read each id's token and instance info from TcrSdkContext.sInstanceAccessMap
     * rather than from accessInfo.
     */
    public final List instanceIds;
    public final String androidInstanceId;
    public final boolean useBackup;

    public PlayRequest(
            BaseAsyncCallback baseAsyncCallback,
            String requestId,
            boolean group,
            InstanceAccessInfo instanceAccessInfo,
            boolean useBackup,
            String clientSession,
            String androidInstanceId,
            List instanceIds) {
        super(baseAsyncCallback, requestId);
        this.group = group;
        this.accessInfo = instanceAccessInfo;
        this.useBackup = useBackup;
        this.clientSession = clientSession;
        this.androidInstanceId = androidInstanceId;
        this.instanceIds = instanceIds;
    }

    @Override
    public final JSONObject buildJsonBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("RequestID", this.requestId);
        if (this.group) {
            JSONArray clientSessions = new JSONArray();
            clientSessions.put(this.clientSession);
            body.put("ClientSessions", clientSessions);
            JSONArray tokenInfos = new JSONArray();
            JSONArray instancesInfo = new JSONArray();
            // Ids with no entry in the map are logged and skipped, so TokenInfos can be shorter
            // than instanceIds. InstancesInfo can be shorter still when an entry has no
            // InstancesInfo.
            for (String instanceId : (List<String>) this.instanceIds) {
                InstanceAccessInfo info = (InstanceAccessInfo) TcrSdkContext.sInstanceAccessMap.get(instanceId);
                if (info == null) {
                    Logger.error("AndroidInstanceImpl", "executePlayRequest() buildRequest() accessInfo==null for instanceId=" + instanceId);
                } else {
                    JSONObject tokenInfo = new JSONObject();
                    tokenInfo.put("AndroidInstanceId", instanceId);
                    tokenInfo.put("Token", info.Token);
                    tokenInfos.put(tokenInfo);
                    if (info.InstancesInfo != null) {
                        // The Gson element is serialised and reparsed so it can be placed in the
                        // org.json array.
                        instancesInfo.put(new JSONObject(info.InstancesInfo.toString()));
                    }
                }
            }
            body.put("TokenInfos", tokenInfos);
            body.put("InstancesInfo", instancesInfo);
        } else {
            body.put("ClientSession", this.clientSession);
            body.put("AndroidInstanceId", this.androidInstanceId);
            body.put("Token", this.accessInfo.Token);
        }
        return body;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Only single-instance requests send the instance info, URI-encoded into one header; group
        // requests carry it in the body instead.
        if (!this.group) {
            JsonElement element = this.accessInfo.InstancesInfo;
            if (element != null) {
                hashMap.put("Crtr-Proxy-Instance-Info", Uri.encode(element.toString()));
            }
        }
        return hashMap;
    }

    @Override
    public final TypeToken getTypeToken() {
        return new BrandItemClickListener();
    }

    @Override
    public final String getUrl() {
        String baseAddress;
        // accessInfo is read here even for group requests, so it must be non-null for both forms.
        // With a base address X, a group request goes to X/group/play and a single one to X/play.
        if (this.useBackup) {
            baseAddress = this.accessInfo.WebRTCBackupAddress;
        } else {
            baseAddress = this.accessInfo.WebRTCAddress;
        }
        String url = baseAddress + "/play";
        if (this.group) {
            url = baseAddress + "/group/play";
        }
        Logger.log(Log.INFO, "AndroidInstanceImpl", "executePlayRequest() using " + (this.useBackup ? "backup" : "primary") + " address: " + url);
        return url;
    }
}
