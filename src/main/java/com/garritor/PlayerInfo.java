/*
 * Holds the state of one call or play session in static fields, so every caller in the process
 * reads and writes one shared set of values. Setters store what the call, network and stream
 * layers learn, and getters hand the values back. Several fields are written by more than one
 * setter, and the last call wins. setTimestamp runs resetCounters before storing its value, which
 * also zeroes errorCode. resetAll clears most identity and connection fields between sessions.
 */
package com.garritor;

import com.smart.base.PlayInfoData;

import java.util.List;

public class PlayerInfo {
    /**
     * Written only by setCallId, and resetAll leaves it in place.
     */
    private static String callId;
    private static String localUserId;
    private static String userId;
    private static String appKey;
    private static String serverUrl;
    private static String sessionId;
    private static String peerId;
    private static String mode;
    private static int status;
    private static int mediaType;
    private static int role;
    /**
     * Set by setCallInfo. After resetAll it becomes the string "0" rather than null.
     */
    private static String extra;
    private static int retryCount;
    /**
     * errorCode and timestamp are zeroed together by resetCounters, which both setTimestamp and
     * resetAll run.
     */
    private static int errorCode;
    private static long timestamp;
    private static String deviceId;
    private static long durationMs;
    /**
     * Changed only by setLastActiveTime, and it survives resetAll.
     */
    private static long lastActiveTime;
    private static long connectTime;
    private static int retries;
    /**
     * ip is written by setIp and also by setSession from its host argument. remoteIp and localIp
     * have their own setters and survive resetAll.
     */
    private static String ip;
    private static String remoteIp;
    private static String localIp;
    /**
     * Set only by setConfig, and it is not cleared by resetAll.
     */
    private static StatReport.BusinessType config;
    /**
     * Both lists become null after resetAll, so readers have to handle null.
     */
    private static List<ConnectionInfo> peers;
    private static List<NetworkInfo2> tracks;

    public static String getExtra() {
        return extra;
    }
    /**
     * Returns the stored list itself, so any change made through it is seen by every later reader.
     */
    public static List<ConnectionInfo> getPeers() {
        return peers;
    }
    public static void logMessage(String message) {

    }

    public static void onRetry(int retry) {

    }
    public static void reportStatus(int status) {

    }
    public static String getPeerId() {
        return peerId;
    }
    public static void reportDuration(int duration) {

    }

    public static void reportBitrate(int bitrate) {

    }

    public static void reportLoss(int loss) {

    }

    public static void reportDelay(int delay) {

    }



    public static void setRemoteIp(String remoteIp) {
        PlayerInfo.remoteIp = remoteIp;
    }

    public static void setLocalIp(String localIp) {
        PlayerInfo.localIp = localIp;
    }

    public static void reportRetries(int retries) {

    }

    public static void reportErrorCount(int count) {

    }

    public static void setSessionId(String sessionId) {
        PlayerInfo.sessionId = sessionId;
    }

    public static void reportEvent(int event) {

    }

    public static void logWarning(String message) {

    }

    /**
     * userId is also written by setCallInfo and setSession, and whichever runs last wins.
     */
    public static void setUserId(String userId) {
        PlayerInfo.userId = userId;
    }

    /**
     * Reads 0 after any setTimestamp, resetCounters or resetAll call, until setErrorCode runs
     * again.
     */
    public static int getErrorCode() {
        return errorCode;
    }

    public static long getTimestamp() {
        return timestamp;
    }

    public static String getRemoteIp() {
        return remoteIp;
    }

    public static String getLocalIp() {
        return localIp;
    }

    public static String getMode() {
        return mode;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String getUserId() {
        return userId;
    }

    public static long getDurationMs() {
        return durationMs;
    }

    public static List<NetworkInfo2> getTracks() {
        return tracks;
    }

    public static void reportTrackStats(PlayInfoData.TrackInfo[] trackInfos) {

    }
    public static void setPeerId(String peerId) {
        PlayerInfo.peerId = peerId;
    }

    public static void reportJitter(long jitter) {

    }

    public static void setLocalUserId(String localUserId) {
        PlayerInfo.localUserId = localUserId;
    }

    public static void reportLatency(long latency) {

    }

    public static void setServerUrl(String serverUrl) {
        PlayerInfo.serverUrl = serverUrl;
    }

    public static void logEvent(String message) {

    }

    public static long getConnectTime() {
        return connectTime;
    }

    public static void setStatus(int status) {
        PlayerInfo.status = status;
    }

    public static void setErrorCode(int errorCode) {
        PlayerInfo.errorCode = errorCode;
    }

    public static void logError(String message) {

    }

    public static String getCallId() {
        return callId;
    }

    public static void setRetryCount(int retryCount) {
        PlayerInfo.retryCount = retryCount;
    }

    public static void logInfo(String message) {

    }

    public static int getMediaType() {
        return mediaType;
    }

    public static String getIp() {
        return ip;
    }

    /**
     * Overwrites localUserId, userId, appKey, mediaType and extra. setSession also writes userId
     * and appKey, so the later of the two calls decides them.
     */
    public static void setCallInfo(String localUserId, String userId, String appKey, int mediaType, String extra, int role) {
        PlayerInfo.localUserId = localUserId;
        PlayerInfo.userId = userId;
        PlayerInfo.appKey = appKey;
        PlayerInfo.mediaType = mediaType;
        PlayerInfo.extra = extra;
    }

    public static void setLastActiveTime(long lastActiveTime) {
        PlayerInfo.lastActiveTime = lastActiveTime;
    }

    /**
     * setSession writes deviceId as well, so the later of the two calls wins.
     */
    public static void setDeviceId(String deviceId) {
        PlayerInfo.deviceId = deviceId;
    }

    public static void setRole(int role) {
        PlayerInfo.role = role;
    }

    public static StatReport.BusinessType getConfig() {
        return config;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setIp(String ip) {
        PlayerInfo.ip = ip;
    }

    public static int getRole() {
        return role;
    }

    public static long getLastActiveTime() {
        return lastActiveTime;
    }
    public static String getLocalUserId() {
        return localUserId;
    }

    public static void setMode(String mode) {

        if(PlayerInfo.mode != null || !"".equals(PlayerInfo.mode)){
            PlayerInfo.mode = mode;
        }
    }


    public static String getServerUrl() {
        return serverUrl;
    }

    public static int getStatus() {
        return status;
    }



    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show
     * through getPeers.
     */
    public static void setPeers(List<ConnectionInfo> peers) {
        PlayerInfo.peers = peers;
    }

    public static int getRetries() {
        return retries;
    }

    /**
     * Order matters when both values are set for one event, because resetCounters zeroes errorCode
     * first. For example, setErrorCode(5) followed by setTimestamp(t) leaves getErrorCode() at 0.
     */
    public static void setTimestamp(long timestamp) {
        resetCounters();
        PlayerInfo.timestamp = timestamp;
    }

    public static void setCallId(String callId) {
        PlayerInfo.callId = callId;
    }

    public static void setDurationMs(long durationMs) {
        PlayerInfo.durationMs = durationMs;
    }

    /**
     * Clears only errorCode and timestamp. It runs on every setTimestamp and at the end of
     * resetAll.
     */
    public static void resetCounters() {
        errorCode = 0;
        timestamp = 0;
    }

    public static void setConfig(StatReport.BusinessType config) {
        PlayerInfo.config = config;
    }

    public static void setRoleWithReason(int role, String reason) {
        PlayerInfo.role = role;
    }

    public static void setConnectTime(long connectTime) {
        PlayerInfo.connectTime = connectTime;
    }


    public static void setRetries(int retries) {
        PlayerInfo.retries = retries;
    }

    /**
     * Keeps the caller's list reference without copying it, just as setPeers does.
     */
    public static void setTracks(List<NetworkInfo2> tracks) {
        PlayerInfo.tracks = tracks;
    }

    // 清理方法
    public static void resetAll() {
        // Identity and connection fields go back to null or 0. callId, lastActiveTime, remoteIp,
        // localIp, config and the stream fields below are left untouched.
        localUserId = null;
        userId = null;
        appKey = null;
        serverUrl = null;
        sessionId = null;
        peerId = null;
        mode = null;
        mediaType = 0;
        role = 0;
        extra = "0";
        retryCount = 0;
        status = 0;
        deviceId = null;
        durationMs = 0L;
        connectTime = 0L;
        retries = 0;
        ip = null;
        peers = null;
        tracks = null;
        resetCounters();
    }

    // Stream facts the play layer records for the session reports.
    private static int width;
    private static int height;
    private static int fps;
    private static int bitrate;
    private static int videoQuality;
    private static int decodeCount;
    private static int lossCount;
    private static long recvBytes;
    private static long sendBytes;
    private static long duration;
    private static int pushErrorCode;
    private static int sessionType;
    /**
     * port and maxResolution are written only by setSession. port is read back through getPort.
     */
    private static int port;
    private static int maxResolution;
    private static int reportCode;
    private static long reportTime;
    /**
     * Both strings are stored exactly as passed, with no check for null or empty.
     */
    private static String requestResult;
    private static String streamInfo;

    public static void setWidth(int width) {
        PlayerInfo.width = width;
    }

    public static void setHeight(int height) {
        PlayerInfo.height = height;
    }

    public static void setFps(int fps) {
        PlayerInfo.fps = fps;
    }

    public static void setBitrate(int bitrate) {
        PlayerInfo.bitrate = bitrate;
    }

    public static void setVideoQuality(int videoQuality) {
        PlayerInfo.videoQuality = videoQuality;
    }

    public static void setDecodeCount(int decodeCount) {
        PlayerInfo.decodeCount = decodeCount;
    }

    public static void setLossCount(int lossCount) {
        PlayerInfo.lossCount = lossCount;
    }

    public static void setRecvBytes(long recvBytes) {
        PlayerInfo.recvBytes = recvBytes;
    }

    public static void setSendBytes(long sendBytes) {
        PlayerInfo.sendBytes = sendBytes;
    }

    public static void setDuration(long duration) {
        PlayerInfo.duration = duration;
    }

    public static void setPushErrorCode(int pushErrorCode) {
        PlayerInfo.pushErrorCode = pushErrorCode;
    }

    public static void setSessionType(int sessionType) {
        PlayerInfo.sessionType = sessionType;
    }

    public static void setRequestResult(String requestResult) {
        PlayerInfo.requestResult = requestResult;
    }

    public static void setStreamInfo(String streamInfo) {
        PlayerInfo.streamInfo = streamInfo;
    }

    /** The stream session: app key, phone, stream host and port, user and the largest resolution asked for. */
    public static void setSession(String appKey, String deviceId, String host, int port, String userId, int maxResolution) {
        PlayerInfo.appKey = appKey;
        PlayerInfo.deviceId = deviceId;
        // The host lands in the same ip field that setIp writes, so getIp returns whichever value
        // was stored last.
        PlayerInfo.ip = host;
        PlayerInfo.port = port;
        PlayerInfo.userId = userId;
        PlayerInfo.maxResolution = maxResolution;
    }

    /** The code of the last bitrate report, 0 when none is due. */
    public static int getReportCode() {
        return reportCode;
    }

    public static long getReportTime() {
        return reportTime;
    }

    // What the statistics report reads (LogUploadHelper.buildStatReport / fillStatInfo); no caller in the tree sets them yet.
    private static long startPlayTime, firstFrameTime, endPlayTime;
    private static String sdkType, clientTicket, appPackage, protocolType, omxMode, sdkVersion1, requestUrl, responseBody, wsNetState, udpNetState;
    private static int pauseErrCode, sdkVersion2;

    /**
     * Returns 0 until setSession has run.
     */
    public static int getPort() { return port; }
    public static long getStartPlayTime() { return startPlayTime; }
    public static long getFirstFrameTime() { return firstFrameTime; }
    public static long getEndPlayTime() { return endPlayTime; }
    public static String getSdkType() { return sdkType; }
    public static String getClientTicket() { return clientTicket; }
    public static String getAppPackage() { return appPackage; }
    public static String getProtocolType() { return protocolType; }
    public static String getOmxMode() { return omxMode; }
    public static String getSdkVersion1() { return sdkVersion1; }
    public static int getSdkVersion2() { return sdkVersion2; }
    public static int getPauseErrCode() { return pauseErrCode; }
    public static String getRequestUrl() { return requestUrl; }
    public static String getResponseBody() { return responseBody; }
    public static String getWsNetState() { return wsNetState; }
    public static String getUdpNetState() { return udpNetState; }
}
