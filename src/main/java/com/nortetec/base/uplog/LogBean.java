package com.nortetec.base.uplog;

import org.json.JSONObject;

/**
 * Facts about the current play session that the Bgs SDK gathers for its statistics and error reports
 * (StatisticsHelper reads them). Process-wide, like the SDK's other state.
 */
public final class LogBean {
    private LogBean() {
    }

    private static int errCode;
    private static String errInfo;
    private static String sessionId;
    private static String padCode;
    private static String sdkVersion1;
    private static String pckName;
    private static String serverToken;
    private static String clientToken;
    private static int appId;
    private static int sdkVersionCode1;
    private static int sdkVersionCode2;
    private static long reconnectSuccessTime;
    private static int port;
    private static int pauseErrCode;
    private static String controlIp;
    private static long startPlayTime;
    private static String merchantId;
    private static long endPlayTime;
    private static int width;
    private static int height;
    private static int userId;
    private static long reconnectStartTime;
    private static int reConnectCount;
    private static String protocolType;
    private static String imgUrl;
    private static int currentVideoLevel;
    private static String appKey;
    private static int aPaasBindDevicesReconnectNum;
    private static String responseResolution;
    private static String omxMode;
    private static int netDelay;
    private static String decodeType;
    private static boolean isWebRtc;
    private static com.nortetec.base.SWPlayInfo.VideoLevel[] videoLevels;
    private static String sdkType;
    private static String reconnectResult;
    private static long reconnectFailTime;
    private static int fps;
    private static int bitrate;

    public static int getErrCode() {
        return errCode;
    }

    public static String getErrInfo() {
        return errInfo;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getPadCode() {
        return padCode;
    }

    public static String getSdkVersion1() {
        return sdkVersion1;
    }

    public static String getPckName() {
        return pckName;
    }

    public static String getServerToken() {
        return serverToken;
    }

    public static void setServerToken(String value) {
        serverToken = value;
    }

    public static String getClientToken() {
        return clientToken;
    }

    public static void setClientToken(String value) {
        clientToken = value;
    }

    public static int getAppId() {
        return appId;
    }

    public static void setAppId(int value) {
        appId = value;
    }

    public static int getSdkVersionCode1() {
        return sdkVersionCode1;
    }

    public static int getSdkVersionCode2() {
        return sdkVersionCode2;
    }

    public static long getReconnectSuccessTime() {
        return reconnectSuccessTime;
    }

    public static void setReconnectSuccessTime(long value) {
        reconnectSuccessTime = value;
    }

    public static int getPort() {
        return port;
    }

    public static int getPauseErrCode() {
        return pauseErrCode;
    }

    public static void setPauseErrCode(int value) {
        pauseErrCode = value;
    }

    public static String getControlIp() {
        return controlIp;
    }

    public static long getStartPlayTime() {
        return startPlayTime;
    }

    public static void setStartPlayTime(long value) {
        startPlayTime = value;
    }

    public static String getMerchantId() {
        return merchantId;
    }

    public static void setMerchantId(String value) {
        merchantId = value;
    }

    public static long getEndPlayTime() {
        return endPlayTime;
    }

    public static void setEndPlayTime(long value) {
        endPlayTime = value;
    }

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int value) {
        width = value;
    }

    public static int getHeight() {
        return height;
    }

    public static void setHeight(int value) {
        height = value;
    }

    public static int getUserId() {
        return userId;
    }

    public static long getReconnectStartTime() {
        return reconnectStartTime;
    }

    public static void setReconnectStartTime(long value) {
        reconnectStartTime = value;
    }

    public static int getReConnectCount() {
        return reConnectCount;
    }

    public static String getProtocolType() {
        return protocolType;
    }

    public static String getImgUrl() {
        return imgUrl;
    }

    public static int getCurrentVideoLevel() {
        return currentVideoLevel;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int getaPaasBindDevicesReconnectNum() {
        return aPaasBindDevicesReconnectNum;
    }

    public static void setaPaasBindDevicesReconnectNum(int value) {
        aPaasBindDevicesReconnectNum = value;
    }

    public static void setResponseResolution(String value) {
        responseResolution = value;
    }

    public static String getOmxMode() {
        return omxMode;
    }

    public static void setOmxMode(String value) {
        omxMode = value;
    }

    public static int getNetDelay() {
        return netDelay;
    }

    public static void setNetDelay(int value) {
        netDelay = value;
    }

    public static String getDecodeType() {
        return decodeType;
    }

    public static void setDecodeType(String value) {
        decodeType = value;
    }

    public static boolean isIsWebRtc() {
        return isWebRtc;
    }

    public static com.nortetec.base.SWPlayInfo.VideoLevel[] getVideoLevels() {
        return videoLevels;
    }

    public static String getSdkType() {
        return sdkType;
    }

    public static String getReconnectResult() {
        return reconnectResult;
    }

    public static long getReconnectFailTime() {
        return reconnectFailTime;
    }

    public static int getFps() {
        return fps;
    }

    public static int getBitrate() {
        return bitrate;
    }

    /** The last error reported: its code and text. */
    public static void setErr(int code, String info) {
        errCode = code;
        errInfo = info;
    }

    public static String getInfo() {
        return errInfo;
    }

    /** Model, system version and SDK version of this device, as the reports send them. */
    public static JSONObject getPhoneInfo() {
        JSONObject o = new JSONObject();
        try {
            o.put("model", android.os.Build.MODEL);
            o.put("osVersion", android.os.Build.VERSION.RELEASE);
            o.put("sdkVersion", sdkVersion1);
        } catch (org.json.JSONException ignored) {
        }
        return o;
    }
}
