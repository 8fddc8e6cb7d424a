package com.nortetec.base;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Connect data of one Bgs cloud phone (the "data" of the SDK server's connect reply): the ids of
 * the session and the endpoints the engine can play from. Field names are the JSON keys.
 */
public class SWPlayInfo {
    /** One stream level: size, bitrate (kbps) and highest frame rate. */
    public static class VideoLevel {
        public int width;
        public int height;
        public int bitrate;
        public int maxFps;
    }

    /** One WebRTC remote with its per-transport endpoints. */
    public static class WebrtcRemoteList {
        public String remoteTcpIp;
        public int remoteTcpPort;
        public String remoteWsIp;
        public int remoteWsPort;
        public String remoteUdpIp;
        public int remoteUdpPort;
        public String remoteQuicIp;
        public int remoteQuicPort;
    }

    /** A group-control server group of the phone. */
    public static class MultiControlList {
        public String multiControlCode;
        public MultiControlInfo[] multiControlInfoList;
    }

    /** One group-control server. */
    public static class MultiControlInfo {
        public String multiControlIp;
        public String traceServer;
        public int multiControlPort;
        public int retryCount;
    }

    private String padCode;
    private String sessionId;
    private String controlIp;
    private int controlPort;
    private String webRtcGatewayIp;
    private int webRtcGatewayPort;
    private WebrtcRemoteList[] webrtcRemoteList;
    private MultiControlList[] multiControlList;

    /** The connect data as a play info, null when it is not a JSON object. */
    public static SWPlayInfo parse(String json) {
        try {
            return new Gson().fromJson(json, SWPlayInfo.class);
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    public String getPadCode() {
        return padCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getWebRtcGatewayIp() {
        return webRtcGatewayIp;
    }

    public int getWebRtcGatewayPort() {
        return webRtcGatewayPort;
    }

    public WebrtcRemoteList[] getWebrtcRemoteLists() {
        return webrtcRemoteList;
    }

    public MultiControlList[] getMultiControlLists() {
        return multiControlList;
    }
}
