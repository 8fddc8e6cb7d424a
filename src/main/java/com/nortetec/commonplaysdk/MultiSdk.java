package com.nortetec.commonplaysdk;

import listeners.TouchListener;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bridezo.cloud_phone.device.impl.CopyToRemoteTask;
import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.coresdk.SWCoreControlInfo;
import com.nortetec.play.coresdk.SWCoreSDKManage;
import com.nortetec.play.coresdk.SWInitParams;
import com.nortetec.play.coresdk.SWManageListener;
import com.nortetec.play.coresdk.SWManageParams;
import com.nortetec.play.coresdk.SWVideoLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object drives one control session; once doStopControl has quit the HandlerThread made by the
 * one-argument constructor, later posts from the public methods are not delivered, so another
 * session needs a new MultiSdk in that case.
 */
public class MultiSdk {
    /**
     * Used only to construct the MainCtrller for each master connect or switch.
     */
    private final Activity activity;
    /**
     * Created only by the one-argument constructor; doStopControl quits it and sets it to null,
     * and with the external-looper constructor it stays null so the caller's looper is never quit
     * here.
     */
    private HandlerThread handlerThread;
    /**
     * Queue for all posted work: task bodies, re-posted HTTP responses and the delayed bind retry
     * run on its looper thread, in posting order apart from the 2000 ms delayed retry.
     */
    private Handler handler;
    /**
     * volatile, so a thread reading it through isStopped sees the latest write; doStartControl
     * clears it, and batchBind checks it both before sending and when a response arrives, so
     * results arriving after a stop are dropped while the batch's completion Runnable still runs.
     */
    private volatile boolean stopped = false;  // 取消标记：stopControl 时设为 true

    // ==================== 回调 & 错误 ====================
    private MultiSdkCallback callbacks;
    /**
     * callbacks, declared just above, receives init, bind, list, error, connect-fail and stop
     * events. bgsCallback and playCallback both come from mainCtrlConfig.sdkCallback; a single
     * start assigns at most one of them, testing BgsSdkCallback first.
     */
    private BgsSdkCallback bgsCallback;
    private PlaySdkCallbackInterfaceV2 playCallback;
    /**
     * Last error stored by reportError; notifyInitFail forwards this pair, and doStartControl
     * clears it at the start of each run.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * The master's controller; replaced on every master connect and switch and set to null by
     * doStopControl, which is why each input sender checks it for null first.
     */
    private MainCtrller mainCtrl;
    /**
     * Taken from mainCtrlConfig.sdkView when it is an SdkView; it is the decode view passed to
     * setParams, the source of the render view used for touch, and the view that carries the local
     * keyboard callback.
     */
    private SdkView sdkView;
    /**
     * The render view currently holding the TouchListener, kept so detachTouchListener can remove
     * it before a new attachment or on stop.
     */
    private View touchView;

    // ==================== 核心配置（init 后只读） ====================
    private String mode;
    /**
     * mode, declared above, is MCI, CloudPhone or CloudGame and selects most branches below. uuid
     * is sent in every bind body; MCI mode generates a random one when none is given, while the
     * other modes reject a missing one.
     */
    private String uuid;
    /**
     * Generated by SdkUtils.clientToken when null at start and sent in CloudPhone bind bodies;
     * getClientToken replaces it and doStopControl clears it.
     */
    private String clientToken;
    /**
     * Token of the master device; a bind batch containing it turns a failure into a fatal error
     * for the whole start. In MCI mode buildSlaveList sets it to the main instance code.
     */
    private String mainServerToken;
    /**
     * clientIP and instanceCode are read from mainCtrlConfig by validateOnlineParams and are only
     * sent in CloudGame bind bodies, and only when non-empty.
     */
    private String clientIP;
    private String instanceCode;
    /**
     * Instance currently acting as master: taken from params in MCI mode, from the bind result for
     * mainServerToken otherwise, and replaced by switchMainInstanceBody.
     */
    private String mainInstanceCode;
    private String appName;
    /**
     * Server tokens from serverTokenList with empty strings dropped; batchBindAllDevices splits
     * them into request batches.
     */
    private List serverTokens;
    /**
     * MCI instance description maps kept by validateMciParams for buildSlaveList.
     */
    private List instanceInfos;
    /**
     * Master configuration map; it is the caller's own map object, and initMainCtrl writes
     * playInfo or deviceInfo into it, while a non-MCI switch replaces it with a copy of
     * initParams.
     */
    private HashMap mainCtrlConfig;
    /**
     * Slave-side settings: video size, bitrate and fps, reconnectCnt, remoteKeyboardActive and the
     * default commandEnabled/videoEnabled; an empty map when params has none.
     */
    private HashMap multiCtrlConfig;
    /**
     * Base of every bind request address; validateParams may replace it and cloudPhoneConnectPath
     * from params.server, while instanceConnectPath has no override.
     */
    private String openApiHost = "https://platform.example";
    private String instanceConnectPath = "/sdk/instance/connect";
    private String cloudPhoneConnectPath = "/sdk/instance/cloud-phone-connect";

    /**
     * appId and onlineTime are set only by validateOnlineParams and used only in CloudGame bind
     * bodies and for the CloudGame client token.
     */
    private Integer appId;
    private Integer onlineTime;
    /**
     * Snapshot copy of mainCtrlConfig taken when the master starts; switchMainInstanceBody
     * rebuilds the new master's configuration from it, and a non-MCI switch fails while it is
     * null.
     */
    private HashMap initParams;
    /**
     * Filled only from bind entries that passed every check and carry a non-empty appPackageName;
     * cleared on stop.
     */
    private final HashMap appPackageNames = new HashMap(); // serverToken -> appPackageName

    // ==================== 连接状态 ====================
    private final Map<String, SWCoreSDKManage> wssManagers = new HashMap<>();       // groupCode -> SDK
    /**
     * Group maps use the group code as key: the JSON text stored by storeMultiControlList, or
     * __default__ for instances without a multi-control list; wssManagers above holds one manager
     * per such code. This map holds device parameters queued while their group is not yet in
     * connectedGroups.
     */
    private final Map pendingDevices = new HashMap<>();    // groupCode -> List<SWManageParams>（WSS 未连上时排队）
    /**
     * Parameters that addDevices accepted with return 0, one per padCode; reAddDevices resends
     * them after a reconnect and removeDeviceParams prunes them.
     */
    private final Map pendingParams = new HashMap<>();     // groupCode -> List<SWManageParams>（addDevices返回0的缓存）
    /**
     * Group codes whose connection is up; addDevices sends at once only for these.
     */
    private final Set connectedGroups = new HashSet<>();       // 已连上的 groupCode
    /**
     * Group each slave instance was added to; the master has no entry, and reduced or promoted
     * instances are removed from it.
     */
    private final Map instanceGroups = Collections.synchronizedMap(new HashMap<>());    // instanceCode -> groupCode
    /**
     * Reverse of serverTokenByCode below; in MCI mode both directions map a code to itself.
     */
    private final Map instanceServerTokens = Collections.synchronizedMap(new HashMap());   // instanceCode -> serverToken

    private final Map serverTokenByCode = Collections.synchronizedMap(new HashMap());      // serverToken -> instanceCode
    /**
     * In CloudPhone mode holds each bind item wrapped as {"code":0,"data":item}; in MCI mode the
     * compact JSON from playInfoToJson. switchMainInstanceBody needs an entry for its target.
     */
    private final Map connDataByCode = Collections.synchronizedMap(new HashMap());         // instanceCode -> connData
    /**
     * Absent when the instance has no usable multi-control list, which puts it in the __default__
     * group.
     */
    private final Map groupByCode = new HashMap();            // instanceCode -> groupCode(multiControlList JSON)
    /**
     * Per-instance commandEnabled/videoEnabled maps, created lazily by resolveConfig or
     * getOrDefaultConfig and replaced by applyConfigFor.
     */
    private final Map configByCode = Collections.synchronizedMap(new HashMap());            // instanceCode -> HashMap<String, Object>
    /**
     * connectedCodes holds instance codes; activeCodes holds keys made of an instance code, #, and
     * a suffix, which removeActiveByPrefix and hasActivePrefix match by prefix.
     */
    private final Set connectedCodes = new HashSet<>();
    private final Set activeCodes = new HashSet<>();
    /**
     * MCI only: the raw playInfo object or deviceInfo string, and the parsed SWPlayInfo, for each
     * instance.
     */
    private final Map playInfoByCode = new HashMap();      // instanceCode -> playInfo/deviceInfo
    private final Map playInfoObjects = new HashMap();     // instanceCode -> SWPlayInfo
    /**
     * Bind requests still waiting for a response; doStopControl cancels and interrupts each one.
     */
    private final List<SWHttp.RequestThread> requestThreads = new ArrayList<>();
    // ==================== 状态标记 ====================
    private boolean started = false;
    /**
     * playStarted means markPlayStarted ran and an end-of-play statistic is still owed;
     * endReported picks which one endPlayStat sends. started, declared above, is set only through
     * setStarted and cleared by doStopControl.
     */
    private boolean playStarted = false;
    private boolean endReported = false;

    // ==================== 构造 & 预加载 ====================

    public MultiSdk(Activity activity) {
        // Starts a dedicated HandlerThread so posted work runs off the caller's thread; it lives
        // until doStopControl quits it.
        this.activity = activity;
        this.handlerThread = new HandlerThread("MultiSdk");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        SWLog.i("MultiSdk", "MultiSdk created, thread=" + handlerThread.getName());
    }

    public MultiSdk(Activity activity, Looper looper) {
        // Uses the caller's looper; handlerThread stays null, so doStopControl leaves that looper
        // running.
        this.activity = activity;
        this.handler = new Handler(looper);
        SWLog.i("MultiSdk", "MultiSdk created with external looper");
    }

    /**
     * Static setup run before any instance exists. For CloudPhone and CloudGame it sets isReport
     * to TRUE in the caller's map when the key is absent, points statistics at the upload address
     * and clears the scene type; every mode then passes the same map to
     * PlayMCISdkManagerV2.preLoad. A null map or a non-String mode skips the defaults.
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        SWLog.i("MultiSdk", "preLoad");
        String mode = null;
        if (params != null && params.get("mode") instanceof String) {
            mode = (String) params.get("mode");
        }
        if ("CloudPhone".equals(mode) || "CloudGame".equals(mode)) {
            if (params != null && !params.containsKey("isReport")) {
                params.put("isReport", Boolean.TRUE);
            }
            StatisticsHelper.setBgsUploadUrl(statUploadUrl());
            StatisticsHelper.setSceneType(null);
        }
        PlayMCISdkManagerV2.preLoad(application, params);
        SWLog.i("MultiSdk", "PlayMCISdkManagerV2 preLoad, mode=" + mode);
    }

    private static String statUploadUrl() {
        return "https://stat.example/stat/info/collection";
    }

    // ==================== 内部访问 ====================

    public static void notifyBatchBound(MultiSdk sdk, int[] completed, int total, boolean[] fatalError, ArrayList results) {
        // Static pass-throughs give code outside this class access to private members. Each
        // forwards straight to the member with no checks and none posts to the handler, so it runs
        // on whichever thread calls it; the getters return the live fields and collections, not
        // copies, so changes made through them change this instance.
        sdk.onBatchBound(completed, total, fatalError, results);
    }

    public static void runStopControl(MultiSdk sdk) {
        sdk.doStopControl();
    }

    public static boolean handleTouch(MultiSdk sdk, View view, MotionEvent event) {
        return sdk.dispatchTouch(view, event);
    }

    public static void runAddInstance(MultiSdk sdk, List instanceCodes, HashMap params) {
        sdk.addInstancesInternal(instanceCodes, params);
    }

    public static void notifyAddInstanceBound(MultiSdk sdk, boolean[] fatalError, ArrayList results, HashMap multiConfig) {
        sdk.onAddInstanceBound(fatalError, results, multiConfig);
    }

    public static void runSetInstanceConfig(MultiSdk sdk, List instanceCodes, HashMap config) {
        sdk.setInstanceConfigInternal(instanceCodes, config);
    }

    public static void runCopyToRemote(MultiSdk sdk, byte[] bytes, boolean isPBoard) {
        sdk.copyToRemoteTask(bytes, isPBoard);
    }

    public static PlaySdkCallbackInterfaceV2 getPlayCallback(MultiSdk sdk) {
        return sdk.playCallback;
    }

    public static void runSetupTouchProxy(MultiSdk sdk) {
        sdk.setupTouchProxy();
    }

    public static void runSetupLocalKeyboardProxy(MultiSdk sdk) {
        sdk.setupLocalKeyboardProxy();
    }

    public static void runApplyMasterKeyboard(MultiSdk sdk) {
        sdk.applyMasterKeyboard();
    }

    public static MultiSdkCallback getCallbacks(MultiSdk sdk) {
        return sdk.callbacks;
    }

    public static Set getConnectedCodes(MultiSdk sdk) {
        return sdk.connectedCodes;
    }

    public static Map getInstanceGroups(MultiSdk sdk) {
        return sdk.instanceGroups;
    }

    public static Set getActiveCodes(MultiSdk sdk) {
        return sdk.activeCodes;
    }

    public static String getMainServerToken(MultiSdk sdk) {
        return sdk.mainServerToken;
    }

    public static Map<String, SWCoreSDKManage> getWssManagers(MultiSdk sdk) {
        return sdk.wssManagers;
    }

    public static Set getConnectedGroups(MultiSdk sdk) {
        return sdk.connectedGroups;
    }

    public static String getMainInstanceCode(MultiSdk sdk) {
        return sdk.mainInstanceCode;
    }

    public static void runGetCurrInstanceList(MultiSdk sdk) {
        sdk.queryInstances();
    }

    public static void runSetLocalInputActive(MultiSdk sdk, boolean active) {
        sdk.setLocalInputActive(active);
    }

    public static void runStartControl(MultiSdk sdk, HashMap params) {
        sdk.startControlInternal(params);
    }

    public static void runSendKeyEvent(MultiSdk sdk, int action, int keyCode) {
        sdk.sendKeyEventTask(action, keyCode);
    }

    public static void runSwitchMainInstance(MultiSdk sdk, String code) {
        sdk.switchMainInstanceInternal(code);
    }

    public static void runReduceInstance(MultiSdk sdk, List codes) {
        sdk.reduceInstancesInternal(codes);
    }

    public static void runSendInputString(MultiSdk sdk, byte[] bytes) {
        sdk.sendInputStringTask(bytes);
    }

    public static void runSetInstanceConfigs(MultiSdk sdk, HashMap configs) {
        sdk.setInstanceConfigsInternal(configs);
    }

    public static Handler getHandler(MultiSdk sdk) {
        return sdk.handler;
    }

    public static boolean isStopped(MultiSdk sdk) {
        return sdk.stopped;
    }

    public static BgsSdkCallback getBgsCallback(MultiSdk sdk) {
        return sdk.bgsCallback;
    }

    public static void runRemoveActiveByPrefix(MultiSdk sdk, String instanceCode) {
        sdk.removeActiveByPrefix(instanceCode);
    }

    public static MainCtrller getMainCtrl(MultiSdk sdk) {
        return sdk.mainCtrl;
    }

    public static boolean isStarted(MultiSdk sdk) {
        return sdk.started;
    }

    public static void runSetPlayActive(MultiSdk sdk, boolean active) {
        sdk.setPlayActive(active);
    }

    /**
     * setEndReported and setStarted return the value they were given, so callers can use them
     * inline.
     */
    public static boolean setEndReported(MultiSdk sdk, boolean value) {
        sdk.endReported = value;
        return value;
    }

    public static boolean setStarted(MultiSdk sdk, boolean value) {
        sdk.started = value;
        return value;
    }

    public static void runReAddDevices(MultiSdk sdk, String groupCode) {
        sdk.reAddDevices(groupCode);
    }

    public static void runFlushPendingDevices(MultiSdk sdk, String groupCode) {
        sdk.flushPendingDevices(groupCode);
    }

    public static void runRegisterInstance(MultiSdk sdk, String instanceCode, String connData) {
        sdk.registerInstance(instanceCode, connData);
    }

    public static String getDefaultGroup(MultiSdk sdk, String code) {
        return sdk.defaultGroup(code);
    }

    public static boolean hasActiveCode(MultiSdk sdk, String instanceCode) {
        return sdk.hasActivePrefix(instanceCode);
    }

    public static void runFinishRequest(MultiSdk sdk, SWHttp.RequestThread thread, boolean[] done, Runnable onComplete) {
        sdk.finishRequest(thread, done, onComplete);
    }

    public static String buildKey(MultiSdk sdk, String groupCode, String socketKey) {
        return sdk.keyOf(groupCode, socketKey);
    }

    public static boolean checkMultiControlCode(MultiSdk sdk, String groupCode, String code) {
        return sdk.isMultiControlCode(groupCode, code);
    }

    public static String getSlaveToken(MultiSdk sdk, String instanceCode) {
        return sdk.resolveSlaveToken(instanceCode);
    }

    public static void runReportError(MultiSdk sdk, int errorCode, String msg) {
        sdk.reportError(errorCode, msg);
    }

    public static List getQueryResults(MultiSdk sdk, int connType, String response) {
        return sdk.parseQueryResults(connType, response);
    }

    public static List getSingleResult(MultiSdk sdk, String instanceCode, int errorCode, String message) {
        return sdk.singleResult(instanceCode, errorCode, message);
    }

    public static void runWssFallback(MultiSdk sdk, String code, int errorCode) {
        sdk.handleWssFallback(code, errorCode);
    }

    public static Map getResult(MultiSdk sdk, String instanceCode, int errorCode, String message) {
        return sdk.buildResult(instanceCode, errorCode, message);
    }

    public static boolean listContains(List codes, String code) {
        return containsCode(codes, code);
    }

    public static void runReportConnectFail(MultiSdk sdk, int errorCode, String msg, int callbackCode, String callbackMsg) {
        sdk.reportConnectFail(errorCode, msg, callbackCode, callbackMsg);
    }

    public static void runParseConnResult(MultiSdk sdk, JSONObject item, List outList, String defaultToken) {
        sdk.parseConnResultWithDefault(item, outList, defaultToken);
    }

    public static void runParseConnResult(MultiSdk sdk, JSONObject item, List outList) {
        sdk.parseConnResult(item, outList);
    }

    public static void runHttpBind(MultiSdk sdk, List tokenBatch, boolean isCloudGame, int retryCount, List outList,
                                   Runnable onComplete, boolean[] fatalError) {
        sdk.batchBind(tokenBatch, isCloudGame, retryCount, outList, onComplete, fatalError);
    }

    // ==================== 公开控制接口 ====================

    public void startControl(final HashMap<String, Object> params) {
        // Validation and connection happen later on the handler thread; problems arrive through
        // callbacks.onError rather than as a return value.
        SWLog.i("MultiSdk", "startControl enqueue");
        handler.post(new ConfigTask(this, params, 0));
    }

    public void stopControl() {
        // Queued behind work already posted, so earlier tasks finish first; with an external
        // looper, a bind retry still waiting out its 2000 ms delay later runs, sees stopped and
        // ends at once.
        SWLog.i("MultiSdk", "stopControl enqueue");
        handler.post(new ControlTask(this, 1));
    }

    /**
     * Outside MCI mode the code may be a server token or an instance code; switchMainInstanceBody
     * resolves it.
     */
    public void switchMainInstance(String code) {
        SWLog.i("MultiSdk", "switchMainInstance enqueue, code=" + code);
        handler.post(new MultiSdkValueTask(4, this, code));
    }

    /**
     * Outside MCI mode the list holds server tokens to bind; in MCI mode it names which entries of
     * params.instanceInfoList to add.
     */
    public void addInstance(List<String> instanceCodes, HashMap<String, Object> params) {
        int count = instanceCodes != null ? instanceCodes.size() : 0;
        SWLog.i("MultiSdk", "addInstance enqueue, count=" + count);
        handler.post(new MultiSdkDispatchTask(this, instanceCodes, 0, params));
    }

    /**
     * Entries naming the current master are skipped by reduceInstancesBody.
     */
    public void reduceInstance(List<String> instanceCodes) {
        int size = instanceCodes != null ? instanceCodes.size() : 0;
        SWLog.i("MultiSdk", "reduceInstance enqueue, count=" + size);
        handler.post(new MultiSdkValueTask(2, this, instanceCodes));
    }

    /**
     * Results arrive asynchronously: runQueryInstances only asks each manager to query, except
     * that with no manager it answers onCurrInstanceList with an empty list at once.
     */
    public void getCurrInstanceList() {
        SWLog.i("MultiSdk", "getCurrInstanceList enqueue");
        handler.post(new ControlTask(this, 0));
    }

    /**
     * Only commandEnabled and videoEnabled with Boolean values are accepted; buildConfigMap
     * rejects the whole map otherwise.
     */
    public void setInstanceConfig(List<String> instanceCodes, HashMap<String, Object> config) {
        SWLog.i("MultiSdk", "setInstanceConfig enqueue, count=" + (instanceCodes != null ? instanceCodes.size() : 0));
        handler.post(new MultiSdkDispatchTask(this, instanceCodes, 1, config));
    }

    /**
     * Each entry maps a code to its own config map and is validated separately by
     * setInstanceConfigsBody.
     */
    public void setInstanceConfigs(HashMap<String, HashMap<String, Object>> configs) {
        SWLog.i("MultiSdk", "setInstanceConfigs enqueue, count=" + (configs != null ? configs.size() : 0));
        handler.post(new ConfigTask(this, configs, 1));
    }

    /**
     * Runs on the caller's thread. A server token is first mapped to its instance code; an unknown
     * code or an instance with no cached config gives null, otherwise a shallow copy so the caller
     * cannot change the cache.
     */
    public HashMap<String, Object> getInstanceConfig(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) return null;
        String resolvedCode = resolveCode(instanceCode);
        if (TextUtils.isEmpty(resolvedCode)) return null;
        return copyMap((HashMap) configByCode.get(resolvedCode));
    }

    /**
     * Keys are the codes as passed, so a server-token key maps to its instance's config; empty
     * codes are skipped and unknown ones map to null.
     */
    public HashMap<String, HashMap<String, Object>> getInstanceConfigs(List<String> instanceCodes) {
        HashMap result = new HashMap();
        if (instanceCodes == null) return result;

        for (String code : instanceCodes) {
            if (TextUtils.isEmpty(code)) continue;
            result.put(code, getInstanceConfig(code));
        }
        return result;
    }

    // ==================== Master 控制 ====================

    public void sendKeyEvent(int action, int keycode) {
        // The action is passed through as given; -1 is what setupLocalKeyboardProxy uses for a key
        // to be pressed and released on every slave.
        handler.post(new KeyEventTask(this, action, keycode, 1));
    }

    /**
     * The bytes are zero-terminated by sendInputStringTask before they go out.
     */
    public void sendInputString(byte[] bytes) {
        handler.post(new MultiSdkValueTask(3, this, bytes));
    }

    /**
     * Always sends with isPBoard true; copyToRemoteTask zero-terminates the payload first.
     */
    public void copyToRemote(byte[] bytes) {
        postCopyToRemote(bytes, true);
    }

    /**
     * Returns 0 once the task is posted, not when the data is delivered; -1 only when there is no
     * handler.
     */
    public int sendLocationData(float lat, float lng, float alt, float hacc, float sacc, float vacc, float dir, float vbear, String sensor) {
        Handler target = handler;
        if (target == null) return -1;
        target.post(() -> sendLocationDataTask(lat, lng, alt, hacc, sacc, vacc, dir, vbear, sensor));
        return 0;
    }

    /**
     * Read on the caller's thread; the object is replaced on every master start or switch and is
     * null after stop.
     */
    public MainCtrller getMainCtrller() {
        return mainCtrl;
    }

    // ==================== 工具方法 ====================
    public String getClientToken(int appId) {
        // Replaces the stored clientToken and the LogBean ids at once on the calling thread; bind
        // requests made afterwards send the new token, and validateStartParams keeps it instead of
        // generating one.
        clientToken = SdkUtils.clientToken(appId);
        LogBean.setClientToken(clientToken);
        LogBean.setAppId(appId);
        return clientToken;
    }

    /**
     * Any connType other than 0 is named video.
     */
    public static String channelName(int connType) {
        return connTypeName(connType);
    }

    private static String connTypeName(int connType) {
        return connType == 0 ? "command" : "video";
    }

    // ==================== 校验方法 ====================
    private boolean validateMciParams(HashMap params) {
        // mainInstanceCode is assigned before the list is checked, so it stays set even if
        // validation fails. Items need only an instanceCode string and a playInfo or deviceInfo
        // key; the value types are checked later by buildSlaveList. A missing uuid gets a random
        // one, unlike validateParams, which rejects it.
        Object mainInstanceCodeObj = params.get("mainInstanceCode");
        if (!(mainInstanceCodeObj instanceof String) || TextUtils.isEmpty((String) mainInstanceCodeObj)) {
            reportError(400103, "MCI mode requires mainInstanceCode");
            return false;
        }
        mainInstanceCode = (String) mainInstanceCodeObj;

        Object listObj = params.get("instanceInfoList");
        if (!(listObj instanceof List) || ((List) listObj).isEmpty()) {
            reportError(400103, "MCI mode requires instanceInfoList");
            return false;
        }
        ArrayList infos = new ArrayList();
        boolean mainFound = false;
        for (Object item : (List) listObj) {
            if (!(item instanceof Map)) {
                reportError(400103, "instanceInfoList item must be Map<String, Object>");
                return false;
            }
            Map info = (Map) item;
            String code = stringOr(info, "instanceCode");
            if (TextUtils.isEmpty(code)) {
                reportError(400103, "instanceInfoList item requires instanceCode");
                return false;
            }
            // Only key presence is tested here; a null or wrongly typed value passes and is
            // rejected by buildSlaveList as an invalid playInfo/deviceInfo.
            if (!info.containsKey("playInfo") && !info.containsKey("deviceInfo")) {
                reportError(400103, "instanceInfoList item requires playInfo or deviceInfo");
                return false;
            }
            infos.add(info);
            if (mainInstanceCode.equals(code)) mainFound = true;
        }
        this.instanceInfos = infos;
        if (!mainFound) {
            reportError(400103, "mainInstanceCode not in instanceInfoList");
            return false;
        }

        Object uuidObj = params.get("uuid");
        uuid = (uuidObj instanceof String && !TextUtils.isEmpty((String) uuidObj))
                ? (String) uuidObj : UUID.randomUUID().toString();
        return true;
    }

    /**
     * Reads mainCtrlConfig rather than its argument. Only width, height, bitrate, fps and sdkView
     * can fail it; every optional-key check below just logs and returns true. Example: fps 121
     * fails with code 330109 and the message with 121 filled in.
     */
    private boolean validateCloudParams(HashMap params) {
        if (!validateIntParam(mainCtrlConfig, "width", 0, Integer.MAX_VALUE, 330106,
                "width param is null.", "width param type is not int.", "width param value %d is less than 0.")) {
            return false;
        }
        if (!validateIntParam(mainCtrlConfig, "height", 0, Integer.MAX_VALUE, 330107,
                "height param is null.", "height param type is not int.", "height param value %d is less than 0.")) {
            return false;
        }
        if (!validateIntParam(mainCtrlConfig, "bitrate", 0, Integer.MAX_VALUE, 330108,
                "bitrate param is null.", "bitrate param type is not int.", "bitrate param value %d is less than 0.")) {
            return false;
        }
        if (!validateIntParam(mainCtrlConfig, "fps", 0, 120, 330109,
                "fps param is null.", "fps param type is not int.", "fps param value %d is less than 0 or greater than 120.")) {
            return false;
        }

        Object sdkViewObj = mainCtrlConfig.get("sdkView");
        if (!(sdkViewObj instanceof SdkView)) {
            reportError(330103, sdkViewObj == null ? "sdkView param value is null." : "sdkView param type is not SdkView.");
            return false;
        }
        if (!checkStringParam(mainCtrlConfig, "instanceCode", true)) return false;
        // These checks only warn, so a wrong type or range here never stops the start;
        // configureMasterToB then falls back to its defaults for non-matching types.
        if (!validateOptionalInt(mainCtrlConfig, "apiLevel", 1, Integer.MAX_VALUE, "setParams apiLevel param value %d is not greater 0.")) return false;
        if (!validateOptionalInt(mainCtrlConfig, "businessType", 0, Integer.MAX_VALUE, "businessType param value %d is less than 0.")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "useSSL")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "useSWDecode")) return false;
        if (!validateOptionalInt(mainCtrlConfig, "noVideoDataTimeout", 0, Integer.MAX_VALUE, "noVideoDataTimeout param value is less than 0.")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "gameScreenRotate")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "autoSwitchDecodeMode")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "forcePortrait")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "defaultRotation")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "useSdkCollectVideo")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "useSdkCollectAudio")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "autoControlQuality")) return false;
        if (!validateOptionalInt(mainCtrlConfig, "foregroundTimeOut", 0, Integer.MAX_VALUE, "foregroundTimeOut param value %d is less than 0.")) return false;
        if (!validateOptionalInt(mainCtrlConfig, "backgroundTimeOut", 0, Integer.MAX_VALUE, "backgroundTimeOut param value %d is less than 0.")) return false;
        if (!checkAnyInt(mainCtrlConfig, "forceEncodeType")) return false;
        if (!checkAnyInt(mainCtrlConfig, "h265StreamMode")) return false;
        if (!checkAnyInt(mainCtrlConfig, "protocolMode")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "checkYuvCut")) return false;
        if (!checkStringParam(mainCtrlConfig, "packageName", true)) return false;
        if (!checkBooleanParam(mainCtrlConfig, "sdkHandleNotSupportVideo")) return false;
        if (!checkStringParam(mainCtrlConfig, "clientIP", false)) return false;
        if (!checkBooleanParam(mainCtrlConfig, "isAudioPlay")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "autoTcp")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "evaData")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "evaDataInstant")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "keyBoardSwitch")) return false;
        if (!checkBooleanParam(mainCtrlConfig, "notScreenRotation")) return false;
        if (!checkStringParam(mainCtrlConfig, "backupServer", false)) return false;

        // With autoControlQuality on, a videoLevels parse failure is only logged;
        // configureMasterToB skips setVideoLevels for the same input.
        if (boolOr(mainCtrlConfig, "autoControlQuality", false)) {
            Object videoLevelsObj = PlayInfoUtil.parseVideoLevels(mainCtrlConfig);
            if (!(videoLevelsObj instanceof SWPlayInfo.VideoLevel[])) {
                String msg = videoLevelsObj instanceof String ? (String) videoLevelsObj : "parse videoLevels failed!";
                logInitWarning(msg);
            }
        }
        return true;
    }

    /**
     * onlineTime is checked before appId, so a map missing both reports only the onlineTime error;
     * both must be Integer values of at least 1.
     */
    private boolean validateOnlineParams(HashMap params) {
        Object appIdObj = params.get("appId");
        Object onlineTimeObj = params.get("onlineTime");
        if (!(onlineTimeObj instanceof Integer)) {
            reportError(400101, "onlineTime param type is not int.");
            return false;
        }
        onlineTime = (Integer) onlineTimeObj;
        if (onlineTime < 1) {
            reportError(400101, "onlineTime param value is not greater than 0.");
            return false;
        }
        if (!(appIdObj instanceof Integer)) {
            reportError(400101, "appId param type is not int.");
            return false;
        }
        appId = (Integer) appIdObj;
        if (appId <= 0) {
            reportError(400101, "appId param value is not greater than 0.");
            return false;
        }
        // instanceCode 和 clientIP 从 mainCtrlConfig 获取
        instanceCode = stringOrNull(mainCtrlConfig, "instanceCode");
        clientIP = stringOrNull(mainCtrlConfig, "clientIP");
        return true;
    }

    /**
     * Never fails: a missing key passes, and a non-String value or, when warnEmpty is set, an
     * empty one is only logged.
     */
    private boolean checkStringParam(Map map, String key, boolean warnEmpty) {
        if (map == null || !map.containsKey(key)) return true;
        Object value = map.get(key);
        if (!(value instanceof String)) {
            logInitWarning(key + " param type is not String.");
            return true;
        }
        if (warnEmpty && TextUtils.isEmpty((String) value)) {
            logInitWarning(key + " param value is empty.");
        }
        return true;
    }

    /**
     * Never fails; a non-Boolean value is only logged.
     */
    private boolean checkBooleanParam(Map map, String key) {
        if (map == null || !map.containsKey(key)) return true;
        if (!(map.get(key) instanceof Boolean)) {
            logInitWarning(key + " param type is not Boolean.");
        }
        return true;
    }

    /**
     * Any Integer passes; only a non-Integer value is logged.
     */
    private boolean checkAnyInt(Map map, String key) {
        return validateOptionalInt(map, key, Integer.MIN_VALUE, Integer.MAX_VALUE, null);
    }

    /**
     * Always returns true; a non-Integer value or one outside min..max is only logged.
     */
    private boolean validateOptionalInt(Map map, String key, int min, int max, String message) {
        if (map == null || !map.containsKey(key)) return true;
        Object value = map.get(key);
        if (!(value instanceof Integer)) {
            logInitWarning(key + " param type is not int.");
            return true;
        }
        int intValue = (Integer) value;
        if (intValue < min || intValue > max) {
            logInitWarning(formatWithInt(message, intValue));
        }
        return true;
    }

    /**
     * The strict counterpart: a missing key, a non-Integer or a value outside the inclusive
     * min..max range reports errorCode and fails, so width 0 passes but -1 does not.
     */
    private boolean validateIntParam(Map map, String key, int min, int max, int errorCode,
                                     String nullMessage, String typeMessage, String valueMessage) {
        if (map == null || !map.containsKey(key)) {
            reportError(errorCode, nullMessage);
            return false;
        }
        Object value = map.get(key);
        if (!(value instanceof Integer)) {
            reportError(errorCode, typeMessage);
            return false;
        }
        int intValue = (Integer) value;
        if (intValue < min || intValue > max) {
            reportError(errorCode, formatWithInt(valueMessage, intValue));
            return false;
        }
        return true;
    }

    /**
     * Formats only when the message contains %d, e.g. "fps param value %d ..." with 121 becomes
     * "fps param value 121 ..."; a null message comes back null.
     */
    private String formatWithInt(String message, int value) {
        if (message == null || !message.contains("%d")) return message;
        return String.format(message, value);
    }

    // ==================== 校验方法结束 ====================

    // Android 键码 → Linux input 键码
    private static int mapKeyCode(int keyCode) {
        // Codes not listed pass through unchanged; e.g. KEYCODE_BACK becomes 158 while KEYCODE_A
        // keeps its Android value.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:  return 105;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 106;
            case KeyEvent.KEYCODE_DPAD_UP:    return 103;
            case KeyEvent.KEYCODE_DPAD_DOWN:  return 108;
            case KeyEvent.KEYCODE_DPAD_CENTER:return 28;
            case KeyEvent.KEYCODE_VOLUME_DOWN:return 114;
            case KeyEvent.KEYCODE_VOLUME_UP:  return 115;
            case KeyEvent.KEYCODE_MENU:       return 139;
            case KeyEvent.KEYCODE_BACK:       return 158;
            case KeyEvent.KEYCODE_HOME:       return 172;
            default:          return keyCode;
        }
    }

    // 按键动作 0/1 → SWCoreSDKManage 使用的 1/2
    private static int mapTouchAction(int action) {
        // Example: 0 becomes 1 and 1 becomes 2; other values such as 2 pass through unchanged.
        if (action == 0) return 1;
        if (action == 1) return 2;
        return action;
    }

    // 按键动作 1/2 → MainCtrller 使用的 0/1
    private static int unmapTouchAction(int action) {
        // Inverse of mapTouchAction for 1 and 2; other values pass through.
        if (action == 1) return 0;
        if (action == 2) return 1;
        return action;
    }

    // ==================== 初始化方法 ====================
    private boolean validateStartParams(HashMap params) {
        // Fields are assigned as each check passes, so a failure part-way leaves earlier ones set
        // until the next start. CloudGame is recognised but rejected. MCI failures report only
        // through reportError, while CloudPhone failures also call notifyInitFail so bgsCallback
        // hears onInitFail.
        if (params == null) {
            reportError(400101, "params is null");
            return false;
        }

        Object modeObj = params.get("mode");
        if (!(modeObj instanceof String)) {
            reportError(400101, "mode is required, use 'MCI'/'CloudPhone'/'CloudGame'");
            return false;
        }
        mode = (String) modeObj;
        if (!"MCI".equals(mode) && !"CloudPhone".equals(mode) && !"CloudGame".equals(mode)) {
            reportError(400101, "mode '" + mode + "' not supported, use 'MCI'/'CloudPhone'");
            return false;
        }
        if ("CloudGame".equals(mode)) {
            reportError(400101, "mode 'CloudGame' is temporarily not supported, use 'MCI'/'CloudPhone'");
            return false;
        }

        Object callbacksObj = params.get("callbacks");
        if (callbacksObj instanceof MultiSdkCallback) {
            callbacks = (MultiSdkCallback) callbacksObj;
        }

        // 主控连接配置
        Object mainCtrlConfigObj = params.get("mainCtrlConfig");
        if (!(mainCtrlConfigObj instanceof HashMap)) {
            reportError(400101, "mainCtrlConfig is missing or invalid");
            return false;
        }
        mainCtrlConfig = (HashMap) mainCtrlConfigObj;

        // BgsSdkCallback is tested first, so an object implementing both interfaces is kept only
        // as bgsCallback.
        Object sdkCallbackObj = mainCtrlConfig.get("sdkCallback");
        if (sdkCallbackObj instanceof BgsSdkCallback) {
            bgsCallback = (BgsSdkCallback) sdkCallbackObj;
        } else if (sdkCallbackObj instanceof PlaySdkCallbackInterfaceV2) {
            playCallback = (PlaySdkCallbackInterfaceV2) sdkCallbackObj;
        }

        Object sdkViewObj = mainCtrlConfig.get("sdkView");
        if (sdkViewObj instanceof SdkView) {
            sdkView = (SdkView) sdkViewObj;
        }

        // 多控配置；缺失时视为空配置
        Object multiCfg = params.get("multiCtrlConfig");
        multiCtrlConfig = (multiCfg instanceof HashMap) ? (HashMap) multiCfg : new HashMap<>();

        Object appNameObj = params.get("appName");
        if (appNameObj instanceof String) {
            appName = (String) appNameObj;
        }

        // mainCtrlConfig is assigned above before the mode checks run, which validateCloudParams
        // and validateOnlineParams rely on.
        if ("MCI".equals(mode)) {
            if (!validateMciParams(params)) return false;
        } else if ("CloudPhone".equals(mode)) {
            if (!validateParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateCloudParams(params)) {
                notifyInitFail();
                return false;
            }
        } else {
            if (!validateParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateOnlineParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateCloudParams(params)) {
                notifyInitFail();
                return false;
            }
        }

        // Generated only when none exists, so a token from getClientToken is kept; doStopControl
        // clears it so the next start makes a fresh one. Outside CloudGame the appId passed is -1.
        if (clientToken == null) {
            int appId = "CloudGame".equals(mode) ? this.appId.intValue() : -1;
            clientToken = SdkUtils.clientToken(appId);
            LogBean.setClientToken(clientToken);
            LogBean.setAppId(appId);
        }

        // MCI mode sets no scene type and sends no onInitSuccess here.
        if (!"MCI".equals(mode)) {
            applyServerToken();
            StatisticsHelper.setSceneType("CloudGame".equals(mode) ? "CLOUD_APP" : "CLOUD_PHONE");
            SWLog.w("MultiSdk", "init success.");
            if (bgsCallback != null) bgsCallback.onInitSuccess();
        }
        return true;
    }

    /**
     * Forwards whatever reportError stored last.
     */
    private void notifyInitFail() {
        if (bgsCallback != null) bgsCallback.onInitFail(errorCode, errorMsg);
    }

    private void logInitWarning(String warnMsg) {
        SWLog.w("MultiSdk", "init " + warnMsg);
    }

    /**
     * Empty tokens are ignored. The part after the first 32 characters becomes the merchant id, so
     * a 40-character token gives its last 8 characters.
     */
    private void applyServerToken() {
        if (mainServerToken == null || mainServerToken.isEmpty()) return;
        LogBean.setServerToken(mainServerToken);
        if (mainServerToken.length() > 32) {
            LogBean.setMerchantId(mainServerToken.substring(32));
        }
    }

    // ==================== 入队任务方法 ====================

    private void addInstancesInternal(final List instanceCodes, final HashMap extraParams) {
        addInstancesTaskBody(instanceCodes, extraParams);
    }

    /**
     * Groups the results by their stored multi-control list and hands them to
     * applyGroupedInstances with the given slave config.
     */
    private void addInstancesWithResults(List results, HashMap multiConfig) {
        applyGroupedInstances(groupDevicesByGroup(results), multiConfig);
    }

    /**
     * Does nothing once a batch set the fatal flag. Otherwise every result, failures included,
     * goes to onBindResult first, and only entries whose errorCode is the Integer 0 are connected.
     */
    private void onAddInstanceBound(boolean[] fatalError, List results, HashMap multiConfig) {
        if (fatalError[0]) return;
        if (callbacks != null) callbacks.onBindResult(results);
        ArrayList successList = new ArrayList();
        for (Object obj : results) {
            Map result = (Map) obj;
            Object code = result.get("errorCode");
            // A missing or non-Integer errorCode counts as -1, i.e. failure.
            if ((code instanceof Integer ? ((Integer) code).intValue() : -1) == 0) {
                successList.add(result);
            }
        }
        if (!successList.isEmpty()) {
            addInstancesWithResults(successList, multiConfig);
        }
    }

    private void postCopyToRemote(byte[] bytes, boolean isPBoard) {
        handler.post(new CopyToRemoteTask(this, bytes, isPBoard));
    }

    /**
     * Zero-terminates once and sends the same array to the master and to every group manager.
     */
    private void copyToRemoteTask(byte[] value, boolean isPBoard) {
        final byte[] bytes = withTrailingZero(value);
        if (mainCtrl != null) {
            mainCtrl.copyToRemote(bytes, isPBoard);
        }
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.sendClipperevent(bytes, isPBoard);
        }
    }

    /**
     * Same fan-out as copyToRemoteTask, with the payload zero-terminated first.
     */
    private void sendInputStringTask(byte[] value) {
        byte[] bytes = withTrailingZero(value);
        if (mainCtrl != null) {
            mainCtrl.sendInputString(bytes);
        }
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.sendInputstring(bytes);
        }
    }

    /**
     * The master always gets the action and key code as given; slaves get the mapped key code.
     * Example: action 0 with KEYCODE_BACK sends (1, 158) to each manager, while action -1 with
     * KEYCODE_BACK sends (1, 158) then (2, 158).
     */
    private void sendKeyEventTask(int action, int keyCode) {
        SWLog.d("MultiSdk", "sendKeyEvent action=" + action + " keyCode=" + keyCode + " slaves=" + wssManagers.size());
        if (mainCtrl != null) {
            mainCtrl.sendKeyEvent(action, keyCode);
        }
        int slaveKeyCode = mapKeyCode(keyCode);
        if (action == -1) {
            // 本地键盘按键：按下与抬起各发一次
            for (SWCoreSDKManage mgr : wssManagers.values()) {
                mgr.sendKeyevent(1, slaveKeyCode);
                mgr.sendKeyevent(2, slaveKeyCode);
            }
            return;
        }
        int slaveAction = mapTouchAction(action);
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.sendKeyevent(slaveAction, slaveKeyCode);
        }
    }

    /**
     * The location is sent unchanged to the master and then to every group manager.
     */
    private void sendLocationDataTask(float lat, float lng, float alt, float hacc, float sacc, float vacc, float dir, float vbear, String sensor) {
        if (mainCtrl != null) {
            mainCtrl.sendLocationData(lat, lng, alt, hacc, sacc, vacc, dir, vbear, sensor);
        }
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.sendInputlocation(lat, lng, alt, hacc, sacc, vacc, dir, vbear, sensor);
        }
    }

    /**
     * All three arguments are null for a first connect; a switch passes the new instance, the
     * previous master and the previous master's connData.
     */
    private SWDataSourceListener createListener(final String nextInstanceCode, final String switchOldInstanceCode, final String switchOldConnData) {
        return new MasterListener(this, nextInstanceCode, switchOldInstanceCode, switchOldConnData);
    }

    /**
     * uuid must be a non-empty String of at most 64 characters; a 65-character uuid fails with
     * 400101. A missing mainServerToken defaults to the first token, and an explicit one must
     * appear in the list.
     */
    private boolean validateParams(HashMap initParam) {
        Object uuidObj = initParam.get("uuid");
        if (uuidObj != null && !(uuidObj instanceof String)) {
            reportError(400101, "uuid param type is not String.");
            return false;
        }
        uuid = (uuidObj instanceof String) ? (String) uuidObj : null;
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            reportError(400101, "uuid param value is empty or length greater than 64.");
            return false;
        }
        Object serverTokenObj = initParam.get("serverTokenList");
        if (!(serverTokenObj instanceof List)) {
            reportError(400101, "serverTokenList must be List<String>");
            return false;
        }
        // null means an item was not a String; that case has already reported its own error before
        // the one below.
        serverTokens = validateStringList((List) serverTokenObj, "serverTokenList");
        if (serverTokens == null || serverTokens.isEmpty()) {
            reportError(400101, "serverTokenList is empty or invalid");
            return false;
        }
        Object mainTokenObj = initParam.get("mainServerToken");
        mainServerToken = (mainTokenObj instanceof String) ? (String) mainTokenObj : null;
        if (TextUtils.isEmpty(mainServerToken)) mainServerToken = (String) serverTokens.get(0);
        if (!serverTokens.contains(mainServerToken)) {
            reportError(400103, "mainServerToken not in serverTokenList");
            return false;
        }
        // server 域名配置（可选）
        Object serverObj = initParam.get("server");
        // Only openApiHost and connectPhoneUrl are read from server; the latter replaces the
        // CloudPhone connect path.
        if (serverObj instanceof HashMap) {
            HashMap serverMap = (HashMap) serverObj;
            Object hostObj = serverMap.get("openApiHost");
            if (hostObj instanceof String && !TextUtils.isEmpty((String) hostObj)) {
                openApiHost = (String) hostObj;
            }
            Object phoneUrlObj = serverMap.get("connectPhoneUrl");
            if (phoneUrlObj instanceof String && !TextUtils.isEmpty((String) phoneUrlObj)) {
                cloudPhoneConnectPath = (String) phoneUrlObj;
            }

        }
        return true;
    }

    /**
     * Requires started. In MCI mode instances are registered from params.instanceInfoList without
     * HTTP, limited to the requested codes; entries with an invalid playInfo/deviceInfo are
     * skipped silently and no onBindResult is sent. Otherwise all codes are bound in a single
     * request batch, without the 200-token split used at start.
     */
    private void addInstancesTaskBody(final List instanceCodes, final HashMap newConfig) {
        int count = instanceCodes != null ? instanceCodes.size() : 0;
        SWLog.i("MultiSdk", "doAddInstance begin, mode=" + mode + ", count=" + count);
        if (!started) {
            reportError(400104, "Call startControl before addInstance");
            return;
        }

        HashMap multiConfig = multiCtrlConfig;
        if ("MCI".equals(mode)) {
            List validResults = new ArrayList();
            // Empty strings are dropped, so a list of only empty codes counts as empty.
            Set allowedCodes = toSet(instanceCodes);
            if (allowedCodes.isEmpty()) {
                reportError(400103, "MCI addInstance requires instanceCode list");
                return;
            }
            Object listObj = newConfig != null ? newConfig.get("instanceInfoList") : null;
            if (!(listObj instanceof List) || ((List) listObj).isEmpty()) {
                reportError(400103, "MCI addInstance requires params.instanceInfoList");
                return;
            }
            for (Object item : (List) listObj) {
                if (!(item instanceof Map)) continue;
                Map info = (Map) item;
                String code = stringOr(info, "instanceCode");
                if (TextUtils.isEmpty(code) || !allowedCodes.contains(code)) continue;
                Object playInfoObj = playInfoOrDevice(info);
                SWPlayInfo playInfo = toPlayInfo(playInfoObj);
                if (playInfo == null) continue;
                // As in buildSlaveList, an MCI instance serves as its own server token.
                serverTokenByCode.put(code, code);
                instanceServerTokens.put(code, code);
                playInfoByCode.put(code, playInfoObj);
                playInfoObjects.put(code, playInfo);
                connDataByCode.put(code, playInfoToJson(playInfo));
                storeMultiControls(code, playInfo.getMultiControlLists());
                HashMap connItem = new HashMap();
                connItem.put("serverToken", code);
                connItem.put("instanceCode", code);
                connItem.put("errorCode", 0);
                connItem.put("errorMsg", "");
                validResults.add(connItem);
            }
            if (validResults.isEmpty()) return;
            addInstancesWithResults(validResults, multiConfig);
            return;
        }

        if (instanceCodes == null || instanceCodes.isEmpty()) {
            reportError(400101, "serverTokens is empty");
            return;
        }
        boolean isCloudGame = "CloudGame".equals(mode);
        ArrayList allResults = new ArrayList();
        boolean[] fatal = new boolean[]{false};
        // MultiSdkMixedTask is the completion Runnable and receives the same fatal flag and result
        // list that batchBind fills.
        batchBind(instanceCodes, isCloudGame, 0, allResults, new MultiSdkMixedTask(this, fatal, allResults, multiConfig, 1), fatal);
    }

    /**
     * A null or empty instanceCode becomes an empty string; serverToken is added only outside MCI
     * mode and only when one is known, and a null message becomes empty.
     */
    private Map buildResult(String instanceCode, int code, String message) {
        String instanceCodeFinal = TextUtils.isEmpty(instanceCode) ? "" : instanceCode;
        HashMap result = new HashMap();
        if (!"MCI".equals(mode)) {  // MCI 模式不输出 serverToken
            String serverToken = resolveSlaveToken(instanceCodeFinal);
            if (!TextUtils.isEmpty(serverToken)) {
                result.put("serverToken", serverToken);
            }
        }
        result.put("instanceCode", instanceCodeFinal);
        result.put("errorCode", code);
        result.put("errorMsg", message != null ? message : "");
        return result;
    }

    /**
     * connectMasterToB and connectMasterToC below both delegate to configureMasterToB.
     */
    private void connectMasterToB(final String connData, final SWDataSourceListener listener) {
        configureMasterToB(connData, listener);
    }

    private void connectMasterToC(final String connData, final SWDataSourceListener listener) {
        configureMasterToB(connData, listener);
    }

    /**
     * Resends a group's previously accepted devices after its connection came back. The return
     * value is only logged and pendingParams is left as it was; video levels and initial abilities
     * are applied again.
     */
    private void reAddDevices(String groupCode) {
        List params = (List) pendingParams.get(groupCode);
        if (params == null || params.isEmpty()) {
            SWLog.i("MultiSdk", "reAddDevices skipped: no added devices for code=" + groupCode);
            return;
        }
        SWCoreSDKManage mgr = wssManagers.get(groupCode);
        if (mgr == null) {
            SWLog.w("MultiSdk", "reAddDevices skipped: no WSS manager for code=" + groupCode);
            return;
        }
        int ret = mgr.addDevices((SWManageParams[]) params.toArray(new SWManageParams[0]));
        SWLog.i("MultiSdk", "reAddDevices after WSS reconnected: code=" + groupCode + " count=" + params.size() + " ret=" + ret);
        setDevicesVideoLevels(mgr, groupCode, params);
        applyInitialAbilities(mgr, params);
    }

    /**
     * Diagnostic only: logs the Java type of the raw connData, whether the parsed text has a
     * sessionId, and the multi-control list; a parse failure is logged and swallowed.
     */
    private void logConnDataShape(JSONObject object, String instanceCode, String connData) {
        try {
            Object rawConnData = object != null ? object.opt("connData") : null;
            String rawType = rawConnData == null ? "null" : rawConnData.getClass().getSimpleName();
            JSONObject connObj = TextUtils.isEmpty(connData) ? null : new JSONObject(connData);
            JSONArray multiList = connObj != null ? connObj.optJSONArray("multiControlList") : null;
            SWLog.i("MultiSdk", "bind connData shape: instance=" + instanceCode
                    + ", rawType=" + rawType
                    + ", hasSessionId=" + (connObj != null && connObj.has("sessionId"))
                    + ", multiControlList=" + (multiList != null ? multiList.toString() : "null"));
        } catch (JSONException e) {
            SWLog.w("MultiSdk", "bind connData shape parse failed: instance=" + instanceCode
                    + ", raw=" + connData + ", error=" + e.getMessage());
        }
    }

    /**
     * Without a recorded group the change is only logged; the new value already sits in
     * configByCode, so buildManageParams and applyInitialAbilities use it when the instance is
     * added later.
     */
    private void controlPlayForInstance(String instanceCode, boolean play) {
        String groupCode = (String) instanceGroups.get(instanceCode);
        if (TextUtils.isEmpty(groupCode)) {
            SWLog.i("MultiSdk", "controlPlay deferred: instance=" + instanceCode + " enabled=" + play);
            return;
        }
        SWCoreSDKManage mgr = wssManagers.get(groupCode);
        if (mgr == null) {
            SWLog.w("MultiSdk", "controlPlay skipped: no WSS manager for instance=" + instanceCode + " code=" + groupCode);
            return;
        }
        int ret = mgr.controlPlay(new String[]{instanceCode}, play ? 1 : 0);
        SWLog.i("MultiSdk", "controlPlay: instance=" + instanceCode + " enabled=" + play + " ret=" + ret);
    }

    /**
     * Matches are collected first and removed afterwards, because removing while iterating the
     * HashSet would throw ConcurrentModificationException. Example: for A, the key A#x is removed
     * but AB#x is kept, since the prefix is A#.
     */
    private void removeActiveByPrefix(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) return;
        String prefix = instanceCode + "#";
        HashSet removed = new HashSet();
        for (Object codeObj : activeCodes) {
            String activeCode = (String) codeObj;
            if (activeCode != null && activeCode.startsWith(prefix)) {
                removed.add(activeCode);
            }
        }
        activeCodes.removeAll(removed);
    }

    /**
     * Same prefix rule as removeActiveByPrefix; an empty code never matches.
     */
    private boolean hasActivePrefix(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) return false;
        String prefix = instanceCode + "#";
        for (Object codeObj : activeCodes) {
            String activeCode = (String) codeObj;
            if (activeCode != null && activeCode.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one bind request for a batch of tokens. Every outcome handled here ends in one
     * onComplete run for the batch, except that a first HTTP failure retries once after 2000 ms
     * and leaves that run to the retry. Failures record error entries per token in outList; when
     * the batch contains mainServerToken they also set fatalError and report a connect failure,
     * which stops every later batch and response early.
     */
    private void batchBind(final List tokenBatch, final boolean isCloudGame, final int retryCount, final List outList, final Runnable onComplete, final boolean[] fatalError) {
        // threadRef is filled once the request thread exists, and aborted is set by finishRequest,
        // so an attempt that already finished is not left in requestThreads.
        final SWHttp.RequestThread[] threadRef = new SWHttp.RequestThread[1];
        final boolean[] aborted = new boolean[]{false};
        // After a stop or a fatal error in another batch, the batch is counted as done without
        // sending anything.
        if (stopped || fatalError[0]) {
            SWLog.i("MultiSdk", "doHttpBind skip, cancelled=" + stopped + " fatalError=" + fatalError[0]);
            onComplete.run();
            return;
        }
        SWLog.i("MultiSdk", "doHttpBind start, tokens=" + tokenBatch.size() + " retry=" + retryCount + " cloudGame=" + isCloudGame);
        try {
            JSONObject body = new JSONObject();
            body.put("uuid", uuid);
            StringBuilder url = new StringBuilder();
            url.append(openApiHost);

            String path;
            // CloudGame sends app and session fields, with one token per batch; CloudPhone sends
            // clientToken and the whole token batch.
            if (isCloudGame) {
                body.put("appId", appId);
                body.put("onlineTime", onlineTime);
                if (!TextUtils.isEmpty(instanceCode)) body.put("instanceCode", instanceCode);
                if (!TextUtils.isEmpty(clientIP)) body.put("clientIP", clientIP);
                path = instanceConnectPath;
            } else {
                body.put("clientToken", clientToken);
                JSONArray tokenArray = new JSONArray();
                for (Object tokenObj : tokenBatch) {
                    String token = (String) tokenObj;
                    tokenArray.put(token);
                }
                body.put("serverTokens", tokenArray);
                path = cloudPhoneConnectPath;
            }
            url.append(path);

            // The first token goes in the query string and is also the key argument of
            // encodeParamInfo; the nonce is the current time in milliseconds.
            String firstToken = (String) tokenBatch.get(0);
            url.append("?serverToken=").append(firstToken);
            url.append("&auth_ver=3");
            url.append("&nonce=").append(System.currentTimeMillis());

            String bizJson = body.toString();
            String encrypted = AesUtils.encodeParamInfo(firstToken, bizJson);
            // An empty encoding fails the batch without sending: every token gets 330110, and a
            // master batch is also fatal. threadRef is still empty here, so finishRequest only
            // marks the attempt done and runs onComplete.
            if (TextUtils.isEmpty(encrypted)) {
                SWLog.e("MultiSdk", "doHttpBind encodeParamInfo failed");
                if (containsCode(tokenBatch, mainServerToken)) {
                    fatalError[0] = true;
                    reportConnectFail(400103, "Encryption failed for master batch", 330110, "connectEncodeFail");
                }
                for (Object tokenObj : tokenBatch) {
                    String token = (String) tokenObj;
                    HashMap entry = new HashMap();
                    entry.put("serverToken", token);
                    entry.put("instanceCode", "");
                    entry.put("errorCode", 330110);
                    entry.put("errorMsg", "encodeParamInfo failed");
                    outList.add(entry);
                }
                finishRequest(threadRef[0], aborted, onComplete);
                return;
            }
            JSONObject envelope = new JSONObject();
            // The request body carries only the encoded payload, under p.
            envelope.put("p", encrypted);

            SWLog.i("MultiSdk", "doHttpBind url: " + openApiHost + path + "?serverToken=" + maskToken(firstToken)
                    + ", tokens count: " + tokenBatch.size());
            // 15000 is the timeout argument of saasConnectRequest.
            SWHttp.RequestThread thread = SWHttp.saasConnectRequest(
                    url.toString(),
                    envelope.toString(),
                    15000,
                    new SWHttp.OnResponseListener() {
                        @Override
                        public void onResponse(final int statusCode, final String respBody) {
                            // The listener only re-posts to handler, so the result is handled on
                            // the same queue as every other task body and never interleaves with
                            // them.
                            handler.post(new Runnable() {
                                public void run() {
                                    // Stopped or fatal by now: the response is ignored, but the
                                    // batch is still counted.
                                    if (stopped || fatalError[0]) {
                                        finishRequest(threadRef[0], aborted, onComplete);
                                        return;
                                    }
                                    // A non-zero statusCode means the request failed. retryCount 0
                                    // gets one retry; the first attempt is released with a null
                                    // onComplete so the batch is not counted twice, and the retry
                                    // reuses outList, onComplete and fatalError.
                                    if (statusCode != 0) {
                                        if (retryCount < 1) {
                                            SWLog.w("MultiSdk", "HTTP bind failed, retrying... retry=" + (retryCount + 1));
                                            finishRequest(threadRef[0], aborted, null);
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    batchBind(tokenBatch, isCloudGame, retryCount + 1, outList, onComplete, fatalError);
                                                }
                                            }, 2000L);
                                        } else {
                                            // Second failure: a master batch aborts the start with
                                            // 330201 and records no entries; otherwise each token
                                            // is recorded with the status code as its errorCode.
                                            if (containsCode(tokenBatch, mainServerToken)) {
                                                fatalError[0] = true;
                                                reportConnectFail(400103, "Master HTTP bind failed after retries", 330201, "connectFail");
                                                finishRequest(threadRef[0], aborted, onComplete);
                                                return;
                                            }
                                            for (Object tokenObj : tokenBatch) {
                                                String token = (String) tokenObj;
                                                HashMap entry = new HashMap();
                                                entry.put("serverToken", token);
                                                entry.put("instanceCode", "");
                                                entry.put("errorCode", statusCode);
                                                entry.put("errorMsg", "HTTP error");
                                                outList.add(entry);
                                            }
                                            finishRequest(threadRef[0], aborted, onComplete);
                                        }
                                    } else {
                                        try {
                                            JSONObject root = new JSONObject(respBody);
                                            // A missing code counts as -1, so only an explicit 0
                                            // is treated as success.
                                            int root_code = root.optInt("code", -1);
                                            if (root_code == 0) {
                                                // CloudGame's data holds a single item, so a missing
                                                // serverToken in it defaults to the batch's only
                                                // token.
                                                if (isCloudGame) {
                                                    JSONObject data = root.optJSONObject("data");
                                                    if (data != null) {
                                                        parseConnResultWithDefault(data, outList, (String) tokenBatch.get(0));
                                                    } else {
                                                        HashMap entry = new HashMap();
                                                        entry.put("serverToken", tokenBatch.get(0));
                                                        entry.put("instanceCode", "");
                                                        entry.put("errorCode", -1);
                                                        entry.put("errorMsg", "Response data is null");
                                                        outList.add(entry);
                                                    }
                                                } else {
                                                    JSONObject data = root.optJSONObject("data");
                                                    if (data == null) {
                                                        // A master batch with no data is fatal; every token
                                                        // still gets an error entry.
                                                        if (containsCode(tokenBatch, mainServerToken)) {
                                                            fatalError[0] = true;
                                                            reportConnectFail(400103, "Response data is null", 330205, "Response data is null");
                                                        }
                                                        for (Object tokenObj : tokenBatch) {
                                                            String token = (String) tokenObj;
                                                            HashMap entry = new HashMap();
                                                            entry.put("serverToken", token);
                                                            entry.put("instanceCode", "");
                                                            entry.put("errorCode", -1);
                                                            entry.put("errorMsg", "Response data is null");
                                                            outList.add(entry);
                                                        }
                                                        finishRequest(threadRef[0], aborted, onComplete);
                                                        return;
                                                    }
                                                    // successList entries are validated and registered
                                                    // by parseConnResult; errorList entries become error
                                                    // results with the server's code and message. A
                                                    // token listed in neither gets no entry at all.
                                                    JSONArray successList = data.optJSONArray("successList");
                                                    if (successList != null) {
                                                        for (int i = 0; i < successList.length(); i++) {
                                                            // getJSONObject throws for a non-object element,
                                                            // sending the batch to the parse-error path below.
                                                            JSONObject item = successList.getJSONObject(i);
                                                            parseConnResult(item, outList);
                                                        }
                                                    }
                                                    JSONArray errorList = data.optJSONArray("errorList");
                                                    if (errorList != null) {
                                                        for (int i = 0; i < errorList.length(); i++) {
                                                            JSONObject item = errorList.getJSONObject(i);
                                                            // A missing serverToken in an error item is recorded
                                                            // as empty.
                                                            String token = item.optString("serverToken", "");
                                                            int errCode = item.optInt("errorCode", -1);
                                                            HashMap entry = new HashMap();
                                                            entry.put("serverToken", token);
                                                            entry.put("instanceCode", "");
                                                            entry.put("errorCode", errCode);
                                                            entry.put("errorMsg", item.optString("errorMsg", ""));
                                                            outList.add(entry);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A non-zero body code fails the batch with that
                                                // code; a master batch instead reports 330204 with
                                                // the server's msg and records no entries.
                                                if (containsCode(tokenBatch, mainServerToken)) {
                                                    fatalError[0] = true;
                                                    reportConnectFail(400103, "Master HTTP bind server error: " + root_code, 330204, root.optString("msg", ""));
                                                    finishRequest(threadRef[0], aborted, onComplete);
                                                    return;
                                                }
                                                for (Object obj : tokenBatch) {
                                                    String token = (String) obj;
                                                    HashMap entry = new HashMap();
                                                    entry.put("serverToken", token);
                                                    entry.put("instanceCode", "");
                                                    entry.put("errorCode", root_code);
                                                    entry.put("errorMsg", root.optString("msg", ""));
                                                    outList.add(entry);
                                                }
                                                finishRequest(threadRef[0], aborted, onComplete);
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure records an error for every token of
                                            // the batch, and a master batch is also fatal; the
                                            // batch then finishes below like the success path.
                                            SWLog.e("MultiSdk", "doHttpBind parse error: " + e.getMessage());
                                            if (containsCode(tokenBatch, mainServerToken)) {
                                                fatalError[0] = true;
                                                reportConnectFail(400103, "Response parse error: " + e.getMessage(), 330205, "connectFail");
                                            }
                                            for (Object tokenObj : tokenBatch) {
                                                String token = (String) tokenObj;
                                                HashMap entry = new HashMap();
                                                entry.put("serverToken", token);
                                                entry.put("instanceCode", "");
                                                entry.put("errorCode", -1);
                                                entry.put("errorMsg", "Parse error: " + e.getMessage());
                                                outList.add(entry);
                                            }
                                        }
                                        finishRequest(threadRef[0], aborted, onComplete);
                                    }
                                }
                            });
                        }
                    }
            );
            // aborted is true only when finishRequest already ran for this attempt; the thread is
            // then not tracked, so requestThreads holds only requests still waiting.
            if (thread != null) {
                threadRef[0] = thread;
                if (aborted[0]) {
                    requestThreads.remove(thread);
                } else {
                    requestThreads.add(thread);
                }
            }
        } catch (JSONException e) {
            // Failure while building the body: every token gets an error entry and onComplete runs
            // directly, since no request thread exists.
            SWLog.e("MultiSdk", "doHttpBind JSON build error: " + e.getMessage());
            boolean jsonHasMaster = containsCode(tokenBatch, mainServerToken);
            if (jsonHasMaster) {
                fatalError[0] = true;
                reportConnectFail(400103, "JSON build error: " + e.getMessage(), 330205, "connectFail");
            }
            for (Object tokenObj : tokenBatch) {
                String token = (String) tokenObj;
                HashMap entry = new HashMap();
                entry.put("serverToken", token);
                entry.put("instanceCode", "");
                entry.put("errorCode", -1);
                entry.put("errorMsg", "JSON error: " + e.getMessage());
                outList.add(entry);
            }
            onComplete.run();
        }
    }

    // 日志中只输出 token 的前缀
    private static String maskToken(String token) {
        // Tokens of 8 characters or fewer are fully hidden and longer ones keep their first four,
        // e.g. abcdefghijkl logs as abcd***.
        if (token == null || token.length() <= 8) return "***";
        return token.substring(0, 4) + "***";
    }

    private void parseConnResult(JSONObject item, List outList) {
        parseConnResultWithDefault(item, outList, "");
    }

    /**
     * Checks run in order and the first failure is recorded: missing instanceCode or connData
     * gives 400106, no playable endpoint 400107, no usable multi-control list 400108. Only an
     * entry passing all three updates the token maps, stores the wrapped connData and records the
     * group, so failed entries leave no state behind.
     */
    private void parseConnResultWithDefault(JSONObject item, List outList, String defaultToken) {
        String serverToken = item.optString("serverToken", defaultToken);
        String instanceCode = item.optString("instanceCode", "");
        // connData may arrive as a JSON object or as a string; optConnString turns either into
        // text.
        String connData = optConnString(item, "connData");
        String appPkgName = item.optString("appPackageName", "");
        logConnDataShape(item, instanceCode, connData);
        HashMap entry = new HashMap();
        entry.put("serverToken", serverToken);
        entry.put("instanceCode", instanceCode);
        entry.put("appPackageName", appPkgName);
        if (TextUtils.isEmpty(instanceCode) || TextUtils.isEmpty(connData)) {
            addErrorResult(outList, entry, 400106, "device connection info is empty");
        } else if (!hasPlayableInfo(connData)) {
            addErrorResult(outList, entry, 400107, "single control info is empty");
        } else if (!hasMultiControl(connData)) {
            addErrorResult(outList, entry, 400108, "multi control info is empty");
        } else {
            entry.put("errorCode", 0);
            entry.put("errorMsg", "");
            outList.add(entry);
            if (!TextUtils.isEmpty(appPkgName)) {
                // appPackageNames is keyed by server token, not by instance code.
                appPackageNames.put(serverToken, appPkgName);
            }
            // Both directions are written together so either kind of code resolves later.
            serverTokenByCode.put(serverToken, instanceCode);
            instanceServerTokens.put(instanceCode, serverToken);
            // The whole item is stored, wrapped as {"code":0,"data":item}; sessionIdOf reads the
            // session id back out of this shape.
            connDataByCode.put(instanceCode, wrapConnData(item));
            registerMultiControl(instanceCode, connData);
        }
    }

    private static void addErrorResult(List out, HashMap entry, int code, String message) {
        entry.put("errorCode", code);
        entry.put("errorMsg", message);
        out.add(entry);
    }

    /**
     * Counts finished batches in the shared counter and continues only when the last one arrives
     * and no batch was fatal. Example: with 3 batches, the third call raises completed to 3 and
     * triggers onAllBindComplete; if any batch set the fatal flag, nothing more happens.
     */
    private void onBatchBound(int[] completed, int total, boolean[] fatalError, List results) {
        if (++completed[0] >= total && !fatalError[0]) {
            onAllBindComplete(results);
        }
    }

    /**
     * The master's instance code is looked up through serverTokenByCode, which only fully valid
     * entries fill, so a failed master bind ends the start with 400103 even when other devices
     * bound. onBindResult receives every result, failures included, before the master and slaves
     * connect.
     */
    private void onAllBindComplete(List results) {
        SWLog.i("MultiSdk", "onAllBindComplete total=" + results.size() + " results");
        ArrayList successList = new ArrayList();
        for (Object obj : results) {
            Map result = (Map) obj;
            Object code = result.get("errorCode");
            if ((code instanceof Integer ? ((Integer) code).intValue() : -1) == 0) {
                successList.add(result);
            }
        }
        if (successList.isEmpty()) {
            reportConnectFail(400102, "All HTTP bindings failed", 330205, "connectFail");
            return;
        }
        String masterInstance = (String) serverTokenByCode.get(mainServerToken);
        if (TextUtils.isEmpty(masterInstance)) {
            reportConnectFail(400103, "Master device HTTP binding failed", 330205, "connectFail");
            return;
        }
        // From here mainInstanceCode is the bound instance code for mainServerToken.
        mainInstanceCode = masterInstance;
        SWLog.i("MultiSdk", "onAllBindComplete success=" + successList.size() + "/" + results.size() + ", masterInstance=" + masterInstance);
        if (callbacks != null) callbacks.onBindResult(results);
        initAndConnectMaster();
        initSlaves(successList);
    }

    /**
     * Every successful entry except the master token's becomes a slave, and the slaves of one
     * group share one manager.
     */
    private void initSlaves(List results) {
        ArrayList slaves = new ArrayList();
        for (Object obj : results) {
            Map result = (Map) obj;
            String sToken = (String) result.get("serverToken");
            // mainServerToken is set by validateParams or buildSlaveList before this runs.
            if (!mainServerToken.equals(sToken)) {
                slaves.add(result);
            }
        }
        SWLog.i("MultiSdk", "initSlaves slaveCount=" + slaves.size());
        if (slaves.isEmpty()) {
            SWLog.i("MultiSdk", "No slave devices to connect");
            return;
        }
        // 按多控分组创建 WSS 连接；无分组的 slave 归默认组
        Map groups = groupDevicesByGroup(slaves);
        SWLog.i("MultiSdk", "initSlaves groups=" + groups.size() + ", devices=" + slaves.size());
        applyGroupedInstances(groups, multiCtrlConfig);
    }

    /**
     * Devices are grouped by exact equality of their stored multi-control JSON text, so two
     * instances whose lists differ in any field or in order land in separate groups; instances
     * with no stored list go to __default__.
     */
    private Map groupDevicesByGroup(List results) {
        HashMap groups = new HashMap();
        for (Object obj : results) {
            Map result = (Map) obj;
            String code = (String) result.get("instanceCode");
            String groupCode = (String) groupByCode.get(code);
            if (TextUtils.isEmpty(groupCode)) {
                groupCode = "__default__";
            }
            List group = (List) groups.get(groupCode);
            if (group == null) {
                group = new ArrayList();
                groups.put(groupCode, group);
            }
            group.add(result);
        }
        return groups;
    }

    /**
     * For each group, makes sure a manager exists, builds one SWManageParams per device with the
     * given config and records the device's group, then lets addDevices send or queue them.
     */
    private void applyGroupedInstances(Map groups, HashMap config) {
        for (Object obj : groups.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            String groupCode = defaultGroup((String) entry.getKey());
            List devices = (List) entry.getValue();
            getOrCreateManage(groupCode, config);
            ArrayList deviceParams = new ArrayList();
            for (Object deviceObj : devices) {
                Map device = (Map) deviceObj;
                String code = (String) device.get("instanceCode");
                deviceParams.add(buildManageParams((String) device.get("serverToken"), code, config));
                instanceGroups.put(code, groupCode);
            }
            addDevices(groupCode, deviceParams);
        }
    }

    /**
     * Re-parses the item's text to copy it into the wrapper; if that fails, the bare item text is
     * returned without the wrapper.
     */
    private static String wrapConnData(JSONObject result) {
        try {
            JSONObject wrapped = new JSONObject();
            wrapped.put("code", 0);
            wrapped.put("data", new JSONObject(result.toString()));
            return wrapped.toString();
        } catch (JSONException e) {
            return result.toString();
        }
    }

    /**
     * Non-string values go through String.valueOf, which for a JSONObject gives its JSON text; a
     * missing key gives an empty string.
     */
    private static String optConnString(JSONObject item, String key) {
        if (item == null || TextUtils.isEmpty(key) || !item.has(key)) return "";
        Object value = item.opt(key);
        return value != null ? String.valueOf(value) : "";
    }

    /**
     * Needs padCode and sessionId plus one reachable endpoint: a control IP with a positive port,
     * a WebRTC gateway IP with a positive port, or a remote list entry with one.
     */
    private static boolean hasPlayableInfo(String connData) {
        if (TextUtils.isEmpty(connData)) return false;
        SWPlayInfo info = SWPlayInfo.parse(connData);
        if (info == null || TextUtils.isEmpty(info.getPadCode()) || TextUtils.isEmpty(info.getSessionId())) {
            return false;
        }
        return (!TextUtils.isEmpty(info.getControlIp()) && info.getControlPort() > 0)
                || (!TextUtils.isEmpty(info.getWebRtcGatewayIp()) && info.getWebRtcGatewayPort() > 0)
                || hasWebrtcRemote(info.getWebrtcRemoteLists());
    }

    /**
     * True as soon as one list entry has a non-empty multiControlCode and at least one info with
     * an IP and a positive port; invalid JSON counts as false.
     */
    private static boolean hasMultiControl(String connData) {
        if (TextUtils.isEmpty(connData)) return false;
        try {
            JSONObject object = new JSONObject(connData);
            JSONArray multiList = object.optJSONArray("multiControlList");
            if (multiList == null || multiList.length() <= 0) return false;
            for (int i = 0; i < multiList.length(); i++) {
                JSONObject item = multiList.optJSONObject(i);
                if (item == null) continue;
                String multiControlCode = item.optString("multiControlCode", "");
                JSONArray infoList = item.optJSONArray("multiControlInfoList");
                if (!TextUtils.isEmpty(multiControlCode) && hasMultiControlInfo(infoList)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * Checks each transport's IP and port pair in turn; one entry with any IP and a positive port
     * is enough.
     */
    private static boolean hasWebrtcRemote(SWPlayInfo.WebrtcRemoteList[] remoteLists) {
        if (remoteLists == null || remoteLists.length <= 0) return false;
        for (SWPlayInfo.WebrtcRemoteList remote : remoteLists) {
            if (remote == null) continue;
            if (!TextUtils.isEmpty(remote.remoteTcpIp) && remote.remoteTcpPort > 0) return true;
            if (!TextUtils.isEmpty(remote.remoteWsIp) && remote.remoteWsPort > 0) return true;
            if (!TextUtils.isEmpty(remote.remoteUdpIp) && remote.remoteUdpPort > 0) return true;
            if (!TextUtils.isEmpty(remote.remoteQuicIp) && remote.remoteQuicPort > 0) return true;
        }
        return false;
    }

    /**
     * An info with a missing IP or a port of 0 or less does not count.
     */
    private static boolean hasMultiControlInfo(JSONArray infoList) {
        if (infoList == null || infoList.length() <= 0) return false;
        for (int i = 0; i < infoList.length(); i++) {
            JSONObject info = infoList.optJSONObject(i);
            if (info == null) continue;
            if (!TextUtils.isEmpty(info.optString("multiControlIp", ""))
                    && info.optInt("multiControlPort", 0) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalid connData leaves the instance without a group, so it joins __default__.
     */
    private void registerMultiControl(String instanceCode, String connData) {
        if (TextUtils.isEmpty(connData)) return;
        try {
            storeMultiControlList(instanceCode, new JSONObject(connData).optJSONArray("multiControlList"));
        } catch (JSONException e) {
            // connData 不是合法 JSON 时不记录分组
        }
    }

    /**
     * The group code is the serialized JSON {"multiControlList":[...]}; it is used directly as the
     * manager key and as the server address argument in getOrCreateManage, and isMultiControlCode
     * parses it back. An empty or missing list stores nothing.
     */
    private void storeMultiControlList(String instanceCode, JSONArray multiList) throws JSONException {
        if (!TextUtils.isEmpty(instanceCode) && multiList != null && multiList.length() > 0) {
            JSONObject object = new JSONObject();
            object.put("multiControlList", multiList);
            groupByCode.put(instanceCode, object.toString());
        }
    }

    /**
     * MCI path: converts SWPlayInfo's lists into the JSON shape storeMultiControlList expects.
     */
    private void storeMultiControls(String instanceCode, SWPlayInfo.MultiControlList[] lists) {
        if (lists == null || lists.length <= 0) return;
        try {
            storeMultiControlList(instanceCode, multiControlsToJson(lists));
        } catch (JSONException e) {
            // 多控信息无法转换时不记录分组
        }
    }

    /**
     * Builds the compact connData used in MCI mode: padCode, sessionId and the multi-control list
     * when present; a JSON error gives {}.
     */
    private static String playInfoToJson(SWPlayInfo playInfo) {
        try {
            JSONObject object = new JSONObject();
            object.put("padCode", playInfo.getPadCode());
            object.put("sessionId", playInfo.getSessionId());
            SWPlayInfo.MultiControlList[] lists = playInfo.getMultiControlLists();
            if (lists != null && lists.length > 0) {
                object.put("multiControlList", multiControlsToJson(lists));
            }
            return object.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Null groups and null infos are skipped; a group without infos gets an empty
     * multiControlInfoList.
     */
    private static JSONArray multiControlsToJson(SWPlayInfo.MultiControlList[] lists) throws JSONException {
        JSONArray list = new JSONArray();
        for (SWPlayInfo.MultiControlList group : lists) {
            if (group == null) continue;
            JSONObject item = new JSONObject();
            item.put("multiControlCode", group.multiControlCode);
            JSONArray infoList = new JSONArray();
            SWPlayInfo.MultiControlInfo[] infos = group.multiControlInfoList;
            if (infos != null) {
                for (SWPlayInfo.MultiControlInfo info : infos) {
                    if (info == null) continue;
                    JSONObject child = new JSONObject();
                    child.put("multiControlIp", info.multiControlIp);
                    child.put("traceServer", info.traceServer);
                    child.put("multiControlPort", info.multiControlPort);
                    child.put("retryCount", info.retryCount);
                    infoList.put(child);
                }
            }
            item.put("multiControlInfoList", infoList);
            list.put(item);
        }
        return list;
    }

    /**
     * A String is parsed with SWPlayInfo.parse; any other type, including a Map, gives null.
     */
    private static SWPlayInfo toPlayInfo(Object value) {
        if (value instanceof SWPlayInfo) return (SWPlayInfo) value;
        if (value instanceof String) return SWPlayInfo.parse((String) value);
        return null;
    }

    /**
     * playInfo wins when it is an SWPlayInfo object; otherwise deviceInfo is used when it is a
     * non-empty String, so a playInfo given as a String is not accepted here.
     */
    private static Object playInfoOrDevice(Map info) {
        Object playInfo = info.get("playInfo");
        if (playInfo instanceof SWPlayInfo) {
            return playInfo;
        }
        Object deviceInfo = info.get("deviceInfo");
        if (deviceInfo instanceof String && !TextUtils.isEmpty((String) deviceInfo)) {
            return deviceInfo;
        }
        return null;
    }

    /**
     * Looks in this order: data.connData.sessionId, then a non-empty data.sessionId, then
     * connData.sessionId, then a top-level sessionId. An existing data.connData object ends the
     * search even if its sessionId is empty, while connData stored as a string is not an object
     * and the search moves on. Example: {"code":0,"data":{"connData":{"sessionId":"s1"}}} gives
     * s1.
     */
    private static String sessionIdOf(String connData) {
        if (TextUtils.isEmpty(connData)) return "";
        try {
            JSONObject object = new JSONObject(connData);
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                JSONObject conn = data.optJSONObject("connData");
                if (conn != null) return conn.optString("sessionId", "");
                String sessionId = data.optString("sessionId", "");
                if (!TextUtils.isEmpty(sessionId)) return sessionId;
            }
            JSONObject conn = object.optJSONObject("connData");
            if (conn != null) return conn.optString("sessionId", "");
            return object.optString("sessionId", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A previous controller is stopped and released first so it is not left playing. initParams is
     * a snapshot of mainCtrlConfig taken here, and MCI mode retakes it after injecting playInfo;
     * outside MCI the master's connData must already be in connDataByCode.
     */
    private void initAndConnectMaster() {
        SWLog.i("MultiSdk", "initAndConnectMaster begin, instance=" + mainInstanceCode + ", mode=" + mode);
        if (mainCtrl != null) {
            mainCtrl.internalStop();
            mainCtrl.release();
        }
        mainCtrl = new MainCtrller(activity);
        mainCtrl.setMaster(true);
        initParams = new HashMap(mainCtrlConfig != null ? mainCtrlConfig : new HashMap());
        SWDataSourceListener listener = createListener(null, null, null);
        if ("MCI".equals(mode)) {
            initMainCtrl(listener);
            return;
        }
        String connData = (String) connDataByCode.get(mainInstanceCode);
        if (TextUtils.isEmpty(connData)) {
            reportConnectFail(400103, "Master connData is empty", 330205, "Master connData is empty");
            return;
        }
        connectMasterToB(connData, listener);
    }

    private void setInstanceConfigsInternal(final HashMap configs) {
        setInstanceConfigsBody(configs);
    }

    private void setInstanceConfigInternal(List instanceCodes, HashMap config) {
        setInstanceConfigsFor(instanceCodes, config);
    }

    private void reduceInstancesInternal(List codes) {
        reduceInstancesBody(codes);
    }

    private void switchMainInstanceInternal(String code) {
        switchMainInstanceBody(code);
    }

    private void startControlInternal(HashMap params) {
        doStartControl(params);
    }

    /**
     * Handles a fallback for code. Besides code itself, every manager or pending key whose
     * multi-control JSON lists code as a multiControlCode is affected. Only devices still queued
     * in pendingDevices are dropped and reported through onConnectFail; devices already added
     * stay. Example: code M1 also hits the key
     * {"multiControlList":[{"multiControlCode":"M1",...}]}.
     */
    private void handleWssFallback(String code, int errorCode) {
        HashSet targetCodes = new HashSet();
        targetCodes.add(code);
        // 同时处理属于该 code 的多控分组
        for (Object keyObj : new ArrayList(wssManagers.keySet())) {
            String mgrCode = (String) keyObj;
            if (isMultiControlCode(mgrCode, code)) {
                targetCodes.add(mgrCode);
            }
        }
        for (Object keyObj : new ArrayList(pendingDevices.keySet())) {
            String pendingCode = (String) keyObj;
            if (isMultiControlCode(pendingCode, code)) {
                targetCodes.add(pendingCode);
            }
        }
        ArrayList failList = new ArrayList();
        boolean allDown = false;
        for (Object targetObj : targetCodes) {
            String targetCode = (String) targetObj;
            // Removing the queue also means a later flushPendingDevices for that group sends
            // nothing.
            List removed = (List) pendingDevices.remove(targetCode);
            if (removed == null || removed.isEmpty()) continue;
            for (Object paramObj : removed) {
                SWManageParams param = (SWManageParams) paramObj;
                if (param == null || TextUtils.isEmpty(param.padCode)) continue;
                instanceGroups.remove(param.padCode);
                configByCode.remove(param.padCode);
                failList.add(buildResult(param.padCode, errorCode, ""));
                allDown = true;
            }
        }
        if (callbacks != null && !failList.isEmpty()) callbacks.onConnectFail(failList);
        // 400105 is reported when any queued device was dropped, or when there is at most one
        // manager, no connected instance and the session is started.
        if (allDown || (wssManagers.size() <= 1 && connectedCodes.isEmpty() && started)) {
            reportError(400105, "All WSS servers fallback: code=" + code + " err=" + errorCode);
        }
    }

    /**
     * groupCode is parsed as JSON, so __default__ and other non-JSON codes never match, and a
     * groupCode equal to code is not counted as a match.
     */
    private boolean isMultiControlCode(String groupCode, String code) {
        if (!TextUtils.isEmpty(groupCode) && !TextUtils.isEmpty(code) && !groupCode.equals(code)) {
            try {
                JSONArray multiList = new JSONObject(groupCode).optJSONArray("multiControlList");
                if (multiList == null) return false;
                for (int i = 0; i < multiList.length(); i++) {
                    JSONObject item = multiList.optJSONObject(i);
                    if (item != null && code.equals(item.optString("multiControlCode"))) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                // 非 JSON 的分组码视为不匹配
            }
        }
        return false;
    }

    /**
     * Splits serverTokens into batches of 200 (1 for CloudGame) and sends them all without waiting
     * for earlier ones; each batch's completion is a BatchBindCountTask sharing the results list,
     * counter and fatal flag. Example: 450 tokens give batches of 200, 200 and 50, so total is 3.
     */
    private void batchBindAllDevices(final HashMap params) {
        applyServerToken();
        final boolean isCloudGame = "CloudGame".equals(mode);
        SWLog.i("MultiSdk", "batchBindAllDevices begin, mode=" + mode + ", isCloudGame=" + isCloudGame + ", totalTokens=" + serverTokens.size());
        int batchSize = isCloudGame ? 1 : 200;
        final ArrayList chunkList = new ArrayList();
        for (int i = 0; i < serverTokens.size(); i += batchSize) {
            int end = Math.min(i + batchSize, serverTokens.size());
            chunkList.add(new ArrayList(serverTokens.subList(i, end)));
        }
        SWLog.i("MultiSdk", "batchBindAllDevices split into " + chunkList.size() + " batch(es)");
        final ArrayList results = new ArrayList();
        final int[] completed = new int[]{0};
        final int total = chunkList.size();
        final boolean[] fatalError = {false};
        for (Object chunkObj : chunkList) {
            batchBind((List) chunkObj, isCloudGame, 0, results,
                    new BatchBindCountTask(this, completed, total, fatalError, results),
                    fatalError);
        }
    }

    /**
     * instanceList items may be objects with instanceCode and state, or bare code strings.
     * Example: {"instanceList":["A",{"instanceCode":"B","state":2}]} gives A with state 0 and B
     * with state 2, both tagged with the channel name. An empty or unparsable response gives an
     * empty list.
     */
    private List parseQueryResults(int connType, String response) {
        ArrayList list = new ArrayList();
        String typeStr = connTypeName(connType);
        if (TextUtils.isEmpty(response)) return list;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray instances = object.optJSONArray("instanceList");
            if (instances == null) return list;
            for (int i = 0; i < instances.length(); i++) {
                Object rawItem = instances.opt(i);
                Map item = parseInstanceItem(rawItem, typeStr);
                if (item != null) list.add(item);
            }
        } catch (JSONException e) {
            SWLog.e("MultiSdk", "parseQueryResults error: " + e.getMessage());
        }
        return list;
    }

    /**
     * Items without an instanceCode, or of any other type, give null and are dropped.
     */
    private Map parseInstanceItem(Object rawItem, String typeStr) {
        String instanceCode = null;
        int state = 0;
        if (rawItem instanceof JSONObject) {
            JSONObject item = (JSONObject) rawItem;
            instanceCode = item.optString("instanceCode", "");
            state = item.optInt("state", 0);
        } else if (rawItem instanceof String) {
            instanceCode = (String) rawItem;
        }
        if (TextUtils.isEmpty(instanceCode)) return null;
        HashMap item = new HashMap();
        if (!"MCI".equals(mode)) {  // MCI 模式不添加 serverToken 字段
            String serverToken = (String) instanceServerTokens.get(instanceCode);
            if (!TextUtils.isEmpty(serverToken)) {
                item.put("serverToken", serverToken);
            }
        }
        item.put("instanceCode", instanceCode);
        item.put("connType", typeStr);
        item.put("state", state);
        return item;
    }

    private List singleResult(String instanceCode, int errorCode, String message) {
        ArrayList results = new ArrayList();
        results.add(buildResult(instanceCode, errorCode, message));
        return results;
    }

    /**
     * Stores the pair for notifyInitFail, logs it and forwards it to callbacks.onError; it stops
     * nothing by itself.
     */
    private void reportError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.errorMsg = msg;
        SWLog.e("MultiSdk", "Error " + errorCode + ": " + msg);
        if (callbacks != null) callbacks.onError(errorCode, msg);
    }

    /**
     * Two code pairs: errorCode and msg go to onError, while callbackCode and callbackMsg go to
     * the statistics error log and to bgsCallback.onConnectFail.
     */
    private void reportConnectFail(int errorCode, String msg, int callbackCode, String callbackMsg) {
        reportError(errorCode, msg);
        StatisticsHelper.upErrLog(callbackCode, callbackMsg);
        if (bgsCallback != null) bgsCallback.onConnectFail(callbackCode, callbackMsg);
    }

    /**
     * One manager per group code. Only real groups get setMultiServerAddr, with the JSON group
     * code itself and reconnectCnt from config (default 8); the __default__ manager gets no server
     * address here.
     */
    private SWCoreSDKManage getOrCreateManage(String code, HashMap config) {
        SWCoreSDKManage mgr = wssManagers.get(code);
        if (mgr != null) return mgr;
        mgr = new SWCoreSDKManage(createManageListener());
        wssManagers.put(code, mgr);
        if (!"__default__".equals(code)) {
            mgr.setMultiServerAddr(code, intOr(config, "reconnectCnt", 8));
        }
        return mgr;
    }

    /**
     * Null and empty codes are skipped.
     */
    private Set toSet(List items) {
        HashSet set = new HashSet();
        if (items == null) return set;
        for (Object obj : items) {
            String code = (String) obj;
            if (!TextUtils.isEmpty(code)) set.add(code);
        }
        return set;
    }

    private static boolean containsCode(List codes, String code) {
        return codes != null && codes.contains(code);
    }

    /**
     * Builds group#socket keys: an empty group gives an empty prefix and an empty socket key
     * becomes unknown, so (g, null) gives g#unknown and (null, s) gives #s.
     */
    private String keyOf(String groupCode, String socketKey) {
        String groupCodeFinal = TextUtils.isEmpty(groupCode) ? "" : groupCode;
        String socketKeyFinal = TextUtils.isEmpty(socketKey) ? "unknown" : socketKey;
        return groupCodeFinal + "#" + socketKeyFinal;
    }

    /**
     * Empty strings are dropped silently, e.g. [a, "", b] gives [a, b]; a non-String item reports
     * 400101 and returns null, and a null list gives an empty list.
     */
    private List validateStringList(List items, String fieldName) {
        ArrayList list = new ArrayList();
        if (items == null) return list;
        for (Object obj : items) {
            if (!(obj instanceof String)) {
                reportError(400101, fieldName + " item must be String");
                return null;
            }
            String value = (String) obj;
            if (!TextUtils.isEmpty(value)) list.add(value);
        }
        return list;
    }

    /**
     * Adds a terminating 0 byte unless the last byte already is 0, copying only when needed: null
     * or empty gives {0}, {65,66} gives {65,66,0}, and {65,0} is returned as is.
     */
    private static byte[] withTrailingZero(byte[] value) {
        if (value == null || value.length == 0) return new byte[]{0};
        if (value[value.length - 1] == 0) return value;
        byte[] result = Arrays.copyOf(value, value.length + 1);
        result[result.length - 1] = 0;
        return result;
    }

    /**
     * Always returns false, reporting the event as not consumed; touches are forwarded only while
     * at least one manager exists.
     */
    private boolean dispatchTouch(View v, MotionEvent event) {
        if (wssManagers.isEmpty()) return false;
        sendTouchPhysical(event, v);
        return false;
    }

    /**
     * Down and pointer-down map to 0, move to 2, and up, pointer-up and cancel to 1; other actions
     * are ignored. Coordinates are relative to the view, truncated to int, and sent with the
     * view's width and height.
     */
    private void sendTouchPhysical(MotionEvent event, View touchView) {
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: action = 0; break;
            case MotionEvent.ACTION_MOVE: action = 2; break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: action = 1; break;
            default: return;
        }
        int pointers = event.getPointerCount();
        int[] xs = new int[pointers];
        int[] ys = new int[pointers];
        float[] pressures = new float[pointers];
        for (int i = 0; i < pointers; i++) {
            xs[i] = (int) event.getX(i);
            ys[i] = (int) event.getY(i);
            pressures[i] = event.getPressure(i);
        }
        // Released pointers get -1 coordinates and pressure: all of them for up and cancel, only
        // the lifting one for pointer-up. Example: with two fingers down, lifting the second gives
        // actionIndex 1, so xs[1], ys[1] and pressures[1] become -1.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Arrays.fill(xs, 0, pointers, -1);
                Arrays.fill(ys, 0, pointers, -1);
                Arrays.fill(pressures, 0, pointers, -1f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 数组按指针索引填充，抬起的指针按其索引标记
                int upIndex = event.getActionIndex();
                if (upIndex >= 0 && upIndex < pointers) {
                    xs[upIndex] = -1;
                    ys[upIndex] = -1;
                    pressures[upIndex] = -1f;
                }
                break;
            default:
                break;
        }
        // touchView here is the parameter, the view that received the event.
        int width = touchView.getWidth();
        int height = touchView.getHeight();
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.sendTouchEventByPhysical(action, pointers, xs, ys, pressures, width, height, 0);
        }
    }

    /**
     * Marks the attempt done, stops tracking its thread and runs onComplete when given; the retry
     * path passes null so the batch is not counted until the retry ends.
     */
    private void finishRequest(SWHttp.RequestThread thread, boolean[] done, Runnable onComplete) {
        done[0] = true;
        if (thread != null) requestThreads.remove(thread);
        if (onComplete != null) onComplete.run();
    }

    /**
     * Multiplies by ten with a floor of 1 fps: 3 gives 30, and 0 or a negative value gives 10.
     */
    private int fpsToProtocol(int fps) {
        return Math.max(1, fps) * 10;
    }

    /**
     * Posts to the SdkView, so the change runs on the view's UI thread rather than the handler
     * thread; errors are only logged.
     */
    private void setPlayActive(boolean play) {
        try {
            if (sdkView == null) return;
            sdkView.post(new CameraOpenTask(this, 1, play));
        } catch (Exception e) {
            SWLog.ex("setLocalInputActive", e);
        }
    }

    /**
     * Calls the view directly on the current thread; errors are only logged.
     */
    private void setLocalInputActive(boolean active) {
        try {
            if (sdkView != null) {
                sdkView.setLocalInputActive(active);
            }
        } catch (Exception e) {
            SWLog.ex("setLocalInputActive inner", e);
        }
    }

    /**
     * Both abilities start enabled.
     */
    private HashMap defaultConfig() {
        HashMap config = new HashMap();
        config.put("commandEnabled", Boolean.TRUE);
        config.put("videoEnabled", Boolean.TRUE);
        return config;
    }

    /**
     * A missing or non-Boolean remoteKeyboardActive counts as true.
     */
    private static boolean isRemoteKeyboardActive(Map multiCtrlConfig) {
        return boolOr(multiCtrlConfig, "remoteKeyboardActive", true);
    }

    /**
     * Applies the slave-side multiCtrlConfig flag to the master too; does nothing before the
     * master exists.
     */
    private void applyMasterKeyboard() {
        try {
            if (mainCtrl != null) {
                boolean enabled = isRemoteKeyboardActive(multiCtrlConfig);
                SWLog.i("MultiSdk", "applyMasterRemoteKeyboard active=" + enabled);
                mainCtrl.setRemoteKeyboardActive(enabled);
            }
        } catch (Exception e) {
            SWLog.ex("applyMasterRemoteKeyboard", e);
        }
    }

    /**
     * Resets the stop and play flags and the last error before validating, so a start after
     * stopControl is not cancelled at once. MCI builds the slave list from params and connects
     * directly, while CloudPhone binds first and connects from onAllBindComplete; started is not
     * set here.
     */
    private void doStartControl(final HashMap params) {
        SWLog.i("MultiSdk", "doStartControl begin, tokens=" + (serverTokens != null ? "pending" : "null"));
        stopped = false;
        playStarted = false;
        endReported = false;
        errorCode = 0;
        errorMsg = null;
        if (!validateStartParams(params)) return;
        SWLog.i("MultiSdk", "doStartControl validation passed, mode=" + mode + ", uuid=" + uuid + ", mainToken=" + maskToken(mainServerToken));
        // onInit is sent only after validation passed.
        if (callbacks != null) callbacks.onInit();

        if ("MCI".equals(mode)) {
            // MCI：不走 HTTP，直接连接所有实例
            List results = buildSlaveList();
            // null means buildSlaveList already reported the error.
            if (results == null) return;
            initAndConnectMaster();
            initSlaves(results);
        } else {
            batchBindAllDevices(params);
        }
    }

    /**
     * Order matters: stopped is set before requests are cancelled so a response already queued is
     * ignored, managers stop their devices before the map is cleared, and endPlayStat runs before
     * the master is released. mainServerToken, uuid, serverTokens and the config maps are kept and
     * overwritten by the next start; callbacks.onStoped comes last.
     */
    private void doStopControl() {
        SWLog.i("MultiSdk", "doStopControl");
        stopped = true;
        for (SWHttp.RequestThread thread : requestThreads) {
            // Each thread is both cancelled and interrupted; the list is then cleared, so
            // finishRequest from a late response finds nothing to remove.
            thread.cancel();
            thread.interrupt();
        }
        requestThreads.clear();
        for (SWCoreSDKManage mgr : wssManagers.values()) {
            mgr.stopAllDevices();
        }
        wssManagers.clear();
        pendingDevices.clear();
        pendingParams.clear();
        connectedGroups.clear();
        instanceGroups.clear();
        configByCode.clear();
        connectedCodes.clear();
        activeCodes.clear();
        appPackageNames.clear();
        detachTouchListener();
        clearSdkViewCallback();
        endPlayStat();
        if (mainCtrl != null) {
            mainCtrl.internalStop();
            mainCtrl.setProtocolMode(0);
            mainCtrl.release();
            mainCtrl = null;
        }
        // Only the thread this object created is quit; quitSafely lets messages already due run
        // first, and later posts are not delivered.
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        started = false;
        clientToken = null;
        instanceCode = null;
        clientIP = null;
        mainInstanceCode = null;
        mode = null;
        instanceInfos = null;
        initParams = null;
        serverTokenByCode.clear();
        instanceServerTokens.clear();
        connDataByCode.clear();
        playInfoByCode.clear();
        playInfoObjects.clear();
        groupByCode.clear();
        SWLog.i("MultiSdk", "doStopControl done, triggering onStoped");
        if (callbacks != null) callbacks.onStoped();
    }

    /**
     * Writes the main instance's playInfo or deviceInfo into mainCtrlConfig and removes the other
     * key so init sees one source; initParams is retaken afterwards and so includes the injected
     * value. A non-zero init result fails the start, otherwise play statistics start before
     * startPlay.
     */
    private void initMainCtrl(SWDataSourceListener listener) {
        // MCI：向 mainCtrlConfig 注入 playInfo/deviceInfo 后初始化
        Object mciSrc = playInfoByCode.get(mainInstanceCode);
        if (mciSrc != null) {
            if (mciSrc instanceof SWPlayInfo) {
                mainCtrlConfig.put("playInfo", mciSrc);
                mainCtrlConfig.remove("deviceInfo");
            } else if (mciSrc instanceof String) {
                mainCtrlConfig.put("deviceInfo", mciSrc);
                mainCtrlConfig.remove("playInfo");
            }
        }
        initParams = new HashMap(mainCtrlConfig != null ? mainCtrlConfig : new HashMap());
        mainCtrl.setSWDataSourceListener(listener);
        // The mainCtrlConfig object itself, which is the caller's map, is passed to init.
        int ret = mainCtrl.init(mainCtrlConfig);
        if (ret != 0) {
            SWLog.e("MultiSdk", "init error: " + ret);
            reportConnectFail(400103, "Master init failed: " + ret, 330205, "connectFail");
            return;
        }
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();
        mainCtrl.startPlay();
    }

    /**
     * Records the start time and arms endPlayStat; endReported is cleared so a new play starts
     * unreported.
     */
    private void markPlayStarted() {
        LogBean.setStartPlayTime(System.currentTimeMillis());
        playStarted = true;
        endReported = false;
    }

    /**
     * Acts only after markPlayStarted. If endReported was set, END_PLAY is sent; otherwise, when
     * LogBean holds no positive error code, error 10012 is logged with 1 for WebRTC and 2
     * otherwise. Both flags are then cleared.
     */
    private void endPlayStat() {
        if (!playStarted) return;
        LogBean.setEndPlayTime(System.currentTimeMillis());
        if (endReported) {
            StatisticsHelper.upStatInfo("END_PLAY");
        } else if (LogBean.getErrCode() <= 0) {
            StatisticsHelper.upErrLog(10012, PlaySdkManager.isUseWebRtc() ? 1 : 2);
        }
        playStarted = false;
        endReported = false;
    }

    /**
     * The master is registered with its own code as token first. Every instanceInfos entry, master
     * included, gets its playInfo, parsed object, compact connData and group stored; one entry
     * without a valid playInfo or deviceInfo aborts the whole start. Only non-master entries are
     * returned, shaped like successful bind results.
     */
    private List buildSlaveList() {
        // MCI：从缓存的 instanceInfos 构建 slave 列表（不含 master）
        String master = mainInstanceCode;
        if (TextUtils.isEmpty(master)) {
            reportError(400103, "mainInstanceCode is empty");
            return null;
        }
        SWLog.i("MultiSdk", "setupToCDirect: mainInstanceCode=" + master);
        // 注册 master
        mainServerToken = master;
        serverTokenByCode.put(master, master);
        instanceServerTokens.put(master, master);
        List slaveList = new ArrayList();
        for (Object itemObj : instanceInfos) {
            Map info = (Map) itemObj;
            String code = stringOr(info, "instanceCode");
            if (TextUtils.isEmpty(code)) continue;
            Object src = playInfoOrDevice(info);
            SWPlayInfo playInfo = toPlayInfo(src);
            if (playInfo == null) {
                reportError(400103, "invalid playInfo/deviceInfo for " + code);
                return null;
            }
            playInfoByCode.put(code, src);
            playInfoObjects.put(code, playInfo);
            connDataByCode.put(code, playInfoToJson(playInfo));
            storeMultiControls(code, playInfo.getMultiControlLists());
            serverTokenByCode.put(code, code);
            instanceServerTokens.put(code, code);
            if (!code.equals(master)) {
                HashMap item = new HashMap();
                item.put("serverToken", code);
                item.put("instanceCode", code);
                item.put("errorCode", 0);
                item.put("errorMsg", "");
                slaveList.add(item);
            }
        }
        SWLog.i("MultiSdk", "setupToCDirect: " + slaveList.size() + " slave(s)");
        return slaveList;
    }

    private void queryInstances() {
        runQueryInstances();
    }

    /**
     * Replaces any earlier callback, and clearSdkViewCallback also posts setPlayActive(false). Key
     * presses are sent with action -1, which sendKeyEventTask turns into a press and release on
     * each slave, and typed text is sent as UTF-8 bytes; both go through the public methods, so
     * they are queued on the handler.
     */
    private void setupLocalKeyboardProxy() {
        // 本地键盘转发：SdkView 的输入 → sendKeyEvent/sendInputString
        clearSdkViewCallback();

        if (sdkView == null) {
            SWLog.w("MultiSdk", "setupLocalKeyboardProxy: mSdkView is null, skip");
            return;
        }

        sdkView.setSdkViewCallback(new SdkView.SdkViewCallback() {
            @Override
            public void onKeyDown(int keyCode) {
                // MultiSdk.this is needed because this refers to the anonymous callback.
                MultiSdk.this.sendKeyEvent(-1, keyCode);
            }

            @Override
            public void onTextChanged(String text) {
                try {
                    // getBytes with a charset name can throw UnsupportedEncodingException, and a
                    // null text throws too; both land in the catch and are only logged.
                    MultiSdk.this.sendInputString(text.getBytes("UTF-8"));
                } catch (Exception e) {
                    SWLog.ex("setupLocalKeyboardProxy onTextChanged", e);
                }
            }
        });
        SWLog.i("MultiSdk", "setupLocalKeyboardProxy: local keyboard forwarding enabled");
    }

    /**
     * Removing the callback also switches play to inactive.
     */
    private void clearSdkViewCallback() {
        if (sdkView != null) {
            sdkView.setSdkViewCallback(null);
            setPlayActive(false);
        }
    }

    /**
     * The listener goes on the render view from getSwDisplay, not on the SdkView itself; a
     * previous attachment is removed first so only one view forwards touches.
     */
    private void setupTouchProxy() {
        detachTouchListener();

        if (sdkView == null) {
            SWLog.w("MultiSdk", "setupTouchProxy: mSdkView is null, skip");
            return;
        }

        // 获取底层渲染 View
        View renderView = sdkView.getSwDisplay();
        if (renderView == null) {
            SWLog.w("MultiSdk", "setupTouchProxy: renderView (getSwDisplay) is null, skip");
            return;
        }

        SWLog.i("MultiSdk", "setupTouchProxy: touch interception enabled on render view");
        renderView.setOnTouchListener(new TouchListener(2, this));
        touchView = renderView;
    }

    private void detachTouchListener() {
        if (touchView != null) {
            touchView.setOnTouchListener(null);
            touchView = null;
        }
    }

    /**
     * Each manager answers asynchronously; the return values here are only logged, and the query
     * results are not delivered from this method.
     */
    private void runQueryInstances() {
        if (!started) {
            reportError(400104, "getCurrInstanceList before startControl");
            return;
        }
        if (wssManagers.isEmpty()) {
            SWLog.w("MultiSdk", "getCurrInstanceList skipped: no WSS manager");
            if (callbacks != null) callbacks.onCurrInstanceList(new ArrayList());
            return;
        }
        for (Map.Entry<String, SWCoreSDKManage> entry : wssManagers.entrySet()) {
            String code = entry.getKey();
            SWCoreSDKManage mgr = entry.getValue();
            if (mgr == null) continue;
            int ret = mgr.queryDevices();
            SWLog.i("MultiSdk", "getCurrInstanceList queryDevices: code=" + code + " ret=" + ret);
        }
    }

    /**
     * Connected groups get the devices at once; for others they are appended to the group's
     * pending queue, which flushPendingDevices later sends in one call.
     */
    private void addDevices(String code, List deviceParams) {
        // WSS 已连上时直接添加，否则排队等连接后再添加
        if (deviceParams == null || deviceParams.isEmpty()) return;
        if (connectedGroups.contains(code)) {
            addDevicesToWss(code, deviceParams);
            return;
        }
        List pendingList = (List) pendingDevices.get(code);
        if (pendingList == null) {
            pendingList = new ArrayList();
            pendingDevices.put(code, pendingList);
        }
        // Repeated calls before the connection comes up append, so the flush sends everything
        // queued in arrival order.
        pendingList.addAll(deviceParams);
        SWLog.i("MultiSdk", "addDevices pending until WSS connected: code=" + code + " count=" + deviceParams.size());
    }

    /**
     * The queue is removed before sending, so a second flush for the same group sends nothing.
     */
    private void flushPendingDevices(String code) {
        List pendingList = (List) pendingDevices.remove(code);
        if (pendingList != null && !pendingList.isEmpty()) {
            addDevicesToWss(code, pendingList);
        }
    }

    /**
     * Only a zero return records the devices for reAddDevices; video levels and initial abilities
     * are applied whatever the return. Without a manager the devices are dropped with a warning.
     */
    private void addDevicesToWss(String code, List deviceParams) {
        SWCoreSDKManage mgr = wssManagers.get(code);
        if (mgr == null) {
            SWLog.w("MultiSdk", "addDevices skipped: no WSS manager for code=" + code);
            return;
        }
        int ret = mgr.addDevices((SWManageParams[]) deviceParams.toArray(new SWManageParams[0]));
        SWLog.i("MultiSdk", "addDevices after WSS connected: code=" + code + " count=" + deviceParams.size() + " ret=" + ret);
        if (ret == 0) addPendingParams(code, deviceParams);
        setDevicesVideoLevels(mgr, code, deviceParams);
        applyInitialAbilities(mgr, deviceParams);
    }

    /**
     * Keeps the first parameters per padCode: saved [A] plus incoming [A', B] gives [A, B];
     * entries without a padCode are skipped.
     */
    private void addPendingParams(String code, List deviceParams) {
        List saved = (List) pendingParams.get(code);
        if (saved == null) {
            saved = new ArrayList();
            pendingParams.put(code, saved);
        }
        HashSet padCodes = new HashSet();
        for (Object obj : saved) {
            SWManageParams item = (SWManageParams) obj;
            if (item != null && !TextUtils.isEmpty(item.padCode)) {
                padCodes.add(item.padCode);
            }
        }
        for (Object obj : deviceParams) {
            SWManageParams item = (SWManageParams) obj;
            if (item != null && !TextUtils.isEmpty(item.padCode) && !padCodes.contains(item.padCode)) {
                saved.add(item);
                padCodes.add(item.padCode);
            }
        }
    }

    /**
     * Applies the stored per-instance settings right after adding: video off calls controlPlay
     * with 0, and commands off calls removeDevices with 0. getOrDefaultConfig stores defaults for
     * an instance with no config, and missing keys count as enabled.
     */
    private void applyInitialAbilities(SWCoreSDKManage mgr, List deviceParams) {
        for (Object obj : deviceParams) {
            SWManageParams param = (SWManageParams) obj;
            if (param == null || TextUtils.isEmpty(param.padCode)) continue;
            HashMap config = getOrDefaultConfig(param.padCode);
            if (!boolValueOrTrue(config, "videoEnabled")) {
                int ret = mgr.controlPlay(new String[]{param.padCode}, 0);
                SWLog.i("MultiSdk", "apply initial video disabled: instance=" + param.padCode + " ret=" + ret);
            }
            if (!boolValueOrTrue(config, "commandEnabled")) {
                int ret = mgr.removeDevices(new String[]{param.padCode}, 0);
                SWLog.i("MultiSdk", "apply initial command disabled: instance=" + param.padCode + " ret=" + ret);
            }
        }
    }

    /**
     * Devices sharing a codeLevel are set in one call at codeLevel + 1. Parameters from
     * buildManageParams get codeLevel 0 from applySlaveVideoLevel, so all of them are set to level
     * 1.
     */
    private void setDevicesVideoLevels(SWCoreSDKManage mgr, String code, List deviceParams) {
        // 按 codeLevel + 1 分组后批量设置画质
        HashMap levelGroups = new HashMap();   // key: level, value: List<String>(padCodes)
        for (Object obj : deviceParams) {
            SWManageParams item = (SWManageParams) obj;
            if (item == null || TextUtils.isEmpty(item.padCode)) continue;
            SWInitParams initParams = item.initParams;
            if (initParams == null) continue;
            int level = initParams.codeLevel + 1;
            List group = (List) levelGroups.get(level);
            if (group == null) {
                group = new ArrayList();
                levelGroups.put(level, group);
            }
            group.add(item.padCode);
        }
        for (Object obj : levelGroups.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            List padCodes = (List) entry.getValue();
            String[] paddArray = (String[]) padCodes.toArray(new String[0]);
            int setRet = mgr.setDevicesVideoLevel(paddArray, (Integer) entry.getKey());
            SWLog.i("MultiSdk", "setDevicesVideoLevel after addDevices: code=" + code + " level=" + entry.getKey() + " count=" + paddArray.length + " ret=" + setRet);
        }
    }

    /**
     * A cached config wins and is returned as a copy. Otherwise the defaults are merged with
     * commandEnabled/videoEnabled from savedConfig and the result is cached, e.g. savedConfig
     * {videoEnabled:false} gives {commandEnabled:true, videoEnabled:false}. A non-Boolean value
     * there reports 400104 and the defaults are used.
     */
    private HashMap resolveConfig(String code, HashMap savedConfig) {
        HashMap config = !TextUtils.isEmpty(code) ? (HashMap) configByCode.get(code) : null;
        if (config != null) return copyMap(config);
        config = defaultConfig();
        HashMap multiCfg = configFromMultiCtrl(savedConfig);
        if (multiCfg != null) config = mergeConfigs(config, multiCfg);
        if (!TextUtils.isEmpty(code)) configByCode.put(code, copyMap(config));
        return config;
    }

    /**
     * Returns only the ability keys present; null when neither is present or either has a
     * non-Boolean value.
     */
    private HashMap configFromMultiCtrl(Map multiCtrlConfig) {
        if (multiCtrlConfig == null) return null;
        boolean hasCommand = multiCtrlConfig.containsKey("commandEnabled");
        boolean hasVideo = multiCtrlConfig.containsKey("videoEnabled");
        if (!hasCommand && !hasVideo) return null;
        HashMap config = new HashMap();
        if (hasCommand) {
            Object value = multiCtrlConfig.get("commandEnabled");
            if (!(value instanceof Boolean)) {
                reportError(400104, "multiCtrlConfig.commandEnabled must be Boolean");
                return null;
            }
            config.put("commandEnabled", value);
        }
        if (hasVideo) {
            Object value = multiCtrlConfig.get("videoEnabled");
            if (!(value instanceof Boolean)) {
                reportError(400104, "multiCtrlConfig.videoEnabled must be Boolean");
                return null;
            }
            config.put("videoEnabled", value);
        }
        return config;
    }

    /**
     * Merges the change over the current config, created from defaults if missing, stores it, then
     * acts only on the keys that changed.
     */
    private void applyConfigFor(String code, HashMap config, String tag) {
        String instanceCode = resolveInstanceCode(code, tag);
        if (TextUtils.isEmpty(instanceCode)) return;
        // getOrDefaultConfig returns a copy, so the old values stay intact for the comparison
        // below.
        HashMap oldConfig = getOrDefaultConfig(instanceCode);
        HashMap newConfig = mergeConfigs(oldConfig, config);
        configByCode.put(instanceCode, newConfig);
        applyConfigDiff(instanceCode, oldConfig, newConfig);
    }

    /**
     * Each key is compared on its own, and a missing or non-Boolean old value counts as different
     * from any new Boolean. Example: old {videoEnabled:true} and new {videoEnabled:false} call
     * controlPlayForInstance with false and leave commands alone.
     */
    private void applyConfigDiff(String instanceCode, HashMap oldConfig, HashMap newConfig) {
        Boolean oldVideo = boolOrNull(oldConfig, "videoEnabled");
        Boolean newVideo = boolOrNull(newConfig, "videoEnabled");
        if (newVideo != null && !newVideo.equals(oldVideo)) {
            controlPlayForInstance(instanceCode, newVideo.booleanValue());
        }
        Boolean oldCommand = boolOrNull(oldConfig, "commandEnabled");
        Boolean newCommand = boolOrNull(newConfig, "commandEnabled");
        if (newCommand != null && !newCommand.equals(oldCommand)) {
            applyCommandAbility(instanceCode, newCommand.booleanValue());
        }
    }

    /**
     * Disabling calls removeDevices with 0 for the instance. Enabling adds it again with freshly
     * built parameters under its server token, or its code when none is known, records them on a
     * zero return and sets the video level again.
     */
    private void applyCommandAbility(String instanceCode, boolean enabled) {
        String groupCode = (String) instanceGroups.get(instanceCode);
        if (TextUtils.isEmpty(groupCode)) {
            SWLog.i("MultiSdk", "command config deferred: instance=" + instanceCode + " enabled=" + enabled);
            return;
        }
        SWCoreSDKManage mgr = wssManagers.get(groupCode);
        if (mgr == null) {
            SWLog.w("MultiSdk", "command config skipped: no WSS manager for instance=" + instanceCode + " code=" + groupCode);
            return;
        }
        if (!enabled) {
            int ret = mgr.removeDevices(new String[]{instanceCode}, 0);
            SWLog.i("MultiSdk", "remove command ability: instance=" + instanceCode + " ret=" + ret);
            return;
        }

        String serverToken = (String) instanceServerTokens.get(instanceCode);
        String requestToken = TextUtils.isEmpty(serverToken) ? instanceCode : serverToken;
        // applyConfigFor has already stored the new config, so resolveConfig inside
        // buildManageParams sees the latest videoEnabled when setting playType.
        SWManageParams param = buildManageParams(requestToken, instanceCode, multiCtrlConfig);
        int ret = mgr.addDevices(new SWManageParams[]{param});
        SWLog.i("MultiSdk", "restore command ability: instance=" + instanceCode + " ret=" + ret);
        if (ret == 0) addPendingParams(groupCode, Arrays.asList(new SWManageParams[]{param}));
        setDevicesVideoLevels(mgr, groupCode, Arrays.asList(new SWManageParams[]{param}));
    }

    /**
     * Override keys replace base keys in a copy; neither input map is changed.
     */
    private HashMap mergeConfigs(HashMap base, HashMap override) {
        HashMap result = copyMap(base);
        if (override == null) return result;
        result.putAll(override);
        return result;
    }

    /**
     * Shallow copy; null stays null.
     */
    private HashMap copyMap(HashMap map) {
        return map == null ? null : new HashMap(map);
    }

    /**
     * MCI mode takes the code as is. Otherwise a server token maps to its instance code, and a
     * code that is itself a known instance is kept; anything else gives null without reporting.
     */
    private String resolveCode(String code) {
        if (TextUtils.isEmpty(code)) return null;
        if ("MCI".equals(mode)) return code;
        String instanceCode = (String) serverTokenByCode.get(code);
        if (!TextUtils.isEmpty(instanceCode)) return instanceCode;
        return !isKnownInstance(code) ? null : code;
    }

    /**
     * Same lookup as resolveCode, but an unknown code reports 400104 with the tag.
     */
    private String resolveInstanceCode(String code, String tag) {
        if (TextUtils.isEmpty(code)) return null;
        if ("MCI".equals(mode)) return code;
        String instanceCode = (String) serverTokenByCode.get(code);
        if (!TextUtils.isEmpty(instanceCode)) return instanceCode;
        if (isKnownInstance(code)) return code;
        reportError(400104, tag + " missing instanceCode for code " + code);
        return null;
    }

    /**
     * Empty in MCI mode or when no token is known for the instance.
     */
    private String resolveSlaveToken(String instanceCode) {
        String serverToken = "";
        if (!"MCI".equals(mode) && !TextUtils.isEmpty(instanceCode)) {
            String token = (String) instanceServerTokens.get(instanceCode);
            if (!TextUtils.isEmpty(token)) {
                serverToken = token;
            }
        }
        return serverToken;
    }

    /**
     * Known means the current master or present in any instance map; reduceInstancesBody leaves
     * connDataByCode entries in place, so a reduced instance still counts.
     */
    private boolean isKnownInstance(String code) {
        if (TextUtils.isEmpty(code)) return false;
        return code.equals(mainInstanceCode)
                || instanceServerTokens.containsKey(code)
                || connDataByCode.containsKey(code)
                || configByCode.containsKey(code)
                || instanceGroups.containsKey(code);
    }

    private Boolean boolOrNull(HashMap config, String key) {
        Object value = config != null ? config.get(key) : null;
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * A missing or non-Boolean value counts as true.
     */
    private boolean boolValueOrTrue(HashMap config, String key) {
        Boolean value = boolOrNull(config, key);
        return value == null || value.booleanValue();
    }

    /**
     * Resolves each code, reporting unknown ones one at a time and keeping the rest.
     */
    private List groupMapCodes(List codes, String tag) {
        ArrayList list = new ArrayList();
        if (codes == null) return list;
        for (Object obj : codes) {
            String code = (String) obj;
            String instanceCode = resolveInstanceCode(code, tag);
            if (!TextUtils.isEmpty(instanceCode)) list.add(instanceCode);
        }
        return list;
    }

    /**
     * The master is never removed here. Instances without a recorded group are looked up under
     * __default__; each group's manager removes its devices in one call with mode 2, and the
     * group, token, config, connection, active-key and saved-parameter entries are dropped even
     * when no manager exists.
     */
    private void reduceInstancesBody(List codes) {
        int size = codes != null ? codes.size() : 0;
        SWLog.i("MultiSdk", "doReduceInstance count=" + size);
        if (!started) {
            reportError(400104, "Call startControl before reduceInstance");
            return;
        }
        if (size == 0) {
            String msg = "MCI".equals(mode) ? "reduceInstance requires instanceCodeList" : "reduceInstance requires serverTokenList";
            reportError(400104, msg);
            return;
        }
        List resolved = groupMapCodes(codes, "reduceInstance");
        // An empty result means each code already reported its own error.
        if (resolved.isEmpty()) return;

        // 按 groupCode 分组：groupCode -> List<instanceCode>
        HashMap groupCodeMap = new HashMap();
        for (Object codeObj : resolved) {
            String instanceCode = (String) codeObj;
            // master 设备跳过
            if (mainInstanceCode != null && mainInstanceCode.equals(instanceCode)) continue;
            String groupCode = (String) instanceGroups.get(instanceCode);
            if (groupCode == null) groupCode = "__default__";
            List group = (List) groupCodeMap.get(groupCode);
            if (group == null) {
                group = new ArrayList();
                groupCodeMap.put(groupCode, group);
            }
            group.add(instanceCode);
        }

        // 每组找到 manager，批量 removeDevices 并清理本地状态
        for (Object obj : groupCodeMap.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            String groupCode = (String) entry.getKey();
            List codeList = (List) entry.getValue();
            SWCoreSDKManage mgr = wssManagers.get(groupCode);
            if (mgr != null) {
                mgr.removeDevices((String[]) codeList.toArray(new String[0]), 2);
            }
            for (Object codeObj : codeList) {
                String instanceCode = (String) codeObj;
                instanceGroups.remove(instanceCode);
                instanceServerTokens.remove(instanceCode);
                configByCode.remove(instanceCode);
                connectedCodes.remove(instanceCode);
                removeActiveByPrefix(instanceCode);
                removeDeviceParams(groupCode, instanceCode);
            }
        }
    }

    /**
     * Iterates backwards so index removal skips no entries; an emptied list is removed from the
     * map.
     */
    private void removeDeviceParams(String code, String padCode) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(padCode)) return;
        List params = (List) pendingParams.get(code);
        if (params == null) return;
        for (int i = params.size() - 1; i >= 0; i--) {
            SWManageParams item = (SWManageParams) params.get(i);
            if (item != null && padCode.equals(item.padCode)) params.remove(i);
        }
        if (params.isEmpty()) pendingParams.remove(code);
    }

    /**
     * Each code's config is validated on its own; an invalid one is skipped after reporting while
     * the others are still applied.
     */
    private void setInstanceConfigsBody(HashMap configs) {
        if (!started) {
            reportError(400104, "Call startControl before setInstanceConfigs");
            return;
        }
        if (configs == null || configs.isEmpty()) {
            reportError(400104, "setInstanceConfigs requires configByCode");
            return;
        }
        for (Object obj : configs.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            HashMap config = buildConfigMap((Map) entry.getValue(), "setInstanceConfigs");
            if (config == null) continue;
            applyConfigFor((String) entry.getKey(), config, "setInstanceConfigs");
        }
    }

    /**
     * The first unknown key or non-Boolean value rejects the whole map; an empty map passes and
     * changes nothing.
     */
    private HashMap buildConfigMap(Map raw, String tag) {
        if (raw == null) {
            reportError(400104, tag + " config is null");
            return null;
        }
        HashMap config = new HashMap();
        for (Object obj : raw.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            String key = (String) entry.getKey();
            if (!"commandEnabled".equals(key) && !"videoEnabled".equals(key)) {
                reportError(400104, tag + " unsupported config key: " + key);
                return null;
            }
            if (!(entry.getValue() instanceof Boolean)) {
                reportError(400104, tag + " config." + key + " must be Boolean");
                return null;
            }
            config.put(key, entry.getValue());
        }
        return config;
    }

    /**
     * One config for many codes, validated once before any code is touched.
     */
    private void setInstanceConfigsFor(List instanceCodes, HashMap config) {
        if (!started) {
            reportError(400104, "Call startControl before setInstanceConfig");
            return;
        }
        if (instanceCodes == null || instanceCodes.isEmpty()) {
            reportError(400104, "setInstanceConfig requires codes");
            return;
        }
        HashMap cleanConfig = buildConfigMap(config, "setInstanceConfig");
        if (cleanConfig == null) return;
        for (Object codeObj : instanceCodes) {
            String code = (String) codeObj;
            applyConfigFor(code, cleanConfig, "setInstanceConfig");
        }
    }

    /**
     * Every check runs before the old master is touched, so a rejected switch leaves the session
     * as it was. The promoted instance is removed from its slave group with mode 2 before the new
     * master starts; the previous master is only handed to the new listener and is not re-added as
     * a slave here.
     */
    private void switchMainInstanceBody(String code) {
        if (!started) {
            reportError(400104, "Call startControl before switchMainInstance");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            reportError(400104, "MCI".equals(mode) ? "switchMainInstance requires instanceCode" : "switchMainInstance requires serverToken");
            return;
        }
        String newCode = resolveInstanceCode(code, "switchMainInstance");
        if (TextUtils.isEmpty(newCode)) return;
        String oldInst = mainInstanceCode;
        // Switching to the current master is a no-op, not an error.
        if (newCode.equals(oldInst)) {
            SWLog.i("MultiSdk", "switchMainInstance ignored: target is current master " + newCode);
            return;
        }
        // Read before the switch so the listener still gets the previous master's connection data.
        String oldConnData = oldInst != null ? (String) connDataByCode.get(oldInst) : null;
        String newConnData = (String) connDataByCode.get(newCode);
        if (TextUtils.isEmpty(newConnData)) {
            SWLog.e("MultiSdk", "switchMainInstance: target not found " + newCode);
            reportError(400104, "switchMainInstance target not found: " + newCode);
            return;
        }
        // MCI needs the stored playInfo/deviceInfo to start the new master, so its absence stops
        // the switch before anything is torn down.
        if ("MCI".equals(mode) && playInfoByCode.get(newCode) == null) {
            SWLog.e("MultiSdk", "switchMainInstance: no playInfo/deviceInfo for " + newCode);
            reportError(400104, "switchMainInstance missing playInfo/deviceInfo for " + newCode);
            return;
        }
        // Outside MCI the new master is configured from initParams, so without that snapshot there
        // is nothing to configure it from.
        if (!"MCI".equals(mode) && initParams == null) {
            reportConnectFail(400104, "switchMasterToB missing init params", 330205, "connectFail");
            return;
        }
        SWLog.i("MultiSdk", "Switch begin old=" + oldInst + " new=" + newCode + " requested=" + code + " started=" + started +
                " wssManagers=" + wssManagers.keySet() + " connected=" + connectedCodes.contains(newCode));
        SWLog.i("MultiSdk", "switchMainInstance: " + oldInst + " -> " + newCode);
        // End-of-play statistics for the old master are sent before it stops.
        endPlayStat();

        // 停掉旧 master
        if (mainCtrl != null) {
            SWLog.i("MultiSdk", "Switch stopping old master old=" + oldInst);
            mainCtrl.internalStop();
            mainCtrl.release();
            mainCtrl = null;
        }

        String promotedGroup = (String) instanceGroups.get(newCode);
        if (promotedGroup != null) {
            SWCoreSDKManage promotedMgr = wssManagers.get(promotedGroup);
            if (promotedMgr != null) {
                int removeRet = promotedMgr.removeDevices(new String[]{newCode}, 2);
                SWLog.i("MultiSdk", "Switch remove promoted slave from WSS instance=" + newCode + " group=" + promotedGroup + " connType=ALL ret=" + removeRet);
            } else {
                SWLog.w("MultiSdk", "Switch cannot remove promoted slave, no WSS manager instance=" + newCode + " group=" + promotedGroup);
            }
            // The promoted instance's slave bookkeeping is cleared even when no manager was found.
            instanceGroups.remove(newCode);
            connectedCodes.remove(newCode);
            removeActiveByPrefix(newCode);
            removeDeviceParams(promotedGroup, newCode);
        } else {
            SWLog.w("MultiSdk", "Switch promoted slave has no WSS group instance=" + newCode);
        }

        mainInstanceCode = newCode;
        // mainServerToken follows the new master whenever a token is recorded for it, which in MCI
        // mode is the code itself; LogBean's token fields are updated only outside MCI.
        String newToken = (String) instanceServerTokens.get(newCode);
        if (newToken != null) mainServerToken = newToken;
        if (!"MCI".equals(mode)) applyServerToken();

        // 启动新 master
        mainCtrl = new MainCtrller(activity);
        mainCtrl.setMaster(true);
        SWDataSourceListener listener = createListener(newCode, oldInst, oldConnData);
        SWLog.i("MultiSdk", "Switch start new master instance=" + newCode + " mode=" + mode + " token=" + maskToken(mainServerToken) + " hasOldConnData=" + !TextUtils.isEmpty(oldConnData));
        if ("MCI".equals(mode)) {
            switchMasterToC(newConnData, listener);
        } else {
            // mainCtrlConfig is reset to a copy of the snapshot so configureMasterToB applies the
            // same settings the first master got.
            mainCtrlConfig = new HashMap(initParams);
            connectMasterToC(newConnData, listener);
        }
    }

    /**
     * Injects the new master's playInfo or deviceInfo into a copy of initParams and removes the
     * other key, leaving initParams itself unchanged. Failures report 400104 through reportError
     * only, without reportConnectFail.
     */
    private void switchMasterToC(String connData, SWDataSourceListener listener) {
        // MCI：以 initParams 副本注入新 playInfo/deviceInfo 后初始化
        Object mciSrc = playInfoByCode.get(mainInstanceCode);
        if (mciSrc == null) {
            SWLog.e("MultiSdk", "switchMasterToC: no playInfo/deviceInfo for " + mainInstanceCode);
            reportError(400104, "switchMasterToC missing playInfo/deviceInfo for " + mainInstanceCode);
            return;
        }
        HashMap switchParams = initParams != null ? new HashMap(initParams) : new HashMap();
        if (mciSrc instanceof SWPlayInfo) {
            switchParams.put("playInfo", mciSrc);
            switchParams.remove("deviceInfo");
        } else if (mciSrc instanceof String) {
            switchParams.put("deviceInfo", mciSrc);
            switchParams.remove("playInfo");
        } else {
            SWLog.e("MultiSdk", "switchMasterToC: invalid playInfo/deviceInfo for " + mainInstanceCode);
            reportError(400104, "switchMasterToC invalid playInfo/deviceInfo for " + mainInstanceCode);
            return;
        }
        mainCtrl.setSWDataSourceListener(listener);
        int ret = mainCtrl.init(switchParams);
        if (ret != 0) {
            SWLog.e("MultiSdk", "switchMasterToC init error: " + ret);
            reportError(400104, "switchMasterToC init failed: " + ret);
            return;
        }
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();
        mainCtrl.startPlay();
    }

    /**
     * Stream and decoding settings are applied before setParams and session settings after it,
     * with defaults for missing keys such as 720x1280, bitrate 4096 and 30 fps. A setParams
     * failure only logs and notifies bgsCallback; after success the optional settings follow, play
     * statistics start and startPlay connects.
     */
    private void configureMasterToB(final String connData,
                                    final SWDataSourceListener listener) {
        mainCtrl.setNoVideoDataTimeout(intOr(mainCtrlConfig, "noVideoDataTimeout", 30));
        mainCtrl.setGameScreenRotate(boolOr(mainCtrlConfig, "gameScreenRotate", false));
        mainCtrl.autoSwitchDecodeMode(boolOr(mainCtrlConfig, "autoSwitchDecodeMode", true));
        mainCtrl.setForcePortrait(boolOr(mainCtrlConfig, "forcePortrait", false));
        // defaultRotation is a Boolean in the config but is passed on as 1 or 0.
        mainCtrl.setDefaultRotation(boolOr(mainCtrlConfig, "defaultRotation", false) ? 1 : 0);
        mainCtrl.setUseSdkCollectAudio(boolOr(mainCtrlConfig, "useSdkCollectAudio", false));
        mainCtrl.setUseSdkCollectVideo(boolOr(mainCtrlConfig, "useSdkCollectVideo", false));
        mainCtrl.setSWDataSourceListener(listener);
        mainCtrl.setStreamConfig(intOr(mainCtrlConfig, "width", 720), intOr(mainCtrlConfig, "height", 1280), intOr(mainCtrlConfig, "bitrate", 4096), intOr(mainCtrlConfig, "fps", 30));
        mainCtrl.setForceUseEncodeType(intOr(mainCtrlConfig, "forceEncodeType", -1));
        mainCtrl.setH265StreamMode(intOr(mainCtrlConfig, "h265StreamMode", -1));
        mainCtrl.setProtocolMode(intOr(mainCtrlConfig, "protocolMode", -1));
        mainCtrl.setEvaData(boolOr(mainCtrlConfig, "evaData", false));
        mainCtrl.setEvaDataInstant(boolOr(mainCtrlConfig, "evaDataInstant", false));

        int ret = mainCtrl.setParams(connData,                            // connData
                boolOr(mainCtrlConfig, "useSWDecode", false),       // force
                stringOrNull(mainCtrlConfig, "packageName"),     // packageName
                intOr(mainCtrlConfig, "apiLevel", 2),                     // apiLevel
                boolOr(mainCtrlConfig, "useSSL", false) ? 1 : 0, // useSSL
                sdkView,                                   // decodeView
                listener);                                         // listener

        if (ret != 0) {
            SWLog.e("MultiSdk", "configureMasterToB setParams error: " + ret);
            // Unlike the startPlay failure below, this path neither calls reportError nor writes
            // the statistics error log.
            if (bgsCallback != null) bgsCallback.onConnectFail(ret, "connectFail");
            return;
        }

        mainCtrl.setBusinessType(intOr(mainCtrlConfig, "businessType", 0));
        boolean autoControlQuality = boolOr(mainCtrlConfig, "autoControlQuality", false);
        mainCtrl.setAutoControlVideoQuality(autoControlQuality);
        mainCtrl.setNoOpsTimeOut(intOr(mainCtrlConfig, "foregroundTimeOut", 0), intOr(mainCtrlConfig, "backgroundTimeOut", 0));

        // 画质档位列表
        if (autoControlQuality) {
            Object videoLevelsObj = PlayInfoUtil.parseVideoLevels(mainCtrlConfig);
            if (videoLevelsObj instanceof SWPlayInfo.VideoLevel[]) {
                mainCtrl.setVideoLevels((SWPlayInfo.VideoLevel[]) videoLevelsObj);
            }
        }

        mainCtrl.setCheckYuvCut(boolOr(mainCtrlConfig, "checkYuvCut", true));
        mainCtrl.audioPauseOrResume(boolOr(mainCtrlConfig, "isAudioPlay", true));
        mainCtrl.setAutoTcp(boolOr(mainCtrlConfig, "autoTcp", true));

        // 键盘开关：有传才调用
        if (mainCtrlConfig.containsKey("keyBoardSwitch")) {
            mainCtrl.enableKeyBoardSwitch(boolOr(mainCtrlConfig, "keyBoardSwitch", false));
        }

        // 有传才调用
        if (mainCtrlConfig.containsKey("notScreenRotation")) {
            mainCtrl.setNotScreenRotation(boolOr(mainCtrlConfig, "notScreenRotation", false));
        }

        // 备用线路：无 backupServer 不调用
        String backupServer = stringOrNull(mainCtrlConfig, "backupServer");
        if (backupServer != null && !backupServer.isEmpty()) {
            mainCtrl.setSelectLine(backupServer);
        }

        // markPlayStarted runs before startPlay, so endPlayStat reports even when startPlay then
        // fails.
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();

        PlaySdkManager.setSdkHandleNotSupportVideo(boolOr(mainCtrlConfig, "sdkHandleNotSupportVideo", false));
        int connRet = mainCtrl.startPlay();
        if (connRet != 0) {
            // A positive result is passed on as the callback code, anything else becomes 330205:
            // 12 reports 12, while -3 reports 330205.
            int callbackCode = (connRet > 0) ? connRet : 330205;
            reportConnectFail(400104, "Master ToB play failed: " + connRet, callbackCode, "connectFail");
            return;
        }
        SWLog.i("MultiSdk", "Master ToB connecting: " + mainInstanceCode);
    }

    /**
     * A non-Boolean value gives the default.
     */
    private static boolean boolOr(Map map, String key, boolean def) {
        if (map == null) return def;
        Object v = map.get(key);
        return (v instanceof Boolean) ? (Boolean) v : def;
    }

    /**
     * Any Number is accepted and truncated, e.g. 30.9 gives 30; anything else gives the default.
     */
    private static int intOr(Map map, String key, int def) {
        if (map == null) return def;
        Object v = map.get(key);
        if (v instanceof Integer) return (Integer) v;
        if (v instanceof Number) return ((Number) v).intValue();
        return def;
    }

    /**
     * stringOrNull returns null and stringOr below returns an empty string for a missing or
     * non-String value.
     */
    private static String stringOrNull(Map map, String key) {
        if (map == null) return null;
        Object v = map.get(key);
        return (v instanceof String) ? (String) v : null;
    }

    private static String stringOr(Map map, String key) {
        Object v = map != null ? map.get(key) : null;
        return (v instanceof String) ? (String) v : "";
    }

    private SWManageListener createManageListener() {
        return new ManageListener(this);
    }

    /**
     * Builds slave parameters with the session's multiCtrlConfig.
     */
    private SWManageParams createManageParams(String serverToken, String inst) {
        return buildManageParams(serverToken, inst, multiCtrlConfig);
    }

    /**
     * Resolves and caches the instance's ability config first, so videoEnabled decides playType.
     * The session id comes from the parsed SWPlayInfo in MCI mode and from the wrapped connData
     * otherwise, and padCode falls back to the instance code; the master's width and height from
     * mainCtrlConfig (default 720x1280) travel with the slave parameters.
     */
    private SWManageParams buildManageParams(String serverToken, String padCode, HashMap config) {
        HashMap instanceConfig = resolveConfig(padCode, config);
        SWInitParams swInitParams = new SWInitParams();
        swInitParams.businessType = 1;
        swInitParams.apiLevel = 0;
        swInitParams.playType = boolValueOrTrue(instanceConfig, "videoEnabled") ? 1 : 0;
        swInitParams.reconnect = false;
        // The keyboard flag comes from the config passed in, not from the per-instance config.
        swInitParams.activeKeyboard = isRemoteKeyboardActive(config) ? 1 : 0;
        swInitParams.platform = 1;
        swInitParams.evData = false;
        swInitParams.report = false;
        swInitParams.pureControl = false;
        swInitParams.callback = null;
        if (!"MCI".equals(mode)) {
            String appPackageName = (String) appPackageNames.get(serverToken);
        }
        applySlaveVideoLevel(swInitParams);
        SWCoreControlInfo controlInfo = new SWCoreControlInfo();
        controlInfo.type = 1;
        controlInfo.ruleList = null;
        controlInfo.streamModeList = null;
        controlInfo.carrierType = 0;
        controlInfo.userId = 0;
        controlInfo.uiWindowType = 3;
        controlInfo.multiPlay = 1;
        if ("MCI".equals(mode)) {
            SWPlayInfo playInfo = (SWPlayInfo) playInfoObjects.get(padCode);
            if (playInfo != null) {
                controlInfo.customInfo.sessionId = playInfo.getSessionId();
                if (!TextUtils.isEmpty(playInfo.getPadCode())) {
                    controlInfo.customInfo.padCode = playInfo.getPadCode();
                }
            }
        } else {
            String connData = (String) connDataByCode.get(padCode);
            controlInfo.customInfo.sessionId = sessionIdOf(connData);
        }
        if (TextUtils.isEmpty(controlInfo.customInfo.padCode)) {
            controlInfo.customInfo.padCode = padCode;
        }
        swInitParams.controlInfo = controlInfo;
        SWManageParams params = new SWManageParams();
        params.padCode = padCode;
        params.initParams = swInitParams;
        params.masterWidth = intOr(mainCtrlConfig, "width", 720);
        params.masterHeight = intOr(mainCtrlConfig, "height", 1280);
        params.connCtrlType = 2;
        return params;
    }

    /**
     * Builds one fixed level from multiCtrlConfig with defaults 288x512, bitrate 512 and 3 fps;
     * fpsToProtocol turns the default into 30, used as both minimum and maximum.
     */
    private void applySlaveVideoLevel(SWInitParams params) {
        int width = intOr(multiCtrlConfig, "videoWidth", 288);
        int height = intOr(multiCtrlConfig, "videoHeight", 512);
        int bitrate = intOr(multiCtrlConfig, "videoBitrate", 512);
        int targetFps = intOr(multiCtrlConfig, "videoFps", 3);
        int protocolFps = fpsToProtocol(targetFps);
        SWLog.i("MultiSdk", "slave video fps adapt: targetFps=" + targetFps + " protocolFps=" + protocolFps);
        SWVideoLevel level = new SWVideoLevel();
        level.encodeType = 2;
        level.width = width;
        level.height = height;
        level.maxFps = protocolFps;
        level.minFps = protocolFps;
        level.bitrate = bitrate;
        level.gop = 45;
        level.resolutionLevel = 3;
        level.videoQuality = 3;
        level.maxDelay = 0;
        level.minDelay = 0;
        params.videoLevels = new SWVideoLevel[]{level};
        params.codeLevel = 0;
        params.videoLevel = level;
    }

    /**
     * Maps a null or empty code to __default__.
     */
    private String defaultGroup(String code) {
        return TextUtils.isEmpty(code) ? "__default__" : code;
    }

    /**
     * Queues one instance as a slave: existing connData is kept, the group comes from its stored
     * multi-control list or is __default__, and the token falls back to the instance code.
     * addDevices sends it now or when its group connects.
     */
    private void registerInstance(String instanceCode, String connData) {
        if (!connDataByCode.containsKey(instanceCode) && connData != null) {
            connDataByCode.put(instanceCode, connData);
        }
        String code = defaultGroup((String) groupByCode.get(instanceCode));
        getOrCreateManage(code, multiCtrlConfig);
        String serverToken = (String) instanceServerTokens.get(instanceCode);
        if (serverToken == null) {
            serverToken = instanceCode;
        }
        SWManageParams param = createManageParams(serverToken, instanceCode);
        instanceGroups.put(instanceCode, code);
        List deviceParams = new ArrayList();
        deviceParams.add(param);
        addDevices(code, deviceParams);
        SWLog.i("MultiSdk", "Old master queued as slave instance=" + instanceCode + " group=" + code
                + " token=" + maskToken(serverToken) + " hasConnData=" + !TextUtils.isEmpty(connData));
    }

    /**
     * Stores the defaults for an unknown instance and returns a copy either way, so callers can
     * change the result without touching the cache.
     */
    private HashMap getOrDefaultConfig(String instanceCode) {
        HashMap config = (HashMap) configByCode.get(instanceCode);
        if (config == null) {
            config = defaultConfig();
            configByCode.put(instanceCode, config);
        }
        return copyMap(config);
    }
}
