/*
 * Builds statistics and error reports from the static state held in LogBean and posts them, with a
 * log file path, through HttpUploadUtil, and keeps the local log directory pruned. There are two
 * report formats. Once setBgsUploadUrl has run, isUpBgs selects the platform format: a
 * statType/reportType JSON envelope encoded with the server token. Otherwise the appId format is
 * used: plain fact JSON plus a body encrypted with AesUtils.nativeEncrypt. The public upErrLog,
 * upStatInfo and upLogH265Info calls route through handlerUpLog, which queues doUploadLog on a
 * bounded pool. getFilePath picks the first writable log directory from several candidates, and
 * removeTimeoutFile deletes or zips old files there. The setters are meant to run before
 * reporting, because every builder reads the shared static fields at upload time.
 */
package com.nortetec.base.uplog;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.check265.DecodeH265;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the configuration given to the setters is shared by every caller in
 * the process, and the public constructor creates an instance that holds nothing of its own.
 */
public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";
    public static final String SCENE_TYPE_CLOUD_PHONE = "CLOUD_PHONE";
    public static final String SCENE_TYPE_CLOUD_GAME = "CLOUD_APP";
    public static final int STREAMING_PROTOCOL_TYPE_TCP = 0;
    public static final int STREAMING_PROTOCOL_TYPE_WEBRTC = 1;


    /**
     * With a core of 2 threads, a maximum of 5 and a queue bounded at 100, threads beyond the
     * first 2 start only once the queue is full. When 5 threads are busy and 100 tasks are
     * waiting, handlerUpLog drops the report and logs a warning.
     */
    private static final ExecutorService UPLOAD_EXECUTOR = new ThreadPoolExecutor(2, 5,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100));
    /**
     * Version name reported when LogBean has no sdkVersion1; both body builders and the fact JSON
     * fall back to it.
     */
    private static final String VER = "2.43.0";
    private static final String B_TYPE_ERROR = "APP_ERROR";
    private static final String E_TYPE = "sdkErrCode";
    private static final String F_TYPE = "ERROR";
    private static final String P_TYPE = "3";
    public static final String STAT_INFO_KEYWORD_VIDEO_INDO = "videoInfo";
    public static final String STAT_INFO_KEYWORD_SUPPORT_H265 = "supportH265";
    public static final String STAT_INFO_KEYWORD_RECONNECT_INFO = "reconnectInfo";
    public static final String STAT_INFO_KEYWORD_CHECK_DECODER = "checkDecoder";
    public static final String STAT_INFO_KEYWORD_START_PLAY = "START_PLAY";
    /**
     * Evaluates to 86,400,000 ms. In handleTimeoutLogFile it is multiplied by the int
     * logSaveMaxDay, and the long operand keeps the product in long range; 7 days gives
     * 604,800,000 ms.
     */
    private static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    //BGS
    public static final String B_TYPE_STAT_INFO = "STAT_INFO";
    private static final String B_BGS_TYPE_ERROR = "ERROR_INFO";
    public static final String STAT_INFO_KEYWORD_PLAY_QUALITY = "play_control_report";
    public static final String STAT_INFO_KEYWORD_END_PLAY = "END_PLAY";
    public static final String STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS = "aPaasBindDevicesReconnectSuccess";

    /**
     * Retention in days for handleTimeoutLogFile, stored as given by setLogSaveMaxDay. With 0,
     * every file whose lastModified is not in the future already meets the delete threshold.
     */
    private static int logSaveMaxDay = 7;

    /**
     * Base URL for the platform format; getBgsUpLogUrl appends the query parameters to it on each
     * report.
     */
    private static String bgsUploadUrl;
    /**
     * Endpoint for the appId format, handed to HttpUploadUtil without changes.
     */
    private static String uploadUrl;
    private static String appId = "3002";
    /**
     * Custom log directory from setFilePath. It is attached to reports exactly as set, while
     * getFilePath prefers it only after a write probe succeeds.
     */
    private static String filePath = null;
    /**
     * Attached to a report instead of filePath when the error code is 66666.
     */
    private static String evaDataLogPath = null;
    private static String src = null;
    /**
     * Becomes true after the first upLogH265Info call that passes the token check, which limits
     * that report to once per process.
     */
    private static boolean isFirstUse = false;
    /**
     * Set to true only in setBgsUploadUrl and never reset by this class. It chooses the format,
     * the URL and the file field name for every later report.
     */
    private static boolean isUpBgs = false;
    /**
     * Last errorType given to upErrLog. It starts at 2, the value of USE_TCP, and is only written
     * in this class.
     */
    public static int sErrorType = 2;

    public static final int VIDEO_QUALITY_TYPE_START_CHANGER = 1;
    public static final int VIDEO_QUALITY_TYPE_USER_CHANGER = 2;
    public static final int VIDEO_QUALITY_TYPE_AUTO_CHANGER = 3;
    public static final int VIDEO_QUALITY_TYPE_RECONNECT_CHANGER = 4;
    private static String sSceneType = null;//场景区分：CLOUD_PHONE / CLOUD_APP
    public static final int USE_WEBRTC = 1;
    public static final int USE_TCP = 2;
    //外部传入的埋点数据，直接上报
    private static String sdkTrackingData;

    /**
     * Checked only in handlerUpLog; uploadLog does not consult it.
     */
    public static boolean allowLogUpload = true;//控制是否允许上传日志

    public StatisticsHelper() {

    }

    /**
     * @param bodyType         btyp
     * @param keyWordInfoType  上报关键字
     * @disc : 普通上报请求
     */
    public static void uploadLog(String bodyType, String keyWordInfoType) {
        // Runs the upload on the calling thread, skipping both the executor and the allowLogUpload
        // check. It uses whatever error LogBean holds at this moment.
        doUploadLog(bodyType, keyWordInfoType, LogBean.getErrCode(), LogBean.getErrInfo());
    }

    /**
     * Form fields for the platform format. The body JSON, encoded by AesUtils.encodeParamInfo with
     * the server token, goes under p. The log path goes under errorFile, the field name
     * doUploadLog passes for this format, and the body type goes under type.
     */
    private static Map<String, String> createBgsUpLogMap(String bodyType, String keyWordInfoType, int errCode, String errInfo) {
        Map<String, String> paramMap = new HashMap<>(4);
        String body = getBgsBodyJson(bodyType, keyWordInfoType, errCode, errInfo);
        paramMap.put("p", AesUtils.encodeParamInfo(LogBean.getServerToken(), body));
        // Error code 66666 attaches evaDataLogPath instead of filePath. Both are the raw
        // configured strings rather than getFilePath's result, so either may be null if it was
        // never set.
        if (errCode == 66666) {
            paramMap.put("errorFile", evaDataLogPath);
        } else {
            paramMap.put("errorFile", filePath);
        }
        paramMap.put("type", bodyType);
        SWLog.v(22, "createBgsUpLogMap body: " + body);
        return paramMap;
    }

    /**
     * Form fields for the appId format: appId, the plain fact JSON, the body encrypted with
     * AesUtils.nativeEncrypt, the log path under file, and the body type.
     */
    private static Map<String, String> createUplogMap(String bodyType, String keyWordInfoType, int errCode, String errInfo) {
        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("appId", appId);
        String fact = getFactJson(bodyType);
        paramMap.put("fact", fact);
        String body = getBodyJson(bodyType, keyWordInfoType, errCode, errInfo);
        paramMap.put("body", AesUtils.nativeEncrypt(body));
        if (errCode == 66666) {
            paramMap.put("file", evaDataLogPath);
        } else {
            paramMap.put("file", filePath);
        }
        paramMap.put("type", bodyType);
        // The fact and the unencrypted body are both written to the verbose log before the map is
        // returned.
        SWLog.v(22, "createUplogMap fact: " + fact + "; body: " + body);
        return paramMap;
    }

    /**
     * Builds the platform envelope. Its data and osInfo values are JSON strings nested inside it,
     * not objects. A JSONException makes it return null, which is then passed on to
     * encodeParamInfo.
     */
    private static String getBgsBodyJson(String bodyType, String keyWordInfoType, int errCode, String errInfo) {
        try {
            String deviceId = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            String sdkVer = "";
            // The version name falls back to VER when LogBean has none, and the version code falls
            // back to the second code when the first is 0.
            if (!TextUtils.isEmpty(LogBean.getSdkVersion1())) {
                sdkVer = LogBean.getSdkVersion1();
            } else {
                sdkVer = VER;
            }
            int sdkVerCode = LogBean.getSdkVersionCode1();
            if(sdkVerCode==0){
                sdkVerCode = LogBean.getSdkVersionCode2();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("statType", bodyType);
            jsonObject.put("merchantId", LogBean.getMerchantId());
            jsonObject.put("cuid", deviceId);
            jsonObject.put("uuid", CommonUtils.getUUID());
            jsonObject.put("versionName", sdkVer);
            jsonObject.put("versionCode", sdkVerCode);
            jsonObject.put("reportTime", System.currentTimeMillis());
            jsonObject.put("reportSrc", "ANDROID_SDK");
            // sceneType is sent only after setSceneType gave a non-empty value, such as
            // CLOUD_PHONE or CLOUD_APP.
            if (!TextUtils.isEmpty(sSceneType)) {
                jsonObject.put("sceneType", sSceneType);
            }
            if (B_BGS_TYPE_ERROR.equals(bodyType)) {
                jsonObject.put("reportType", "SDK_ERROR");
                jsonObject.put("data", getBgsErrorDataJson(errCode, errInfo));
            } else if (B_TYPE_STAT_INFO.equals(bodyType)) {
                jsonObject.put("data", getBgsStatInfoDataJson(keyWordInfoType));
                // Maps the keyword to a reportType. videoInfo and any unlisted keyword get no
                // reportType, but data is still filled above. A null keyword makes the switch in
                // getBgsStatInfoDataJson throw NullPointerException, which no JSONException catch
                // handles, so doUploadLog's catch ends the report.
                switch (keyWordInfoType) {
                    case STAT_INFO_KEYWORD_START_PLAY:
                        jsonObject.put("reportType", "START_PLAY");
                        break;
                    case STAT_INFO_KEYWORD_VIDEO_INDO:
                        break;
                    case STAT_INFO_KEYWORD_SUPPORT_H265:
                        jsonObject.put("reportType", "H265_INFO");
                        break;
                    case STAT_INFO_KEYWORD_RECONNECT_INFO:
                        jsonObject.put("reportType", "RECONNECT");
                        break;
                    case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                        jsonObject.put("reportType", "APAAS_BIND_DEVICES_RECONNECT");
                        break;
                    case STAT_INFO_KEYWORD_CHECK_DECODER:
                        jsonObject.put("reportType", "CHECK_DECODER");
                        break;
                    case STAT_INFO_KEYWORD_END_PLAY:
                        jsonObject.put("reportType", "END_PLAY");
                        break;
                    case STAT_INFO_KEYWORD_PLAY_QUALITY:
                        jsonObject.put("reportType", "PLAY_CONTROL_REPORT");
                        break;
                }
            }
            // Device facts are gathered again for each report, so network and operator reflect the
            // moment of upload rather than of queueing.
            String osInfoJson = getOsDataJson();
            jsonObject.put("osInfo", osInfoJson);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Session and connection fields shared by error, start, reconnect and end reports. If a put
     * fails, the object comes back holding only the fields added before the failure.
     */
    private static JSONObject getBgsCommonDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", LogBean.getSessionId());
            jsonObject.put("clientToken", LogBean.getClientToken());
            jsonObject.put("serverToken", LogBean.getServerToken());
            jsonObject.put("instanceCode", LogBean.getPadCode());
            jsonObject.put("appId", LogBean.getAppId());
            jsonObject.put("appName", LogBean.getPckName());
            jsonObject.put("protocolType", LogBean.getProtocolType());
            jsonObject.put("controlIp", LogBean.getControlIp());
            jsonObject.put("port", LogBean.getPort());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Starts from the common fields and adds the error details passed in by the caller, along with
     * LogBean's pause code, decoder mode and SDK version codes.
     */
    private static String getBgsErrorDataJson(int errCode, String errInfo) {
        String statInfoJson = "";
        JSONObject jsonObject = getBgsCommonDataJson();
        try {

            jsonObject.put("errorCode", errCode);//错误码
            jsonObject.put("errInfo", errInfo);//异常信息
            jsonObject.put("pauseErrCode", LogBean.getPauseErrCode());// 当前暂停码
            jsonObject.put("omxMode", LogBean.getOmxMode());
            jsonObject.put("sdkType", LogBean.getSdkType());
            jsonObject.put("sdkVersion1", LogBean.getSdkVersionCode1());
            jsonObject.put("sdkVersion2", LogBean.getSdkVersionCode2());
            jsonObject.put("imgUrl", LogBean.getImgUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statInfoJson = jsonObject.toString();
        return statInfoJson;
    }

    ///////上报信息
    private static String getBgsStatInfoDataJson(String keyWordInfoType) {
        JSONObject jsonObject = new JSONObject();
        try {
            switch (keyWordInfoType) {
                case STAT_INFO_KEYWORD_START_PLAY:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("startPlayTime", LogBean.getStartPlayTime());//开始播放时间戳
                    break;
                case STAT_INFO_KEYWORD_VIDEO_INDO:
                    break;
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    // The merged H265 module info gets the decoder support flag, with no session
                    // fields.
                    jsonObject = CheckH265.combineJson(jsonObject,CheckH265.getSupportH265module());
                    jsonObject.put("supportH265Decoder",CheckH265.isH265Support(true));
                    break;
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("reconnectionCount", LogBean.getReConnectCount());//重连次数
                    jsonObject.put("reconnectionStartTime", LogBean.getReconnectStartTime());//重连开始时间戳
                    jsonObject.put("reconnectionFailTime", LogBean.getReconnectFailTime());//重连失败时间戳
                    jsonObject.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());//重连成功时间戳
                    jsonObject.put("reconnectionResult", LogBean.getReconnectResult());//重连结果
                    break;
                case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                    jsonObject.put("reconnectionCount", LogBean.getaPaasBindDevicesReconnectNum());//重连次数
                    jsonObject.put("reconnectionStartTime", LogBean.getReconnectStartTime());//重连开始时间戳
                    jsonObject.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());//重连成功时间戳
                    jsonObject.put("reconnectionResult", 1);//重连结果， 1：成功
                    break;
                case STAT_INFO_KEYWORD_CHECK_DECODER:
                    // The decoder result object is used as it is, so this report carries no common
                    // session fields.
                    jsonObject = DecodeH265.checkDecoderResultBean.getJsonString();
                    break;
                case STAT_INFO_KEYWORD_PLAY_QUALITY:
                    if (!TextUtils.isEmpty(sdkTrackingData)) {
                        jsonObject.put("sdkTrackingData", sdkTrackingData);
                    }
                    break;
                case STAT_INFO_KEYWORD_END_PLAY:
                    jsonObject = getBgsCommonDataJson();
                    jsonObject.put("endPlayTime", LogBean.getEndPlayTime());//结束播放时间戳
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * appId-format counterpart: nests the decoder result under params in the given body and
     * returns that same object.
     */
    private static JSONObject getCheckDecoderDataJson(JSONObject bodyObject) {
        try {
            bodyObject.put(("params"), DecodeH265.checkDecoderResultBean.getJsonString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyObject;
    }

    /**
     * Appends serverToken, auth_ver=3 and the current millisecond time as nonce, so each call
     * yields a different URL. isUpBgs turns true only in setBgsUploadUrl, so the base has been
     * assigned before this runs. A null base still makes the StringBuilder constructor throw, and
     * doUploadLog catches that.
     */
    private static String getBgsUpLogUrl() {
        StringBuilder stringBuilder = new StringBuilder(bgsUploadUrl);
        stringBuilder.append("?serverToken=" + LogBean.getServerToken());
        stringBuilder.append("&auth_ver=3");
        stringBuilder.append("&nonce=" + System.currentTimeMillis());
        return stringBuilder.toString();
    }

    /**
     * Envelope for the appId format with short keys. Any exception, including one from the data
     * builders, leaves bodyStr null, and that null is what gets encrypted and sent.
     */
    private static String getBodyJson(String bodyType, String keyWordInfoType, int errCode, String errInfo) {
        String bodyStr = null;
        int userId = LogBean.getUserId();
        String deviceId = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        String sdkVer = "";
        if (!TextUtils.isEmpty(LogBean.getSdkVersion1())) {
            sdkVer = LogBean.getSdkVersion1();
        } else {
            sdkVer = VER;
        }
        int sdkVerCode = LogBean.getSdkVersionCode1();
        if(sdkVerCode==0){
            sdkVerCode = LogBean.getSdkVersionCode2();
        }
        // The same ct value is reused as the error time et, so an error report's envelope and data
        // share one timestamp.
        long ct = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btyp", bodyType);
            jsonObject.put("ptyp", P_TYPE);
            jsonObject.put("uid", userId);
            jsonObject.put("cuid", deviceId);
            jsonObject.put("ver", sdkVer);

            jsonObject.put("vcd", sdkVerCode);
            jsonObject.put("src", src);
            jsonObject.put("ct", ct);

            if (!STAT_INFO_KEYWORD_VIDEO_INDO.equals(keyWordInfoType)) {
                jsonObject.put("appId", appId);//指videoInfo外的其他情况
            }

            // Only APP_ERROR and STAT_INFO bodies get a data object; any other body type sends the
            // envelope alone.
            if (B_TYPE_ERROR.equals(bodyType)) {
                jsonObject.put("data", getErrorDataJson(ct, errCode, errInfo));
            } else if (B_TYPE_STAT_INFO.equals(bodyType)) {
                jsonObject.put("data", getStatInfoDataJson(keyWordInfoType));
            }
            bodyStr = jsonObject.toString();
        } catch (Exception e) {
        }
        return bodyStr;
    }

    /**
     * Error details for the appId format. imei and mac are always the literal string "null", and
     * rv holds the release name, while the fact JSON carries the numeric SDK level under sv.
     */
    private static JSONObject getErrorDataJson(long time, int errorCode, String errInfo) {
        JSONObject jsonObject = new JSONObject();
        String md = Build.MODEL;
        String sv = "";
        try {
            sv = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception ignore) {
        }

        if (TextUtils.isEmpty(md)) {
            md = "";
        }
        String nw = NetWorkState.getCurrentNetworkType();
        String cop = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);
        String errCode = "0";
        try {
            errCode = String.valueOf(errorCode);
        } catch (Exception ignore) {
        }
        String imei = "null";
        String mac = "null";
        String etyp = E_TYPE;

        try {
            jsonObject.put("ftyp", F_TYPE);
            jsonObject.put("etyp", etyp);
            jsonObject.put("einf", errInfo);
            jsonObject.put("et", time);
            jsonObject.put("md", md);
            jsonObject.put("rv", sv);
            jsonObject.put("nw", nw);
            jsonObject.put("cop", cop);
            jsonObject.put("code", errCode);
            jsonObject.put("imei", imei);
            jsonObject.put("mac", mac);
            jsonObject.put("protocolType", LogBean.getProtocolType());
            // Optional fields are added only when set: padCode, sessionId and pckName when
            // non-empty, and pauseErrCode when not 0.
            if (!TextUtils.isEmpty(LogBean.getPadCode())) {
                jsonObject.put("padCode", LogBean.getPadCode());
            }
            if (!TextUtils.isEmpty(LogBean.getSessionId())) {
                jsonObject.put("sessionId", LogBean.getSessionId());
            }
            if (LogBean.getPauseErrCode() != 0) {
                jsonObject.put("pauseErrCode", LogBean.getPauseErrCode());
            }
            if (!TextUtils.isEmpty(LogBean.getPckName())) {
                jsonObject.put("pckName", LogBean.getPckName());
            }
            // imgUrl is attached only for error code 20011.
            if (errorCode == 20011) {
                jsonObject.put("imgUrl", LogBean.getImgUrl());
            }
        } catch (Exception ignore) {

        }
        return jsonObject;
    }

    /**
     * Collects the reconnect fields, nests them under params in the given body, and returns that
     * same body.
     */
    private static JSONObject getReconnectDataJson(JSONObject bodyObject) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", LogBean.getUserId());
            jsonObject.put("appKey", LogBean.getAppKey());
            jsonObject.put("pckName", LogBean.getPckName());
            jsonObject.put("padCode", LogBean.getPadCode());
            jsonObject.put("sessionId", LogBean.getSessionId());
            jsonObject.put("controlIp", LogBean.getControlIp());
            jsonObject.put("port", LogBean.getPort());
            jsonObject.put("reConnectCount", LogBean.getReConnectCount());
            jsonObject.put("reconnectSuccessTime", LogBean.getReconnectSuccessTime());
            bodyObject.put(("params"), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyObject;
    }

    /**
     * Unlike the other appId-format helpers, puts the start fields at the top level of the body
     * instead of under params.
     */
    private static JSONObject getStartPlayDataJson(JSONObject bodyObject) {
        try {
            bodyObject.put("padCode", LogBean.getPadCode());
            bodyObject.put("sessionId", LogBean.getSessionId());
            bodyObject.put("controlIp", LogBean.getControlIp());
            bodyObject.put("port", LogBean.getPort());
            bodyObject.put("startPlayTime", LogBean.getStartPlayTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyObject;
    }

    /**
     * An empty or null keyword returns {} without even the keyword. Otherwise the keyword is set
     * first and each case adds its data. Keywords with no case here, such as END_PLAY or the aPaaS
     * reconnect keyword, send only the keyword.
     */
    private static JSONObject getStatInfoDataJson(String keyWordInfoType) {
        JSONObject jsonObject = new JSONObject();
        JSONObject bodyObject = new JSONObject();
        if (TextUtils.isEmpty(keyWordInfoType)) {
            return jsonObject;
        }
        try {
            jsonObject.put("keyword", keyWordInfoType);
            switch (keyWordInfoType) {
                case STAT_INFO_KEYWORD_VIDEO_INDO:
                    jsonObject = getVideoQualityDataJson(jsonObject);
                    break;
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    // Merges the phone info with the H265 module info through
                    // CheckH265.combineJson, adds the support flag, and nests all of it under
                    // params.
                    JSONObject phoneInfo = LogBean.getPhoneInfo();
                    bodyObject = CheckH265.combineJson(phoneInfo,CheckH265.getSupportH265module());
                    bodyObject.put("supportH265Decoder",CheckH265.isH265Support(true));

                    jsonObject.put("params", bodyObject);
                    break;
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    jsonObject = getReconnectDataJson(jsonObject);
                    break;
                case STAT_INFO_KEYWORD_CHECK_DECODER:
                    jsonObject = getCheckDecoderDataJson(jsonObject);
                    break;
                case STAT_INFO_KEYWORD_START_PLAY:
                    jsonObject = getStartPlayDataJson(jsonObject);
                    break;
                case STAT_INFO_KEYWORD_PLAY_QUALITY:
                    if (!TextUtils.isEmpty(sdkTrackingData)) {
                        jsonObject.put("sdkTrackingData", sdkTrackingData);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Takes frame settings from the level table when curDevLevel is a valid 1-based index, and
     * from LogBean's recorded values otherwise. The result goes under params in the given body.
     */
    private static JSONObject getVideoQualityDataJson(JSONObject bodyObject) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", CommonUtils.getUUID());
            jsonObject.put("appKey", LogBean.getAppKey());
            jsonObject.put("pckName", LogBean.getPckName());
            jsonObject.put("padCode", LogBean.getPadCode());
            jsonObject.put("sessionId", LogBean.getSessionId());
            SWPlayInfo.VideoLevel[] videoLevels = LogBean.getVideoLevels();
            int curDevLevel = LogBean.getCurrentVideoLevel();
            //没有有效的视频等级时，直接使用当前记录的视频参数
            if (videoLevels == null || curDevLevel <= 0 || curDevLevel > videoLevels.length) {
                jsonObject.put("width", LogBean.getWidth());
                jsonObject.put("height", LogBean.getHeight());
                jsonObject.put("bitrate", LogBean.getBitrate());
                jsonObject.put("fps", LogBean.getFps());
            } else {
                SWPlayInfo.VideoLevel videoLevel = null;
                int width = 0;
                int height = 0;
                if (curDevLevel > 0 && curDevLevel <= videoLevels.length) {
                    // Levels are 1-based. With 3 levels and curDevLevel 2, the entry at index 1 is
                    // used, while 0 or 4 would have taken the branch above.
                    videoLevel = videoLevels[curDevLevel - 1];
                    jsonObject.put("devLevel", curDevLevel);//等级
                    // A null table entry leaves devLevel set but adds no width, height, bitrate or
                    // fps.
                    if (videoLevel != null) {
                        //分辨率未记录时使用当前等级的值，比特率，帧率记录当前等级
                        width = LogBean.getWidth();
                        if (width < 1) {
                            width = videoLevel.width;
                        }
                        height = LogBean.getHeight();
                        if (height < 1) {
                            height = videoLevel.height;
                        }
                        jsonObject.put("width", width);
                        jsonObject.put("height", height);
                        jsonObject.put("bitrate", videoLevel.bitrate);
                        jsonObject.put("fps", videoLevel.maxFps);
                    }
                }
            }
            jsonObject.put("netDelay", LogBean.getNetDelay());//网络延时时间
            jsonObject.put("isWebRtc", LogBean.isIsWebRtc());
            // The change type comes from the level number through UploadUtils, whichever branch
            // above ran.
            jsonObject.put("type", UploadUtils.getVideoQualityChangerType(LogBean.getCurrentVideoLevel()));
            jsonObject.put("decodeType", LogBean.getDecodeType());//解码类型
            bodyObject.put(("params"), jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyObject;
    }


    /**
     * Device and network facts for the appId format, sent unencrypted; sv here is the numeric SDK
     * level. Any exception makes it return null.
     */
    private static String getFactJson(String bodyType) {
        JSONObject jsonObject;
        String factStr = null;
        try {
            String md = "";
            String sv = "";
            md = Build.MODEL;
            try {
                sv = String.valueOf(Build.VERSION.SDK_INT);
            } catch (Exception ignore) {

            }
            if (TextUtils.isEmpty(md)) {
                md = "";
            }
            String nw = NetWorkState.getCurrentNetworkType();
            String cop = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);

            String sdkVer = LogBean.getSdkVersion1();
            if (TextUtils.isEmpty(sdkVer)) {
                sdkVer = VER;
            }
            jsonObject = new JSONObject();
            jsonObject.put("btyp", bodyType);
            jsonObject.put("ptyp", P_TYPE);
            jsonObject.put("md", md);
            jsonObject.put("sv", sv);
            jsonObject.put("src", src);
            jsonObject.put("ver", sdkVer);
            jsonObject.put("nw", nw);
            jsonObject.put("cop", cop);
            factStr = jsonObject.toString();
        } catch (Exception ignore) {

        }
        return factStr;
    }

    /**
     * Switches every later report to the platform format. The flag is set even when url is null or
     * empty.
     */
    public static void setBgsUploadUrl(String url) {
        isUpBgs = true;
        bgsUploadUrl = url;
    }

    /**
     * Read only while isUpBgs is false.
     */
    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static void setAppId(String appId) {
        StatisticsHelper.appId = appId;
    }

    /**
     * 设置sdk层的日志文件夹
     */
    public static void setFilePath(String path) {
        // Stored as given; getFilePath applies the trailing slash and the write probe when it
        // resolves the directory.
        filePath = path;
    }

    public static void setEvaDataLogPath(String path) {
        evaDataLogPath = path;
    }

    /**
     * Sent as src in both the fact and the body of the appId format.
     */
    public static void setSrc(String smr) {
        src = smr;
    }

    public static String getSrc() {
        return src;
    }


    /**
     * 处理过期日志文件。
     */
    public static void removeTimeoutFile() {
        // Cleans the resolved log directory first, then the raw filePath when its text differs, as
        // "/a/b" differs from the normalized "/a/b/". A null filePath makes the File constructor
        // throw after the first directory is done, and the catch swallows it.
        try {
            handleTimeoutLogFile(getFilePath());
            if (!TextUtils.equals(filePath, getFilePath())) {
                handleTimeoutLogFile(filePath);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 处理logPath下文件：超过保存天数的删除，非今天的日志压缩。
     *
     * @param logPath
     */
    private static void handleTimeoutLogFile(String logPath) {
        // A path that is not an existing directory, including "", leaves everything untouched.
        SWLog.d(TAG, "handleTimeoutLogFile maxDay:" + logSaveMaxDay);
        File logDirFile = new File(logPath);
        if (logDirFile.isDirectory()) {
            File[] logFiles = logDirFile.listFiles();
            long currentTime = System.currentTimeMillis();
            // The suffix is today's calendar date in the default locale followed by .log. Only
            // files whose names end with it stay uncompressed, because they are still being
            // written.
            String todayDataLog = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(currentTime)) + ".log";
            if (logFiles != null) {
                for (File file : logFiles) {
                    if (file.exists()) {
                        //超过保存天数的文件直接删除
                        if (currentTime - file.lastModified() >= logSaveMaxDay * ONE_DAY_TIME) {
                            file.delete();
                        } else if (!file.getName().endsWith(todayDataLog) && !file.getName().endsWith(".zip")) {
                            //非今天的日志文件压缩，今天的日志继续写入。
                            try {
                                // The original is deleted only after zipFolder returns. If zipping
                                // throws, the file stays and is tried again on the next call.
                                ZipUtil.zipFolder(file.getAbsolutePath(), file.getAbsolutePath() + ".zip");
                                file.delete();
                            } catch (Exception e) {
                                SWLog.ex("handleTimeoutLogFile", e);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Resolves the log directory in this order: the custom filePath (given a trailing slash but no
     * log/), the media files path on devices with the hw_sc properties, getExternalFilesDir, then
     * the fixed emulated-storage path. The last three get log/ appended. Each candidate must pass
     * isWritableDir, which may create it, and "" means none passed.
     */
    public static String getFilePath() {
        if (!TextUtils.isEmpty(filePath)) {
            String customLogPath = normalizeLogPath(filePath, false);
            if (isWritableDir(customLogPath)) {
                return customLogPath;
            }
            SWLog.w(TAG, "custom log path is not writable: " + customLogPath);
        }
        // Every fallback below needs the application context for its path or package name.
        if (CommonUtils.sApplication == null) {
            return "";
        }
        if (isHarmonyCompatEnvironment()) {
            String harmonyVisiblePath = getWritableHarmonyVisibleLogPath();
            if (!TextUtils.isEmpty(harmonyVisiblePath)) {
                return harmonyVisiblePath;
            }
        }
        String externalFilesPath = getWritableLogPath(
                CommonUtils.sApplication.getExternalFilesDir(null));
        if (!TextUtils.isEmpty(externalFilesPath)) {
            return externalFilesPath;
        }
        String legacyExternalFilesPath = getWritableLogPath(getLegacyExternalFilesDir());
        if (!TextUtils.isEmpty(legacyExternalFilesPath)) {
            return legacyExternalFilesPath;
        }
        return "";
    }

    /**
     * 上报错误日志
     *
     * @param errCode
     */
    public static void upErrLog(int errCode) {
        // Defaults to no message and USE_TCP.
        upErrLog(errCode, null, USE_TCP);
    }

    /**
     * 上报错误日志
     *
     * @param errCode
     */
    public static void upErrLog(int errCode, int errorType) {

        // Defaults to no message.
        upErrLog(errCode, null, errorType);
    }

    /**
     * 上报错误日志
     *
     * @param errCode 错误码
     * @param errInfo 错误异常信息
     */
    public static void upErrLog(int errCode, String errInfo) {
        // Defaults to USE_TCP.
        upErrLog(errCode, errInfo, USE_TCP);
    }

    /**
     * 上报错误日志
     *
     * @param errCode
     * @param errInfo
     * @param errorType 错误类型，1.webRtc，2.tcp
     */
    public static void upErrLog(int errCode, String errInfo, int errorType) {
        // LogBean's error must be set before handlerUpLog runs, because handlerUpLog copies it for
        // the queued task.
        sErrorType = errorType;
        LogBean.setErr(errCode, errInfo);
        if (isUpBgs) {
            // The platform format labels errors ERROR_INFO, and the appId format labels them
            // APP_ERROR.
            handlerUpLog(B_BGS_TYPE_ERROR, null);
        } else {
            handlerUpLog(B_TYPE_ERROR, null);
        }
    }

    /**
     * 上报H265信息
     */
    public static void upLogH265Info() {
        //平台上报时需要serverToken
        if (isUpBgs) {
            // Without a server token the method returns before isFirstUse is set, so a later call
            // can still send the report.
            if (TextUtils.isEmpty(LogBean.getServerToken())) {
                return;
            }
        }
        if (!isFirstUse) {
            upStatInfo(STAT_INFO_KEYWORD_SUPPORT_H265);
        }
        // Set even if the queued upload later fails or is dropped, so no further call here sends
        // the report.
        isFirstUse = true;
    }

    /**
     * 上报播流信息
     *
     * @param keyWordInfo
     */
    public static void upStatInfo(String keyWordInfo) {
        if (isUpBgs) {
            // The platform format drops videoInfo reports, while the appId format sends them.
            if (!TextUtils.equals(keyWordInfo, STAT_INFO_KEYWORD_VIDEO_INDO)) {
                handlerUpLog(B_TYPE_STAT_INFO, keyWordInfo);
            }
        } else {
            handlerUpLog(B_TYPE_STAT_INFO, keyWordInfo);
        }
    }

    /**
     * Every public report except uploadLog comes through here. When allowLogUpload is false the
     * report is dropped without a log line.
     */
    private static void handlerUpLog(String bodyType, String keyWordInfoType) {
        if (allowLogUpload) {
            // The report is handed to UPLOAD_EXECUTOR, so the caller does not run the upload
            // itself. The error is copied now, as a later upErrLog replaces LogBean's before the
            // queued upload runs.
            int errCode = LogBean.getErrCode();
            String errInfo = LogBean.getErrInfo();
            try {
                UPLOAD_EXECUTOR.execute(() -> doUploadLog(bodyType, keyWordInfoType, errCode, errInfo));
            } catch (RejectedExecutionException e) {
                SWLog.w(TAG, "upload queue full, report dropped: " + bodyType);
            }
        }
    }

    /**
     * Tests writability by writing a real probe file rather than relying on permission flags. It
     * creates the directory if it is missing, writes .write_probe, and requires a non-empty,
     * writable result. The finally block closes the stream before deleting the probe, and it runs
     * after the return value is decided, so a failed delete only logs a warning.
     */
    private static boolean isWritableDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        File probeFile = null;
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                return false;
            }
            if (!dirFile.isDirectory()) {
                return false;
            }
            probeFile = new File(dirFile, ".write_probe");
            // A leftover probe that cannot be removed counts as not writable.
            if (probeFile.exists() && !probeFile.delete()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(probeFile);
            fileOutputStream.write("probe".getBytes("UTF-8"));
            fileOutputStream.flush();
            return probeFile.length() > 0 && probeFile.canWrite();
        } catch (Exception e) {
            SWLog.ex(TAG, e);
            return false;
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    SWLog.ex(TAG, e);
                }
            }
            if (null != probeFile
                    && probeFile.exists()
                    && !probeFile.delete()) {
                SWLog.w(TAG, "delete write probe failed: " + probeFile.getAbsolutePath());
            }
        }
    }

    /**
     * Adds a trailing slash, then log/ when requested and not already present. "/x/files" with
     * true becomes "/x/files/log/", "/x/log" becomes "/x/log/", and false adds only the slash.
     */
    private static String normalizeLogPath(String dirPath, boolean needAppendLogDir) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        String normalizedPath = dirPath;
        if (!normalizedPath.endsWith("/")) {
            normalizedPath += "/";
        }
        if (needAppendLogDir && !normalizedPath.endsWith("log/")) {
            normalizedPath += "log/";
        }
        return normalizedPath;
    }

    /**
     * Fixed path under primary emulated storage, tried when getExternalFilesDir returns null or a
     * directory that fails the probe.
     */
    private static File getLegacyExternalFilesDir() {
        if (CommonUtils.sApplication == null) {
            return null;
        }
        return new File("/storage/emulated/0/Android/data/" + CommonUtils.sApplication.getPackageName() + "/files/");
    }

    /**
     * True when any of four hw_sc.build system properties is non-empty. A lookup that fails counts
     * as empty, so the check is false where those properties cannot be read.
     */
    private static boolean isHarmonyCompatEnvironment() {
        return !TextUtils.isEmpty(getSystemProperty("hw_sc.build.platform.version"))
                || !TextUtils.isEmpty(getSystemProperty("hw_sc.build.os.version"))
                || !TextUtils.isEmpty(getSystemProperty("hw_sc.build.os.apiversion"))
                || !TextUtils.isEmpty(getSystemProperty("hw_sc.build.os.releasetype"));
    }

    /**
     * Media files path under the package name, tried before the external files directory when the
     * property check above is true.
     */
    private static File getHarmonyAndroidMediaFilesDir() {
        if (CommonUtils.sApplication == null) {
            return null;
        }
        return new File("/storage/emulated/0/Android/media/"
                + CommonUtils.sApplication.getPackageName() + "/files/");
    }

    private static String getWritableHarmonyVisibleLogPath() {
        return getWritableLogPath(getHarmonyAndroidMediaFilesDir());
    }

    /**
     * A null base yields "". Otherwise the result is the base with log/ appended, kept only if the
     * probe succeeds.
     */
    private static String getWritableLogPath(File baseDir) {
        if (baseDir == null) {
            return "";
        }
        String logPath = normalizeLogPath(baseDir.getAbsolutePath(), true);
        return isWritableDir(logPath) ? logPath : "";
    }

    /**
     * 上传日志
     *
     * @disc : 普通上报请求
     */
    private static void doUploadLog(String bodyType, String keyWordInfoType, int errCode, String errInfo) {
        // Chooses the URL, the field map and the file field name together from isUpBgs; the third
        // argument matches the key each map builder uses for the log path. Any exception is
        // printed and the report is lost, with no retry.
        try {
            if (isUpBgs) {
                String url = getBgsUpLogUrl();
                Map<String, String> paramMap = createBgsUpLogMap(bodyType, keyWordInfoType, errCode, errInfo);
                HttpUploadUtil.uploadFormFile(url, paramMap, "errorFile");
            } else {
                String url = uploadUrl;
                Map<String, String> paramMap = createUplogMap(bodyType, keyWordInfoType, errCode, errInfo);
                HttpUploadUtil.uploadFormFile(url, paramMap, "file");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads android.os.SystemProperties.get(key) by reflection because the class is hidden from
     * the public SDK. The Class object is passed as receiver, which a static method ignores. Any
     * failure or non-String result yields "".
     */
    private static String getSystemProperty(String key) {
        String value = "";
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object result = properties.getMethod("get", String.class).invoke(properties, key);
            if (result instanceof String) {
                value = (String) result;
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Read anew at the start of each handleTimeoutLogFile call, so the change applies to the next
     * cleanup.
     */
    public static void setLogSaveMaxDay(int maxDay) {
        logSaveMaxDay = maxDay;
    }

    /**
     * Kept until replaced. While non-empty, every later play_control_report in either format
     * includes it.
     */
    public static void setSdkTrackingData(String sdkTrackingData) {
        StatisticsHelper.sdkTrackingData = sdkTrackingData;
    }

    //控制是否允许上传日志
    public static void setAllowLogUpload(boolean allowLogUpload) {
        StatisticsHelper.allowLogUpload = allowLogUpload;
    }
    /**
     * Sent only in the platform envelope, and only while non-empty.
     */
    public static void setSceneType(String sceneType) {
        sSceneType = sceneType;
    }

    /**
     * Device description for the platform envelope, returned as a string and stored under osInfo
     * as a string value.
     */
    private static String getOsDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("network", NetWorkState.getCurrentNetworkType());
            jsonObject.put("operator", NetWorkState.getSimOperatorInfo(CommonUtils.sApplication));
            jsonObject.put("systemVersion", Build.VERSION.RELEASE);
            jsonObject.put("androidSdk", Build.VERSION.SDK_INT);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("cpuAbi", Build.CPU_ABI);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("maker", Build.MANUFACTURER);
            jsonObject.put("hardware", Build.HARDWARE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
