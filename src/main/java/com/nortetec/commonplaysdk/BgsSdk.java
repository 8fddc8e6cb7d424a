/*
 * Wraps one PlayMCISdkManagerV2 streaming session for a cloud game or cloud phone behind a
 * map-driven API. initSdk, reached through initGame or initPhone, checks a HashMap of options into
 * fields and reports failures by code through BgsSdkCallback. startGame or startPhone then posts
 * an encrypted bind request, and a good JSON reply is handed to the manager before play starts.
 * One lock guards the manager reference, which the constructor creates and stop clears, so each
 * delegating method checks it for null. The inner listener forwards player events to the callback,
 * and start and stop upload play statistics.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.base.IBaseInfo;
import com.nortetec.play.PlaySdkManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BgsSdk implements IBaseInfo {
    private static final String TAG = "BgsSdk";

    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    public static long sDebugConnectDeviceSleepTime = -1L;
    public static String sDebugConnectDeviceUrl = null;
    /**
     * Guards every read and write of playManager. Because stop nulls the manager under this lock,
     * the listener callbacks and the public delegating methods see either a live manager or null,
     * never a half-stopped one.
     */
    private final Object lock = new Object();
    /**
     * Set to true only at the very end of a fully successful initSdk. Nothing in this class sets
     * it back to false, including stop. Both getTokenForType and connect refuse to run while it is
     * false.
     */
    private boolean initialized = false;
    private Activity activity;
    /**
     * Created only in the constructor and set to null by stop. After stop this instance has no
     * manager, so the delegating methods fall back to their defaults.
     */
    private PlayMCISdkManagerV2 playManager;
    private String serverToken;
    private String uuid;
    private BgsSdkCallback callback;
    /**
     * onlineTime and appId are only read for the CloudGame call type. If a later initSdk omits
     * their keys, they keep their earlier values.
     */
    private int onlineTime;
    private int appId;
    private String instanceCode;
    private String clientIp;
    private boolean useSwDecode, useSsl;
    private int apiLevel = 2;
    private int businessType = 0;
    private String packageName;
    /**
     * In seconds by its name. It is passed to the manager as given, and a negative value from
     * initSdk is ignored rather than reset.
     */
    private int noVideoDataTimeout = 30;
    private boolean gameScreenRotate;
    private boolean autoSwitchDecodeMode = true;
    private boolean forcePortrait;
    private int defaultRotation = 0;
    private boolean useSdkCollectVideo;
    private boolean useSdkCollectAudio;
    private boolean autoControlQuality = false;
    private int foregroundTimeOut = 0;
    private int backgroundTimeOut = 0;
    /**
     * width, height, bitrate and fps are the values written back when initSdk rejects a negative
     * input. Their four keys are required, so these defaults are never used for a stream without a
     * failed init.
     */
    private int width = 720;
    private int height = 1280;
    private int bitrate = 4096;
    private int fps = 30;
    private String openApiHost = "https://platform.sdk-host.example";
    private String connectUrl = "/sdk/instance/connect";
    /**
     * A value of -1 means the caller gave no such key. forceEncodeType, h265StreamMode and
     * protocolMode are passed to the manager as is in onConnectResponse.
     */
    private int forceEncodeType = -1;
    private int h265StreamMode = -1;
    private int protocolMode = -1;
    private boolean checkYuvCut = true;
    /**
     * Becomes true just before play() is called in onConnectResponse. stop reads it to decide
     * whether to upload end-of-play statistics, then clears it.
     */
    private boolean playStarted = false;
    private boolean isAudioPlay = true;
    private boolean sdkHandleNotSupportVideo = true;
    /**
     * Volatile because the player listener sets it while stop may read it from another thread. It
     * decides between an END_PLAY statistic and a 10012 error log.
     */
    private volatile boolean firstFrameRendered = false;
    private SWPlayInfo.VideoLevel[] videoLevels;
    private boolean autoTcp = true;
    private boolean evaData = false;
    private boolean evaDataInstant = false;
    /**
     * 统计连接设备次数
     */
    private int connectDeviceNum = 0;
    /**
     * 统计最后一次开始bindCloudPalyer连接时间
     */
    private long lastConnectTime = 0;
    private SdkView sdkView;
    /**
     * Tracks the last remote keyboard state: 0 from the remote clears it, and 1 sets it. It starts
     * true, so the local input view stays hidden until the remote reports 0.
     */
    private boolean remoteKeyboardActive = true;
    private String traceId = "";
    /**
     * Holds only the first message passed to recordInitMessage during one initSdk call. Later
     * messages are logged but do not replace it.
     */
    private String initErrorMessage;
    /**
     * Single listener given to the manager in onConnectResponse. Most methods forward to the
     * callback only when one is set, so events arriving before init or after stop are dropped.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {
        // Runs on connect. It re-sends a false remote keyboard state to the manager when the flag
        // is already false. It then reports success and the manager's backup line info.
        public void onConnected() {
            if (callback != null) {
                if (!isRemoteKeyboardActive()) {
                    setRemoteKeyboardActive(false);
                }
                callback.onConnectSuccess();
                // The manager is read under the lock because stop may null it at the same moment.
                // Without the check, onBackupServer could run against a stopped manager.
                synchronized (lock) {
                    if (playManager != null) {
                        callback.onBackupServer(playManager.getSupportLineInfo());
                    }
                }
            }
        }

        // This and a few other forwards catch any exception thrown by the host callback and log
        // it, so a faulty handler cannot break the player's event thread. Most other forwards do
        // not catch.
        public void onCameraOpen(boolean open) {
            try {
                if (callback != null) {
                    callback.onCameraOpen(open);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        public void onCloudNotify(int type, String msg) {
            if (callback != null) {
                callback.onCloudNotify(type, msg);
            }
        }

        public void onRequestPermission(String permission) {
            if (callback != null) {
                callback.onRequestPermission(permission);
            }
        }

        public void onNavBarState(int state) {
            if (callback != null) {
                callback.onNavBarState(state);
            }
        }

        public void onVideoSizeChanged(int width, int height) {
            if (callback != null) {
                callback.onVideoSizeChanged(width, height);
            }
        }

        public void onControlVideo(int mode, int flag) {
            if (callback != null) {
                callback.onControlVideo(mode, flag);
            }
        }

        // Text copied on the remote side reaches the host as onOutputClipper.
        public void onCopyFromRemote(String str) {
            if (callback != null) {
                callback.onOutputClipper(str);
            }
        }

        public void onDecodeVideoType(int type) {
            if (callback != null) {
                callback.onDecodeVideoType(type);
            }
        }

        public void onGameScreenshots(String gameName, byte[] data) {
            if (callback != null) {
                callback.onGameScreenshots(gameName, data);
            }
        }

        public void onGameVideo(String gameName, String filePath, int duration) {
            if (callback != null) {
                callback.onGameVideo(gameName, filePath, duration);
            }
        }

        public void onKeyboardType(int type) {
            if (callback != null) {
                callback.onKeyboardType(type);
            }
        }

        public void onOutputBright(float brightValue) {
            if (callback != null) {
                callback.onOutputBright(brightValue);
            }
        }

        public void onPlayInfo(String info) {
            if (callback != null) {
                callback.onPlayInfo(info);
            }
        }

        public void onReconnecting(int reason) {
            if (callback != null) {
                callback.onReconnecting(reason);
            }
        }

        // The local input view is shown only when the remote keyboard is inactive and the state
        // equals 0x7fff. For example, with remoteKeyboardActive false and active 0x7fff it is
        // shown; any other value hides it.
        public void onRemoteEditModeActive(int active) {
            BLog.d("local_keyboard", "onRemoteEditModeActive state:" + active);
            setLocalKeyboardVisible(!remoteKeyboardActive && active == 0x7fff);
        }

        public void onRemoteKeyboardActive(int active) {
            BLog.d("local_keyboard", "onRemoteKeyboardActive active:" + active);
            // Values other than 0 and 1 leave the flag unchanged, but the current value is still
            // reported to the callback.
            if (active == 0) {
                remoteKeyboardActive = false;
            } else if (active == 1) {
                remoteKeyboardActive = true;
            }
            try {
                if (callback != null) {
                    callback.onRemoteKeyboardActive(remoteKeyboardActive);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        public void onScreenRotation(int rotation) {
            if (callback != null) {
                callback.onScreenRotation(rotation);
            }
        }

        public void onScriptRunNotify(int errCode, String msg) {
            try {
                if (callback != null) {
                    callback.onScriptRunNotify(errCode, msg);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        public void onCloudAppEvent(int eventType, int extraCode) {
            if (callback != null) {
                callback.onCloudAppEvent(eventType, extraCode);
            }
        }

        public void onSensorControlPermissionChanged(int type, boolean enabled) {
            try {
                if (callback != null) {
                    callback.onSensorControlPermissionChanged(type, enabled);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        public void onSensorControlResult(int result, int ret) {
            try {
                if (callback != null) {
                    callback.onSensorControlResult(result, ret);
                }
            } catch (Exception e) {
                SWLog.ex("CoreSdk", e);
            }
        }

        public void onSensorInput(int type, int result, String data) {
            if (callback != null) {
                callback.onSensorInput(type, result, data);
            }
        }

        public void onStreamingProtocol(int type) {
            if (callback != null) {
                callback.onStreamingProtocol(type);
            }
        }

        public void onSupportMsgEncryptTypes(List dataHead) {
            try {
                if (callback != null) {
                    callback.onSupportMsgEncryptTypes(dataHead);
                }
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            }
        }

        public void onTelphoneCall(String inOrOut) {
            if (callback != null) {
                callback.onTelphoneCall(inOrOut);
            }
        }

        // Timeouts are reported as disconnects. whichTimeOut 1 becomes code 20005 and any other
        // value becomes 20004. The timeout length is not passed on.
        public void onTimeOut(int whichTimeOut, long timeOut) {
            if (callback != null) {
                int code = whichTimeOut == 1 ? 20005 : 20004;
                callback.onDisconnected(code);
            }
        }

        public void onTransparentMsg(int channelType, String data, String reqId) {
            if (callback != null) {
                callback.onTransparentMsg(channelType, data, reqId);
            }
        }

        public void onTransparentMsgFail(int channelType, String data, String reqId) {
            if (callback != null) {
                callback.onTransparentMsgFail(channelType, data, reqId);
            }
        }

        // Marks the first frame so stop counts the session as played. It also tells the manager to
        // drop its network test.
        public void onRenderedFirstFrame(SWPlayer player, int displayTimeMs, int videoDecodeTimeMs) {
            firstFrameRendered = true;
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                callback.onRenderedFirstFrame(displayTimeMs, videoDecodeTimeMs);
            }
        }

        // The SWPlayer overloads forward the same way as the plain ones and ignore the player
        // argument.
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            if (callback != null) {
                callback.onVideoSizeChanged(width, height);
            }
        }

        public void onScreenRotation(SWPlayer player, int rotation) {
            if (callback != null) {
                callback.onScreenRotation(rotation);
            }
        }

        // Routed through onDisconnected(int), so a play error with code 20003 also becomes
        // onConnectFail.
        public void onPlayError(SWPlayer player, int errCode, String errMsg) {
            onDisconnected(errCode);
        }

        public void onDisconnected(boolean isUseWebRtc, int errCode, String myUrl) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                callback.onDisconnected(errCode);
            }
        }

        // Forwards only when the event's transport flag matches PlaySdkManager.isUseWebRtc(): both
        // true or both false. For example, isUseWebRtc=false while WebRTC is in use is dropped,
        // though the net test is still removed.
        public void onDisconnected(boolean isUseWebRtc, int errCode) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null && ((PlaySdkManager.isUseWebRtc() && isUseWebRtc) || (!PlaySdkManager.isUseWebRtc() && !isUseWebRtc))) {
                callback.onDisconnected(errCode);
            }
        }

        public void onDisconnected(int errCode) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                // Code 20003 is reported as a connect failure with a fixed message instead of a
                // disconnect. Every other code goes to onDisconnected.
                if (errCode == 20003) {
                    callback.onConnectFail(
                            20003,
                            "device info parse fail");
                } else {
                    callback.onDisconnected(errCode);
                }
            }
        }
    };

    /**
     * init SDK.
     *
     * @param activity activity
     */
    public BgsSdk(Activity activity) {
        this.activity = activity;
        // Sets a static flag in CommonUtils, so it affects all users of that class in the process,
        // not just this instance.
        CommonUtils.setAllowDefaultVideoLevels(false);
        // The manager is bound to this activity for its whole life, since no other code shown
        // creates a new one.
        synchronized (lock) {
            playManager = new PlayMCISdkManagerV2(this.activity);
        }
    }

    /**
     * preload SDK.
     *
     * @param context       context
     * @param commonPlayMap incoming data
     */
    public static void preLoad(Application context, HashMap commonPlayMap) {
        // Must run before any session so the statistics helper has its upload URL. The scene type
        // is cleared here and set again later by initGame or initPhone.
        StatisticsHelper.setBgsUploadUrl(getStatUploadUrl());
        // Adds isReport=true only when the caller did not set it, so a caller's explicit false is
        // kept. The caller's map is changed in place.
        if (commonPlayMap != null && !commonPlayMap.containsKey("isReport")) {
            commonPlayMap.put("isReport", true);
        }
        StatisticsHelper.setSceneType(null);
        PlayMCISdkManagerV2.preLoad(context, commonPlayMap);
        SWLog.i(TAG + " version:2.43.0");
    }

    private static String getStatUploadUrl() {
        return "https://stat.sdk-host.example/stat/info/collection";
    }

    /**
     * Keeps the first failure in initErrorMessage and logs every one. This way, when optional
     * checks fail too, the first cause is not overwritten.
     */
    private void recordInitMessage(String message) {
        if (TextUtils.isEmpty(initErrorMessage)) {
            initErrorMessage = message;
        }
        Log.w(TAG, "init " + message);
    }

    /**
     * Marks statistics as the CLOUD_APP scene before init. That scene stays in effect for all
     * later uploads until changed again.
     */
    public void initGame(HashMap<String, Object> map) {
        StatisticsHelper.setSceneType("CLOUD_APP");
        initSdk(CALL_TYPE_CLOUD_GAME, map);
    }

    public void initPhone(HashMap map) {
        StatisticsHelper.setSceneType("CLOUD_PHONE");
        initSdk(CALL_TYPE_CLOUD_PHONE, map);
    }

    /**
     * parameter initialization.
     *
     * @param callType parameter type
     * @param params   Incoming parameter collection
     */
    public void initSdk(String callType, HashMap params) {
        // Clears the previous run's first message. Note that initialized is not cleared here, so a
        // failed re-init after an earlier success still lets start and getTokenForType proceed.
        initErrorMessage = null;
        if (params != null) {
            // Logs every key and value at debug level, including the uuid and any other value
            // passed.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                BLog.d(TAG, entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        // The callback is replaced only when this key holds a BgsSdkCallback. A wrong type is
        // recorded but not reported, and the earlier callback, if any, stays in use. With no
        // callback, later failures only reach the log.
        if (params != null && params.containsKey("sdkCallback")) {
            if (params.get("sdkCallback") instanceof BgsSdkCallback) {
                callback = (BgsSdkCallback) params.get("sdkCallback");
            } else {
                recordInitMessage("sdkCallback param type is not BgsSdkCallback.");
            }
        }
        String errorMsg = null;
        // uuid is reset on every call, so it must be passed each time. It must be a String that is
        // non-empty and at most 64 characters; otherwise the call fails with 330102.
        uuid = null;
        if (params != null && params.containsKey("uuid")) {
            if (params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                recordInitMessage("uuid param type is not String.");
                if (callback != null) {
                    callback.onInitFail(330102, "uuid param type is not String.");
                }
                return;
            }
        }
        // For example, a 65-character uuid fails here, and so does an absent key, since uuid stays
        // null.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            recordInitMessage("uuid param value is empty or length greater than 64.");
            if (callback != null) {
                callback.onInitFail(330102, "uuid param value is empty or length greater than 64.");
            }
            return;
        }
        // The uuid is stored in CommonUtils only after it passes both checks.
        CommonUtils.setUUID(uuid, true);
        // Only CloudGame requires onlineTime of at least 1 (330104) and an appId greater than 0
        // (330105). CloudPhone skips both checks.
        if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
            if (params != null && params.containsKey("onlineTime")) {
                if (params.get("onlineTime") instanceof Integer) {
                    onlineTime = (int) params.get("onlineTime");
                } else {
                    recordInitMessage("onlineTime param type is not int.");
                    if (callback != null) {
                        callback.onInitFail(330104, "onlineTime param type is not int.");
                    }
                    return;
                }
            }
            if (onlineTime < 1) {
                recordInitMessage("onlineTime param value is not greater than 0.");
                if (callback != null) {
                    callback.onInitFail(330104, "onlineTime param value is not greater than 0.");
                }
                return;
            }

            if (params != null && params.containsKey("appId")) {
                if (params.get("appId") instanceof Integer) {
                    appId = (int) params.get("appId");
                } else {
                    recordInitMessage("appId param type is not int.");
                    if (callback != null) {
                        callback.onInitFail(330105, "appId param type is not int.");
                    }
                    return;
                }
            }
            if (appId <= 0) {
                recordInitMessage("appId param value is not greater than 0.");
                if (callback != null) {
                    callback.onInitFail(330105, "appId param value is not greater than 0.");
                }
                return;
            }
        }
        // width, height, bitrate and fps are required Integers, each with its own failure code
        // from 330106 to 330109. A missing key, wrong type or negative value stops init. Zero
        // passes these checks.
        if (params != null && params.containsKey("width")) {
            if (params.get("width") instanceof Integer) {
                width = (int) params.get("width");
                // A negative width is reset to 720 before failing, so the field never keeps a
                // negative value. For example, -1 gives the message "width param value -1 is less
                // than 0." and code 330106.
                if (width < 0) {
                    errorMsg = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                errorMsg = "width param type is not int.";
            }
        } else {
            errorMsg = "width param is null.";
        }
        // errorMsg can only be set by the width block at this point, since each later block runs
        // only after the earlier one passed and returned nothing.
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitMessage(errorMsg);
            if (callback != null) {
                callback.onInitFail(330106, errorMsg);
            }
            return;
        }

        if (params != null && params.containsKey("height")) {
            if (params.get("height") instanceof Integer) {
                height = (int) params.get("height");
                if (height < 0) {
                    errorMsg = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                errorMsg = "height param type is not int.";
            }
        } else {
            errorMsg = "height param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitMessage(errorMsg);
            if (callback != null) {
                callback.onInitFail(330107, errorMsg);
            }
            return;
        }

        if (params != null && params.containsKey("bitrate")) {
            if (params.get("bitrate") instanceof Integer) {
                bitrate = (int) params.get("bitrate");
                if (bitrate < 0) {
                    errorMsg = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                errorMsg = "bitrate param type is not int.";
            }
        } else {
            errorMsg = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitMessage(errorMsg);
            if (callback != null) {
                callback.onInitFail(330108, errorMsg);
            }
            return;
        }

        if (params != null && params.containsKey("fps")) {
            if (params.get("fps") instanceof Integer) {
                fps = (int) params.get("fps");
                // fps must lie in 0 to 120 inclusive. For example, 144 is reset to 30 and init
                // fails with 330109.
                if (fps < 0 || fps > 120) {
                    errorMsg = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                errorMsg = "fps param type is not int.";
            }
        } else {
            errorMsg = "fps param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitMessage(errorMsg);
            if (callback != null) {
                callback.onInitFail(330109, errorMsg);
            }
            return;
        }

        // sdkView is cleared before the check, so every init must supply a non-null SdkView.
        // Otherwise it fails with 330103, which is the last required parameter.
        sdkView = null;
        if (params != null && params.containsKey("sdkView")) {
            if (params.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) params.get("sdkView");
            } else {
                recordInitMessage("sdkView param type is not SdkView.");
                if (callback != null) {
                    callback.onInitFail(330103, "sdkView param type is not SdkView.");
                }
                return;
            }
        }
        if (sdkView == null) {
            recordInitMessage("sdkView param value is null.");
            if (callback != null) {
                callback.onInitFail(330103, "sdkView param value is null.");
            }
            return;
        }

        // From here on, parameters are optional. A wrong type or bad value is recorded through
        // recordInitMessage but, except for an invalid openApiHost, does not stop init, and the
        // field keeps its previous or default value.
        if (params != null && params.containsKey("instanceCode")) {
            // An empty instanceCode is stored as given and only recorded. The connect body leaves
            // it out because it checks for emptiness.
            if (params.get("instanceCode") instanceof String) {
                instanceCode = (String) params.get("instanceCode");
                if (TextUtils.isEmpty(instanceCode)) {
                    recordInitMessage("instanceCode param type is null.");
                }
            } else {
                recordInitMessage("instanceCode param type is not String.");
            }
        }

        if (params != null && params.containsKey("apiLevel")) {
            if (params.get("apiLevel") instanceof Integer) {
                apiLevel = (int) params.get("apiLevel");
                // A non-positive apiLevel falls back to 2, the same as the field's starting value.
                if (apiLevel <= 0) {
                    recordInitMessage("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitMessage("apiLevel param type is not int.");
            }
        }

        if (params != null && params.containsKey("businessType")) {
            if (params.get("businessType") instanceof Integer) {
                businessType = (int) params.get("businessType");
                if (businessType < 0) {
                    recordInitMessage("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitMessage("businessType param type is not int.");
            }
        }

        if (params != null && params.containsKey("useSSL")) {
            if (params.get("useSSL") instanceof Boolean) {
                useSsl = (boolean) params.get("useSSL");
            } else {
                recordInitMessage("useSSL param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("useSWDecode")) {
            if (params.get("useSWDecode") instanceof Boolean) {
                useSwDecode = (boolean) params.get("useSWDecode");
            } else {
                recordInitMessage("useSWDecode param type is not Boolean.");
            }
        }

        // Unlike the other numeric options, a negative timeout is not reset to a default. The
        // field keeps whatever it held before.
        if (params != null && params.containsKey("noVideoDataTimeout")) {
            if (params.get("noVideoDataTimeout") instanceof Integer) {
                if ((int) params.get("noVideoDataTimeout") < 0) {
                    recordInitMessage("noVideoDataTimeout param value is less than 0.");
                } else {
                    noVideoDataTimeout = (int) params.get("noVideoDataTimeout");
                }
            } else {
                recordInitMessage("noVideoDataTimeout param type is not int.");
            }
        }
        if (params != null && params.containsKey("gameScreenRotate")) {
            if (params.get("gameScreenRotate") instanceof Boolean) {
                gameScreenRotate = (boolean) params.get("gameScreenRotate");
            } else {
                recordInitMessage("gameScreenRotate param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("autoSwitchDecodeMode")) {
            if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode = (boolean) params.get("autoSwitchDecodeMode");
            } else {
                recordInitMessage("autoSwitchDecodeMode param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("forcePortrait")) {
            if (params.get("forcePortrait") instanceof Boolean) {
                forcePortrait = (boolean) params.get("forcePortrait");
            } else {
                recordInitMessage("forcePortrait param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("defaultRotation")) {
            if (params.get("defaultRotation") instanceof Boolean) {
                // The Boolean is stored as an int: true gives 1 and false gives 0. That int is
                // what the manager later receives.
                defaultRotation = (boolean) params.get("defaultRotation") ? 1 : 0;
            } else {
                recordInitMessage("defaultRotation param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("useSdkCollectVideo")) {
            if (params.get("useSdkCollectVideo") instanceof Boolean) {
                useSdkCollectVideo = (boolean) params.get("useSdkCollectVideo");
            } else {
                recordInitMessage("useSdkCollectVideo param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("useSdkCollectAudio")) {
            if (params.get("useSdkCollectAudio") instanceof Boolean) {
                useSdkCollectAudio = (boolean) params.get("useSdkCollectAudio");
            } else {
                recordInitMessage("useSdkCollectAudio param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("autoControlQuality")) {
            if (params.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (boolean) params.get("autoControlQuality");
                if (autoControlQuality) {
                    String videoLevelMsg = null;
                    // parseVideoLevels returns either an error message or a level array. Any other
                    // result counts as a parse failure. On failure, videoLevels keeps its earlier
                    // value and init still succeeds.
                    Object result = PlayInfoUtil.parseVideoLevels(params);
                    if (result instanceof String) {
                        videoLevelMsg = (String) result;
                    } else if (result instanceof SWPlayInfo.VideoLevel[]) {
                        videoLevels = (SWPlayInfo.VideoLevel[]) result;
                    } else {
                        videoLevelMsg = "parse videoLevels failed!";
                    }
                    if (!TextUtils.isEmpty(videoLevelMsg))
                        recordInitMessage(videoLevelMsg);
                }

            } else {
                recordInitMessage("autoControlQuality param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("foregroundTimeOut")) {
            if (params.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    recordInitMessage("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitMessage("foregroundTimeOut param type is not int.");
            }
        }
        if (params != null && params.containsKey("backgroundTimeOut")) {
            if (params.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitMessage("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitMessage("backgroundTimeOut param type is not int.");
            }
        }
        if (params != null && params.containsKey("forceEncodeType")) {
            if (params.get("forceEncodeType") instanceof Integer) {
                forceEncodeType = (int) params.get("forceEncodeType");
            } else {
                recordInitMessage("forceEncodeType param type is not int.");
            }
        }
        if (params != null && params.containsKey("h265StreamMode")) {
            if (params.get("h265StreamMode") instanceof Integer) {
                h265StreamMode = (int) params.get("h265StreamMode");
            } else {
                recordInitMessage("h265StreamMode param type is not int.");
            }
        }
        if (params != null && params.containsKey("protocolMode")) {
            if (params.get("protocolMode") instanceof Integer) {
                protocolMode = (int) params.get("protocolMode");
            } else {
                recordInitMessage("protocolMode param type is not int.");
            }
        }
        /*对外API域名*/
        if (params != null && params.containsKey("openApiHost")) {
            if (params.get("openApiHost") instanceof String) {
                openApiHost = (String) params.get("openApiHost");
                if (TextUtils.isEmpty(openApiHost)) {
                    recordInitMessage("openApiHost param value is empty.");
                    openApiHost = "https://platform.sdk-host.example";
                }

                // Only a host other than the built-in default is checked. An empty value has
                // already been set back to the default, so it skips this block.
                if (!TextUtils.equals("https://platform.sdk-host.example", openApiHost)) {
                    try {
                        String customHost = new URL(openApiHost).getHost();
                        if (!SdkUtils.isValidDomain(customHost) &&
                                !SdkUtils.isValidIp(customHost)) {
                            recordInitMessage("openApiHost param value " + openApiHost + " is invalid.");
                            if (callback != null) {
                                callback.onInitFail(330111, "openApiHost param value " + openApiHost + " is invalid.");
                            }
                            openApiHost = "https://platform.sdk-host.example";
                            return;
                        } else {
                            // The custom host and any explicit port are added to SSRFCheckUtil's
                            // allowed list, since the bind request is sent to this host later.
                            SSRFCheckUtil.addCustomHost(customHost);
                            int port = new URL(openApiHost).getPort();
                            if (port != -1) {
                                SSRFCheckUtil.addCustomPort(port);
                            }
                        }
                    } catch (MalformedURLException e) {
                        SWLog.ex("SSRFCheckUtil.addCustomHost", e);
                        recordInitMessage("openApiHost param value error: " + e.getMessage());
                    }
                }
            } else {
                recordInitMessage("openApiHost param type is not String.");
            }
        }

        /*连接接口*/
        if (params != null && params.containsKey("connectUrl")) {
            if (params.get("connectUrl") instanceof String) {
                connectUrl = (String) params.get("connectUrl");
                // An empty connectUrl falls back to the default path. connect later swaps that
                // default for the cloud-phone path when the call type is CloudPhone.
                if (TextUtils.isEmpty(connectUrl)) {
                    recordInitMessage("connectUrl param value is empty.");
                    connectUrl = "/sdk/instance/connect";
                }
            } else {
                recordInitMessage("connectUrl param type is not String.");
            }
        }

        if (params != null && params.containsKey("checkYuvCut")) {
            if (params.get("checkYuvCut") instanceof Boolean) {
                checkYuvCut = (boolean) params.get("checkYuvCut");
            } else {
                recordInitMessage("checkYuvCut param type is not Boolean.");
            }
        }
        // packageName and clientIp are cleared on each call, unlike most optional fields, so they
        // must be passed again every time.
        packageName = null;
        if (params != null && params.containsKey("packageName")) {
            if (!(params.get("packageName") instanceof String)) {
                recordInitMessage("packageName param type is not String.");
            } else {
                packageName = (String) params.get("packageName");
                if (TextUtils.isEmpty(packageName)) {
                    recordInitMessage("packageName param value is empty.");
                }
            }
        }
        if (params != null && params.containsKey("sdkHandleNotSupportVideo")) {
            if (!(params.get("sdkHandleNotSupportVideo") instanceof Boolean)) {
                recordInitMessage("sdkHandleNotSupportVideo param type is not Boolean.");
            } else {
                sdkHandleNotSupportVideo = (boolean) params.get("sdkHandleNotSupportVideo");
            }
        }

        clientIp = null;
        if (params != null && params.containsKey("clientIP")) {
            if (params.get("clientIP") instanceof String) {
                clientIp = (String) params.get("clientIP");
                // An IP that SdkUtils rejects is dropped to null, so no clientIP goes into the
                // connect body.
                if (!SdkUtils.isValidIp(clientIp)) {
                    recordInitMessage("clientIP param value " + clientIp + " is invalid.");
                    clientIp = null;
                }
            } else {
                recordInitMessage("clientIP param type is not String.");
            }
        }

        if (params != null && params.containsKey("isAudioPlay")) {
            if (params.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) params.get("isAudioPlay");
            } else {
                recordInitMessage("isAudioPlay param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("autoTcp")) {
            if (params.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) params.get("autoTcp");
            } else {
                recordInitMessage("autoTcp param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("evaData")) {
            if (params.get("evaData") instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                recordInitMessage("evaData param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("evaDataInstant")) {
            if (params.get("evaDataInstant") instanceof Boolean) {
                evaDataInstant = (boolean) params.get("evaDataInstant");
            } else {
                recordInitMessage("evaDataInstant param type is not Boolean.");
            }
        }
        // keyBoardSwitch, notScreenRotation and backupServer go straight to the manager under the
        // lock. All other options wait in fields until onConnectResponse. The manager is not
        // null-checked here, so these keys assume stop has not been called.
        if (params != null && params.containsKey("keyBoardSwitch")) {
            if (params.get("keyBoardSwitch") instanceof Boolean) {
                synchronized (lock) {
                    playManager.enableKeyBoardSwitch((Boolean) params.get("keyBoardSwitch"));
                }
            } else {
                recordInitMessage("keyBoardSwitch param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("notScreenRotation")) {
            if (params.get("notScreenRotation") instanceof Boolean) {
                synchronized (lock) {
                    playManager.setNotScreenRotation((Boolean) params.get("notScreenRotation"));
                }
            } else {
                recordInitMessage("notScreenRotation param type is not Boolean.");
            }
        }
        if (params != null && params.containsKey("backupServer")) {
            if (params.get("backupServer") instanceof String) {
                synchronized (lock) {
                    playManager.setSelectLine((String) params.get("backupServer"));
                }
            } else {
                recordInitMessage("backupServer param type is not String.");
            }
        }
        if (params != null && params.containsKey("traceId")) {
            if (params.get("traceId") instanceof String) {
                traceId = (String) params.get("traceId");
            } else {
                recordInitMessage("traceId param type is not String.");
            }
        }

        Log.w(TAG, "init success.");
        // Success is signalled only after every check, so onInitSuccess and onInitFail are never
        // both sent for one call.
        initialized = true;
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    /**
     * get clientToken.
     */
    public String getClientToken() {
        return getTokenForType(CALL_TYPE_CLOUD_GAME);
    }

    /**
     * Needs a successful init first; otherwise it reports 330202 and returns null. For CloudPhone
     * the appId field itself is set to -1, so a later CloudGame token also uses -1 until initSdk
     * sets appId again.
     */
    public String getTokenForType(String callType) {
        if (!initialized) {
            Log.e(TAG, "please call init before getClientToken.");
            if (callback != null) {
                callback.onConnectFail(330202,
                        "please call init before getClientToken.");
            }
            StatisticsHelper.upErrLog(
                    330202,
                    "please call init before getClientToken.");
            return null;
        } else {
            if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
                appId = -1;
            }
            // The same token is recorded in LogBean so that later statistics and error uploads
            // carry it.
            String clientToken = SdkUtils.createClientToken(appId);
            LogBean.setClientToken(clientToken);
            LogBean.setAppId(appId);
            return clientToken;
        }
    }

    /**
     * start cloudPhone play.
     *
     * @param serverToken Server token to be sent to the server
     */
    public void startPhone(String serverToken) {
        connect(CALL_TYPE_CLOUD_PHONE, serverToken);
    }

    /**
     * start cloudGame play.
     *
     * @param serverToken Server token to be sent to the server
     */
    public void startGame(String serverToken) {
        connect(CALL_TYPE_CLOUD_GAME, serverToken);
    }

    /**
     * An empty serverToken fails with 330101 before anything is stored. The token is saved and
     * logged before the init check, so it is recorded even when the call then fails with 330202.
     */
    public void connect(String callType, String serverToken) {
        if (TextUtils.isEmpty(serverToken)) {
            Log.e(TAG, "serverToken param value is empty.");
            if (callback != null) {
                callback.onConnectFail(330101, "serverToken param value is empty.");
            }
            StatisticsHelper.upErrLog(
                    330101,
                    "serverToken param value is empty.");
            return;
        }
        this.serverToken = serverToken;

        LogBean.setServerToken(serverToken);
        // The merchant id is taken as everything after the first 32 characters of the token. This
        // assumes the token has at least 32 characters.
        LogBean.setMerchantId(serverToken.substring(32));

        if (initialized) {
            // Resets the attempt counter so each public start gets the full retry budget in the
            // private connect.
            connectDeviceNum = 0;
            connect(callType);
        } else {
            Log.e(TAG, "please call init before start.");
            if (callback != null) {
                callback.onConnectFail(330202, "please call init before start.");
            }
            StatisticsHelper.upErrLog(
                    330202,
                    "please call init before start.");
        }
    }

    public void stopPhone() {
        stop();
    }

    public void stopGame() {
        stop();
    }

    /**
     * The manager is stopped, its protocol mode is set to 0, and it is dropped under the lock.
     * After this, the delegating methods return their defaults and this instance cannot play
     * again.
     */
    public void stop() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.stop();
                playManager.setProtocolMode(0);
                playManager = null;
            }
        }
        // onStopped is sent before the callback reference is cleared, so the host still receives
        // it. After this point, listener events are no longer forwarded.
        if (callback != null) {
            callback.onStopped();
        }
        videoLevels = null;
        callback = null;
        activity = null;
        // Statistics are uploaded only if play() was reached. A rendered first frame gives
        // END_PLAY. Otherwise, when no error code was recorded (0 or less), error 10012 is logged
        // with 1 for WebRTC and 2 for the other transport.
        if (playStarted) {
            LogBean.setEndPlayTime(System.currentTimeMillis());
            if (firstFrameRendered) {
                StatisticsHelper.upStatInfo("END_PLAY");
            } else if (LogBean.getErrCode() <= 0) {
                synchronized (lock) {
                    StatisticsHelper.upErrLog(10012,
                            PlaySdkManager.isUseWebRtc() ? 1 : 2);
                }
            }
            playStarted = false;
        }
        firstFrameRendered = false;
    }

    /**
     * Builds, encrypts and posts one bind request. It counts attempts in connectDeviceNum so the
     * response handler and the exception path can retry.
     */
    private void connect(final String callType) {
        try {
            JSONObject p = new JSONObject();
            JSONObject postdata = new JSONObject();
            // For CloudGame the plain body carries uuid, onlineTime, appId and, when set,
            // instanceCode and clientIP. For CloudPhone it carries uuid, a fresh client token and
            // a one-element serverTokens array.
            p.put("uuid", uuid);
            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                p.put("onlineTime", onlineTime);
                p.put("appId", appId);
                if (!TextUtils.isEmpty(instanceCode)) {
                    p.put("instanceCode", instanceCode);
                }
                if (!TextUtils.isEmpty(clientIp)) {
                    p.put("clientIP", clientIp);
                }

            } else {
                // getTokenForType also sets appId to -1 for this call type, and it returns null if
                // init never succeeded. The public connect checks init first, so null is not
                // expected here.
                p.put("clientToken", getTokenForType(callType));
                JSONArray serverTokens = new JSONArray();
                serverTokens.put(serverToken);
                p.put("serverTokens", serverTokens);
            }
            // The body is encrypted with the server token as input. An empty result fails with
            // 330110 and is not retried. The request body is then {"p": <encrypted text>}.
            String pStr = AesUtils.encodeParamInfo(serverToken, p.toString());
            if (TextUtils.isEmpty(pStr)) {
                if (callback != null) {
                    callback.onConnectFail(330110, "connectEncodeFail");
                }
                StatisticsHelper.upErrLog(
                        330110,
                        "connectEncodeFail");
                return;
            }
            postdata.put("p", pStr);
            StringBuilder url = new StringBuilder(openApiHost);

            /*云手机在使用默认连接接口时改用 cloud-phone-connect*/
            if (CALL_TYPE_CLOUD_PHONE.equals(callType) && "/sdk/instance/connect".equals(connectUrl)) {
                connectUrl = "/sdk/instance/cloud-phone-connect";
            }
            // The final URL is openApiHost + connectUrl +
            // "?serverToken=<token>&auth_ver=3&nonce=<current millis>". The nonce changes on each
            // attempt.
            url.append(connectUrl)
                    .append("?serverToken=" + serverToken)
                    .append("&auth_ver=3")
                    .append("&nonce=" + System.currentTimeMillis());
            // Counted before the request is sent, so the first attempt sees 1. lastConnectTime
            // sets the retry spacing.
            connectDeviceNum++;
            lastConnectTime = System.currentTimeMillis();
            SWLog.i(TAG, "bindGameCloudPhone connectDeviceNum: " + connectDeviceNum);
            String requestUrl;
            requestUrl = url.toString();
            // Posts with a 15000 ms timeout. The listener runs when the request completes, and a
            // retry from it starts a new request the same way.
            SWHttp.saasConnectRequest(requestUrl, postdata.toString(), 15000,
                    new SWHttp.OnResponseListener() {
                        @Override
                        public void onResponse(int statusCode, String result) {
                            // On a retry, a status of 0 or above 100 counts as a reconnect success
                            // in statistics. The code still falls through to the normal handling
                            // of status 0 or other values below.
                            if (connectDeviceNum > 1 && (statusCode == 0 || statusCode > 100)) {
                                LogBean.setaPaasBindDevicesReconnectNum(connectDeviceNum);
                                LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                                StatisticsHelper.upStatInfo("aPaasBindDevicesReconnectSuccess");
                            } else if (statusCode < 0) {
                                // A negative status is retried while the count is at most 2,
                                // giving at most three requests. Attempt 1 fails and retries as 2,
                                // which fails and retries as 3; when 3 fails, 330201 is reported.
                                if (connectDeviceNum <= 2) {
                                    retryConnect(callType);
                                } else {
                                    if (callback != null) {
                                        callback.onConnectFail(330201, result);
                                    }
                                    StatisticsHelper.upErrLog(
                                            330201,
                                            result);
                                }
                                return;
                            }
                            // Only status 0 moves on to parsing. Any other non-negative status
                            // fails with 330204 and is not retried.
                            if (statusCode == 0) {
                                onConnectResponse(result);
                            } else {
                                SWLog.i(TAG, "saasConnectRequest failed: " + result);
                                if (callback != null) {
                                    callback.onConnectFail(330204,
                                            result);
                                }
                                StatisticsHelper.upErrLog(
                                        330204,
                                        statusCode + ":" + result);
                            }
                        }
                    });

        } catch (JSONException e) {
            // A JSON build error follows the same retry budget as a negative status: retry while
            // the count is 2 or less, otherwise report 330201.
            e.printStackTrace();
            if (connectDeviceNum > 2) {
                if (callback != null) {
                    callback.onConnectFail(330201, "connectFail");
                }
                SWLog.i(TAG, "bindCloudPhone Exception:" + e.getMessage());
                StatisticsHelper.upErrLog(
                        330201,
                        "exception: " + e.getMessage());
            } else {
                retryConnect(callType);
            }
        }
    }

    /**
     * Spaces attempts at least 2000 ms apart, measured from when the last one started. For
     * example, a failure 500 ms after sending sleeps 1500 ms, while one after 2500 ms retries at
     * once. The sleep blocks the calling thread.
     */
    private void retryConnect(final String callType) {
        final long delay = 2000 - (System.currentTimeMillis() - lastConnectTime);
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogBean.setReconnectStartTime(System.currentTimeMillis());
        connect(callType);
    }

    /**
     * Checks the bind reply and, when it is good, configures the manager with the stored options
     * and starts play. Every failure is reported once through onConnectFail and once through
     * StatisticsHelper.
     */
    private void onConnectResponse(final String json) {
        String failReason = null;
        if (TextUtils.isEmpty(json)) {
            failReason = "connect response is empty";
            if (callback != null) {
                callback.onConnectFail(330205, failReason);
            }
            StatisticsHelper.upErrLog(330205,
                    failReason);
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            // A reply is accepted only with code 0 and a non-empty data object. A data value that
            // is not an object makes getJSONObject throw, which the catch reports as 330205.
            if (!object.has("code")) {
                failReason = "connectFail";
            } else if (object.getInt("code") != 0) {
                if (object.has("msg")) {
                    // The code and message are joined without a separator. For example, code 5
                    // with msg "busy" gives "5busy". The failure is reported as 330205 further
                    // down, with the raw reply logged.
                    failReason = object.getInt("code") + object.getString("msg");
                } else {
                    failReason = object.getString("code");
                }
            } else if (!object.has("data") || object.get("data") == JSONObject.NULL
                    || object.getJSONObject("data").length() == 0) {
                failReason = "apaas connect data is empty";
                if (callback != null) {
                    callback.onConnectFail(330206, failReason);
                }
                StatisticsHelper.upErrLog(
                        330206,
                        failReason);
                return;
            }
        } catch (JSONException e) {
            failReason = "connectFail";
            if (callback != null) {
                callback.onConnectFail(330205, failReason);
            }
            StatisticsHelper.upErrLog(
                    330205, json);
            e.printStackTrace();
            return;
        }
        // Both a missing code and a non-zero code end here, after the try. Their statistics upload
        // carries the whole reply, not the short reason.
        if (!TextUtils.isEmpty(failReason)) {
            if (callback != null) {
                callback.onConnectFail(330205, failReason);
            }
            StatisticsHelper.upErrLog(
                    330205, json);
            return;
        }
        // If stop ran while the request was in flight, the manager is null and the reply is
        // ignored without any callback.
        synchronized (lock) {
            if (playManager != null) {

                // These settings and the listener are applied before setParams, which receives the
                // whole reply JSON along with the decode, package, API level, SSL flag and view
                // options.
                playManager.setNoVideoDataTimeout(noVideoDataTimeout);
                playManager.setGameScreenRotate(gameScreenRotate);
                playManager.autoSwitchDecodeMode(autoSwitchDecodeMode);
                playManager.setForcePortrait(forcePortrait);
                playManager.setDefaultRotation(defaultRotation);
                playManager.setUseSdkCollectAudio(useSdkCollectAudio);
                playManager.setUseSdkCollectVideo(useSdkCollectVideo);
                playManager.setSWDataSourceListener(dataSourceListener);
                playManager.setStreamConfig(width, height, bitrate, fps);
                playManager.setForceUseEncodeType(forceEncodeType);
                playManager.setH265StreamMode(h265StreamMode);
                playManager.setProtocolMode(protocolMode);
                playManager.setEvaData(evaData);
                playManager.setEvaDataInstant(evaDataInstant);
                int ret = playManager.setParams(json, useSwDecode, packageName, apiLevel,
                        useSsl ? 1 : 0, sdkView, dataSourceListener);
                // A positive return value is used as the error code, and 0 or a negative value
                // becomes 330205. The code is reported as a connect failure and then passed to
                // onDisconnected(false, code). That call forwards a second event only when WebRTC
                // is not in use.
                if (ret != 0) {
                    int errCode = ret > 0 ? ret : 330205;
                    String errMsg = "connectFail.";
                    Log.e(TAG, ret + " : " + errMsg);
                    if (callback != null) {
                        callback.onConnectFail(errCode, errMsg);
                    }
                    errMsg = "playCloudPhone error:" + ret + ", content:" + json;
                    SWLog.e(TAG, errMsg);
                    StatisticsHelper.upErrLog(errCode, errMsg);
                    if (dataSourceListener != null) {
                        dataSourceListener.onDisconnected(false, errCode);
                    }
                    return;
                }

                // These options are applied only after setParams succeeds, and they come just
                // before play. Sensitive calls such as setVideoLevels therefore only reach a
                // manager that has accepted the reply.
                playManager.setBusinessType(businessType);
                playManager.setAutoControlVideoQuality(autoControlQuality);
                playManager.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
                playManager.setVideoLevels(videoLevels);
                playManager.setCheckYuvCut(checkYuvCut);
                playManager.audioPauseOrResume(isAudioPlay);
                playManager.setAutoTcp(autoTcp);
                playManager.setTraceId(traceId);
                LogBean.setStartPlayTime(System.currentTimeMillis());
                // Set before play(), so stop uploads end statistics even if play fails afterwards.
                playStarted = true;
                StatisticsHelper.upStatInfo("START_PLAY");
                StatisticsHelper.upLogH265Info();
                PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
                playManager.play();
            }
        }
    }

    /**
     * switch backup server.
     */
    public boolean switchBackupServer(String backupServer) {
        // Returns false when stopped. Otherwise it returns the manager's own result for the
        // switch.
        synchronized (lock) {
            if (playManager == null) {
                return false;
            }
            return playManager.switchBackupServer(backupServer);
        }
    }

    /**
     * copy to remote.
     */
    public void copyToRemote(byte[] data, boolean autoPaste) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.copyToRemote(data, autoPaste);
            }
        }
    }

    /**
     * copyToRemote.
     */
    public void copyToRemote(byte[] data) {
        // Short form that always asks the remote to paste after copying.
        copyToRemote(data, true);
    }

    /**
     * send input string.
     */
    public void sendInputString(byte[] data) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendInputString(data);
            }
        }
    }

    /**
     * send keyboard type.
     */
    public void sendKeyboardType(int type) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendKeyboardType(type);
            }
        }
    }

    /**
     * send key event.
     */
    public void sendKeyEvent(int keyCode, int action) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendKeyEvent(keyCode, action);
            }
        }
    }

    /**
     * send sensor data.
     */
    public int sendSensorData(int sensorType, float[] orientation) {
        // The int-returning senders return -1 when the manager is gone. Otherwise they pass on the
        // manager's result unchanged.
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendSensorData(sensorType, orientation);
        }
    }

    /**
     * send sensor data.
     */
    public int sendSensorData(int value0, float value1) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendSensorData(value0, value1);
        }
    }

    /**
     * set navigation bar visible.
     */
    public void setNavBarVisible(boolean visible) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setNavBarVisible(visible);
            }
        }
    }

    /**
     * get navigation bar state.
     */
    public int getNavBarState() {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.getNavBarState();
        }
    }

    /**
     * get version.
     */
    public String getVersion() {
        synchronized (lock) {
            if (playManager == null) {
                // Returns null, not an empty string, once stop has dropped the manager.
                return null;
            }
            return playManager.getVersion();
        }
    }

    /**
     * get pad code.
     */
    public String getPadCode() {
        synchronized (lock) {
            if (playManager == null) {
                return null;
            }
            return playManager.getPadCode();
        }
    }

    public void setAutoControlVideoQuality(boolean auto) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setAutoControlVideoQuality(auto);
            }
        }
    }

    /**
     * set video level.
     */
    public void setVideoLevel(int videoLevel) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setVideoLevel(videoLevel);
            }
        }
    }

    /**
     * get video level.
     */
    public int getVideoLevel() {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.getVideoLevel();
        }
    }

    /**
     * send transparent msg request.
     */
    public int sendTransparentMsgReq(int channelType, String data, String reqId) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendTransparentMsgReq(channelType, data, reqId);
        }
    }

    /**
     * send transparent msg request.
     */
    public int sendTransparentMsgReq(int channelType, String data, String reqId, int timeoutSecond) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendTransparentMsgReq(channelType,
                    data,
                    reqId,
                    timeoutSecond);
        }
    }

    /**
     * get streaming protocol type.
     */
    public String getProtocolType() {
        synchronized (lock) {
            if (playManager == null) {
                return null;
            }
            return playManager.getProtocolType();
        }
    }

    /**
     * send location data.
     */
    public int sendLocationData(float sensorType, float a, float b, float c, float d, float e, float f, float g, String h) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendLocationData(sensorType,
                    a,
                    b,
                    c,
                    d,
                    e,
                    f,
                    g,
                    h);
        }
    }

    /**
     * send joystick data.
     */
    public int sendJoystickInput(int nIndex,
                                 int nBtn,
                                 int nLeftRightAdd,
                                 int nUpDwonAdd,
                                 int nLeftRightSub,
                                 int nUpDwonSub,
                                 int joystickSlideType) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendJoystickInput(nIndex,
                    nBtn,
                    nLeftRightAdd,
                    nUpDwonAdd,
                    nLeftRightSub,
                    nUpDwonSub,
                    joystickSlideType);
        }

    }

    /**
     * Suspend play audio.
     */
    public void audioPauseOrResume(boolean isResume) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.audioPauseOrResume(isResume);
            }
        }
    }

    /**
     * is audio resume.
     */
    public boolean isAudioResume() {
        synchronized (lock) {
            if (playManager == null) {
                // With no manager, it reports that audio is playing, which matches the isAudioPlay
                // default of true.
                return true;
            }
            return playManager.isAudioResume();
        }
    }

    /**
     * pause play.
     */
    public void pause() {
        // Unlike the other delegating methods, pause and resume also require a successful init.
        // Before init they do nothing.
        if (initialized) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.pause();
                }
            }
        }
    }

    /**
     * resume play.
     */
    public void resume() {
        if (initialized) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.resume();
                }
            }
        }
    }

    /**
     * open camera.
     */
    public void openCamera() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.openCamera();
            }
        }
    }

    /**
     * open mic.
     */
    public void openMic() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.openMic();
            }
        }
    }

    /**
     * streamConfig.
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setStreamConfig(width, height, bitrate, fps);
            }
        }
    }

    public void setAVEncodeParams(AVEncodeParamsBean params) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setAVEncodeParams(params);
            }
        }
    }

    /**
     * Sendav data.
     */
    public int sendAVData(int dataType, int byteSize, byte[] avData) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendAVData(dataType, byteSize, avData);
        }
    }

    /**
     * setUseSdkCollectVideo.
     */
    public void setUseSdkCollectVideo(boolean userSdkCollectVideo) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setUseSdkCollectVideo(userSdkCollectVideo);
            }
        }
    }

    /**
     * setUseSdkCollectAudio.
     */
    public void setUseSdkCollectAudio(boolean useSdkCollectAudio) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setUseSdkCollectAudio(useSdkCollectAudio);
            }
        }
    }

    /**
     * acquireSensorControl.
     */
    public int acquireSensorControl(int type) {
        synchronized (lock) {
            if (playManager == null)
                return -1;
            return playManager.acquireSensorControl(type);
        }
    }

    /**
     * switchToSoftDecode.
     */
    public void switchToSoftDecode() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.switchToSoftDecode();
            }
        }
    }

    /**
     * setExtraData.
     */
    public void setExtraData(int connectSubCode, String connectReason) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setExtraData(connectSubCode, connectReason);
            }
        }
    }

    /**
     * reConnect.
     */
    public void reConnect() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.reConnect();
            }
        }
    }

    /**
     * Returns the state last reported by the remote. Calling the setter does not change this
     * field.
     */
    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }

    /**
     * Only forwards the state to the manager. The local field changes only when the remote reports
     * 0 or 1.
     */
    public void setRemoteKeyboardActive(boolean remoteKeyboardActive) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setRemoteKeyboardActive(remoteKeyboardActive);
            }
        }
    }

    /**
     * Posts the change to the view's message queue with no delay, so it runs on the view's thread
     * instead of the listener thread.
     */
    private void setLocalKeyboardVisible(final boolean isActive) {
        try {
            if (sdkView != null) {
                sdkView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again inside the task because a later initSdk may have
                            // replaced sdkView, or set it to null, before the task runs.
                            if (sdkView != null) {
                                sdkView.setLocalInputActive(isActive);
                            }
                        } catch (Exception e) {
                            SWLog.ex("showLocalKeyboard inner", e);
                        }
                    }
                }, 0);
            }
        } catch (Exception e) {
            SWLog.ex("showLocalKeyboard", e);
        }
    }
}
