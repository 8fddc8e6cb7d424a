/*
 * Turns SDK server replies into one mutable play description. parse reads a single phone's connect
 * reply, while parseInstances groups a group-control reply's phones by server. parseGroup builds
 * on parseInstances by picking the main phone and running the same readData over that phone's own
 * connect data, so one object then carries both the group map and the main stream. readData
 * overwrites every scalar stream field on each call but replaces the serverNodes and videoLevels
 * arrays only when the reply has them. Setters can then adjust session, endpoint, protocol, levels
 * and routes before the engine reads them.
 */
package com.smart.base;

import android.text.TextUtils;

import com.garritor.ProtocolType;
import com.garritor.TransportType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the play engine needs to play one cloud phone, read from the SDK server's connect reply
 * ({code, msg, data}): the stream endpoint (webSocketDomain/webSocketPort), the session, the
 * stream settings and levels; for group control also the phones of the group and their
 * group-control servers.
 */
public class PlayInfoData {
    /** Stream settings of one channel. */
    public static class StreamInfo {
        /**
         * Plain public fields; readData fills width, height, bitrate and fps only for VideoLevel
         * entries, and anything it does not read stays 0.
         */
        public int width;
        public int height;
        public int bitrate;
        public int fps;
        public int timestamp;
        public int codec;
        public int flags;
        public int reserved;
        public int maxDelay;
        public int minDelay;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getFps() {
            return fps;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getCodec() {
            return codec;
        }

        public int getFlags() {
            return flags;
        }

        public int getReserved() {
            return reserved;
        }

        /** The level id of these settings (VideoLevel sets it; 0 otherwise). */
        public int getLevel() {
            return 0;
        }
    }

    /** A statistics track of the stream (its settings). */
    public static class TrackInfo extends StreamInfo {
    }

    /** A video level: stream settings plus the encode type (264/265). */
    public static class VideoLevel extends TrackInfo {
        /**
         * encodeType and gop default to 0 when a level omits them.
         */
        public int encodeType;
        public int levelId;
        public int gop;

        @Override
        public int getLevel() {
            return levelId;
        }

        public int getLevelId() {
            return levelId;
        }

        public int getGop() {
            return gop;
        }

        public int getEncodeType() {
            return encodeType;
        }

        public void setEncodeType(int encodeType) {
            this.encodeType = encodeType;
        }
    }

    /** A stream server node. */
    public static class ServerNode {
        /**
         * enabled stays false for a serverNodes entry that is not a JSON object, but defaults to
         * true for an object without the key.
         */
        public boolean enabled;
        public String host;
        public int port;
    }

    private String instanceNo;
    private String sessionId;
    private String appKey;
    private int userId;
    private String host;
    private int port;
    /**
     * TCP holds only until readData runs, which always reassigns protocolType through
     * ProtocolType.of.
     */
    private ProtocolType protocolType = ProtocolType.TCP;
    private int streamType;
    private String streamId;
    private String playUrl;
    private int width;
    private int height;
    private int bitrate;
    private int fps;
    private int timestamp;
    private int playWidth;
    private int playHeight;
    private boolean wifiHighEnv;
    private int useH265;
    private int startMode;
    private int encodeType;
    private int codec;
    /**
     * The reply's top-level code, set only by parse; objects from parseInstances or parseGroup
     * keep 0.
     */
    private int errorCode;
    private boolean preemptive;
    private long expireTime;
    /**
     * Boxed so a reply without the key leaves null, telling an absent value apart from 0.
     */
    private Long sessionSignExpireTime;
    private String controlAddress;
    private int controlPort;
    private String keyEncodeType;
    private VideoLevel[] videoLevels;
    private StreamInfo[] streamInfos;
    private ServerNode[] serverNodes;
    private RouteInfo[] routeInfos;
    private int routeFlag;
    private boolean routeAutoSwitchEnabled;
    private int routeAutoSwitchTime;
    /**
     * Non-null marks a failed group parse; the group parse methods return the object anyway, so
     * callers have to check this.
     */
    private String groupParseErrorMsg;
    /**
     * Text of the main phone's deviceInfo, which parseGroup parses again as a connect reply body.
     */
    private String playInfo;
    private String ctrlData;
    private String ctrlExtra;
    /**
     * Built as a LinkedHashMap by parseInstances, so servers keep the order they first appear in
     * instanceList; null for objects from parse.
     */
    private Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> instanceMap;

    /** The play info of a connect reply body; null when it is not JSON or has no data. */
    public static PlayInfoData parse(String body) {
        // Any JSON failure or a missing data object gives null, never a partly filled object; code
        // is read from the root, beside data, not from inside it.
        try {
            JSONObject root = new JSONObject(body);
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return null;
            }
            PlayInfoData p = new PlayInfoData();
            p.errorCode = root.optInt("code", 0);
            p.readData(data);
            return p;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private void readData(JSONObject d) {
        // Each scalar key falls back to a default when absent, so calling this again replaces
        // every scalar field even for keys the new data lacks.
        instanceNo = d.optString("instanceNo", null);
        sessionId = d.optString("sessionId", null);
        appKey = d.optString("appKey", "");
        userId = d.optInt("userId", 0);
        host = d.optString("webSocketDomain", null);
        port = d.optInt("webSocketPort", 0);
        // A missing protocolType reads as 1 before conversion.
        protocolType = ProtocolType.of(d.optInt("protocolType", 1));
        streamType = d.optInt("streamType", 0);
        streamId = d.optString("streamId", null);
        playUrl = d.optString("playUrl", null);
        // Stream settings default to 720x1280, bitrate 4096 and 30 fps when the reply omits them.
        width = d.optInt("width", 720);
        height = d.optInt("height", 1280);
        bitrate = d.optInt("bitrate", 4096);
        fps = d.optInt("fps", 30);
        // Must follow the width and height reads: the play size falls back to the stream size just
        // parsed, so width 1080 with no playWidth gives playWidth 1080, and neither key gives 720.
        playWidth = d.optInt("playWidth", width);
        playHeight = d.optInt("playHeight", height);
        useH265 = d.optInt("useH265", 0);
        startMode = d.optInt("startMode", 0);
        preemptive = d.optBoolean("preemptive", false);
        // A missing expireTime becomes Long.MAX_VALUE, the largest long.
        expireTime = d.optLong("expireTime", Long.MAX_VALUE);
        // has() is checked because optLong would turn an absent key into 0.
        if (d.has("sessionSignExpireTime")) {
            sessionSignExpireTime = d.optLong("sessionSignExpireTime");
        }
        controlAddress = d.optString("controlAddress", null);
        controlPort = d.optInt("controlPort", 0);
        JSONArray nodes = d.optJSONArray("serverNodes");
        // Without a serverNodes array earlier nodes, if any, are kept; with one, the array is
        // replaced and sized to it, each slot filled even when the entry is not an object.
        if (nodes != null) {
            serverNodes = new ServerNode[nodes.length()];
            for (int i = 0; i < nodes.length(); i++) {
                JSONObject n = nodes.optJSONObject(i);
                serverNodes[i] = new ServerNode();
                if (n != null) {
                    serverNodes[i].host = n.optString("host", null);
                    serverNodes[i].port = n.optInt("port", 0);
                    serverNodes[i].enabled = n.optBoolean("enabled", true);
                }
            }
        }
        JSONArray levels = d.optJSONArray("videoLevels");
        if (levels != null) {
            videoLevels = new VideoLevel[levels.length()];
            for (int i = 0; i < levels.length(); i++) {
                // A non-object entry still takes its slot, as a VideoLevel with zero size,
                // bitrate, fps and levelId.
                JSONObject l = levels.optJSONObject(i);
                VideoLevel v = new VideoLevel();
                if (l != null) {
                    v.width = l.optInt("width");
                    v.height = l.optInt("height");
                    v.bitrate = l.optInt("bitrate");
                    v.fps = l.optInt("fps");
                    v.encodeType = l.optInt("encodeType", 0);
                    // The default level id is the 1-based index: two levels without levelId get 1
                    // and 2.
                    v.levelId = l.optInt("levelId", i + 1);
                    v.gop = l.optInt("gop", 0);
                }
                videoLevels[i] = v;
            }
        }
    }

    /**
     * The group-control reply: data.instanceList holds every phone of the group with its
     * group-control server (serverIp, serverPort) and its own connect data (deviceInfo). The main
     * phone's connect data becomes getPlayInfo() and gives the stream this object plays; when the
     * main phone is not in the list the parse error tells so.
     */
    public static PlayInfoData parseGroup(String mainInstanceNo, JSONObject json) throws JSONException {
        // Phones are grouped first; a failed group parse returns before ctrlData or playInfo are
        // set.
        PlayInfoData group = parseInstances(json);
        if (group.groupParseErrorMsg != null) {
            return group;
        }
        group.ctrlData = mainInstanceNo;
        // getJSONObject cannot fail here, as parseInstances already set an error when data or its
        // instanceList was missing.
        JSONObject data = json.getJSONObject("data");
        group.ctrlExtra = data.optString("ctrlExtra", null);
        // The scan does not stop at a match, so if the main instanceNo occurs more than once the
        // last one's deviceInfo wins.
        for (List<InstanceInfo> list : group.instanceMap.values()) {
            for (InstanceInfo info : list) {
                if (TextUtils.equals(info.getInstanceNo(), mainInstanceNo)) {
                    group.playInfo = info.getDeviceInfo();
                }
            }
        }
        if (group.playInfo == null) {
            // The message names the main instance number.
            group.groupParseErrorMsg = "主控实例" + mainInstanceNo + "不在群控列表中";
        } else {
            // the main phone's stream is played from its own connect data
            JSONObject main = new JSONObject(group.playInfo).optJSONObject("data");
            // Connect data that is not JSON throws a JSONException out of parseGroup; without its
            // data object the stream fields keep their initial values, such as width 0.
            if (main != null) {
                // readData fills this same object, so the group map stays alongside the main
                // phone's stream fields.
                group.readData(main);
            }
        }
        return group;
    }

    /** The phones of a group-control reply, grouped by their group-control server. */
    public static PlayInfoData parseInstances(JSONObject json) throws JSONException {
        // The map exists even on failure, so getInstanceMap is non-null for every object this
        // returns.
        PlayInfoData group = new PlayInfoData();
        group.instanceMap = new LinkedHashMap<>();
        // A missing code counts as failure through the -1 default; the reply's msg becomes the
        // error, with a fixed fallback text.
        if (json.optInt("code", -1) != 0) {
            group.groupParseErrorMsg = json.optString("msg", "群控连接失败");
            return group;
        }
        JSONObject data = json.optJSONObject("data");
        JSONArray list = data == null ? null : data.optJSONArray("instanceList");
        // An empty list is an error too, so a successful result always holds at least one phone.
        if (list == null || list.length() == 0) {
            group.groupParseErrorMsg = "群控实例列表为空";
            return group;
        }
        for (int i = 0; i < list.length(); i++) {
            // getJSONObject throws for an entry that is not an object, failing the whole parse.
            JSONObject item = list.getJSONObject(i);
            // Phones with the same serverIp and serverPort share a key: serverIp a with serverPort
            // 9000 gives address a:9000, and a missing port becomes 0.
            InstanceInfo.ServerEndpoint server = new InstanceInfo.ServerEndpoint(item.optString("serverIp"),
                    String.valueOf(item.optInt("serverPort")));
            Object deviceInfo = item.opt("deviceInfo");
            // instanceId falls back to instanceNo; deviceInfo is kept as text, a nested object as
            // its JSON string.
            InstanceInfo info = new InstanceInfo(item.optString("instanceNo"), item.optString("instanceId", item.optString("instanceNo")),
                    item.optString("uid"), item.optString("sessionId"), deviceInfo == null ? null : deviceInfo.toString());
            // Phones under one server keep their order in instanceList.
            List<InstanceInfo> infos = group.instanceMap.get(server);
            if (infos == null) {
                infos = new ArrayList<>();
                group.instanceMap.put(server, infos);
            }
            infos.add(info);
        }
        return group;
    }

    public String toLogString() {
        return "instanceNo=" + instanceNo + ", sessionId=" + sessionId + ", host=" + host + ":" + port
                + ", protocol=" + protocolType + ", size=" + width + "x" + height + ", fps=" + fps + ", bitrate=" + bitrate;
    }

    public TransportType getTransportType() {
        // Only WEBRTC maps to the WebRTC transport; every other protocol, TCP included, maps to
        // WebSocket.
        return protocolType == ProtocolType.WEBRTC ? TransportType.WEBRTC : TransportType.WEBSOCKET;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        // The device id is the instance number.
        return instanceNo;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        // userId is held as an int, so a reply without it reads as "0".
        return String.valueOf(userId);
    }

    public String getHost() {
        return host;
    }

    public void setWebSocketDomain(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setWebSocketPort(int port) {
        this.port = port;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getPlayWidth() {
        return playWidth;
    }

    public int getPlayHeight() {
        return playHeight;
    }

    public boolean isWifiHighEnv() {
        return wifiHighEnv;
    }

    public int getUseH265() {
        return useH265;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isPreemptive() {
        return preemptive;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public Long getSessionSignExpireTime() {
        return sessionSignExpireTime;
    }

    public String getControlAddress() {
        return controlAddress;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setKeyEncodeType(String keyEncodeType) {
        this.keyEncodeType = keyEncodeType;
    }

    public VideoLevel[] getVideoLevels() {
        // Returns the array itself, as read from the reply or set by setVideoLevels.
        return videoLevels;
    }

    public void setVideoLevels(VideoLevel[] videoLevels) {
        this.videoLevels = videoLevels;
    }

    public StreamInfo[] getStreamInfos() {
        return streamInfos;
    }

    public ServerNode[] getServerNodes() {
        // null when no reply read so far had a serverNodes array.
        return serverNodes;
    }

    /** The line routes as the WebSocket driver takes them. */
    public RouteInfo[] getRouteInfos() {
        return routeInfos;
    }

    public int getRouteFlag() {
        return routeFlag;
    }

    public boolean isRouteAutoSwitch() {
        // Auto switching also needs routes: enabled with no setStreamRoutes call, or an empty one,
        // gives false.
        return routeAutoSwitchEnabled && routeInfos != null && routeInfos.length > 0;
    }

    public void setStreamRoutes(StreamRoute[] routes) {
        // Replaces any earlier routes; routes must not be null. Each RouteInfo gets the ISP code
        // and the host:port text, e.g. host h and port 443 give h:443.
        routeInfos = new RouteInfo[routes.length];
        for (int i = 0; i < routes.length; i++) {
            routeInfos[i] = new RouteInfo(routes[i].ispCode, routes[i].host + ":" + routes[i].port);
        }
    }

    public void setRouteAutoSwitchEnabled(boolean enabled) {
        routeAutoSwitchEnabled = enabled;
    }

    public void setRouteAutoSwitchTime(int seconds) {
        // Both fields get the same value, so 30 seconds here makes getRouteFlag return 30.
        routeAutoSwitchTime = seconds;
        routeFlag = seconds;
    }

    public String getGroupParseErrorMsg() {
        // null after a successful parseGroup or parseInstances, and for every object from parse.
        return groupParseErrorMsg;
    }

    /** The main phone's connect data of a group-control reply. */
    public String getPlayInfo() {
        return playInfo;
    }

    public String getCtrlData() {
        // The main instance number given to parseGroup; null for other objects.
        return ctrlData;
    }

    public String getCtrlExtra() {
        return ctrlExtra;
    }

    public Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> getInstanceMap() {
        // The live map, not a copy; changes through it change this object.
        return instanceMap;
    }
}
