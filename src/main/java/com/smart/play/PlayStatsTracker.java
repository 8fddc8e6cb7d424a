/*
 * Holds the server URL, app key, user, device and session ids one setter at a time for a stream
 * state object; release empties those ids so later setters can fill them again.
 */
package com.smart.play;

/** Who and what a stream's statistics belong to: the server, app key, user, phone and session. */
public class PlayStatsTracker {
    /**
     * Set once by the constructor and kept through release, unlike the five id strings.
     */
    private final Object streamState;
    private String serverUrl;
    private String appKey;
    private String userId;
    private String deviceId;
    private String sessionId;

    public PlayStatsTracker(Object streamState) {
        this.streamState = streamState;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Does not touch streamState.
     */
    public void release() {
        serverUrl = null;
        appKey = null;
        userId = null;
        deviceId = null;
        sessionId = null;
    }
}
