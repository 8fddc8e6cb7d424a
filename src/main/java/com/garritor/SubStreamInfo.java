/*
 * Immutable value for one ISP line's WebSocket endpoint; from builds it out of a JSON object and
 * fills in defaults for missing keys.
 */
package com.garritor;

import org.json.JSONObject;

/** A stream endpoint of one ISP line in the connect reply ({ispCode, webSocketDomain, webSocketPort}). */
public class SubStreamInfo {
    private final String ispCode;
    private final String webSocketDomain;
    private final int webSocketPort;

    public SubStreamInfo(String ispCode, String webSocketDomain, int webSocketPort) {
        this.ispCode = ispCode;
        this.webSocketDomain = webSocketDomain;
        this.webSocketPort = webSocketPort;
    }

    static SubStreamInfo from(JSONObject o) {
        // Missing keys give ispCode "DEFAULT", a null domain and port 0, so an empty object yields
        // DEFAULT@null:0.
        return new SubStreamInfo(o.optString("ispCode", "DEFAULT"), o.optString("webSocketDomain", null),
                o.optInt("webSocketPort", 0));
    }

    public String getIspCode() {
        return ispCode;
    }

    public String getWebSocketDomain() {
        return webSocketDomain;
    }

    public int getWebSocketPort() {
        return webSocketPort;
    }

    @Override
    public String toString() {
        // For example, ispCode "A", domain "d" and port 80 print A@d:80.
        return ispCode + "@" + webSocketDomain + ":" + webSocketPort;
    }
}
