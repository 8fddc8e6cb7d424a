package com.garritor;

public class CallLeg {
    private long firstFrameTime;
    private long startTime;
    private long endTime;
    private String path;
    private String decodeTag;
    private String lastTime;
    private LegEvent event;
    private long totalDuration;
    private long idleTime;

    public void setFirstFrameTime(long value) {
        firstFrameTime = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long value) {
        startTime = value;
    }

    public void setEndTime(long value) {
        endTime = value;
    }

    public void setPath(String value) {
        path = value;
    }

    public void setDecodeTag(String value) {
        decodeTag = value;
    }

    public String getLastTime() {
        return lastTime;
    }

    public LegEvent getEvent() {
        return event;
    }

    public void setEvent(LegEvent value) {
        event = value;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setIdleTime(long value) {
        idleTime = value;
    }

    private long firstFrameDelay;
    private String resolution;
    private long durationMs;
    private String sessionId;
    private String appInfo;
    private String decodeType;
    private String host;
    private long timestamp;
    private int fps;
    private int bitrate;
    private String deviceId;
    private String protocolFlag;
    private int offerState;
    private long offerDelay;
    private int tcpState;
    private long tcpDelay;
    private final DecoderInfo decoderInfo = new DecoderInfo();
    private String decoderName;
    private int errorCode;
    private long iceConnectTime;

    public void setFirstFrameDelay(long value) {
        firstFrameDelay = value;
    }

    public void setResolution(String value) {
        resolution = value;
    }

    public void setDurationMs(long value) {
        durationMs = value;
    }

    public void setSessionId(String value) {
        sessionId = value;
    }

    public void setAppInfo(String value) {
        appInfo = value;
    }

    public void setDecodeType(String value) {
        decodeType = value;
    }

    public void setHost(String value) {
        host = value;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public void setFps(int value) {
        fps = value;
    }

    public void setBitrate(int value) {
        bitrate = value;
    }

    public void setDeviceId(String value) {
        deviceId = value;
    }

    public void setProtocolFlag(String value) {
        protocolFlag = value;
    }

    public void setOfferState(int value) {
        offerState = value;
    }

    public void setOfferDelay(long value) {
        offerDelay = value;
    }

    public void setTcpState(int value) {
        tcpState = value;
    }

    public void setTcpDelay(long value) {
        tcpDelay = value;
    }

    /** The video decoder the session uses, as WebRTC's statistics name it. */
    public static class DecoderInfo {
        private String implementation;

        public void setImplementation(String value) {
            implementation = value;
        }

        public String getImplementation() {
            return implementation;
        }
    }

    public DecoderInfo getDecoderInfo() {
        return decoderInfo;
    }

    public void setDecoderName(String value) {
        decoderName = value;
    }

    public void setErrorCode(int value) {
        errorCode = value;
    }

    public void setIceConnectTime(long value) {
        iceConnectTime = value;
    }

    /** The leg as JSON: ReportInfo reads it back as the report's baseInfo object. */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
