/*
 * Builds statistics reports as JSON. Callers fill the one shared instance through its setters and
 * through Data's named setters, then either serialize it or clone it to keep a snapshot. base()
 * assembles every variant from the header fields, the static reconnect flag, the Data map and the
 * OsInfo JSON. Data holds plain objects in a LinkedHashMap, so JSON keys follow first-insertion
 * order. Because the instance is shared, setters called by different callers overwrite each
 * other's values.
 */
package com.garritor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The stream SDK's statistics report (one is kept per process, see getInstance): what is
 * reported (metric and collect type, business, time, user), the session facts (getData) and the
 * device facts (getOsInfo). The upload helper sends copies of it as JSON.
 */
public class StatReport implements Cloneable {
    /** The kind of session a report belongs to. */
    public enum BusinessType {CLOUD_PHONE, CLOUD_GAME, CLOUD_PROG, CLOUD_PHONE_CONTROL}

    /** What a report was collected for. */
    public enum CollectType {API_ERROR, CONNECT_ERROR, END_PLAY, FIRST_FRAME, IMG_DOWNLOAD_ERROR, NET_STATE, PLAY_ERROR, RECONNECT, SDK_ERROR, START_PLAY}

    /** Whether a report is an error or a statistic. */
    public enum MetricType {ERROR_INFO, STAT_INFO}

    /**
     * Created at class load and returned by every getInstance call, so all callers write to the
     * same report; clone() is how a caller keeps a snapshot.
     */
    private static final StatReport INSTANCE = new StatReport();
    /**
     * Static and volatile, so it is shared by the instance and every clone. clone() does not copy
     * it, and base() reads it at serialization time, so a clone serialized after
     * setReconnectSuccess(true) reports true even if it was cloned earlier.
     */
    private static volatile boolean reconnectSuccess;

    /** Session facts of a report, kept in the order they were set. */
    public static class Data implements Cloneable {
        /**
         * Setting a key again replaces its value but keeps its first position in the output order.
         */
        private Map<String, Object> values = new LinkedHashMap<>();

        void put(String key, Object value) {
            values.put(key, value);
        }

        public void setAppId(Object value) {
            put("appId", value);
        }

        public void setAppPackage(Object value) {
            put("appPackage", value);
        }

        public void setClientTicket(Object value) {
            put("clientTicket", value);
        }

        public void setControlIp(Object value) {
            put("controlIp", value);
        }

        public void setEndPlayTime(Object value) {
            put("endPlayTime", value);
        }

        public void setErrorCode(Object value) {
            put("errorCode", value);
        }

        public void setFirstFrameTime(Object value) {
            put("firstFrameTime", value);
        }

        public void setInstanceNo(Object value) {
            put("instanceNo", value);
        }

        public void setOmxMode(Object value) {
            put("omxMode", value);
        }

        public void setPauseErrCode(Object value) {
            put("pauseErrCode", value);
        }

        public void setPort(Object value) {
            put("port", value);
        }

        public void setProtocolType(Object value) {
            put("protocolType", value);
        }

        public void setRequestUrl(Object value) {
            put("requestUrl", value);
        }

        public void setResponseBody(Object value) {
            put("responseBody", value);
        }

        public void setSdkType(Object value) {
            put("sdkType", value);
        }

        public void setSdkVersion1(Object value) {
            put("sdkVersion1", value);
        }

        public void setSdkVersion2(Object value) {
            put("sdkVersion2", value);
        }

        public void setSessionId(Object value) {
            put("sessionId", value);
        }

        public void setStartPlayTime(Object value) {
            put("startPlayTime", value);
        }

        public void setTimeCost(Object value) {
            put("timeCost", value);
        }

        public void setUdpNetState(Object value) {
            put("udpNetState", value);
        }

        public void setWsNetState(Object value) {
            put("wsNetState", value);
        }

        public void setReconnectCount(Object value) {
            put("reconnectCount", value);
        }

        public int getReconnectCount() {
            Object v = values.get("reconnectCount");
            // Only Number values count: a stored 3L gives 3 and 2.7 gives 2, while the string "3",
            // a null or a missing key gives 0.
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        JSONObject toJson() {
            return new JSONObject(values);
        }

        @Override
        protected Data clone() {
            Data d = new Data();
            // A new map, so later puts on either side stay apart; the value objects themselves are
            // shared by both maps.
            d.values = new LinkedHashMap<>(values);
            return d;
        }
    }

    private Data data = new Data();
    /**
     * Clones reuse this reference rather than taking their own.
     */
    private OsInfo osInfo = OsInfo.getInstance();
    private MetricType metricType;
    private CollectType collectType;
    private BusinessType businessType;
    private long collectTime;
    private String userId;
    private String logReportConfigId;

    public static StatReport getInstance() {
        return INSTANCE;
    }

    public static void setReconnectSuccess(boolean success) {
        reconnectSuccess = success;
    }

    /** The line of the WebSocket stream's statistics JSON that names the stream: its "ip" value. */
    public static String parseTcpInfo(String tcpInfo) {
        try {
            // optString falls back to the input when there is no "ip" key, and a parse failure
            // also returns the input. So '{"ip":"h"}' gives "h", '{"x":1}' gives the whole text,
            // and null comes back as null.
            return new JSONObject(tcpInfo).optString("ip", tcpInfo);
        } catch (Exception e) {
            return tcpInfo;
        }
    }

    public Data getData() {
        return data;
    }

    public OsInfo getOsInfo() {
        return osInfo;
    }

    public void setMetricType(MetricType type) {
        metricType = type;
    }

    public MetricType getMetricType() {
        return metricType;
    }

    public void setCollectType(CollectType type) {
        collectType = type;
    }

    public CollectType getCollectType() {
        return collectType;
    }

    public void setBusinessType(BusinessType type) {
        businessType = type;
    }

    public void setCollectTime(long time) {
        collectTime = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLogReportConfigId(String id) {
        logReportConfigId = id;
    }

    private JSONObject base() {
        JSONObject o = new JSONObject();
        try {
            // With org.json, putting null removes the key, so an unset type or userId is left out
            // of the JSON rather than written as null.
            o.put("metricType", metricType == null ? null : metricType.name());
            o.put("collectType", collectType == null ? null : collectType.name());
            o.put("businessType", businessType == null ? null : businessType.name());
            // Written as 0 when setCollectTime was never called.
            o.put("collectTime", collectTime);
            o.put("userId", userId);
            o.put("logReportConfigId", logReportConfigId);
            o.put("reconnectSuccess", reconnectSuccess);
            o.put("data", data.toJson());
            // The last put: if OsInfo's string is not valid JSON, the exception is swallowed and
            // the report keeps every earlier field, only without osInfo.
            o.put("osInfo", new JSONObject(osInfo.toJsonStr()));
        } catch (Exception ignored) {
        }
        return o;
    }

    /** The full report. */
    public String toJsonStr() {
        // toJsonStr, toJsonStrFirstFrame and toJsonStrLink all return the same base() output; the
        // collect type the caller set is what differs between reports.
        return base().toString();
    }

    /** The report of a first frame. */
    public String toJsonStrFirstFrame() {
        return base().toString();
    }

    /** The report of a network line check. */
    public String toJsonStrLink() {
        return base().toString();
    }

    /** A copy of this report as it is now. */
    @Override
    public StatReport clone() {
        // The constructor's fresh Data and OsInfo lookup are replaced just below. The Data map is
        // copied, and the other fields are copied by reference or value.
        StatReport r = new StatReport();
        r.data = data.clone();
        r.osInfo = osInfo;
        r.metricType = metricType;
        r.collectType = collectType;
        r.businessType = businessType;
        r.collectTime = collectTime;
        r.userId = userId;
        r.logReportConfigId = logReportConfigId;
        return r;
    }
}
