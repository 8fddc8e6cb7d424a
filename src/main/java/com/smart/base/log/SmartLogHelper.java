/*
 * Copies a LogParam's populated fields into the shared data object reached through
 * StatusCodes.getInstance().getData(), and forwards error or statistics events to StatLogger.
 * setParams overwrites only the fields the caller filled in, so repeated partial calls build up
 * the shared state. upLog picks between the two StatLogger calls by MetricType and labels each
 * event with the CollectType name.
 */
package com.smart.base.log;

import android.text.TextUtils;

import com.garritor.StatLogger;
import com.garritor.StatusCodes;
import com.garritor.StringUtil2;

import java.io.Serializable;
import java.util.Objects;

public class SmartLogHelper {
    /**
     * A null argument is a no-op. Each field is checked on its own, so a field left empty keeps
     * whatever value the shared data already holds from earlier calls.
     */
    public static void setParams(LogParam logParam) {
        if (logParam == null) {
            return;
        }
        // These first three string checks use TextUtils.isEmpty, so both null and "" are skipped.
        if (!TextUtils.isEmpty(logParam.getSessionId())) {
            StatusCodes.getInstance().getData().setSessionId(logParam.getSessionId());
        }
        if (!TextUtils.isEmpty(logParam.getClientTicket())) {
            StatusCodes.getInstance().getData().setClientTicket(logParam.getClientTicket());
        }
        if (!TextUtils.isEmpty(logParam.getInstanceNo())) {
            StatusCodes.getInstance().getData().setInstanceNo(logParam.getInstanceNo());
        }
        // appId is a boxed Long, so null means "not supplied". An explicit 0 is still copied over.
        if (logParam.getAppId() != null) {
            StatusCodes.getInstance().getData().setAppId(logParam.getAppId());
        }
        // The remaining string fields are filtered by StringUtil2.isNotEmpty rather than
        // TextUtils, so a change to one check does not affect the other.
        if (StringUtil2.isNotEmpty(logParam.getAppPackage())) {
            StatusCodes.getInstance().getData().setAppPackage(logParam.getAppPackage());
        }
        if (StringUtil2.isNotEmpty(logParam.getAppName())) {
            StatusCodes.getInstance().getData().setAppName(logParam.getAppName());
        }
        if (StringUtil2.isNotEmpty(logParam.getProtocolType())) {
            StatusCodes.getInstance().getData().setProtocolType(logParam.getProtocolType());
        }
        if (StringUtil2.isNotEmpty(logParam.getControlIp())) {
            StatusCodes.getInstance().getData().setControlIp(logParam.getControlIp());
        }
        if (StringUtil2.isNotEmpty(logParam.getPort())) {
            StatusCodes.getInstance().getData().setPort(logParam.getPort());
        }
        if (StringUtil2.isNotEmpty(logParam.getSdkType())) {
            StatusCodes.getInstance().getData().setSdkType(logParam.getSdkType());
        }
        if (StringUtil2.isNotEmpty(logParam.getSdkVersion1())) {
            StatusCodes.getInstance().getData().setSdkVersion1(logParam.getSdkVersion1());
        }
        if (StringUtil2.isNotEmpty(logParam.getSdkVersion2())) {
            StatusCodes.getInstance().getData().setSdkVersion2(logParam.getSdkVersion2());
        }
        // Timestamps are tested only for null. A value of 0L passes the check and overwrites any
        // earlier recorded time.
        if (logParam.getStartPlayTime() != null) {
            StatusCodes.getInstance().getData().setStartPlayTime(logParam.getStartPlayTime());
        }
        if (logParam.getFirstFrameTime() != null) {
            StatusCodes.getInstance().getData().setFirstFrameTime(logParam.getFirstFrameTime());
        }
        if (logParam.getEndPlayTime() != null) {
            StatusCodes.getInstance().getData().setEndPlayTime(logParam.getEndPlayTime());
        }

        // reconnectCount is boxed, so it can be left unset. A count of 0 is still written.
        if (logParam.getReconnectCount() != null) {
            StatusCodes.getInstance().getData().setReconnectCount(logParam.getReconnectCount());
        }

        if (logParam.getReconnectStartTime() != null) {
            StatusCodes.getInstance().getData().setReconnectStartTime(logParam.getReconnectStartTime());
        }

        if (logParam.getReconnectFailTime() != null) {
            StatusCodes.getInstance().getData().setReconnectFailTime(logParam.getReconnectFailTime());
        }

        if (logParam.getReconnectSuccessTime() != null) {
            StatusCodes.getInstance().getData().setReconnectSuccessTime(logParam.getReconnectSuccessTime());
        }
        // reconnectResult is a primitive int with no "absent" state, so it is written on every
        // call. Example: a LogParam carrying only a sessionId still resets the shared reconnect
        // result to 0.
        StatusCodes.getInstance().getData().setReconnectResult(logParam.getReconnectResult());

        if (StringUtil2.isNotEmpty(logParam.getRequestUrl())) {
            StatusCodes.getInstance().getData().setRequestUrl(logParam.getRequestUrl());
        }
        if (StringUtil2.isNotEmpty(logParam.getResponseBody())) {
            StatusCodes.getInstance().getData().setResponseBody(logParam.getResponseBody());
        }
    }

    /**
     * Serializable carrier for one round of session and playback details. Every field except
     * reconnectResult is a boxed or reference type, so null marks it as unset. errorCode,
     * pauseErrCode and omxMode can be stored and read here, but setParams never copies them.
     */
    public static class LogParam implements Serializable {
        private String sessionId;
        private String clientTicket;
        private String instanceNo;
        /**
         * Boxed so that setParams can tell "unset" (null) apart from a real id.
         */
        private Long appId;
        private String appPackage;
        private String appName;
        private String errorCode;
        private String pauseErrCode;
        private String omxMode;
        private String protocolType;
        private String controlIp;
        private String port;
        private String sdkType;
        private String sdkVersion1;
        private String sdkVersion2;
        /**
         * Playback timestamps are kept as Long so each one can be omitted independently of the
         * others.
         */
        private Long startPlayTime;
        private Long firstFrameTime;
        private Long endPlayTime;
        private Integer reconnectCount;
        private Long reconnectStartTime;
        private Long reconnectFailTime;
        private Long reconnectSuccessTime;
        /**
         * Defaults to 0 on a fresh LogParam, and that is the value setParams pushes if the field
         * is never set.
         */
        private int reconnectResult;
        private String requestUrl;
        private String responseBody;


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

        public String getPauseErrCode() {
            return pauseErrCode;
        }

        public String getPort() {
            return port;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public Integer getReconnectCount() {
            return reconnectCount;
        }

        public Long getReconnectFailTime() {
            return reconnectFailTime;
        }

        public int getReconnectResult() {
            return reconnectResult;
        }

        public Long getReconnectStartTime() {
            return reconnectStartTime;
        }

        public Long getReconnectSuccessTime() {
            return reconnectSuccessTime;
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

        public void setPauseErrCode(String pauseErrCode) {
            this.pauseErrCode = pauseErrCode;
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

        public void setReconnectFailTime(Long reconnectFailTime) {
            this.reconnectFailTime = reconnectFailTime;
        }

        public void setReconnectResult(int reconnectResult) {
            this.reconnectResult = reconnectResult;
        }

        public void setReconnectStartTime(Long reconnectStartTime) {
            this.reconnectStartTime = reconnectStartTime;
        }

        public void setReconnectSuccessTime(Long reconnectSuccessTime) {
            this.reconnectSuccessTime = reconnectSuccessTime;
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
    }

    /**
     * Dispatches by comparing metricType with ==, so a null metricType causes no exception and
     * falls through to the last branch. For STAT_INFO, code and message are dropped and only the
     * collect type reaches StatLogger.
     */
    public static void upLog(MetricType metricType, CollectType collectType, int code, String message) {
        if (metricType == MetricType.ERROR_INFO) {
            upErrInfo(code, message, collectType);
        } else if (metricType == MetricType.STAT_INFO) {
            upStatInfo(collectType);
        } else {
            // Reached for null or any other value; nothing is forwarded to StatLogger on this
            // path.
            Objects.toString(metricType);
        }
    }

    /**
     * 错误信息
     */
    public static void upErrInfo(int code, String message, CollectType collectType) {
        // The category label is the enum constant name, for example "API_ERROR". A null
        // collectType throws NullPointerException here.
        StatLogger.logApiError(code, message, collectType.toString());
    }

    /**
     * 统计信息
     */
    public static void upStatInfo(CollectType collectType) {
        // String.valueOf turns a null collectType into the text "null", unlike upErrInfo, which
        // would throw.
        StatLogger.logStatInfo(String.valueOf(collectType));
    }


    /**
     * Decides which StatLogger call upLog makes.
     */
    public enum MetricType {
        ERROR_INFO,
        STAT_INFO
    }

    /**
     * The constant's name becomes the category string sent with each event.
     */
    public enum CollectType {
        SDK_ERROR, RECONNECT, API_ERROR,
    }
}
