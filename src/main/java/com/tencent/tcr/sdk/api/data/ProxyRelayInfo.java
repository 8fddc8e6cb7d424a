/*
 * An immutable holder whose six values are set once by the constructor. Gson writes it under the
 * snake_case names given by @SerializedName, so appId 42 comes out as "app_id":42.
 */
package com.tencent.tcr.sdk.api.data;

import com.google.gson.annotations.SerializedName;

/** PROXY_RELAY_AVAILABLE (sent as JSON): what a relay through the session's reverse proxy needs. */
public class ProxyRelayInfo {
    @SerializedName("app_id")
    public final long appId;
    @SerializedName("source_ip")
    public final String sourceIp;
    @SerializedName("proxy_address")
    public final String proxyAddress;
    @SerializedName("user_id")
    public final String userId;
    /**
     * The token is written into the JSON as given, with no masking.
     */
    @SerializedName("access_token")
    public final String accessToken;
    @SerializedName("cache_dir")
    public final String cacheDir;

    /**
     * Each argument goes to the final field of the same meaning, so a changed value needs a new
     * ProxyRelayInfo.
     */
    public ProxyRelayInfo(long appId, String sourceIp, String proxyAddress, String userId, String accessToken, String cacheDir) {
        this.appId = appId;
        this.sourceIp = sourceIp;
        this.proxyAddress = proxyAddress;
        this.userId = userId;
        this.accessToken = accessToken;
        this.cacheDir = cacheDir;
    }
}
