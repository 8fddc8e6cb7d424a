package com.garritor;

import com.smart.api.NetLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session facts of a phone-connect reply ({code, msg, data}): the phone, the session, the app
 * package, when the session signature expires, the main stream endpoint and the endpoints of the
 * other ISP lines (data.subStreamInfoList). A body that is not JSON gives empty facts.
 */
public class ConnectInfo {
    private String instanceNo;
    private String sessionId;
    private String appPackage;
    private long sessionSignExpireTime;
    private SubStreamInfo streamInfo;
    private final List<SubStreamInfo> subStreamInfoList = new ArrayList<>();

    public ConnectInfo(String body) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            if (data == null) {
                return;
            }
            instanceNo = data.optString("instanceNo", null);
            sessionId = data.optString("sessionId", null);
            appPackage = data.optString("appPackage", null);
            sessionSignExpireTime = data.optLong("sessionSignExpireTime", 0L);
            streamInfo = new SubStreamInfo(NetLine.DEFAULT.getCode(), data.optString("webSocketDomain", null),
                    data.optInt("webSocketPort", 0));
            JSONArray subs = data.optJSONArray("subStreamInfoList");
            if (subs != null) {
                for (int i = 0; i < subs.length(); i++) {
                    JSONObject o = subs.optJSONObject(i);
                    if (o != null) {
                        subStreamInfoList.add(SubStreamInfo.from(o));
                    }
                }
            }
        } catch (JSONException | NullPointerException ignored) {
            // not a connect reply: no facts
        }
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public long getSessionSignExpireTime() {
        return sessionSignExpireTime;
    }

    /** The main stream endpoint. */
    public SubStreamInfo getStreamInfo() {
        return streamInfo;
    }

    public List<SubStreamInfo> getSubStreamInfoList() {
        return subStreamInfoList;
    }

    /** The lines the phone can be streamed over: the default line and each known ISP line listed. */
    public List<NetLine> getNetLines() {
        List<NetLine> lines = new ArrayList<>();
        lines.add(NetLine.DEFAULT);
        for (SubStreamInfo s : subStreamInfoList) {
            NetLine line = NetLine.fromCode(s.getIspCode());
            if (line != null && !lines.contains(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The endpoint of that line, null when the reply has none. */
    public SubStreamInfo getSubStreamInfo(NetLine line) {
        for (SubStreamInfo s : subStreamInfoList) {
            if (line.getCode().equalsIgnoreCase(s.getIspCode())) {
                return s;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "ConnectInfo{instanceNo=" + instanceNo + ", sessionId=" + sessionId + ", stream=" + streamInfo
                + ", lines=" + subStreamInfoList + "}";
    }
}
