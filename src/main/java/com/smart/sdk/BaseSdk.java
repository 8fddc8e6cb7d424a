/*
 * Drives one cloud streaming session on Android. It sets process-wide reporting options, validates
 * an init parameter map, asks an HTTP API for connection info and hands that info to
 * SdkPlayManager for playback and input. Calls go preLoad first, then an init method, then a start
 * method, and baseStop ends the session. Each connect response passes through checkDeviceInfo into
 * playCloudPhone. After that, mDataSourceListener relays play events to the app's SdkCallback and
 * decides when to fall back to protocol 1 or stop. Flags such as isStoped, connected and
 * videoProfileCache are static, so all instances share them, while init, stop and network
 * switching hold the private lock.
 */
package com.smart.sdk;


import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garritor.PlayerInfo;
import com.garritor.CollectData;
import com.garritor.ConnectInfo;
import com.garritor.ErrorReporter;
import com.garritor.GlobalParams;
import com.garritor.H265SupportChecker;
import com.garritor.NetConstants;
import com.garritor.PassInfoCache;
import com.garritor.ProtocolType;
import com.garritor.StatReport;
import com.garritor.SubStreamInfo;
import com.smart.api.NetLine;
import com.smart.api.NetLineErr;
import com.smart.base.InstanceInfo;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;
import com.smart.base.StreamRoute;
import com.smart.base.VideoFrame;
import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;
import com.smart.play.PlaySdkManager2;
import com.smart.play.api.SdkView;
import com.smart.sdk.base.IBaseInfo;
import com.smart.sdk.base.MultiChannelPushFlow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session facade used by the app. It answers apply-control requests through MultiChannelPushFlow.
 * When inputMode is 1 it registers itself with the SdkView, so typed keys and text go to the cloud
 * device as key events and strings.
 */
public class BaseSdk implements IBaseInfo, MultiChannelPushFlow, SdkView.EditTextChangeListener{

    private static final String TAG = "BaseSdk";
    /**
     * Static, so a session started by any instance blocks baseStart on every other instance. It
     * stays false until baseStop, reconnect or onDisconnectCode sets it back to true, and
     * baseStart rejects with 60502007 while it is false.
     */
    private static boolean isStoped = true;
    private static final String FLAVOR_CUSTOM = "custom";
    public static long sDebugConnectDeviceSleepTime = -1L;
    public static String sDebugConnectDeviceUrl;

    private static final String SDK_API_HOST = "https://sdkapi.cloudplay.example";

    private static final String PHONE_CONNECT_URL = "/sdk/instance/phone-connect";
    private static final String GAME_CONNECT_URL = "/sdk/instance/app-connect";
    private static final String PROG_CONNECT_URL = "/sdk/instance/prog-connect";
    private static final String PHONE_GROUP_CONNECT_URL = "/sdk/instance/phone-group-control-connect";
    private static final String PROG_QUEST_PROGRESS_URL = "/sdk/instance/prog-pre-quest-progress";

    private static final String UP_LOG_HOST = "https://stat.cloudplay.example";
    private static final String CHK_H265_HOST = "https://sdkapi.cloudplay.example";
    private static final String UP_LOG_URL = "/stat/info/collection";

    private static final String APPLY_CTRL_URL = "/sdk/instance/apply-ctrl";
    private static final String APPLY_CTRL_ANSWER_URL = "/sdk/instance/apply-ctrl-answer";

    private static final String USER_ASSIGNED_LIST_URL = "/sdk/instance/user-assigned-list";
    /**
     * Last network delay reported by the play layer and the time it arrived. Both are static and
     * are appended to every onInfo payload as netDelay and lastDelayTime, but they are only
     * updated while an SdkCallback is set.
     */
    public static int delayTime;
    public static long lastDelayTime = System.currentTimeMillis();
    /**
     * Minimum spacing in milliseconds between two connect requests. reconnectInstance sleeps for
     * whatever is left: if the failed attempt began 600 ms ago it waits 1400 ms, and if it began
     * more than 2000 ms ago it retries at once.
     */
    private static final long CONNECT_DEVICES_MAX_TIME = 2000L;
    /**
     * Retry bound for connectInstance. The counter is raised before each request, and a transport
     * failure retries while it is at most 3, so one start makes up to four requests before
     * onConnectFail(60502003).
     */
    private static final int CONNECT_INSTANCE_MAX_NUM = 3;

    private static boolean autoCheckH265 = true;

    private static boolean RESTART_FLAG;
    /**
     * Static. It is false from start until the first frame renders, and while it is false
     * setStreamProfile caches its arguments and changeInputMode refuses to switch.
     */
    private static boolean connected = false;
    /**
     * Either empty or exactly width, height, fps and bitrate from a setStreamProfile call made
     * before the first frame. onRenderFirstFrame resends these values when the array holds four
     * entries.
     */
    private static int[] videoProfileCache = new int[]{};
    /**
     * gpsFlag mirrors the cloud device's GPS switch as reported by sensor type 12. coordinate
     * holds the last latitude and longitude sent while the switch was off, so onSensor can resend
     * them once it turns on.
     */
    private static boolean gpsFlag = false;
    private static float[] coordinate = new float[]{};

    /** 对外版本信息 **/
    public static String getVersion() {
        return "2.2.6";
    }

    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    public static final String CALL_TYPE_CLOUD_PROG = "CloudProg";
    public static final String CALL_TYPE_CLOUD_PHONE_CONTROL = "CloudPhoneControl";

    /**
     * Set true only when baseInit reaches its end, and start, reconnect, pause, resume and
     * getClientTicket check it. An init run that returns early does not set it back to false.
     */
    private boolean intSuccess = false;
    private String uid;
    private int appNo;
    /**
     * Only read by game init, which takes an Integer from the map and rejects values below 1.
     */
    private int onlineDuration = 43200000;
    /**
     * Return value that setParams and startPlay give on success in playCloudPhone.
     */
    private final int START_PLAY_SUCCESS = 0;

    private Handler handler;

    /**
     * Stream profile defaults. baseInit requires width, height, bitrate and fps in the map and
     * copies the accepted values into GlobalParams. The min values feed the low-quality profile
     * that onInfo uses when autoControlQuality is on.
     */
    private int width = 720;
    private int height = 1280;
    private int bitrate = 2048;
    private int minBitrate = 512;
    private int fps = 30;
    private int minFps = 20;
    /**
     * Screenshot settings for phone-group control. They are read from the map only for
     * CloudPhoneControl and accepted only within 1-100, 1-5 and 200-5000 respectively. startCtrl
     * copies them into ControlConfig.
     */
    private int pictureQuality = 25;
    private int pictureScale = 2;
    private int pictureCycle = 500;
    private boolean autoScreenshot = false;
    private String instanceNo;
    private String[] instanceNos;
    private int instanceGroupNo;

    private int businessType = 0;
    private String accessKey;
    private String accessSecretKey;

    /**
     * The initial value comes from HostSetting, and a Boolean useSSL in the map overrides it.
     * playCloudPhone passes it to setParams as 1 or 0, and startCtrl copies it into ControlConfig.
     */
    private boolean useSSL = app.util.HostSetting.useSSL();
    private boolean useSWDecode = false;
    /**
     * Base for every connect URL. baseInit passes its current value to PlayerInfo.setServerUrl and
     * then sets it back to SDK_API_HOST, so no map key changes the connect host.
     */
    private String openApiHost = SDK_API_HOST;
    /**
     * Snapshot of NetConstants' protocol mode, taken in baseInit and applied in playCloudPhone,
     * stopForChange and changeNetwork. A protocol switch uses the mode from the callback instead,
     * and rePlayCloudPhone maps 2 to WEBRTC and any other value to TCP.
     */
    private int protocolMode = 2;

    private boolean useSdkCollectVideo = true;
    private boolean useSdkCollectAudio = true;

    private int forceEncodeType = -1;

    private boolean checkYuvCut = true;

    protected PhoneCtrlSdkManager phoneCtrlManager;

    /**
     * Held weakly so the SDK does not keep the Activity alive. baseStop clears and nulls it, and
     * the cache, input and reporter calls read it through context.get().
     */
    private WeakReference<Context> context;
    /**
     * Created in the constructor and set to null by baseStop. Every public action checks it first,
     * so once the session has stopped each action does nothing, returns -1 or returns a default.
     */
    private SdkPlayManager playSdkManager;
    private String clientTicket;
    /**
     * Set by playCloudPhone after setParams succeeds and cleared by baseStop, which reads it to
     * choose between the END_PLAY stat and error 60504006.
     */
    private boolean isStartPlay = false;//是否start成功过
    private boolean isAudioPlay = true;
    private boolean sdkHandleNotSupportVideo = true;

    /**
     * volatile because the play callback writes it in onRenderFirstFrame while baseStop reads it
     * under the lock.
     */
    private volatile boolean receiveFirstFrame = false; //是否收到第一帧

    private boolean autoTcp = false;

    private boolean evaData = false;

    private boolean notScreenRotation = false;

    /**
     * Reset to 0 by baseStart and by every successful transport response, so each start gets its
     * own retry budget.
     */
    private int connectInstanceNum = 0;//尝试连接实例次数

    private long startConnectInstanceTime = 0L;//开始获取直连信息的时间

    private SdkCallback sdkCallback;
    private boolean forcePortrait;
    private String callType;

    /**
     * Guards the init methods, baseStop and changeNetwork against each other; no other method
     * takes it.
     */
    private final byte[] lock = new byte[0];
    /**
     * Set to 1 by CloudGame and CloudProg inits. Other types keep the current value, which is 0
     * unless an earlier init on this instance set 1, and playCloudPhone forwards it through
     * setPlayMode.
     */
    private int playMode = 0;
    /**
     * 0 by default. The value 1 registers this object as the SdkView's edit-text listener and
     * makes onInputState show or hide the SDK input field; in other modes the system keyboard is
     * only hidden.
     */
    private int inputMode = 0;
    private WeakReference<InputMethodManager> imm;
    private boolean inputState = false;
    private boolean autoShowKeyBoard = false;
    /**
     * Parsed by VideoLevelParser only when autoControlQuality is true at init. It is handed to the
     * play manager after setParams succeeds and nulled by baseStop.
     */
    private PlayInfoData.VideoLevel[] videoLevels;
    private int noVideoDataTimeout = 15;
    private WeakReference<SdkView> display;

    /**
     * usePassinfoCache enables storing the connect response per access key and instance or
     * package. playInfo is the raw JSON that playback is built from, coming from the API, the
     * cache or a group member's device info. paasInfo is its ConnectInfo view, used for net lines
     * and session data.
     */
    private boolean usePassinfoCache = false;
    private ConnectInfo paasInfo = null;
    private String playInfo = "";
    /**
     * Both are read from the map and copied to GlobalParams. When switching is enabled,
     * checkDeviceInfo gives the play data one StreamRoute per sub stream together with this switch
     * time.
     */
    private boolean routeAutoSwitchEnabled = false;
    private int routeAutoSwitchTime = 3000;
    private boolean gameScreenRotate = true;
    private boolean autoSwitchDecodeMode = true;
    /**
     * 1 when the map's Boolean defaultRotation is true, otherwise 0.
     */
    private int defaultRotation = 0;
    private String mPckName;
    /**
     * Line chosen by the last changeNetwork call that got past the stop and same-line checks; it
     * starts at DEFAULT.
     */
    private NetLine currentNetLine = NetLine.DEFAULT;
    /**
     * Polls provisioning progress for CloudProg sessions. It is replaced on each play start and
     * shut down when progress reaches 100, on the first frame and in baseStop.
     */
    private ScheduledExecutorService questProgExecutor;
    private String sessionId;
    private String sdkStreamLevel = null;
    private Boolean customPermission = Boolean.FALSE;
    private String serverToken;
    /**
     * Only a Long in the map is accepted, and playCloudPhone forwards the value only when it is
     * not 0.
     */
    private long pauseTimeout = 0L;

    private boolean autoControlQuality = false;
    /**
     * Both are read from the map, negative values become 0, and playCloudPhone passes them to
     * setTimeOut after setParams succeeds.
     */
    private int foregroundTimeOut = 0;
    private int backgroundTimeOut = 3600;
    /**
     * Holds the first message passed to onInitFail during one baseInit run and is reset to null at
     * the start of each run.
     */
    private String initErrorMsg;
    private String logSource;

    /**
     * 实例启动耗时
     */
    private long startTime;
    private boolean newSession;
    private String switchDeviceInfo;

    /**
     * True from the moment switchMainCtrl commits to a switch until the next successful startPlay.
     * While it is set, disconnect code 60309009 is ignored and startCtrl is skipped, so the
     * running group control is kept.
     */
    private boolean switchControl = false;

    /**
     * Highest CloudProg progress reported so far, from 0 to 100; updates only move it upward.
     */
    private final AtomicInteger progCount = new AtomicInteger(0);


    /**
     * Process-wide setup run before any instance starts a session. It resets timing and
     * GlobalParams, chooses the log and H.265-check hosts, sets the protocol mode and the H.265
     * auto-check flag, collects device and app info, and initializes SdkPlayManager with the same
     * map. A null map returns after logging, before any of this state is reset.
     */
    public static void preLoad(Application app, HashMap map) {
        long time = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "load begin\ttime\t" + time);
        SmartLog.d(TAG, "SDK_API_HOST=" + SDK_API_HOST);
        SmartLog.d(TAG, "UP_LOG_HOST=" + UP_LOG_HOST);
        SmartLog.d(TAG, "CHK_H265_HOST=" + CHK_H265_HOST);
        SmartLog.d(TAG, "OPEN_API_HOST=https://openapi.cloudplay.example");

        if (map == null) {
            SmartLog.e(TAG, "load params cannot be empty");
            return;
        }

        PlayerInfo.setRetries(android.os.Process.myPid());
        PlayTiming.getInstance().reset();
        PlayTiming.setStartPreLoadTime(time);

        GlobalParams.reset();
        //日志配置
        PlayerInfo.setCallId(UP_LOG_HOST);
        PlayerInfo.setErrorCode(0);
        PlaySdkManager2.setSoPath(CHK_H265_HOST);
        GlobalParams.put("FLAVOR", "general");
        //日志配置 可以配置自己的服务器接收日志
        if (map.containsKey("logUploadHost")) {
            String logUploadHost = (String) map.get("logUploadHost");
            // A null or empty logUploadHost leaves the default log host set above.
            if (logUploadHost != null && !logUploadHost.isEmpty()) {
                PlayerInfo.setCallId(logUploadHost);
            }
        }

        // Unlike logUploadHost, chkH265Host is applied without a null or empty check, so any value
        // under the key replaces the default.
        if (map.containsKey("chkH265Host")) {
            String logCheckH265Host = (String) map.get("chkH265Host");
            PlaySdkManager2.setSoPath(logCheckH265Host);
        }

        // This must follow the logUploadHost override, since it copies whatever host PlayerInfo
        // holds at this point.
        ErrorReporter.setUploadHost(PlayerInfo.getCallId());

        // Writes the default into the caller's own map, so SdkPlayManager.init below sees
        // isReport=true unless the app set the key.
        if (!map.containsKey("isReport")) {
            map.put("isReport", true);
        }

        // Only an Integer is accepted; a missing key or any other type, such as a Long, falls back
        // to mode 2. baseInit later copies this mode into the instance.
        if (map.containsKey("protocolMode") && map.get("protocolMode") instanceof Integer) {
            NetConstants.setProtocolMode((int) map.get("protocolMode"));
        } else {
            NetConstants.setProtocolMode(2);
        }
        SmartLog.i(TAG, "protocolMode is " + NetConstants.getProtocolMode());

        // autoCheckH265 is static, so the value from the last preLoad also drives the
        // H265SupportChecker calls in baseInit and changeInstance.
        if (map.containsKey("autoCheckH265") && map.get("autoCheckH265") instanceof Boolean) {
            autoCheckH265 = (boolean) map.get("autoCheckH265");
        }
        GlobalParams.put("autoCheckH265", autoCheckH265);

        ErrorReporter.setBusinessName(null);

        // Device info is gathered on a separate thread so preLoad does not wait for it. The app
        // label is built as label(package), and any exception while reading it is only printed.
        if (app != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CollectData.initAndroidInfo(app);
                }
            }).start();

            try {
                ApplicationInfo applicationInfo = app.getApplicationInfo();
                if (applicationInfo != null) {
                    PackageManager packageManager = app.getPackageManager();
                    CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
                    String appName = applicationLabel + "(" + app.getPackageName() + ")";
                    CollectData.getInstance().setAppName(appName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SdkPlayManager.init(app, map);

        long timeEnd = System.currentTimeMillis();
        PlayTiming.setEndPreLoadTime(timeEnd);
        SmartLog.d("TimeConsuming", "load end\ttime\t" + timeEnd + "\ttotal=" + (timeEnd - time));

    }

    /**
     * Both constructors keep the context weakly and disable NetConstants. They build the play
     * manager right away, while the caller still holds the context strongly.
     */
    public BaseSdk(Activity activity) {
        context = new WeakReference<>(activity);
        NetConstants.setEnabled(false);

        playSdkManager = new SdkPlayManager(context.get());
    }

    public BaseSdk(Context context) {
        this.context = new WeakReference<>(context);

        NetConstants.setEnabled(false);

        playSdkManager = new SdkPlayManager(this.context.get());
    }

    /**
     * Sets the reporting business name and player config before taking the lock, then runs the
     * shared validation as CloudPhone.
     */
    public void initPhone(HashMap map) {
        ErrorReporter.setBusinessName("CLOUD_PHONE");
        PlayerInfo.setConfig(StatReport.BusinessType.CLOUD_PHONE);
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PHONE, map);
        }
    }

    /**
     * Validates the init map into fields and GlobalParams. Missing or invalid required values
     * (uid, width, height, bitrate, fps and sdkView, plus appNo and onlineDuration for games) stop
     * init through onInitFail and sdkCallback.onInitFail(60501001). Type errors in optional values
     * only record a message through onInitFail, and init still succeeds. Fields absent from the
     * map keep their current values, except uid, mPckName, display, openApiHost and initErrorMsg,
     * which are reset here.
     */
    public void baseInit(String type, HashMap map) {

        long time = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "init " + type + " begin\ttime\t" + time);
        PlayTiming.setStartInitTime(time);

        initErrorMsg = null;
        // At this point sdkCallback has not been read from the map yet, so only a callback kept
        // from an earlier init on this instance hears this failure.
        if (map == null || map.isEmpty()) {
            onInitFail("The initialization parameters cannot be empty");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "The initialization parameters cannot be empty");
            }
            return;
        }

        protocolMode = NetConstants.getProtocolMode();

        String errMsg = null;

        // A value of the wrong type only records a message. sdkCallback keeps its previous value
        // and init goes on.
        if (map.containsKey("sdkCallback")) {
            if (map.get("sdkCallback") instanceof SdkCallback) {
                sdkCallback = (SdkCallback) map.get("sdkCallback");
            } else {
                onInitFail("参数sdkCallback的类型不是YsSdkCallback.");
            }
        }

        if (map.containsKey("useLinkInfoCache") && map.get("useLinkInfoCache") instanceof Boolean) {
            usePassinfoCache = (boolean) map.get("useLinkInfoCache");
        }

        if (map.containsKey("sdkStreamLevel") && map.get("sdkStreamLevel") instanceof String) {
            sdkStreamLevel = (String) map.get("sdkStreamLevel");
        }

        if (map.containsKey("customPermission") && map.get("customPermission") instanceof Boolean) {
            customPermission = (boolean) map.get("customPermission");
        }
        GlobalParams.put("customPermission", customPermission);

        // Needs a Long; an Integer value is ignored and the previous timeout is kept.
        if (map.containsKey("pauseTimeout") && map.get("pauseTimeout") instanceof Long) {
            pauseTimeout  = (long) map.get("pauseTimeout");
        }

        if (map.containsKey("routeAutoSwitchEnabled") && map.get("routeAutoSwitchEnabled") instanceof Boolean) {
            routeAutoSwitchEnabled = (boolean) map.get("routeAutoSwitchEnabled");
        }
        GlobalParams.put("routeAutoSwitchEnabled", routeAutoSwitchEnabled);
        if (map.containsKey("routeAutoSwitchTime") && map.get("routeAutoSwitchTime") instanceof Integer) {
            routeAutoSwitchTime = (int) map.get("routeAutoSwitchTime");
        }
        GlobalParams.put("routeAutoSwitchTime", routeAutoSwitchTime);

        // Reset so that a missing uid key fails below instead of reusing the uid of an earlier
        // init.
        uid = null;
        if (map.containsKey("uid")) {
            if (map.get("uid") instanceof String) {
                uid = (String) map.get("uid");
            } else {
                onInitFail("参数uid的类型不是String");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数uid的类型不是String");
                }
                return;
            }
        }
        if (TextUtils.isEmpty(uid)) {
            onInitFail("参数uid的值为空");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数uid的值为空");
            }
            return;
        }

        // Uids longer than 64 characters are rejected, so a 65-character uid fails here.
        if (!TextUtils.isEmpty(uid) && uid.length() > 64) {
            onInitFail("参数uid的值长度大于64");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数uid的值长度大于64");
            }
            return;
        }

        NetConstants.setUserId(uid, true);
        if (CALL_TYPE_CLOUD_PROG.equals(type)) {
            playMode = 1;
        }

        if (CALL_TYPE_CLOUD_GAME.equals(type)) {
            playMode = 1;
            // onlineDuration must be an Integer to replace the default, and the result must be at
            // least 1, so passing 0 fails init.
            if (map.containsKey("onlineDuration") && map.get("onlineDuration") instanceof Integer) {
                onlineDuration = (int) map.get("onlineDuration");
            }
            if (onlineDuration < 1) {
                onInitFail("参数onlineDuration的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数onlineDuration的值小于等于0");
                }
                return;
            }
            // A missing appNo keeps the current value. That is 0 on a fresh instance, which fails
            // the check below, and -1 after getClientTicket ran for a phone call, which fails it
            // as well.
            if (map.containsKey("appNo")) {
                if (map.get("appNo") instanceof Integer) {
                    appNo = (int) map.get("appNo");
                } else {
                    onInitFail("参数appNo的类型不是int");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数appNo的类型不是int");
                    }
                    return;
                }
            }
            if (appNo <= 0) {
                onInitFail("参数appNo的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数appNo的值小于等于0");
                }
                return;
            }
        }

        // A missing, mistyped or negative width fails init. A negative value is replaced by 720
        // before GlobalParams is written, so width=-5 leaves 720 in GlobalParams while the message
        // reports -5. A non-Integer value leaves the previous width.
        if (map.containsKey("width")) {
            Object obj = map.get("width");
            if (obj instanceof Integer) {
                width = (int) map.get("width");
                if (width < 0) {
                    errMsg = "参数width的值" + width + "小于0";
                    width = 720;
                }
            } else {
                errMsg = "参数width的类型不是int";
            }
        } else {
            errMsg = "参数width的值为null";
        }
        GlobalParams.put("width", width);
        if (!TextUtils.isEmpty(errMsg)) {
            onInitFail(errMsg);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errMsg);
            }
            return;
        }

        // Same rule as width, with 1280 as the replacement for a negative height.
        if (map.containsKey("height")) {
            Object obj = map.get("height");
            if (obj instanceof Integer) {
                height = (int) map.get("height");
                if (height < 0) {
                    errMsg = "参数height的值" + height + "小于0";
                    height = 1280;
                }
            } else {
                errMsg = "参数height的类型不是int";
            }
        } else {
            errMsg = "参数height的值为null";
        }
        GlobalParams.put("height", height);
        if (!TextUtils.isEmpty(errMsg)) {
            onInitFail(errMsg);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errMsg);
            }
            return;
        }

        // A negative bitrate is replaced by 4096 and fails init. The protocol-1 cap and minBitrate
        // are applied before the error check, so GlobalParams is updated even when init then
        // fails. For example, bitrate 20000 in mode 1 becomes 10240.
        if (map.containsKey("bitrate")) {
            Object obj = map.get("bitrate");
            if (obj instanceof Integer) {
                bitrate = (int) map.get("bitrate");
                if (bitrate < 0) {
                    errMsg = "参数bitrate的值" + bitrate + "小于0";
                    bitrate = 4096;
                }
            } else {
                errMsg = "参数bitrate的类型不是int";
            }
        } else {
            errMsg = "参数bitrate的值为null";
        }
        if (protocolMode == 1 && bitrate > 10240) {
            // 协议模式1下码率上限为10240
            bitrate = 10240;
        }

        GlobalParams.put("bitrate", bitrate);
        // Optional; a negative value becomes 128.
        if (map.containsKey("minBitrate") && map.get("minBitrate") instanceof Integer) {
            minBitrate = (int) map.get("minBitrate");
            if (minBitrate < 0) {
                minBitrate = 128;
            }
        }
        GlobalParams.put("minBitrate", minBitrate);


        if (!TextUtils.isEmpty(errMsg)) {
            onInitFail(errMsg);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errMsg);
            }
            return;
        }

        /** 用户自定义帧率，初始化时传入 **/
        if (map.containsKey("fps")) {
            // fps must lie within 0-120. A value of 150 or -1 resets fps to 30 in GlobalParams and
            // still fails init.
            Object obj = map.get("fps");
            if (obj instanceof Integer) {
                fps = (int) map.get("fps");
                if (fps < 0) {
                    errMsg = "参数fps的值" + fps + "小于0";
                    fps = 30;
                }
                if (fps > 120) {
                    errMsg = "参数fps的值" + fps + "大于120";
                    fps = 30;
                }
            } else {
                errMsg = "参数fps的类型不是int";
            }
        } else {
            errMsg = "参数fps值为null";
        }
        GlobalParams.put("fps", fps);
        // Optional; values below 20 are raised to 20, so minFps=10 becomes 20.
        if (map.containsKey("minFps") && map.get("minFps") != null && map.get("minFps") instanceof Integer) {
            minFps = (int) map.get("minFps");
            if (minFps < 20) {
                minFps = 20;
            }
        }
        GlobalParams.put("minFps", minFps);

        if (!TextUtils.isEmpty(errMsg)) {
            onInitFail(errMsg);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errMsg);
            }
            return;
        }

        // The previous view is dropped first, so each init must pass its own sdkView.
        if (display != null && display.get() != null) {
            display.clear();
            display = null;
        }
        if (map.containsKey("sdkView")) {
            if (!(map.get("sdkView") instanceof SdkView)) {
                onInitFail("参数sdkView的类型不是SdkView");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数sdkView的类型不是SdkView");
                }
                return;
            }

            SdkView display = (SdkView) map.get("sdkView");

            this.display = new WeakReference<>(display);

        }
        if (display == null || display.get() == null) {
            onInitFail("参数sdkView的值为null");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数sdkView的值为null");
            }
            return;
        }

        // initInputMode needs the display set just above and the context from the constructor.
        if (map.containsKey("inputMode") && map.get("inputMode") instanceof Integer) {
            inputMode = (int) map.get("inputMode");
            if (inputMode == 1) {
                initInputMode();
            }
        }
        GlobalParams.put("inputMode", inputMode);

        // An empty instanceNo is only recorded as an init error; it is still stored and bound, and
        // the H.265 check still runs. A missing key keeps the current instanceNo.
        if (map.containsKey("instanceNo")) {
            if (map.get("instanceNo") instanceof String) {
                instanceNo = (String) map.get("instanceNo");
                if (TextUtils.isEmpty(instanceNo)) {
                    onInitFail("参数instanceNo的值为null");
                }
                PlayerInfo.setLocalUserId(instanceNo);
                // 获取最新h265开关
                H265SupportChecker.verifyH265Support(autoCheckH265);

            } else {
                onInitFail("参数instanceNo的类型不是String");
            }
        }

        ErrorReporter.bindInstance(context.get(), instanceNo);
        // Group control only. The single instanceNo is put first when it is not already in the
        // list, and LinkedHashSet removes duplicates while keeping first-seen order. So instanceNo
        // C with [A, B, A] gives [C, A, B], while B with [A, B, A] gives [A, B]. More than 200
        // distinct entries stops init through the callback alone, without onInitFail.
        if (CALL_TYPE_CLOUD_PHONE_CONTROL.equals(type) && map.containsKey("instanceNos")) {
            if (map.get("instanceNos") instanceof String[]) {
                this.instanceNos = (String[]) map.get("instanceNos");
              if (this.instanceNos == null){
                  errMsg = "instanceNos参数不能为空";
                  onInitFail(errMsg);
                  if (sdkCallback != null) {
                      sdkCallback.onInitFail(60501001, errMsg);
                  }
                  return;
              }
                List<String> instStr = new ArrayList<>(Arrays.asList(this.instanceNos));
                if (!TextUtils.isEmpty(this.instanceNo) && !instStr.contains(this.instanceNo)) {
                    // 将instanceNo放在集合首位
                    instStr.add(0, this.instanceNo);
                }
                // 去重
                Set<String> instStrSet = new LinkedHashSet<>(instStr);
                if (instStrSet.size() < 1 || instStrSet.size() > 200) {
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "instanceNos参数的值长度小于1或大于200");
                    }
                    return;
                }
                this.instanceNos = instStrSet.toArray(new String[]{});
                if (map.containsKey("pictureQuality") && map.get("pictureQuality") instanceof Integer) {
                    int pictureQuality = (int) map.get("pictureQuality");
                    if (pictureQuality >= 1 && pictureQuality <= 100) {
                        this.pictureQuality = pictureQuality;
                    }
                }

                if (map.containsKey("pictureScale") && map.get("pictureScale") instanceof Integer) {
                    int pictureScale = (int) map.get("pictureScale");
                    if (pictureScale >= 1 && pictureScale <= 5) {
                        this.pictureScale = pictureScale;
                    }
                }

                if (map.containsKey("pictureCycle") && map.get("pictureCycle") instanceof Integer) {
                    int pictureCycle = (int) map.get("pictureCycle");
                    if (pictureCycle >= 200 && pictureCycle <= 5000) {
                        this.pictureCycle = pictureCycle;
                    }
                }

                if (map.containsKey("autoScreenshot") && map.get("autoScreenshot") instanceof Boolean) {
                    this.autoScreenshot = (boolean) map.get("autoScreenshot");
                }

            } else {
                onInitFail("参数instanceNos的类型不是String数组");
            }

        }
        // From here on, a wrong type or bad value only records an init error and init carries on.
        // instanceGroupNo keeps a negative value, while noVideoDataTimeout keeps its previous one.
        if (map.containsKey("instanceGroupNo")) {
            if (map.get("instanceGroupNo") instanceof Integer) {
                instanceGroupNo = (int) map.get("instanceGroupNo");
                if (instanceGroupNo < 0) {
                    onInitFail("参数instanceGroupNo的值" + instanceGroupNo + "小于0");
                }
            } else {
                onInitFail("参数instanceGroupNo的类型不是int");
            }
        }
        if (map.containsKey("useSSL")) {
            if (map.get("useSSL") instanceof Boolean) {
                useSSL = (boolean) map.get("useSSL");
            } else {
                onInitFail("参数useSSL的类型不是boolean");
            }
        }

        if (map.containsKey("noVideoDataTimeout")) {
            if (map.get("noVideoDataTimeout") instanceof Integer) {
                if ((int) map.get("noVideoDataTimeout") < 0) {
                    onInitFail("参数noVideoDataTimeout的值小于0");
                } else {
                    noVideoDataTimeout = (int) map.get("noVideoDataTimeout");
                }
            } else {
                onInitFail("参数noVideoDataTimeout的类型不是int");
            }
        }

        if (map.containsKey("gameScreenRotate")) {
            if (map.get("gameScreenRotate") instanceof Boolean) {
                gameScreenRotate = (boolean) map.get("gameScreenRotate");
            } else {
                onInitFail("参数gameScreenRotate的类型不是boolean");
            }
        }

        if (map.containsKey("autoSwitchDecodeMode")) {
            if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode = (boolean) map.get("autoSwitchDecodeMode");
            } else {
                onInitFail("参数autoSwitchDecodeMode的类型不是boolean");
            }
        }

        if (map.containsKey("defaultRotation")) {
            if (map.get("defaultRotation") instanceof Boolean) {
                defaultRotation = (boolean) map.get("defaultRotation") ? 1 : 0;
            } else {
                onInitFail("参数defaultRotation的类型不是boolean");
            }
        }

        if (map.containsKey("useSdkCollectVideo")) {
            if (map.get("useSdkCollectVideo") instanceof Boolean) {
                useSdkCollectVideo = (boolean) map.get("useSdkCollectVideo");
            } else {
                onInitFail("参数useSdkCollectVideo的类型不是boolean");
            }
        }

        if (map.containsKey("useSdkCollectAudio")) {
            if (map.get("useSdkCollectAudio") instanceof Boolean) {
                useSdkCollectAudio = (boolean) map.get("useSdkCollectAudio");
            } else {
                onInitFail("参数useSdkCollectAudio的类型不是boolean");
            }
        }

        // VideoLevelParser.parse returns either an error String or a VideoLevel array, and
        // anything else counts as a parse failure. Failures are non-fatal, so videoLevels keeps
        // its earlier value while autoControlQuality stays true.
        if (map.containsKey("autoControlQuality")) {
            if (map.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (boolean) map.get("autoControlQuality");
                if (autoControlQuality) {
                    Object obj = VideoLevelParser.parse(map);
                    String levelErrMsg;
                    if (obj instanceof String) {
                        levelErrMsg = (String) obj;
                    } else if (obj instanceof PlayInfoData.VideoLevel[]) {
                        videoLevels = (PlayInfoData.VideoLevel[]) obj;
                        levelErrMsg = null;
                    } else {
                        levelErrMsg = "解析videoLevels失败";
                    }
                    if (!TextUtils.isEmpty(levelErrMsg)) {
                        onInitFail(levelErrMsg);
                    }
                }
            } else {
                onInitFail("参数autoControlQuality的类型不是boolean");
            }
        }

        // A negative foreground or background timeout is recorded as an error and clamped to 0.
        if (map.containsKey("foregroundTimeOut")) {
            if (map.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) map.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    onInitFail("参数foregroundTimeOut的值" + foregroundTimeOut + "小于0");
                    foregroundTimeOut = 0;
                }
            } else {
                onInitFail("参数foregroundTimeOut的类型不是int");
            }
        }

        if (map.containsKey("backgroundTimeOut")) {
            if (map.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) map.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    onInitFail("参数backgroundTimeOut的值" + backgroundTimeOut + "小于0");
                    backgroundTimeOut = 0;
                }
            } else {
                onInitFail("参数backgroundTimeOut的类型不是int");
            }
        }

        if (map.containsKey("forceEncodeType")) {
            if (map.get("forceEncodeType") instanceof Integer) {
                forceEncodeType = (int) map.get("forceEncodeType");

            } else {
                onInitFail("参数forceEncodeType的类型不是int");
            }
        }

        PlayerInfo.setServerUrl(openApiHost);
        openApiHost = SDK_API_HOST;
        // Reset so that, without a packageName key, getPassCacheKey and setParams see null until a
        // CloudProg response fills it.
        mPckName = null;
        if (map.containsKey("packageName")) {
            if (map.get("packageName") instanceof String) {
                mPckName = (String) map.get("packageName");
                if(TextUtils.isEmpty(mPckName)){
                    onInitFail("参数packageName值为空");
                }
            } else {
                onInitFail("参数packageName的类型不是String");
            }
        }

        if (map.containsKey("sdkHandleNotSupportVideo")) {
            if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean) map.get("sdkHandleNotSupportVideo");
            } else {
                onInitFail("参数sdkHandleNotSupportVideo的类型不是boolean");
            }
        }

        if (map.containsKey("isAudioPlay")) {
            if (map.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) map.get("isAudioPlay");
            } else {
                onInitFail("参数isAudioPlay的类型不是boolean");
            }
        }

        if (map.containsKey("autoTcp")) {
            if (map.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) map.get("autoTcp");
            } else {
                onInitFail("参数autoTcp的类型不是oolean");
            }
        }

        if (map.containsKey("evaData")) {
            if (map.get("evaData") instanceof Boolean) {
                evaData = (boolean) map.get("evaData");
            } else {
                onInitFail("参数evaData的类型不是Boolean");
            }
        }

        if (map.containsKey("notScreenRotation")) {
            if (map.get("notScreenRotation") instanceof Boolean) {
                notScreenRotation = (boolean) map.get("notScreenRotation");
            } else {
                onInitFail("参数notScreenRotation的类型不是Boolean");
            }
        }


        // Reaching here counts as success even if onInitFail recorded non-fatal messages; those
        // stay in initErrorMsg.
        Log.w(TAG, "init success.");
        intSuccess = true;
        if (sdkCallback != null)
            sdkCallback.onInitSuccess();

        long timeEnd = System.currentTimeMillis();
        PlayTiming.setEndInitTime(timeEnd);
        SmartLog.d("TimeConsuming", "init end\ttime\t" + timeEnd + "\ttotal=" + (timeEnd - time));
    }

    /**
     * Runs the shared validation as CloudGame, which also requires appNo and onlineDuration and
     * sets playMode to 1.
     */
    public void initGame(HashMap<String, Object> map) {
        ErrorReporter.setBusinessName("CLOUD_APP");
        PlayerInfo.setConfig(StatReport.BusinessType.CLOUD_GAME);
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_GAME, map);
        }
    }

    /**
     * Runs the shared validation as CloudProg. playMode becomes 1, and the package and session
     * later come from the connect response.
     */
    public void initProg(HashMap map) {
        ErrorReporter.setBusinessName("CLOUD_PROG");
        PlayerInfo.setConfig(StatReport.BusinessType.CLOUD_PROG);
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PROG, map);
        }
    }

    /**
     * 初始化手机群控
     *
     * @param map
     */
    public void initPhoneControl(HashMap map) {
        // Records ctrlType in GlobalParams, then validates as CloudPhoneControl, the only type
        // that reads instanceNos and the screenshot settings.
        ErrorReporter.setBusinessName("CLOUD_PHONE");
        GlobalParams.put("ctrlType", "CLOUD_PHONE_CONTROL");
        PlayerInfo.setConfig(StatReport.BusinessType.CLOUD_PHONE_CONTROL);
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PHONE_CONTROL, map);
        }
    }

    /**
     * accessKey 用户的accessKey
     * accessSecretKey 用户的accessSecretKey
     */
    public void startPhone(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_PHONE, accessKey, accessSecretKey);
    }

    /**
     * accessKey 用户的accessKey
     * accessSecretKey 用户的accessSecretKey
     */
    public void startGame(String accessKey, String accessSecretKey) {
        baseStart(CALL_TYPE_CLOUD_GAME, accessKey, accessSecretKey);
    }

    /**
     * Starts a session. It rejects the call when a session is still marked running or either key
     * is empty. Otherwise it stores the keys and call type and creates a client ticket, then
     * either plays from a still-valid cached response or requests connection info. connected is
     * cleared first, even when the call is rejected.
     */
    public void baseStart(String type, String ak, String as) {
        startTime = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "sdk start\ttime\t" + startTime);
        PlayTiming.setStartTime(startTime);

        connected = false;
        if(!isStoped)
        {
            if(sdkCallback != null)
                sdkCallback.onConnectFail(60502007, "当前推流未停止");
            return;
        }
        if (TextUtils.isEmpty(ak)) {
            Log.e(TAG, "accessKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessKey为空");
            }
            ErrorReporter.logSdkError(60501001, "accessKey为空");
            return;
        }
        if (TextUtils.isEmpty(as)) {
            Log.e(TAG, "accessSecretKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessSecretKey为空");
            }
            ErrorReporter.logSdkError(60501001, "accessSecretKey为空");
            return;
        }
        this.accessKey = ak;
        this.accessSecretKey = as;
        this.callType = type;
        // getClientTicket reports 60502001 itself and returns null when init has not succeeded.
        clientTicket = getClientTicket(type);
        GlobalParams.put("accessKey", ak);
        GlobalParams.put("accessSecretKey", as);

        if (intSuccess) {
            // The session is marked running before the asynchronous request, so a second start
            // while connecting is rejected; connectInstanceNum restarts the retry count.
            isStoped = false;
            connectInstanceNum = 0;
            // Cached responses are never used for group control. The cache is keyed by access key
            // plus instance or package, and an entry is used only while its session sign expiry,
            // compared against currentTimeMillis, lies in the future. Otherwise the request below
            // runs, and its answer replaces the entry on success.
            if(usePassinfoCache && !type.equals(CALL_TYPE_CLOUD_PHONE_CONTROL)){
                String key = getPassCacheKey();
                String cache = PassInfoCache.load(context.get(), key);
                if(cache != null && !cache.isEmpty()){
                    playInfo = cache;
                    paasInfo = new ConnectInfo(playInfo);
                    if(paasInfo.getSessionSignExpireTime() > System.currentTimeMillis()){
                        // 缓存未过期，直接使用缓存播放
                        playByCache();
                        return;
                    }
                }
            }
            connectInstance(type, null);
        } else {
            Log.e(TAG, "sdk未初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "sdk未初始化");
            }
            ErrorReporter.logSdkError(60502001, "sdk未初始化");
        }
    }

    /**
     * Asks the API for control of the given instances, sending at most the first 200, so a list of
     * 250 sends items 0 to 199. A transport code of 0 only means the request came back. The body's
     * own code decides success, and a non-zero code is passed to sdkCallback.onDisconnect.
     */
    private void applyCtrl(List<String> instanceNos) {
        if (instanceNos == null || instanceNos.isEmpty()) {
            SmartLog.e(TAG, "applyCtrl 无有效入参，无法发起请求");
            return;
        }
        JSONObject paramsObject = new JSONObject();
        JSONArray paramsArray;
        String postStr;
        try {
            // 最多只支持200个实例
            List<String> temp = instanceNos.size() > 200 ? instanceNos.subList(0, 200) : instanceNos;
            paramsArray = new JSONArray(temp);
            paramsObject.put("instanceNos", paramsArray);
            postStr = paramsObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            postStr = "";
        }
        // An empty object means serialization failed before instanceNos was added, so no request
        // is sent.
        if (paramsObject.length() > 0) {
            HttpKit.sendAsync(SDK_API_HOST + APPLY_CTRL_URL, accessKey, accessSecretKey, postStr, 15000,
                    new HttpKit.HttpCallback() {
                        @Override
                        public void onResult(int code, String body) {
                            if (code == 0) {
                                try {
                                    JSONObject responeJsonObject = new JSONObject(body);
                                    int requestCode = responeJsonObject.optInt("code");
                                    if (requestCode == 0) {
                                        SmartLog.d(TAG, "applyCtrl 请求成功");
                                    } else {
                                        SmartLog.e(TAG, "applyCtrl paas接口返回失败, code=" + responeJsonObject.getInt("code")
                                                + ",msg=" + responeJsonObject.optString("msg"));
                                        sdkCallback.onDisconnect(responeJsonObject.getInt("code"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SmartLog.e(TAG, "applyCtrl 请求失败");
                            }

                        }
                    });
        } else {
            SmartLog.e(TAG, "applyCtrl 参数序列化异常");
        }
    }

    /**
     * Always forwards the profile to the play manager and returns its result, or -1 without a
     * manager. Before the first frame it also remembers the four values so onRenderFirstFrame can
     * resend them; once connected it clears that memory.
     */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {
        if (connected == false) {
            SmartLog.i(TAG, "setStreamProfile 连接未成功，视频设置延迟发送，width=" + width + ",height=" + height + " ,fps=" + fps + " ,bitrate=" + bitrate);
            videoProfileCache = new int[]{width, height, fps, bitrate};
        }else{
            videoProfileCache = new int[]{};
        }
        if (playSdkManager != null)
            return playSdkManager.setVideoProfile(width, height, fps, bitrate);
        return -1;
    }

    /**
     * 结束推流
     */
    public void baseStop() {
        // Ends the session under the lock. Each step is null-checked, and even if a step throws,
        // the finally block notifies onStop once, drops sdkCallback and playSdkManager and marks
        // the session stopped. After this the instance holds no play manager or context.
        SmartLog.i(TAG, "baseStop");
        GlobalParams.put("exit", "proactively");

        synchronized (lock) {
            try {
                stopQuestProgExecutor();
                connected = false;
                if (playSdkManager != null) {
                    playSdkManager.release();
                    playSdkManager.setProtocolMode(2);
                    playSdkManager.setPlayStateListener(null);
                }

                if (phoneCtrlManager != null) {
                    phoneCtrlManager.stop();
                    phoneCtrlManager = null;
                }
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if(imm != null){
                    imm.clear();
                    imm = null;
                }
                videoLevels = null;

                if (context != null) {
                    context.clear();
                    context = null;
                }

                // The edit-text listener must be detached before display is cleared below, or the
                // view could no longer be reached.
                if (this.inputMode == 1) {
                    if (display != null && display.get() != null) {
                        display.get().setEditTextChangeListener(null);
                    }
                }

                if (display != null) {
                    display.clear();
                    display = null;
                }

                // A started play is closed in one of two ways. If a frame was rendered, END_PLAY
                // is reported. If none was rendered and the PlayerInfo role is not positive, play
                // error 60504006 is reported, tagged 1 for WebRTC and 2 otherwise.
                if (isStartPlay) {
                    PlayerInfo.setConnectTime(System.currentTimeMillis());
                    if (receiveFirstFrame == true) {
                        ErrorReporter.logStatInfo("END_PLAY");
                    } else if(PlayerInfo.getRole() <= 0){
                        ErrorReporter.logErrorWithLevel(60504006, PlaySdkManager2.isWebRtc() ? 1 : 2);
                    }
                    isStartPlay = false;
                }
                receiveFirstFrame = false;
            } catch (Exception e) {
                SmartLog.d(TAG, "stopped call exception: " + e);
            } finally {
                // sdkCallback is dropped after onStop, so later listener events that check it for
                // null no longer reach the app.
                if (sdkCallback != null) {
                    SmartLog.i(TAG, "onStop");
                    sdkCallback.onStop();
                    sdkCallback = null;
                }
                playSdkManager = null;
                RESTART_FLAG = false;
                isStoped = true;
                paasInfo = null;
            }
        }
    }

    /**
     * Requests connection info for the call type and plays the answer. The body carries the client
     * ticket and uid, plus instanceNo for phones or instanceNos for group control. A null
     * protocolMode marks a first connect and a non-null one a protocol switch, and checkDeviceInfo
     * uses it to choose between playCloudPhone and rePlayCloudPhone. The answer arrives
     * asynchronously, and transport failures retry through reconnectInstance until
     * CONNECT_INSTANCE_MAX_NUM is passed.
     */
    private void connectInstance(final String type, final Integer protocolMode) {
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("clientTicket", clientTicket);
            paramsObject.put("userId", uid);

            if (CALL_TYPE_CLOUD_PHONE.equals(type)) {
                paramsObject.put("instanceNo", instanceNo);
            }
            // Only NO_APPLY and APPLY_FOR_MANIPULATE are sent as given. Any other non-null value
            // is sent as NO_APPLY, and null leaves the field out; refreshConnectInfo and
            // getInstanceConnectInfo repeat the same rule.
            if (sdkStreamLevel != null) {
                if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                    paramsObject.put("sdkStreamLevel", sdkStreamLevel);
                } else {
                    paramsObject.put("sdkStreamLevel", "NO_APPLY");
                }
            }

            // 构造请求链接
            StringBuilder linkBuilder = new StringBuilder(openApiHost);
            boolean shouldReplaceTags = false;
            if (CALL_TYPE_CLOUD_PROG.equals(type)) {
                linkBuilder.append(PROG_CONNECT_URL);
            } else if (CALL_TYPE_CLOUD_PHONE.equals(type)) {
                linkBuilder.append(PHONE_CONNECT_URL);
            } else if (CALL_TYPE_CLOUD_PHONE_CONTROL.equals(type)) {
                // The group-control manager is created lazily on the first group connect and kept
                // across retries; startCtrl later starts it with the parsed group data.
                if (instanceNos != null && instanceNos.length > 0) {
                    if (phoneCtrlManager == null) {
                        phoneCtrlManager = new PhoneCtrlSdkManager();
                    }
                    JSONArray paramsArray = new JSONArray();
                    for (String instanceNo : instanceNos) {
                        paramsArray.put(instanceNo);
                    }
                    paramsObject.put("instanceNos", paramsArray);
                }

                linkBuilder.append(PHONE_GROUP_CONNECT_URL);
                // Marks the response as a group answer, which goes through PlayInfoData.parseGroup
                // and is not cached.
                shouldReplaceTags = true;
            } else {
                linkBuilder.append(GAME_CONNECT_URL);
            }

            // Counted before the request, so the first attempt is 1. startConnectInstanceTime
            // feeds the spacing in reconnectInstance.
            connectInstanceNum++;
            startConnectInstanceTime = System.currentTimeMillis();
            SmartLog.i(TAG, "connectInstance connectInstanceNum: " + connectInstanceNum);

            PlayerInfo.setRemoteIp(linkBuilder.toString());
            final long requestStart = System.currentTimeMillis();
            SmartLog.d("TimeConsuming", "paas req\ttime\t" + requestStart);
            PlayTiming.setStartGetInstanceInfoTime(requestStart);
            final boolean shouldReplaceTags1 = shouldReplaceTags;
            HttpKit.sendAsync(linkBuilder.toString(), accessKey, accessSecretKey, paramsObject.toString(), 5000,
                    new HttpKit.HttpCallback() {
                        @Override
                        public void onResult(int code, final String body) {
                            long endPaas = System.currentTimeMillis();
                            PlayTiming.setEndGetInstanceInfoTime(endPaas);
                            SmartLog.d("TimeConsuming", "paas rsp\ttime\t" + endPaas + "\ttotal=" + (endPaas - requestStart) + "\ttimes=" + connectInstanceNum);

                            PlayerInfo.setRequestResult("result:" + code);
                            // A non-zero code is a transport-level failure. Errors the API reports
                            // inside a successful body are handled by checkDeviceInfo instead and
                            // are not retried.
                            if (code != 0) {
                                // 失败，重连机制
                                ErrorReporter.logSdkError(60502004, code + ":" + body);
                                if (connectInstanceNum <= CONNECT_INSTANCE_MAX_NUM) {
                                    reconnectInstance(type, protocolMode);
                                } else {
                                    ErrorReporter.logSdkError(60502003, body);
                                    if (sdkCallback != null) {
                                        sdkCallback.onConnectFail(60502003, body);
                                    }
                                }

                                return;
                            }

                            // Any transport success resets the retry count, even when the body
                            // later turns out to hold an error code.
                            connectInstanceNum = 0;
                            PlayInfoData groupData;
                            ConnectInfo connectInfo;
                            if (shouldReplaceTags1) {
                                try {
                                    JSONObject json = new JSONObject(body);
                                    // The group body is reduced to the play info of the main
                                    // instanceNo. A group parse error reports
                                    // onCtrlError(60503002) and ends this attempt without a retry.
                                    groupData = PlayInfoData.parseGroup(instanceNo, json);
                                    if (groupData.getGroupParseErrorMsg() != null) {
                                        if (sdkCallback != null) {
                                            sdkCallback.onCtrlError(60503002, groupData.getGroupParseErrorMsg());
                                        }
                                        return;
                                    }
                                    playInfo = groupData.getPlayInfo();

                                    connectInfo = new ConnectInfo(playInfo);
                                } catch (JSONException e) {
                                    if (sdkCallback != null) {
                                        sdkCallback.onCtrlError(60503002, "BaseSdk playInfo为空");
                                    }
                                    return;
                                }
                            } else {
                                playInfo = body;
                                connectInfo = new ConnectInfo(body);
                                groupData = null;
                            }

                            // CloudProg responses supply the package name and session id that
                            // playCloudPhone and the progress poller use.
                            if (CALL_TYPE_CLOUD_PROG.equals(type)) {
                                mPckName = connectInfo.getAppPackage();
                                sessionId = connectInfo.getSessionId();
                                SmartLog.v(TAG, "mPckName=" + mPckName);
                            }
                            SmartLog.i(TAG, "connectInfo: " + connectInfo);
                            // paasInfo and the network-line callback are updated only when the
                            // response names an instance; otherwise paasInfo keeps its earlier
                            // value.
                            if (connectInfo.getInstanceNo() != null) {
                                if (sdkCallback != null) {
                                    sdkCallback.onNetworkConfig(connectInfo.getNetLines());
                                }
                                paasInfo = connectInfo;
                            }

                            // 校验playInfo数据
                            if (checkDeviceInfo(groupData, playInfo, protocolMode) != 0) {
                                return;
                            }

                            if (!shouldReplaceTags1) {
                                savePassInfoCache(playInfo);//只缓存单实例（手机，云游）
                            }

                        }
                    });
        } catch (JSONException e) {
            // A JSONException while building the request counts against the same retry limit as a
            // transport failure.
            e.printStackTrace();
            if (connectInstanceNum > CONNECT_INSTANCE_MAX_NUM) {
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502003, "connectInstance error");
                }
                SmartLog.i(TAG, "connectInstance Exception:" + e.getMessage());
                ErrorReporter.logSdkError(60502003, "exception: " + e.getMessage());
            } else {
                reconnectInstance(type, protocolMode);
            }
        }
    }

    /**
     * Does nothing unless useLinkInfoCache was true at init. The key comes from getPassCacheKey,
     * so the current instanceNo or package decides which entry is overwritten.
     */
    private void savePassInfoCache(String result) {
        if (usePassinfoCache) {
            String key = getPassCacheKey();
            PassInfoCache.save(context.get(), key, result);
            SmartLog.i(TAG, "保存缓存成功");
        }
    }

    /**
     * Concatenates the access key with instanceNo, or with mPckName when instanceNo is null or
     * empty. For key abc and instance X1 it gives abcX1, and with neither set Java string
     * concatenation gives abcnull.
     */
    private String getPassCacheKey() {
        String key = (instanceNo != null && !instanceNo.isEmpty()) ? instanceNo : mPckName;// 以包名作为缓存key（应用场景）
        return accessKey + key;
    }

    /**
     * Waits until CONNECT_DEVICES_MAX_TIME has passed since the last attempt began, then retries.
     * Thread.sleep blocks the thread that delivered the failed response, and an interrupt only
     * ends the wait early.
     */
    private void reconnectInstance(String type, Integer protocolMode) {
        long subTime = CONNECT_DEVICES_MAX_TIME - (System.currentTimeMillis() - startConnectInstanceTime);
        if (subTime > 0) {
            try {
                Thread.sleep(subTime);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        PlayerInfo.setTimestamp(System.currentTimeMillis());
        connectInstance(type, protocolMode);
    }

    // 缓存加载成功后重新请求paas信息并更新缓存
    private void refreshConnectInfo() {
        // Repeats the connect request for the stored callType, without the group branch or
        // retries. It overwrites the cache whenever the transport code is 0 and does not play the
        // answer. A JSONException while building the body is ignored.
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("clientTicket", clientTicket);
            paramsObject.put("userId", uid);

            if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
                paramsObject.put("instanceNo", instanceNo);
            }
            if (sdkStreamLevel != null) {
                if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                    paramsObject.put("sdkStreamLevel", sdkStreamLevel);
                } else {
                    paramsObject.put("sdkStreamLevel", "NO_APPLY");
                }
            }

            // 构造请求链接
            StringBuilder linkBuilder = new StringBuilder(openApiHost);
            if (CALL_TYPE_CLOUD_PROG.equals(callType)) {
                linkBuilder.append(PROG_CONNECT_URL);
            } else if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
                linkBuilder.append(PHONE_CONNECT_URL);
            } else {
                linkBuilder.append(GAME_CONNECT_URL);
            }

            HttpKit.sendAsync(linkBuilder.toString(), accessKey, accessSecretKey, paramsObject.toString(), 5000,
                    new HttpKit.HttpCallback() {
                        @Override
                        public void onResult(int code, final String body) {
                            if (code == 0) {
                                savePassInfoCache(body);
                            }
                        }
                    });
        } catch (JSONException e) {
        }

    }

    public void stopPhone() {
        baseStop();
    }

    public void stopGame() {
        baseStop();
    }

    public void openMic() {
        if (playSdkManager != null)
            playSdkManager.openMic();
    }

    public void openCamera() {
        if (playSdkManager != null)
            playSdkManager.openCamera();
    }

    /**
     * accessKey 用户的accessKey
     * accessSecretKey 用户的accessSecretKey
     */
    public void reconnect(String accessKey, String accessSecretKey) {
        if (!intSuccess) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "初始化未完成，无法重连");
                return;
            }
        }
        // Clearing isStoped lets baseStart run even though the current session was never stopped,
        // and baseStart then reuses the callType of the earlier start.
        isStoped = true;

        RESTART_FLAG = true;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        baseStart(callType, accessKey, accessSecretKey);

    }

    public void pause() {
        SmartLog.i(TAG, "pause");
        if (!intSuccess)
            return;
        if (playSdkManager != null)
            playSdkManager.pause();
    }

    public void resume() {
        // startTime is restarted even when resume then returns early because init has not
        // succeeded.
        startTime = System.currentTimeMillis();
        SmartLog.i(TAG, "resume");
        if (!intSuccess)
            return;
        if (playSdkManager != null)
            playSdkManager.resume();

    }

    /**
     * 透明传输到手机
     */
    public int sendTransMsg(String service, String msg) {
        // The play manager takes the message before the service name, with 0 as the first
        // argument; without a manager the call returns -1.
        if (playSdkManager != null) {
            return playSdkManager.sendTransMsg(0, msg, service);
        }
        return -1;
    }

    /**
     * 发送sensor 信息
     */
    public int sendSensor(int type, float x, float y, float z) {
        if (playSdkManager != null) {
            return playSdkManager.sendSensor(type, x, y, z);
        }
        return -1;
    }

    public void sendCopy(String data) {
        SmartLog.i(TAG, "sendCopy,data=" + data);
        if (playSdkManager != null) {
            playSdkManager.sendCopy(data);
        }
    }

    public void sendString(String data) {
        SmartLog.i(TAG, "sendString,data=" + data);
        if (playSdkManager != null) {
            playSdkManager.sendString(data);
        }
    }

    public void setRotation(int autoRotation, int userRotation) {
        SmartLog.i(TAG, "setRotation,autoRotation=" + autoRotation + ",userRotation=" + userRotation);
        if (playSdkManager != null) {
            playSdkManager.setRotation(autoRotation, userRotation);
        }
    }

    /**
     * Connects additional instances for group control. Instances already in phoneCtrlManager's
     * instance-to-server map are skipped, so with [A, B, C] and A already mapped only B and C are
     * requested. The answer is parsed with parseInstances and merged through updateConnections. An
     * empty or null list reports onCtrlError(60503004).
     */
    public void getInstanceConnectInfo(List<String> instances) {

        if (instances != null && !instances.isEmpty()) {
            if (phoneCtrlManager == null) {
                SmartLog.i(TAG, "phoneCtrlManager is null");
                return;
            }
            Map<String, String> mapInstanceToIp = phoneCtrlManager.getInstanceToServer();
            if (mapInstanceToIp == null) {
                SmartLog.i(TAG, "mapInstanceToIp is null");
                return;
            }
            ArrayList<String> newInstances = new ArrayList<>();
            for (int i = 0; i < instances.size(); i++) {
                String instance = instances.get(i);
                if (!mapInstanceToIp.containsKey(instance)) {
                    // 重复请求时去掉正在连接的实例
                    newInstances.add(instance);
                }
            }


            if (newInstances.isEmpty()) {
                SmartLog.i(TAG, "newInstances is empty");
                return;
            }

            try {
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("clientTicket", clientTicket);
                paramsObject.put("userId", uid);
                if (sdkStreamLevel != null) {
                    if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                        paramsObject.put("sdkStreamLevel", sdkStreamLevel);
                    } else {
                        paramsObject.put("sdkStreamLevel", "NO_APPLY");
                    }
                }
                String url = openApiHost + PHONE_GROUP_CONNECT_URL;
                JSONArray paramsArray = new JSONArray();
                for (String instance : newInstances) {
                    paramsArray.put(instance);
                }
                paramsObject.put("instanceNos", paramsArray);
                HttpKit.sendAsync(url, accessKey, accessSecretKey, paramsObject.toString(), 5000,
                        new HttpKit.HttpCallback() {
                            @Override
                            public void onResult(int code, final String body) {
                                // A non-zero transport code is dropped here without a callback;
                                // only a JSON failure while building the request reports
                                // onConnectFail.
                                if (code == 0) {
                                    try {
                                        JSONObject parObject = new JSONObject(body);
                                        PlayInfoData playInfo = PlayInfoData.parseInstances(parObject);

                                        if (playInfo.getGroupParseErrorMsg() != null) {
                                            SmartLog.i(TAG, "playInfo.getGroupParseErrorMsg()!=null");
                                            if (sdkCallback != null) {
                                                sdkCallback.onCtrlError(60503002, playInfo.getGroupParseErrorMsg());
                                            }
                                            return;
                                        }

                                        Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> instanceMap = playInfo.getInstanceMap();

                                        if (phoneCtrlManager != null) {
                                            phoneCtrlManager.updateConnections(instanceMap);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502003, "connectFail");
                }
            }

            return;
        } else {
            SmartLog.i(TAG, "instances is null");
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503004, "实例列表为空");
            }
            return;
        }
    }


    /**
     * Builds a request id from appNo through RequestIdGenerator and records it in PlayerInfo.
     * Phone calls set appNo to -1 first, and that value stays in the field afterwards. It returns
     * null and reports 60502001 when init has not succeeded.
     */
    public String getClientTicket(String type) {
        if (!intSuccess) {
            Log.e(TAG, "必须先调用init初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "必须先调用init初始化");
            }
            ErrorReporter.logSdkError(60502001, "必须先调用init初始化");
            return null;
        }

        if (CALL_TYPE_CLOUD_PHONE.equals(type)) {
            appNo = -1;
        }
        String requestId = RequestIdGenerator.generateId(appNo);
        PlayerInfo.setDeviceId(requestId);
        PlayerInfo.setRetries(appNo);
        return requestId;
    }

    /**
     * 设置分辨率
     *
     * @param width
     * @param height
     * @param fps
     * @param bitrate
     */
    public void setStreamProfileAndIframe(int width, int height, int fps, int bitrate) {
        setStreamProfile(width, height, fps, bitrate);
        if (playSdkManager != null)
            playSdkManager.requestIFrame();
    }

    public String getInstanceNo() {
        if (playSdkManager != null) {
            return  playSdkManager.getInstanceNo();
        }
        return null;
    }


    /**
     * The view returns the new width and height as a two-element array. The profile is then resent
     * with the fps and bitrate fields accepted at init, not with values passed to setStreamProfile
     * later.
     */
    public void setBottomBarVisibility(int visible) {
        if (display != null && display.get() != null) {
            int[] newWidthAndHeight = display.get().setBottomBarVisibility(visible);
            setStreamProfile(newWidthAndHeight[0], newWidthAndHeight[1], fps, bitrate);
        }
    }

    public int getBottomBarVisibility() {
        if (display != null && display.get() != null) {
            return display.get().getBottomBarVisibility();
        }
        return View.GONE;
    }

    /**
     * 获取音量开关状态
     * 默认开启
     */
    public boolean isVolumeOn() {
        if (playSdkManager != null) {
            return playSdkManager.isVolumeOn();
        }
        return true;
    }

    /**
     * 开启音量。
     */
    public void volumeOn() {
        if (playSdkManager != null)
            playSdkManager.setAudioPlay(true);

    }

    /**
     * 关闭音量。
     */
    public void volumeOff() {
        if (playSdkManager != null)
            playSdkManager.setAudioPlay(false);
    }

    /**
     * menu, home and back each send one key event with type -1, while volumeUp and volumeDown send
     * two events for the same key code, with type 0 and then type 1.
     */
    public void menu() {
        if (playSdkManager != null)
            playSdkManager.sendKeyEvent(-1, 139);
    }

    public void home() {
        if (playSdkManager != null)
            playSdkManager.sendKeyEvent(-1, 172);
    }


    public void back() {
        if (playSdkManager != null)
            playSdkManager.sendKeyEvent(-1, 158);
    }

    /**
     * 音量增。
     */
    public void volumeUp() {
        if (playSdkManager != null) {
            playSdkManager.sendKeyEvent(0, 115);
            playSdkManager.sendKeyEvent(1, 115);
        }
    }

    /**
     * 音量减。
     */
    public void volumeDown() {
        if (playSdkManager != null) {
            playSdkManager.sendKeyEvent(0, 114);
            playSdkManager.sendKeyEvent(1, 114);
        }
    }

    public int enableSendCommand(boolean enable) {
        if (playSdkManager != null) {
            return playSdkManager.enableSendCommand(enable);
        }
        return -1;
    }

    /**
     * 当前发送指令开启状态
     */
    public boolean isEnableSendCommand() {
        if (playSdkManager != null) {
            return playSdkManager.isEnableSendCommand();
        }
        return true;
    }

    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    /**
     * 自动适配分辨率开关
     *
     * @param autoControlQuality
     */
    public void setAutoControlQuality(boolean autoControlQuality) {

        this.autoControlQuality = autoControlQuality;
        if (playSdkManager != null)
            playSdkManager.setAutoControlQuality(autoControlQuality);
    }

    /**
     * 自动弹出键盘
     *
     * @param autoShow
     */
    public void setAutoShowKeyBoard(boolean autoShow) {
        this.autoShowKeyBoard = autoShow;
    }

    /**
     * 修改模式
     *
     * @param mode
     */
    public void changeInputMode(InputMode mode) {
        // Does nothing when the mode is unchanged, before the first frame or after stop. In those
        // cases inputMode is not updated either, so the request is not remembered. Switching to 1
        // registers the edit-text listener, and any other mode removes it before the play manager
        // is told.
        if (this.inputMode == mode.getValue()) {
            return;
        }
        if (connected == false || playSdkManager == null) {
            Objects.toString(playSdkManager);
            return;
        }
        inputMode = mode.getValue();
        GlobalParams.put("inputMode", mode);
        if (inputMode == 1) {
            initInputMode();
        } else {
            if (display != null && display.get() != null) {
                display.get().setEditTextChangeListener(null);
            }
        }
        playSdkManager.setInputMode(inputMode);
    }

    /**
     * 软键盘变化
     *
     * @param key
     * @param type
     */
    @Override
    public void onKeyChange(int key, int type) {
        // The play manager takes the event type first and the key second, the reverse of this
        // listener's order.
        if (playSdkManager != null) {
            playSdkManager.sendKeyEvent(type, key);
        }
    }

    /**
     * 软键盘变化。
     * @param text
     */
    @Override
    public void onTextChange(String text) {
        sendString(text);
    }

    /**
     * Moves the running session to another instance without a full stop. It hides the keyboard,
     * resets timing, swaps credentials, instanceNo and optionally uid, then plays from a
     * still-valid cached response or requests new connection info. When usePassinfoCache is on,
     * callType must already be set by a start call, since it is read here.
     */
    public void changeInstance(final String accessKey, String accessSecretKey, String instanceNo,
                               String... uid) {
        hideSoftKeyboard();

        startTime = System.currentTimeMillis();
        PlayTiming.getInstance().reset();
        PlayTiming.setChangeInstanceTime(startTime);
        RESTART_FLAG = true;
        this.instanceNo = instanceNo;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        if (uid != null && uid.length > 0) {
            this.uid = uid[0];
        }

        if (usePassinfoCache && !callType.equals(CALL_TYPE_CLOUD_PHONE_CONTROL)) {
            String key = getPassCacheKey();
            String cache = PassInfoCache.load(context.get(), key);
            if (cache != null && !cache.isEmpty()) {
                playInfo = cache;
                paasInfo = new ConnectInfo(playInfo);
                if (paasInfo.getSessionSignExpireTime() > System.currentTimeMillis()) {
                    stopForChangeByCache();
                    return;
                }
            }
        }
        stopForChange();
    }

    /**
     * Plays from paasInfo and playInfo as loaded from the cache, then calls refreshConnectInfo so
     * the cached entry is replaced by a newer answer for the next start.
     */
    private void playByCache(){
        if (CALL_TYPE_CLOUD_PROG.equals(callType)) {
            mPckName = paasInfo.getAppPackage();
            sessionId = paasInfo.getSessionId();
        }
        if (paasInfo.getInstanceNo() != null) {
            if (sdkCallback != null) {
                sdkCallback.onNetworkConfig(paasInfo.getNetLines());
            }
        }

        PlayInfoData playInfoData = PlayInfoData.parse(playInfo);
        playCloudPhone(playInfoData);
        refreshConnectInfo();
    }

    /**
     * Stops the current play but keeps the manager, resetting its protocol mode. After a 10 ms
     * pause it rebinds the reporter to the new instanceNo, rechecks H.265 support, drops any
     * group-control manager and plays from the cache. The exit reason and END_PLAY stat are
     * recorded after the new play has started, and an interrupt skips the switch but not those
     * records.
     */
    private void stopForChangeByCache(){
        if (playSdkManager != null) {
            playSdkManager.stopPlay();
            playSdkManager.setProtocolMode(protocolMode);
        }
        try{
            Thread.sleep(10);
            ErrorReporter.bindInstance(context.get(), instanceNo);
            SmartLog.d(TAG, "changeInstance insNo=" + instanceNo);
            H265SupportChecker.verifyH265Support(autoCheckH265);
            if (phoneCtrlManager != null) {
                phoneCtrlManager.stop();
                phoneCtrlManager = null;
            }
            playByCache();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        GlobalParams.put("exit", "changeIns");

        ErrorReporter.logStatInfo("END_PLAY");
    }

    /**
     * Same steps as stopForChangeByCache, except that the new play starts from an asynchronous
     * connectInstance request for the current callType.
     */
    private void stopForChange(){
        if (playSdkManager != null) {
            playSdkManager.stopPlay();
            playSdkManager.setProtocolMode(protocolMode);
        }
        try {
            Thread.sleep(10);
            ErrorReporter.bindInstance(context.get(), instanceNo);
            SmartLog.d(TAG, "changeInstance insNo=" + instanceNo);

            H265SupportChecker.verifyH265Support(autoCheckH265);

            if (phoneCtrlManager != null) {
                phoneCtrlManager.stop();
                phoneCtrlManager = null;
            }
            connectInstance(callType, null);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        GlobalParams.put("exit", "changeIns");

        ErrorReporter.logStatInfo("END_PLAY");
    }

    /**
     * For CloudProg only. It replaces any earlier poller with a single-thread executor that posts
     * the sessionId to the progress endpoint every 500 ms, after a 500 ms start delay. The URL and
     * body are fixed when scheduled, so a later sessionId change needs a new call.
     */
    private void startQuestProgExecutor() {
        try {
            if (CALL_TYPE_CLOUD_PROG.equals(callType)) {
                if (questProgExecutor != null) {
                    questProgExecutor.shutdown();
                }

                try {
                    JSONObject postObj = new JSONObject();
                    String getProgressUrl = openApiHost + PROG_QUEST_PROGRESS_URL;
                    postObj.put("sessionId", sessionId);
                    String data = postObj.toString();
                    questProgExecutor = Executors.newSingleThreadScheduledExecutor();
                    questProgExecutor.scheduleWithFixedDelay(() -> requestProgress(this, getProgressUrl, data),
                            500, 500, TimeUnit.MILLISECONDS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            SmartLog.e("startQuestProgExecutor error" + e.getMessage());
        }
    }

    /**
     * Synchronized on this object rather than on lock. shutdown stops later runs but lets a
     * request already in flight finish.
     */
    private synchronized void stopQuestProgExecutor() {
        if (questProgExecutor != null) {
            questProgExecutor.shutdown();
            questProgExecutor = null;
        }
    }

    /**
     * 打开软键盘
     */
    private void showSoftKeyboard() {
        // Posts an SdkTextAction built with flag 0 to the main-thread handler 100 ms later,
        // creating the handler first if needed; hideSoftKeyboard does the same with flag 1.
        // Nothing is posted when the view or its input field is missing.
        if (this.display != null && this.display.get() != null) {
            EditText editTextView = this.display.get().getInputView();
            if (handler == null) {
                initMainHandler();
            }
            if (editTextView != null)
                handler.postDelayed(new SdkTextAction(this, editTextView, 0), 100);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        if (this.display != null && this.display.get() != null) {
            EditText editTextView = this.display.get().getInputView();
            if (handler == null) {
                initMainHandler();
            }
            if (editTextView != null)
                handler.postDelayed(new SdkTextAction(this, editTextView, 1), 100);
        }
    }

    /**
     * Static entry points that reach the private show, hide and progress methods of a given
     * instance.
     */
    public static void showInput(BaseSdk sdk, EditText editTextView) {
        sdk.showInputView(editTextView);
    }

    public static void hideInput(BaseSdk sdk, EditText editTextView) {
        sdk.hideInputView(editTextView);
    }

    public static void requestProgress(BaseSdk sdk, String url, String params) {
        sdk.postProgress(url, params);
    }

    /**
     * Hides the input field and the system keyboard. initInputMode runs first so imm is filled,
     * and display must still be set for the window token lookup.
     */
    private void hideInputView(View view) {
        view.setVisibility(View.GONE);
        initInputMode();
        imm.get().hideSoftInputFromWindow(display.get().getWindowToken(), 0);
    }

    /**
     * Shows and focuses the input field and asks the system keyboard to open only if focus was
     * granted. Any exception is swallowed.
     */
    private void showInputView(View view) {
        try {
            view.setVisibility(View.VISIBLE);
            boolean requestFocus = view.requestFocus();
            initInputMode();
            if (requestFocus) {
                if (imm != null) {
                    imm.get().showSoftInput(view, 2);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 请求进度
     */
    private void postProgress(String url, String params) {
        // Uses postAsync rather than sendAsync, with the same 5000 timeout value as the connect
        // calls; answers go to progProgressCall.
        HttpKit.postAsync(url, accessKey, accessSecretKey, params, 5000, progProgressCall);
    }

    /**
     * Expects a body like {code:0, data:{progress:n}}. Progress only moves forward, so answers of
     * 30, 20 and 50 report 30 and then 50, and reaching 100 stops the poller before the callback.
     * JSON errors are printed and polling continues.
     */
    private final HttpKit.HttpCallback progProgressCall = new HttpKit.HttpCallback() {
        @Override
        public void onResult(int code, final String body) {
            if (code == 0) {
                try {
                    JSONObject data = new JSONObject(body);
                    if (data.getInt("code") == 0) {
                        int progress = data.getJSONObject("data").getInt("progress");
                        if (progCount.get() < progress) {
                            progCount.set(progress);
                            if (progress == 100) {
                                stopQuestProgExecutor();
                            }
                            if (sdkCallback != null) {
                                sdkCallback.onProgress(progCount.get());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Switches the stream to another network line by replaying the current session info with a
     * different WebSocket domain and port. It runs under the lock and is rejected when the session
     * is stopped or the line is unchanged. currentNetLine is updated before the availability
     * check, so a rejected line still becomes current.
     */
    public void changeNetwork(final NetLine netLine) {
        Objects.toString(this.currentNetLine);
        Objects.toString(netLine);

        synchronized (lock) {
            if (isStoped) {
                if (sdkCallback != null) sdkCallback.onNetworkChangeError(NetLineErr.IS_STOP.getCode());
                Log.e(TAG, "切换不成功，" + NetLineErr.IS_STOP.getMsg());
                return;
            }

            if (netLine == this.currentNetLine) {
                if (sdkCallback != null) {
                    sdkCallback.onNetworkChangeError(NetLineErr.CONF_NOT_CHANGE.getCode());
                    return;
                }
            }

            this.currentNetLine = netLine;


            // A line is refused only when paasInfo lists net lines, the requested line is not
            // among them and sub streams exist; with no sub streams the request continues.
            if (paasInfo != null && paasInfo.getNetLines() != null &&
                    !paasInfo.getNetLines().contains(netLine)
                    && paasInfo.getSubStreamInfoList() != null  &&
                    !paasInfo.getSubStreamInfoList().isEmpty()){
                sdkCallback.onNetworkChangeError(NetLineErr.NOT_EXIST_ERR.getCode());
                return;
            }


            startTime = System.currentTimeMillis();

            // Without a play manager there is nothing to replay, so the switch ends here after the
            // line was recorded.
            if (playSdkManager != null) {
                playSdkManager.stopPlay();
            } else {
                return;
            }

            GlobalParams.put("exit", "changeNet");
            ErrorReporter.logStatInfo("END_PLAY");

            // The play data is rebuilt from the stored JSON on each switch. DEFAULT takes the main
            // stream's domain and port, other lines take their sub stream's, and a missing sub
            // stream keeps the values parsed here.
            PlayInfoData playInfoData = PlayInfoData.parse(playInfo);
            if (playInfoData == null) {
                sdkCallback.onNetworkChangeError(NetLineErr.NOT_EXIST_ERR.getCode());
                return;
            }

            if (netLine == NetLine.DEFAULT) {
                playInfoData.setWebSocketDomain(paasInfo.getStreamInfo().getWebSocketDomain());
                playInfoData.setSessionId(paasInfo.getSessionId());
                playInfoData.setWebSocketPort(paasInfo.getStreamInfo().getWebSocketPort());
            } else {
                try {
                    SubStreamInfo subStreamInfo = paasInfo.getSubStreamInfo(netLine);
                    if (subStreamInfo != null) {
                        playInfoData.setWebSocketDomain(subStreamInfo.getWebSocketDomain());
                        playInfoData.setSessionId(paasInfo.getSessionId());
                        playInfoData.setWebSocketPort(subStreamInfo.getWebSocketPort());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "获取信息失败：", e);
                    if (sdkCallback != null) {
                        sdkCallback.onNetworkChangeError(NetLineErr.CONF_ERR.getCode());
                    }
                    return;
                }
            }

            playSdkManager.setPlayInfo(playInfoData);
            playSdkManager.setSessionId(paasInfo.getSessionId());
            playSdkManager.setProtocolMode(protocolMode);
            playSdkManager.setAudioPlay(isAudioPlay);
            playSdkManager.replay();
        }
    }

    /**
     * List variant for group control. It always requests fresh connection info through
     * stopForChange, without the cache path or a uid update, and instanceNos must not be null.
     */
    public void changeInstance(String accessKey, String accessSecretKey, String instanceNo, List<String> instanceNos) {
        hideSoftKeyboard();

        startTime = System.currentTimeMillis();
        RESTART_FLAG = true;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        this.instanceNo = instanceNo;
        this.instanceNos = instanceNos.toArray(new String[]{});
        stopForChange();

    }

    /**
     * 发送gps 信息
     */
    public int sendGps(float latitude, float longitude) {
        // Always sends the coordinate when a play manager exists. While the cloud GPS switch is
        // off it also keeps the coordinate, so onSensor can send it again once the switch reports
        // on. The other sendLocation arguments are zeros and an empty string.
        if (playSdkManager != null) {
            if (!gpsFlag) {
                coordinate = new float[]{latitude, longitude};
                SmartLog.i(TAG, "sendGps 云机GPS开关未打开，坐标:" + latitude + "," + longitude + "等候发送");
            }
            return playSdkManager.sendLocation(latitude, longitude, 0, 0,
                    0, 0, 0, 0, "");
        }
        return -1;
    }

    /**
     * 切换主控端
     *
     * @param instanceNo
     */
    public void switchMainCtrl(String instanceNo) {
        SmartLog.i(TAG, "switchMainCtrl ,instanceNo=" + instanceNo);
        // Finds the target in phoneCtrlManager's instance list and plays its stored device info in
        // place of the current stream. Nothing happens for null, for the current instance or
        // without group control. An instance missing from the list reports onCtrlError(60503003).
        // switchControl keeps the group session running across the swap.
        switchDeviceInfo = null;

        switchControl = false;
        if (instanceNo == null || instanceNo.equals(getInstanceNo())) {
            return;
        }

        if (instanceNos == null || phoneCtrlManager == null) {
            return;
        }

        List<InstanceInfo> instanceInfos = phoneCtrlManager.getInstances();
        for (int i = 0; i < instanceInfos.size(); i++) {
            InstanceInfo instance = instanceInfos.get(i);
            if (instance.getInstanceNo().equals(instanceNo)) {
                switchDeviceInfo = instance.getDeviceInfo();
                break;
            }
        }

        if (switchDeviceInfo == null || switchDeviceInfo.isEmpty()) {
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503003, "切换失败，主控实例不在群控列表中");
            }
            return;
        }

        if (phoneCtrlManager != null) {
            SmartLog.i(TAG, "switchMainCtrl content =" + switchDeviceInfo);
            switchControl = true;
            this.instanceNo = instanceNo;
            playInfo = switchDeviceInfo;
            paasInfo = new ConnectInfo(switchDeviceInfo);

            PlayInfoData playInfoData = PlayInfoData.parse(switchDeviceInfo);
            try {
                // The old stream is stopped and given 20 ms before the reporter is rebound and the
                // new device info is played. switchActiveInstance runs last, and an interrupt
                // during the wait skips the rest.
                playSdkManager.stopPlay();
                Thread.sleep(20);
                ErrorReporter.bindInstance(context.get(), instanceNo);
                playCloudPhone(playInfoData);

                phoneCtrlManager.switchActiveInstance(instanceNo);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Answers another user's control request for the current instance. The body holds applyUserId
     * and either acceptList or rejectList containing instanceNo. callBack.success or
     * callBack.error follows the body's code, while a transport failure is only logged. A null or
     * empty applyUserId fails at once.
     */
    @Override
    public void sendApplyCtrlAnswer(String applyUserId, boolean accept, MultiChannelPushFlow.CallBack callBack) {
        if (applyUserId != null && !"".equals(applyUserId)) {
            JSONObject paramsObject = new JSONObject();
            try {
                JSONArray paramsArray = new JSONArray();
                paramsArray.put(instanceNo);
                paramsObject.put("applyUserId", applyUserId);
                if (accept) {
                    paramsObject.put("acceptList", paramsArray);
                } else {
                    paramsObject.put("rejectList", paramsArray);
                }
            } catch (Exception e) {
                callBack.error("参数序列化异常,参数异常，无法发起请求");
                e.printStackTrace();
                SmartLog.e(TAG, "参数序列化异常,参数异常，无法发起请求");
            }
            if (paramsObject.length() > 0) {
                HttpKit.sendAsync(SDK_API_HOST + APPLY_CTRL_ANSWER_URL, accessKey, accessSecretKey,
                        paramsObject.toString(), 15000, new HttpKit.HttpCallback() {
                            @Override
                            public void onResult(int code, String body) {
                                if (code == 0) {
                                    try {
                                        JSONObject responeJsonObject = new JSONObject(body);
                                        if (responeJsonObject.optInt("code") == 0) {
                                            SmartLog.d(TAG, "sendApplyCtrlAnswer 请求成功");
                                            callBack.success();
                                        } else {
                                            SmartLog.e(TAG, "sendApplyCtrlAnswer paas接口返回失败, code="
                                                    + responeJsonObject.getInt("code") + ",msg="
                                                    + responeJsonObject.optString("msg"));
                                            callBack.error(responeJsonObject.optString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SmartLog.e(TAG, "applyCtrlAnswer 请求成功");
                                } else {
                                    SmartLog.e(TAG, "applyCtrlAnswer 请求失败");
                                }
                            }
                        });
            } else {
                SmartLog.e(TAG, "参数序列化异常,无有效入参，无法发起请求");
            }
            return;
        }
        callBack.error("用户ID不能为空");
        SmartLog.e(TAG, "applyUserId is null or empty");
    }

    /**
     * Receives play events from the SdkPlayManager, forwards them to sdkCallback and decides on
     * stop, protocol fallback and input handling. Its three timestamps throttle the low-quality
     * fallback, onInfo forwarding and group touch moves.
     */
    private PlayCallback mDataSourceListener = new PlayCallback() {
        private long lastFpsCheckTime = System.currentTimeMillis();
        private long lastInfoTime = System.currentTimeMillis();
        private long lastTouchTime = 0;

        // In protocol mode 2, code 60504001 starts a reconnect in protocol 1 instead of a
        // disconnect report; every other code goes through handleDisconnect.
        @Override
        public void onDisconnect(boolean useWebRtc, int errCode) {
            SmartLog.i(TAG, "onDisconnect,useWebRtc=" + useWebRtc + ",errCode=" + errCode);
            connected = false;
            if (NetConstants.getProtocolMode() == 2 && errCode == 60504001) {
                onStreamingProtocolChange(1);
                return;
            }
            handleDisconnect(errCode, "");
        }

        @Override
        public void onChangeNetwork(String ispCode) {
            SmartLog.i(TAG, "onChangeNetwork,ispCode=" + ispCode);
            if (sdkCallback != null) {
                sdkCallback.onChangeNetwork(ispCode);
            }
        }

        // Reapplies the current input mode to the play manager on each connect, then reports
        // success.
        @Override
        public void onConnect() {
            SmartLog.i(TAG, "onConnect");
            if (playSdkManager != null) {
                playSdkManager.setInputMode(inputMode);
            }

            if (sdkCallback != null)
                sdkCallback.onConnectSuccess();
        }

        @Override
        public void onSensorWithoutExtra(int type, int value) {
            onSensor(type, value, "");
        }

        @Override
        public void onPhoneRotation(int rotation) {
            SmartLog.i(TAG, "onPhoneRotation,rotation=" + rotation);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onPhoneRotation(rotation);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onPhoneRotation err", e);
                }
            }
        }

        @Override
        public void onReconnect(int times) {
            SmartLog.i(TAG, "onReconnect,nthTime=" + times);
            connected = false;
            if (sdkCallback != null) {
                sdkCallback.onReconnect(times);
            }
        }

        // Reconnects for the new protocol type by requesting fresh connection info;
        // checkDeviceInfo sees the non-null type and calls rePlayCloudPhone. Without a play
        // manager it stops the session instead.
        @Override
        public void onStreamingProtocolChange(int type) {
            SmartLog.i(TAG, "onStreamingProtocolChange,protocolType=" + type);
            startTime = System.currentTimeMillis();
            if (playSdkManager != null) {
                playSdkManager.setProtocolChanging(true);
                connectInstance(callType, type);
            } else {
                baseStop();
            }

        }

        @Override
        public void onRotationRes(int rotation) {
            sdkCallback.setRotationRes(rotation);
        }

        @Override
        public void onCameraOpen() {
            SmartLog.i(TAG, "Camera on open, inputState=" + inputState);
            hideSoftKeyboard();
            inputState = false;
        }

        // Always reports the code to the app. It then stops the session for 60504008, 60504009,
        // 60504001 or 60309014, or for any code whose decimal text does not start with 605. For
        // example, 60504002 keeps the session, while 40001 or -1 stops it.
        private void handleDisconnect(int errCode, String extra) {
            connected = false;
            if (sdkCallback != null) {
                try {
                    sdkCallback.onDisconnect(errCode);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback handDisconnect err", e);
                }
            }
            if (errCode == 60504008 || errCode == 60504009 || errCode == 60504001
                    || errCode == 60309014 || !String.valueOf(errCode).startsWith("605")) {
                baseStop();
                SmartLog.i(TAG, "handDisconnect and stop");
            }
        }

        @Override
        public void onOutCopy(String data) {
            SmartLog.i(TAG, "onOutCopy,data=" + data);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onOutCopy(data);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onOutCopy err", e);
                }
            }
        }

        @Override
        public void onRequestPermission(String data) {
            SmartLog.i(TAG, "onRequestPermission,type=" + data);
            if (sdkCallback != null) {
                sdkCallback.onRequestPermission(data);
            }
        }

        // During a main-control switch, 60309009 is ignored. Otherwise the same fallback and stop
        // rules as onDisconnect apply.
        @Override
        public void onDisconnectWithMsg(boolean useWebRtc, int errCode, String msg) {
            super.onDisconnectWithMsg(useWebRtc, errCode, msg);
            SmartLog.i(TAG, "onDisconnect,useWebRtc=" + useWebRtc + ",errCode=" + errCode + ",errMsg=" + msg);

            if (switchControl && errCode == 60309009) {
                SmartLog.i(TAG, "onDisconnect 切换主控");
                return;
            }
            if (NetConstants.getProtocolMode() == 2 && errCode == 60504001) {
                onStreamingProtocolChange(1);
                return;
            }
            handleDisconnect(errCode, msg);
        }

        // Also marks the session stopped, even when it then falls back to protocol 1.
        @Override
        public void onDisconnectCode(int errCode) {
            SmartLog.i(TAG, "onDisconnect,errCode=" + errCode);
            connected = false;
            isStoped = true;
            if (NetConstants.getProtocolMode() == 2 && errCode == 60504001) {
                onStreamingProtocolChange(1);
                return;
            }
            handleDisconnect(errCode, "");
        }

        // With inputMode 1, status 1 shows the SDK input field and any other status hides it. In
        // other modes the system keyboard is hidden regardless, and any failure, such as a missing
        // display, is ignored.
        @Override
        public void onInputState(int status) {
            boolean oldState = inputState;

            inputState = (status == 1);

            if (inputMode == 1) { //使用软键盘
                if (status == 1) {
                    showSoftKeyboard();
                } else {
                    hideSoftKeyboard();
                }
            } else {
                try {
                    InputMethodManager manager = imm.get();
                    if (manager != null)
                        manager.hideSoftInputFromWindow(display.get().getWindowToken(), 0);
                } catch (Exception e) {

                }
            }

        }

        @Override
        public void onTransMsgRes(int errCode, String ticket, String data) {
            SmartLog.i(TAG, "onTransMsgRes,code=" + errCode + ",msg=" + ticket + ",service=" + data);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onSendTransMsgRes(data);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onTransMsgRes err", e);
                }
            }
        }

        // Adds the last delay values to the report, logs it on every call and forwards it to the
        // app at most once per second. With autoControlQuality, fps 0 more than 5 s after the last
        // check pauses play, drops to width, height, minFps and minBitrate, requests an I-frame
        // and resumes. Since lastFpsCheckTime starts when the listener is created, this cannot
        // fire within its first 5 s.
        @Override
        public void onInfo(String result) {
            JSONObject errObj = null;
            try {
                errObj = new JSONObject(result);
                errObj.put("netDelay", delayTime);
                errObj.put("lastDelayTime", lastDelayTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (errObj != null) {
                ErrorReporter.logMessage(errObj.toString());
            }

            if (sdkCallback != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    object.put("netDelay", delayTime);
                    object.put("lastDelayTime", lastDelayTime);
                    SmartLog.i("onInfo", "onInfo=" + object);
                    if (autoControlQuality) {
                        // 帧率为0超过5秒时降到最低分辨率配置
                        if (object.has("fps") && object.getInt("fps") == 0 && System.currentTimeMillis() - lastFpsCheckTime > 5000) {
                            pause();
                            setStreamProfile(width, height, minFps, minBitrate);
                            if (playSdkManager != null) {
                                playSdkManager.requestIFrame();
                            }
                            resume();
                            lastFpsCheckTime = System.currentTimeMillis();

                            sdkCallback.onAutoControlQuality(width, height, minFps, minBitrate);
                        }
                    }
                    long currTime = System.currentTimeMillis();
                    if ((currTime - lastInfoTime) > 1000) {
                        sdkCallback.onInfo(object.toString());
                        lastInfoTime = currTime;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTransMsg(int service, String ticket, String data) {
            SmartLog.i(TAG, "onTransMsg,type=" + service + ",msg=" + ticket + ",service=" + data);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onTransMsg(data, ticket);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onTransMsg err", e);
                }
            }
        }

        // Delay values are stored only while a callback is set, so after stop onInfo keeps
        // reporting the last stored values.
        @Override
        public void onDelayTime(int delay) {
            if (sdkCallback != null) {
                delayTime = delay;
                lastDelayTime = System.currentTimeMillis();
                sdkCallback.onDelayTime(delay);
            }
        }

        @Override
        public void onChangeResolution(int width, int height) {
            SmartLog.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onChangeResolution(width, height);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onChangeResolution err", e);
                }
            }
        }

        // Handles the first frame: reports stats, forces CloudProg progress to 100, stops polling
        // and marks the connection up. Because connected is now true, resending a cached profile
        // through setStreamProfile also empties the cache, so the profile goes out once.
        // Exceptions from the app callback are caught and logged.
        @Override
        public void onRenderFirstFrame(VideoFrame videoFrame, int width, int height) {
            SmartLog.i(TAG, "onRenderFirstFrame,width=" + width + ",height=" + height);
            long currentTime = System.currentTimeMillis();
            SmartLog.d("TimeConsuming", "onRenderFirstFrame\ttime\t" + currentTime);
            PlayTiming.setOnFirstFrameTime(currentTime);

            PlayerInfo.setLastActiveTime(currentTime);
            ErrorReporter.logStatInfo("FIRST_FRAME");
            if (CALL_TYPE_CLOUD_PROG.equals(callType) && sdkCallback != null && progCount.get() < 100) {
                progCount.set(100);
                sdkCallback.onProgress(progCount.get());
            }
            stopQuestProgExecutor();
            connected = true;
            if (videoProfileCache.length == 4) {
                SmartLog.i(TAG, "setStreamProfile 存在未发送指令,连接已经建立,重新发送,width=" + videoProfileCache[0]
                        + ",height=" + videoProfileCache[1] + " ,fps=" + videoProfileCache[2] + " ,bitrate="
                        + videoProfileCache[3]);
                setStreamProfile(videoProfileCache[0], videoProfileCache[1], videoProfileCache[2], videoProfileCache[3]);
            }
            receiveFirstFrame = true;
            if (sdkCallback != null) {
                try {
                    sdkCallback.onFirstFrame(width, height);
                } catch (Exception e) {
                    SmartLog.ex("BaseSdk" + "onFirstFrame success! But there was something abnormal with the APP", e);
                }
            }
        }

        // Sensor type 12 carries the cloud GPS switch. Value 1 turns it on, sends a coordinate
        // held by sendGps once and then clears it. Nothing, the GPS flag included, is updated
        // while no callback is set.
        public void onSensor(int type, int value, String extra) {
            if (sdkCallback != null) {
                if (type == 12) {
                    gpsFlag = value == 1;
                    if (gpsFlag && coordinate.length == 2) {
                        SmartLog.i(TAG, "onSensor 云机GPS开关打开，发送滞留的坐标:" + coordinate[0] + "," + coordinate[1]);
                        sendGps(coordinate[0], coordinate[1]);
                        coordinate = new float[]{};
                    }
                }
                sdkCallback.onSensor(type, value);
            }
        }

        // Reports 60504004 for type 1 and 60504003 otherwise, without stopping the session.
        @Override
        public void onDisconnectByType(int type, long time) {
            if (sdkCallback != null) {
                int errCode = type == 1 ? 60504004 : 60504003;
                sdkCallback.onDisconnect(errCode);
            }
        }

        @Override
        public void onFrameResolutionChange(VideoFrame frame, int width, int height) {
            SmartLog.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onChangeResolution(width, height);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onChangeResolution err", e);
                }
            }
        }

        @Override
        public void onFrameRotation(VideoFrame frame, int rotation) {
            SmartLog.i(TAG, "onPhoneRotation,rotation=" + rotation);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onPhoneRotation(rotation);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onPhoneRotation err", e);
                }
            }
        }

        // Requests control of the current instance through applyCtrl, as a one-item list.
        @Override
        public void onApply() {
            SmartLog.i(TAG, "onApply");
            List<String> insList = new ArrayList<>();
            insList.add(instanceNo);
            applyCtrl(insList);
        }

        @Override
        public void onApplyCtrl(String applyUserId) {
            SmartLog.i(TAG, "onApplyCtrl");
            if (sdkCallback != null) {
                sdkCallback.onApplyCtrl(applyUserId);
            }
        }

        @Override
        public void onApplyCtrlAnswer(String applyUserId, boolean accept) {
            SmartLog.i(TAG, "onApplyCtrlAnswer msg=" + applyUserId + ",accept=" + accept);
            if (sdkCallback != null) {
                sdkCallback.onApplyCtrlAnswer(applyUserId, accept);
            }
        }

        // Play errors go through onDisconnectCode, so they also mark the session stopped.
        @Override
        public void onPlayError(VideoFrame frame, int errCode, String msg) {
            SmartLog.i(TAG, "onPlayError errorCode=" + errCode + ",errorMsg=" + msg);
            onDisconnectCode(errCode);
        }

        @Override
        public void onCloudNotify(int type, String obj) {
            SmartLog.i(TAG, "onCloudNotify，type=" + type + ",msg=" + obj);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onCloudNotify(type, obj);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onCloudNotify err", e);
                }
            }
        }

        // On action 1, when autoShowKeyBoard is on, the input field is visible and the mode is
        // UseRealityKeyboard, it checks 200 ms later whether inputState is set and the field has
        // focus, and only then shows the keyboard. Every touch is then passed to group control and
        // to the app. The app call reads extras[0] and extras[1], so extras needs at least two
        // values.
        @Override
        public void onTouch(int action, int pointerType, int pointerCount, int[] pointerIds, int[] positions,
                            float[] values, int[] extras, MotionEvent event) {
            super.onTouch(action, pointerType, pointerCount, pointerIds, positions, values, extras, event);
            if (autoShowKeyBoard && action == 1 && display != null && display.get() != null
                    && display.get().getInputView().getVisibility() == View.VISIBLE
                    && inputMode == InputMode.UseRealityKeyboard.getValue()) {
                if (handler == null) {
                    initMainHandler();
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isFocused = false;
                            if (display != null && display.get() != null && display.get().getInputView() != null) {
                                isFocused = display.get().getInputView().hasFocus();
                            }

                            boolean oldState = inputState;

                            if (inputState && isFocused) {
                                showSoftKeyboard();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, 200);
            }
            dispatchMotionEvent(action, pointerType, pointerCount, pointerIds, positions);
            if (sdkCallback != null) {
                long currentTime = System.currentTimeMillis();
                sdkCallback.onTouch(pointerType, pointerCount, pointerIds, positions,
                        values, extras[0], extras[1], event, currentTime);
            }
        }

        // Forwards touches to group-control devices unless the pointer type is -2. At most 8
        // pointers are sent, and actions 0 and 2 with no pointers are dropped. Action 2 goes out
        // at most once per more than 20 ms, so of two moves 15 and 25 ms after a sent move, the
        // first is dropped and the second is sent.
        private void dispatchMotionEvent(int action, int type, int count, int[] ids, int[] posXY) {
            if (phoneCtrlManager != null && type != -2) {
                if (count > 8) {
                    count = 8;
                }
                if (count <= 0 && (action == 0 || action == 2)) {
                    return;
                }

                try {
                    long currentTime = System.currentTimeMillis();
                    // 移动事件最多每20毫秒转发一次
                    if (action == 2) {
                        if (currentTime - lastTouchTime > 20) {
                            lastTouchTime = currentTime;
                        } else {
                            return;
                        }
                    }
                    phoneCtrlManager.sendTouch(action, count, ids, posXY);
                } catch (Exception e) {
                    SmartLog.i(TAG, "onMotionEventRes error: " + e);
                }
            }
        }

        @Override
        public void onAccessKeyExp() {
            SmartLog.i(TAG, "onAccessKeyExp");
            sdkCallback.onAccessKeyExp(60509012, "会话过期");
        }
    };

    /**
     * Creates the main-thread handler once; it is synchronized on this so concurrent callers share
     * one handler.
     */
    private synchronized void initMainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Keeps only the first message of an init run while logging every one.
     */
    private void onInitFail(String errMsg) {
        if (TextUtils.isEmpty(this.initErrorMsg)) {
            this.initErrorMsg = errMsg;
        }
        Log.w(TAG, "init " + errMsg);
    }

    /**
     * Validates the connect body and starts playback. Empty text reports 60502006 and returns -1.
     * A body without code reports 60502002 to the app but logs 60502005. Code 60309012 becomes
     * onAccessKeyExp when a callback is set, and any other non-zero code is reported with the
     * body's msg. A body without webSocketDomain text reports 60502008. Otherwise it builds the
     * play data and plays it, returning the body's code.
     */
    private int checkDeviceInfo(PlayInfoData playInfoData, String playInfo, Integer protocolMode) {

        if (TextUtils.isEmpty(playInfo)) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502006, "api return empty");
            }

            ErrorReporter.logSdkError(60502006, "api return empty");
            return -1;
        }

        int paasCode = -1;
        JSONObject result = new JSONObject();

        try {
            result = new JSONObject(playInfo);
            // paasCode becomes 60502002 once the text parses and is replaced only by the body's
            // code. So a JSONException after parsing leaves 60502002, and one during parsing
            // leaves -1; the exception is only logged and the checks below still run.
            paasCode = 60502002;
            if (result.has("code")) {
                paasCode = result.getInt("code");
                if (paasCode != 0) {
                    if (result.getInt("code") == 60309012) {
                        if (sdkCallback != null) {
                            sdkCallback.onAccessKeyExp(60309012, "AK/AS过期");
                            return paasCode;
                        }
                    }

                    String errMsg = null;
                    if (result.has("msg")) {
                        errMsg = result.getString("msg");
                    } else {
                        errMsg = "paas参数异常";
                    }

                    if (sdkCallback != null) {
                        sdkCallback.onConnectFail(paasCode, errMsg);
                    }

                    ErrorReporter.logSdkError(paasCode, "PaaS result err");

                    return paasCode;
                }
            } else {
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502002, "投屏参数解析失败");
                }

                ErrorReporter.logSdkError(60502005, "PaaS result parsing error");

                return 60502002;
            }
        } catch (JSONException e) {
            SmartLog.e(TAG, "checkDeviceInfo JSONException json:" + result);
            e.printStackTrace();

        }

        // A plain substring test on the raw text, not a JSON field lookup.
        if (!playInfo.contains("webSocketDomain")) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502008, "connectFail");
            }

            ErrorReporter.logSdkError(60502008, "PaaS result err");

            return paasCode;
        }

        if (playInfoData != null) {
            // 说明连接成功但群控出现异常
            if (!TextUtils.isEmpty(playInfoData.getGroupParseErrorMsg())) {
                if (sdkCallback != null) {
                    sdkCallback.onCtrlError(60503002, playInfoData.getGroupParseErrorMsg());
                }

                return paasCode;
            }
        } else if (routeAutoSwitchEnabled && paasInfo != null) {
            playInfoData = PlayInfoData.parse(playInfo);
            if (playInfoData != null) {
                List<SubStreamInfo> subStream = paasInfo.getSubStreamInfoList();
                if (subStream != null && subStream.size() > 0) {
                    StreamRoute[] streamRoutes = new StreamRoute[subStream.size()];
                    for (int i = 0; i < subStream.size(); i++) {
                        SubStreamInfo ssi = subStream.get(i);
                        streamRoutes[i] = new StreamRoute(ssi.getIspCode(), ssi.getWebSocketDomain(), ssi.getWebSocketPort());
                    }
                    playInfoData.setStreamRoutes(streamRoutes);
                    playInfoData.setRouteAutoSwitchEnabled(true);
                    playInfoData.setRouteAutoSwitchTime(routeAutoSwitchTime);
                }
            }
        } else {
            playInfoData = PlayInfoData.parse(playInfo);
        }

        if (protocolMode == null) { // 首次连接
            playCloudPhone(playInfoData);
        } else { // 切换协议重连
            rePlayCloudPhone(playInfoData, protocolMode);
        }

        return paasCode;
    }

    /**
     * Fetches the input method service when the weak reference is empty, and registers this object
     * as the edit-text listener only when none is set, so an existing listener is left in place.
     */
    private void initInputMode() {
        if (imm == null || imm.get() == null) {
            imm = new WeakReference<>((InputMethodManager) context.get().getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if (display != null && display.get() != null) {
            if (display.get().getEditTextChangeListener() == null)
                display.get().setEditTextChangeListener(this);
        }
    }

    /**
     * Replays with the protocol type from the fallback: 2 selects WEBRTC and any other value TCP.
     * Only the play info, session, key encode type and mode are set before replay.
     */
    private void rePlayCloudPhone(PlayInfoData playInfoData, int type){
        if (playSdkManager != null && playInfoData != null) {

            if (type == 2){
                playInfoData.setProtocolType(ProtocolType.WEBRTC);
            } else {
                playInfoData.setProtocolType(ProtocolType.TCP);
            }

            playInfoData.setKeyEncodeType(NetConstants.getConfigString("com.matrix.play.SharedSdkParams", "keyEncodeType"));
            playSdkManager.setPlayInfo(playInfoData);
            playSdkManager.setSessionId(playInfoData.getSessionId());
            playSdkManager.setProtocolMode(type);
            playSdkManager.replay();
        }
    }

    /**
     * Configures the play manager from the init fields, then calls setParams with the view and
     * this listener. Result 0 continues. Result -2 reports 60504006 to the app, and any other
     * failure reports 60502009 and feeds a 60502009 disconnect into the listener, whose rules do
     * not stop the session for it. After success the remaining settings are applied, START_PLAY is
     * recorded, CloudProg polling starts and startPlay runs. When startPlay succeeds, group
     * control starts unless this was a main-control switch.
     */
    private void playCloudPhone(PlayInfoData playInfoData) {
        if (playSdkManager != null && playInfoData != null) {
            playSdkManager.setNoVideoDataTimeout((long) noVideoDataTimeout);
            playSdkManager.setGameScreenRotate(gameScreenRotate);
            playSdkManager.setAutoSwitchDecodeMode(autoSwitchDecodeMode);
            playSdkManager.setForcePortrait(Boolean.valueOf(forcePortrait));
            playSdkManager.setDefaultRotation(defaultRotation);
            playSdkManager.setUseSdkCollectAudio(useSdkCollectAudio);
            playSdkManager.setUseSdkCollectVideo(useSdkCollectVideo);
            if (!TextUtils.isEmpty(logSource)){
                PlaySdkManager2.setLogSource(logSource); // 设置日志来源
            }

            playSdkManager.setDataSourceListener(mDataSourceListener);

            playSdkManager.setCustomPermission(customPermission);

            // 首次设置分辨率和码率
            playSdkManager.setVideoProfile(width, height, fps, bitrate);
            playSdkManager.setForceEncodeType(forceEncodeType);
            playSdkManager.setProtocolMode(protocolMode);
            playSdkManager.setEvaData(evaData);
            playSdkManager.setNotScreenRotation(notScreenRotation);
            playSdkManager.setPlayMode(playMode);

            if (pauseTimeout != 0) {
                playSdkManager.setPauseTimeout(pauseTimeout);
            }

            int res = playSdkManager.setParams(playInfoData, useSWDecode, mPckName, 3,
                    useSSL ? 1 : 0, display.get(), mDataSourceListener);

            if (res != START_PLAY_SUCCESS) {

                if(-2 != res){
                    Log.e(TAG, res + " : connectFail.");
                    if (sdkCallback != null && res != -2) {
                        sdkCallback.onConnectFail(60502009, "connectFail.");
                    }
                    String logInfo = "playCloudPhone error:"+ res + ", playInfo:"+ playInfoData.toLogString();
                    SmartLog.i(TAG, logInfo);
                    ErrorReporter.logSdkError(60502009, logInfo);

                    if (mDataSourceListener != null) {
                        mDataSourceListener.onDisconnect(false, 60502009);
                    }
                }else {
                    Log.e(TAG, res + " : connectFail.");
                    if (sdkCallback != null) {
                        sdkCallback.onConnectFail(60504006, "connectFail.");
                    }
                    String logInfo = "playCloudPhone error:"+ res + ", setParams res:"+res;
                    SmartLog.i(TAG, logInfo);
                    ErrorReporter.logSdkError(60504006, logInfo);
                }
                return;

            }
            playSdkManager.setBusinessType(businessType);
            playSdkManager.setAutoControlQuality(autoControlQuality);
            playSdkManager.setTimeOut((long) foregroundTimeOut, (long) backgroundTimeOut);
            playSdkManager.setVideoLevels(videoLevels);
            playSdkManager.setCheckYuvCut(checkYuvCut);

            playSdkManager.setAudioPlay(isAudioPlay);
            playSdkManager.setAutoTcp(autoTcp);
            PlayerInfo.setDurationMs(System.currentTimeMillis());
            isStartPlay = true;
            ErrorReporter.logStatInfo("START_PLAY");
            PlaySdkManager2.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);

            startQuestProgExecutor();

            int result = playSdkManager.startPlay();
            SmartLog.i(TAG, "playCloudPhone result ="+result);
            if (result == START_PLAY_SUCCESS) {
                if (switchControl) {
                    switchControl = false;
                } else {
                    startCtrl(playInfoData);
                }
            }
        }
    }

    /**
     * Starts group control only for CloudPhoneControl with a manager present. It passes the
     * credentials, host, stream size, screenshot settings and the group data from the connect
     * answer, then gives the manager to the play manager.
     */
    private void startCtrl(PlayInfoData playInfoData) {
        if (phoneCtrlManager != null
                && CALL_TYPE_CLOUD_PHONE_CONTROL.equals(callType)) {
            ControlConfig config = new ControlConfig();
            config.setSdkCallback(sdkCallback);
            config.setOpenApiHost(openApiHost);
            config.setAccessKey(accessKey);
            config.setAccessSecretKey(accessSecretKey);
            config.setUseSSL(useSSL);
            config.setWidth(width);
            config.setHeight(height);
            config.setCtrlData(playInfoData.getCtrlData());
            config.setInstanceMap(playInfoData.getInstanceMap());
            config.setCtrlExtra(playInfoData.getCtrlExtra());
            config.setPictureQuality(pictureQuality);
            config.setPictureScale(pictureScale);
            config.setPictureCycle(pictureCycle);
            config.setVersion(getVersion());
            config.setAutoScreenshot(autoScreenshot);

            phoneCtrlManager.start(config);
            if (playSdkManager != null) {
                playSdkManager.setPhoneCtrlManager(phoneCtrlManager);
            }
        }
    }
}
