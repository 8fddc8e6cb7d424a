/*
 * Gathers one session's connection and client details in a single shared object and renders them
 * as JSON text for reporting. Callers fill fields through the setters as a connection progresses,
 * and initAndroidInfo copies network, device, CPU, memory, screen, battery and app details from
 * DeviceInfo2 into the nested DataStats returned by getData. Three serializers pick different
 * field sets: toJsonStr gives the full record, toJsonStrFirstFrame adds the timeCost list, and
 * toJsonStrLink drops errors, timing, reconnect state and data in favour of the ws and udp
 * network-state lists. The first two read the data field directly, so it must be populated before
 * they run.
 */
package com.garritor;

import android.app.Application;
import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class CollectData implements Serializable {
    /**
     * Created when the class loads and handed out by getInstance, so every caller shares this one
     * object. Its fields keep their last values until something overwrites them, and
     * initAndroidInfo writes through this field directly.
     */
    public static CollectData collectData = new CollectData();


    /**
     * Returns the same object on every call; nothing in this class clears it, so a new session has
     * to overwrite each field it reports.
     */
    public static CollectData getInstance() {
        return collectData;
    }

    /**
     * Reads each device and app value once, at call time, and stores it in the shared DataStats.
     * Values that change later, such as battery level or available memory, are only refreshed by
     * calling this again. A null argument fails immediately with NullPointerException.
     */
    public static void initAndroidInfo(Application context) {
        Context contexts = context.getApplicationContext();
        // getData creates the DataStats on first use, so after this line the data field is
        // non-null and the serializers below can dereference it.
        DataStats dataStats = CollectData.getInstance().getData();
        dataStats.setNetworkInfo(DeviceInfo2.getNetworkInfo(contexts));
        // Must stay after the previous line: the network id is copied from the NetworkInfo just
        // stored. If the order were reversed, this line would read a stale NetworkInfo or a null
        // one.
        collectData.getData().getDeviceIds().setNetworkId(collectData.getData().getNetworkInfo().getNetworkId());
        collectData.getData().getDeviceIds().setImei(DeviceInfo2.getImei(contexts));
        collectData.getData().getDeviceIds().setMeid(DeviceInfo2.getMeid(contexts));
        collectData.getData().getDeviceIds().setOaid(DeviceInfo2.getOaid(contexts));
        collectData.getData().getDeviceIds().setSerialNumber(DeviceInfo2.getSerialNumber());
        collectData.getData().getCpuInfo().setCpuFrequencies(DeviceInfo2.getCpuFrequencies());
        collectData.getData().getMemoryInfo().setAvailableMemory(DeviceInfo2.getAvailableMemory(contexts));
        collectData.getData().getMemoryInfo().setAvailableStorage(DeviceInfo2.getAvailableStorage(contexts));
        collectData.getData().getMemoryInfo().setTotalMemory(DeviceInfo2.getTotalMemory(contexts));
        collectData.getData().getMemoryInfo().setTotalStorage(DeviceInfo2.getTotalStorage(contexts));
        collectData.getData().getSystemInfo().setKernelVersion(DeviceInfo2.getKernelVersion());
        collectData.getData().getScreenInfo().setResolution(DeviceInfo2.getScreenResolution(contexts));
        collectData.getData().getScreenInfo().setDensity(DeviceInfo2.getScreenDensity(contexts));
        collectData.getData().getScreenInfo().setScreenSize(DeviceInfo2.getScreenSize(contexts));
        collectData.getData().getScreenInfo().setRefreshRate(DeviceInfo2.getRefreshRate2(contexts));
        // Cast to int because the setter takes an int; if the source is fractional the part after
        // the point is dropped, e.g. 4000.7 is stored as 4000.
        collectData.getData().getBatteryInfo().setCapacity((int) DeviceInfo2.getBatteryCapacity(contexts));
        collectData.getData().getBatteryInfo().setLevel(DeviceInfo2.getBatteryLevel(contexts));

        collectData.getData().getAppInfo().setPackageName(DeviceInfo2.getPackageName(contexts));
        collectData.getData().getAppInfo().setAppName(DeviceInfo2.getAppName(contexts));
        collectData.getData().getAppInfo().setVersionName(DeviceInfo2.getAppVersionName(contexts));
        // Also cast to int for the setter; if the source is a long, a value above
        // Integer.MAX_VALUE wraps around instead of failing.
        collectData.getData().getAppInfo().setVersionCode((int) DeviceInfo2.getAppVersionCode(contexts));
        collectData.getData().getAppInfo().setInstallTime(DeviceInfo2.getAppInstallTime(contexts));
    }


    /**
     * 一次会话唯一标识
     */
    private String sessionId;
    /**
     * 票据
     */
    private String clientTicket;
    /**
     * 云手机编号
     */
    private String instanceNo;
    /**
     * 应用唯一标识
     */
    private Long appId;
    /**
     * 应用包名
     */
    private String appPackage;
    /**
     * 连接协议类型(websocket/udp)
     */
    private String protocolType;
    /**
     * 连接地址
     */
    private String controlIp;
    /**
     * 连接端口
     */
    private String port;
    /**
     * 错误码
     */
    private String errorCode;

    /**
     * Emitted by toJsonStr and toJsonStrFirstFrame but not by toJsonStrLink.
     */
    private String pauseErrCode;

    public String getPauseErrCode() {
        return pauseErrCode;
    }

    public void setPauseErrCode(String pauseErrCode) {
        this.pauseErrCode = pauseErrCode;
    }

    /**
     * 加速模式(硬解/软解)
     */
    private String omxMode;
    /**
     * sdk名称
     */
    private String sdkType;
    /**
     * sdk版本号
     */
    private String sdkVersion1;
    /**
     * sdk版本号
     */
    private String sdkVersion2;
    /**
     * 开始连接时间戳
     */
    private Long startPlayTime;
    /**
     * 开始渲染时间戳
     */
    private Long firstFrameTime;
    /**
     * 结束连接时间戳
     */
    private Long endPlayTime;
    /**
     * 重连次数
     */
    private Integer reconnectCount = 0;
    /**
     * The three reconnect timestamps are boxed Longs, so one that was never set is written as bare
     * null by toJsonStr and toJsonStrFirstFrame. toJsonStrLink leaves them out.
     */
    public Long getReconnectStartTime() {
        return reconnectStartTime;
    }

    public void setReconnectStartTime(Long reconnectStartTime) {
        this.reconnectStartTime = reconnectStartTime;
    }

    public Long getReconnectFailTime() {
        return reconnectFailTime;
    }

    public void setReconnectFailTime(Long reconnectFailTime) {
        this.reconnectFailTime = reconnectFailTime;
    }

    public Long getReconnectSuccessTime() {
        return reconnectSuccessTime;
    }

    public void setReconnectSuccessTime(Long reconnectSuccessTime) {
        this.reconnectSuccessTime = reconnectSuccessTime;
    }

    /**
     * 重连开始时间戳
     */
    private Long reconnectStartTime;
    /**
     * 重连失败时间戳
     */
    private Long reconnectFailTime;
    /**
     * 重连成功时间戳
     */
    private Long reconnectSuccessTime;

    /**
     * reconnectResult is a primitive int, so it has no unset state: it serializes as 0 until a
     * caller sets it.
     */
    public int getReconnectResult() {
        return reconnectResult;
    }

    public void setReconnectResult(int reconnectResult) {
        this.reconnectResult = reconnectResult;
    }

    /**
     * 重连结果
     */
    private int reconnectResult;

    /**
     * 请求url
     */
    private String requestUrl;
    /**
     * 响应结果
     */
    private String responseBody;
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 客户端基础信息
     */
    private DataStats data;


    /**
     * 联网耗时
     */
    private List<String> timeCost;

    /**
     * ws网络状态
     */
    private List<ConnectionInfo> wsNetState;
    /**
     * udp网络状态
     */
    private List<NetworkInfo2> udpNetState;

    /**
     * Private, so the static instance is the only one this class constructs; Java deserialization
     * through Serializable is the other way a separate copy can appear.
     */
    private CollectData() {
    }
    public Long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getClientTicket() {
        return clientTicket;
    }

    public String getControlIp() {
        return controlIp;
    }

    /**
     * Creates the DataStats on the first call and keeps it for later calls. The serializers read
     * the field directly, so data only reaches the JSON once this method, setData or
     * initAndroidInfo has run.
     */
    public DataStats getData() {
        if (data == null) {
            data = DataStats.create();
        }
        return data;
    }

    public Long getEndPlayTime() {
        return endPlayTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Long getFirstFrameTime() {
        return firstFrameTime;
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getOmxMode() {
        return omxMode;
    }

    public String getPort() {
        return port;
    }

    public String getProtocolType() {
        return protocolType;
    }

    /**
     * Starts at 0 rather than null, so the reports show 0 until it is set; passing null to the
     * setter makes it serialize as bare null.
     */
    public Integer getReconnectCount() {
        return reconnectCount;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkVersion1() {
        return sdkVersion1;
    }

    public String getSdkVersion2() {
        return sdkVersion2;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getStartPlayTime() {
        return startPlayTime;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setClientTicket(String clientTicket) {
        this.clientTicket = clientTicket;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes what toJsonStrLink emits
     * later.
     */
    public List<ConnectionInfo> getWsNetState() {
        return wsNetState;
    }

    public List<NetworkInfo2> getUdpNetState() {
        return udpNetState;
    }

    /**
     * Keeps the caller's list reference; toJsonStrFirstFrame reads the list when it runs, so
     * entries added afterwards still appear.
     */
    public void setTimeCost(List<String> timeCost) {
        this.timeCost = timeCost;
    }

    public void setWsNetState(List<ConnectionInfo> wsNetState) {
        this.wsNetState = wsNetState;
    }

    public void setUdpNetState(List<NetworkInfo2> udpNetState) {
        this.udpNetState = udpNetState;
    }

    /**
     * Replaces the object that initAndroidInfo fills through getData. After a null, the next
     * getData call builds a new one with DataStats.create, but toJsonStr and toJsonStrFirstFrame
     * throw NullPointerException if they run before that.
     */
    public void setData(DataStats data) {
        this.data = data;
    }

    public void setEndPlayTime(Long endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFirstFrameTime(Long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setInstanceNo(String instanceNo) {
        this.instanceNo = instanceNo;
    }

    public void setOmxMode(String omxMode) {
        this.omxMode = omxMode;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setReconnectCount(Integer reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersion1(String sdkVersion1) {
        this.sdkVersion1 = sdkVersion1;
    }

    public void setSdkVersion2(String sdkVersion2) {
        this.sdkVersion2 = sdkVersion2;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartPlayTime(Long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    /**
     * Full report without timeCost or the ws/udp lists. String fields are wrapped in quotes
     * (requestUrl, responseBody and appName escaped), so a null string appears as the quoted text
     * "null". Null Long fields become bare
     * JSON null. data is read from the field, so getData(), setData() or initAndroidInfo must have
     * run first.
     */
    public String toJsonStr() {
        // Strings other than requestUrl, responseBody and appName are inserted without escaping,
        // so each must already be free of quotes, backslashes and control characters for the
        // result to be valid JSON.
        return "{\"sessionId\":\"" + this.sessionId + "\"" +
                ",\"clientTicket\":\"" + this.clientTicket + "\"" +
                ",\"instanceNo\":\"" + this.instanceNo + "\"" +
                ",\"appId\":" + this.appId +
                ",\"appPackage\":\"" + this.appPackage + "\"" +
                ",\"protocolType\":\"" + this.protocolType + "\"" +
                ",\"controlIp\":\"" + this.controlIp + "\"" +
                ",\"port\":\"" + this.port + "\"" +
                ",\"errorCode\":\"" + this.errorCode + "\"" +
                ",\"pauseErrCode\":\"" + this.pauseErrCode + "\"" +
                ",\"omxMode\":\"" + this.omxMode + "\"" +
                ",\"sdkType\":\"" + this.sdkType + "\"" +
                ",\"sdkVersion1\":\"" + this.sdkVersion1 + "\"" +
                ",\"sdkVersion2\":\"" + this.sdkVersion2 + "\"" +
                ",\"startPlayTime\":" + this.startPlayTime +
                ",\"firstFrameTime\":" + this.firstFrameTime +
                ",\"endPlayTime\":" + this.endPlayTime +
                ",\"reconnectCount\":" + this.reconnectCount +
                ",\"reconnectStartTime\":" + this.reconnectStartTime +
                ",\"reconnectFailTime\":" + this.reconnectFailTime +
                ",\"reconnectSuccessTime\":" + this.reconnectSuccessTime +
                ",\"reconnectResult\":" + this.reconnectResult +
                ",\"requestUrl\":\"" + esc(this.requestUrl) + "\"" +
                ",\"responseBody\":\"" + esc(this.responseBody) + "\"" +
                ",\"appName\":\"" + esc(this.appName) + "\",\"data\":" + this.data.toJson() + "}";
    }

    /**
     * Emits the same fields in the same order as toJsonStr, built with a StringBuilder, then
     * appends timeCost. Like toJsonStr, it dereferences data directly, so data must be set first.
     */
    public String toJsonStrFirstFrame() {
        StringBuilder json = new StringBuilder();
        json.append("{\"sessionId\":\"").append(this.sessionId).append("\"");
        json.append(",\"clientTicket\":\"").append(this.clientTicket).append("\"");
        json.append(",\"instanceNo\":\"").append(this.instanceNo).append("\"");
        json.append(",\"appId\":").append(this.appId);
        json.append(",\"appPackage\":\"").append(this.appPackage).append("\"");
        json.append(",\"protocolType\":\"").append(this.protocolType).append("\"");
        json.append(",\"controlIp\":\"").append(this.controlIp).append("\"");
        json.append(",\"port\":\"").append(this.port).append("\"");
        json.append(",\"errorCode\":\"").append(this.errorCode).append("\"");
        json.append(",\"pauseErrCode\":\"").append(this.pauseErrCode).append("\"");
        json.append(",\"omxMode\":\"").append(this.omxMode).append("\"");
        json.append(",\"sdkType\":\"").append(this.sdkType).append("\"");
        json.append(",\"sdkVersion1\":\"").append(this.sdkVersion1).append("\"");
        json.append(",\"sdkVersion2\":\"").append(this.sdkVersion2).append("\"");
        json.append(",\"startPlayTime\":").append(this.startPlayTime);
        json.append(",\"firstFrameTime\":").append(this.firstFrameTime);
        json.append(",\"endPlayTime\":").append(this.endPlayTime);
        json.append(",\"reconnectCount\":").append(this.reconnectCount);
        json.append(",\"reconnectStartTime\":").append(this.reconnectStartTime);
        json.append(",\"reconnectFailTime\":").append(this.reconnectFailTime);
        json.append(",\"reconnectSuccessTime\":").append(this.reconnectSuccessTime);
        json.append(",\"reconnectResult\":").append(this.reconnectResult);
        json.append(",\"requestUrl\":\"").append(esc(this.requestUrl)).append("\"");
        json.append(",\"responseBody\":\"").append(esc(this.responseBody)).append("\"");
        json.append(",\"appName\":\"").append(esc(this.appName)).append("\"");
        json.append(",\"data\":").append(this.data.toJson());
        json.append(",\"timeCost\":");
        // A null list and an empty list both become JSON null rather than []. Otherwise each entry
        // is quoted without escaping, e.g. the list 12, 30 becomes ["12","30"].
        if (this.timeCost != null && !this.timeCost.isEmpty()) {
            json.append("[");
            for (int i = 0; i < timeCost.size(); i++) {
                if (i > 0) {
                    json.append(",");
                }
                json.append("\"").append(timeCost.get(i)).append("\"");
            }
            json.append("]");
        } else {
            json.append("null");
        }
        json.append("}");

        return json.toString();
    }

    /**
     * Reports identifiers, connection parameters and SDK details, then the two network-state
     * lists. It never touches data, so unlike the other two serializers it works before getData
     * has been called.
     */
    public String toJsonStrLink() {
        StringBuilder json = new StringBuilder();
        json.append("{\"sessionId\":\"").append(this.sessionId).append("\"");
        json.append(",\"clientTicket\":\"").append(this.clientTicket).append("\"");
        json.append(",\"instanceNo\":\"").append(this.instanceNo).append("\"");
        json.append(",\"appId\":").append(this.appId);
        json.append(",\"appPackage\":\"").append(this.appPackage).append("\"");
        json.append(",\"protocolType\":\"").append(this.protocolType).append("\"");
        json.append(",\"controlIp\":\"").append(this.controlIp).append("\"");
        json.append(",\"port\":\"").append(this.port).append("\"");
        json.append(",\"omxMode\":\"").append(this.omxMode).append("\"");
        json.append(",\"sdkType\":\"").append(this.sdkType).append("\"");
        json.append(",\"sdkVersion1\":\"").append(this.sdkVersion1).append("\"");
        json.append(",\"sdkVersion2\":\"").append(this.sdkVersion2).append("\"");
        json.append(",\"requestUrl\":\"").append(esc(this.requestUrl)).append("\"");
        json.append(",\"responseBody\":\"").append(esc(this.responseBody)).append("\"");
        json.append(",\"appName\":\"").append(esc(this.appName)).append("\"");
        json.append(",\"wsNetState\":");
        // Each ConnectionInfo supplies its own JSON through toJson, and the entries are joined
        // with commas; the udp list below uses NetworkInfo2.toJsonString instead. A null or empty
        // list becomes null, so a reader cannot tell the two cases apart.
        if (this.wsNetState != null && !this.wsNetState.isEmpty()) {
            json.append("[");
            for (int i = 0; i < wsNetState.size(); i++) {
                if (i > 0) {
                    json.append(",");
                }
                json.append(wsNetState.get(i).toJson());
            }
            json.append("]");
        }  else {
            json.append("null");
        }
        json.append(",\"udpNetState\":");
        if (this.udpNetState != null && !this.udpNetState.isEmpty()) {
            json.append("[");
            for (int i = 0; i < udpNetState.size(); i++) {
                if (i > 0) {
                    json.append(",");
                }
                json.append(udpNetState.get(i).toJsonString());
            }
            json.append("]");
        }  else {
            json.append("null");
        }
        json.append("}");

        return json.toString();
    }



    private static String esc(String value) {
        if (value == null) {
            return "null";
        }
        // The input length is only a starting capacity; escapes make the output longer, and the
        // StringBuilder grows as needed.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Debug text, not JSON: strings are single-quoted without escaping, and both lists print
        // through List.toString. data and timeCost are not included.
        return "CollectData{" +
                "sessionId='" + sessionId + '\'' +
                ", clientTicket='" + clientTicket + '\'' +
                ", instanceNo='" + instanceNo + '\'' +
                ", appId=" + appId +
                ", appPackage='" + appPackage + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", controlIp='" + controlIp + '\'' +
                ", port='" + port + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", pauseErrCode='" + pauseErrCode + '\'' +
                ", omxMode='" + omxMode + '\'' +
                ", sdkType='" + sdkType + '\'' +
                ", sdkVersion1='" + sdkVersion1 + '\'' +
                ", sdkVersion2='" + sdkVersion2 + '\'' +
                ", startPlayTime=" + startPlayTime +
                ", firstFrameTime=" + firstFrameTime +
                ", endPlayTime=" + endPlayTime +
                ", reconnectCount=" + reconnectCount +
                ", reconnectStartTime=" + reconnectStartTime +
                ", reconnectFailTime=" + reconnectFailTime +
                ", reconnectSuccessTime=" + reconnectSuccessTime +
                ", reconnectResult=" + reconnectResult +
                ", requestUrl='" + requestUrl + '\'' +
                ", responseBody='" + responseBody + '\'' +
                ", appName='" + appName + '\'' +
                ", wsNetState='" + wsNetState + '\'' +
                ", udpNetState='" + udpNetState + '\'' +
                '}';
    }
}
