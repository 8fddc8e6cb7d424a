/*
 * Drives control sessions with cloud instances over one WebSocket client per server. start opens a
 * client per endpoint keyed by server address, records the instances and the instance-to-server
 * map, and starts a periodic screenshot request. stopInstances and updateConnections edit those
 * structures and restart the screenshot task so that its fixed payload matches them. Input events
 * are either broadcast to every client or grouped by server and sent per client. queryInstances
 * counts open clients and relies on the InstanceQueryHandler registered on the config to gather
 * replies. stop tears everything down, after which broadcasts find no clients.
 */
package com.smart.sdk;


import android.os.Handler;
import android.os.Looper;

import com.garritor.ControlWebSocketClient;
import com.smart.base.InstanceInfo;
import com.smart.log.SmartLog;
import com.smart.play.InputSink;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机控制SDK的核心管理类。
 * 负责管理SDK的生命周期，包括初始化、启动、停止以及与云端实例的交互。
 * 它实现了InputSink接口，用于接收输入事件并转发给相应的应用实例。
 */
public class PhoneCtrlSdkManager implements InputSink {
    /**
     * Set by start; several methods use it without a null check, so start must have run first.
     */
    private ControlConfig ctrlConfig; // 控制SDK配置
    private SdkCallback sdkCallback; // SDK控制状态回调

    /**
     * Created lazily in start as a ConcurrentHashMap, so keys and clients must be non-null. stop
     * sets it to null, and that is the case the null checks in broadcast, queryInstances and
     * ReConnectRunnable handle.
     */
    private Map<String, ControlWebSocketClient> instanceConnections; // 存储与服务器连接的Map，key为服务器地址
    /**
     * Assigned from config.getInstanceServerMap() in start and mutated by stopInstances and
     * updateConnections. Its keys are the instance IDs put into the screenshot payload. It is null
     * before start and after stop.
     */
    private Map<String, String> instanceToServer; // 存储实例与服务器连接的映射关系

    /**
     * Bound to the main looper, so reconnects and query outcome callbacks run on the UI thread;
     * stop removes everything still queued on it.
     */
    private Handler mainHandler; // 主线程Handler，用于在UI线程上执行操作

    // 查询云端实例列表相关
    private InstanceQueryListener instanceQueryListener;
    /**
     * Number of open clients whose query replies are still outstanding. queryInstances sets it to
     * 0 and raises it once per open client; InstanceQueryHandler.onInstanceInfo lowers it.
     */
    private final AtomicInteger pendingQueries = new AtomicInteger(0);
    /**
     * Prevents overlapping queries: set in queryInstances and cleared by whichever of the success,
     * failure or no-connection paths finishes the query.
     */
    private final AtomicBoolean querying = new AtomicBoolean(false);
    /**
     * Raw JSON replies of the current query, merged by mergeInstanceLists. It is synchronized
     * because it is written from the query handler and cleared from queryInstances and stop.
     */
    private final List<String> queryResults = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stored only when a query actually starts sending, and read again when the posted outcome
     * runs, not when it is posted.
     */
    private QueryCtrlInstanceCallback queryCallback;
    /**
     * volatile so that the write in stop is seen by ReConnectRunnable, which runs on the main
     * looper thread.
     */
    private volatile boolean stopped = false; // 控制SDK是否已停止

    /**
     * A copy-on-write list, so callers iterating the result of getInstances see a snapshot while
     * removeInstance and updateConnections modify it.
     */
    private List<InstanceInfo> instances; // 实例信息列表
    /**
     * Single-thread executor for the periodic screenshot request; each startScreenshotTask
     * replaces it and stopScheduler nulls it.
     */
    private ScheduledExecutorService scheduler; // 定时任务调度器，用于截图

    /**
     * PhoneCtrlSdkManager的构造函数。
     * 初始化主线程Handler和实例信息列表。
     * 调用ensureListener()方法确保实例查询监听器已初始化。
     */
    public PhoneCtrlSdkManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        instances = new CopyOnWriteArrayList<>();
        // Creates the listener early so start can register it on the config; start calls this
        // again because stop clears it.
        this.ensureListener();
    }

    // 以下静态方法供包内的查询处理器和截图任务访问内部状态

    public static void requestPicture(PhoneCtrlSdkManager manager, String serverAddr, JSONObject params) {
        // Called from the screenshot scheduler thread; sendPictureRequest only forwards to
        // postPictureRequest.
        manager.sendPictureRequest(serverAddr, params);
    }

    public static AtomicInteger getPendingQueries(PhoneCtrlSdkManager manager) {
        // These accessors return the live objects, so changes made through them act directly on
        // the manager's state.
        return manager.pendingQueries;
    }

    public static SdkCallback getSdkCallback(PhoneCtrlSdkManager manager) {
        return manager.sdkCallback;
    }

    public static AtomicBoolean getQuerying(PhoneCtrlSdkManager manager) {
        return manager.querying;
    }

    public static QueryCtrlInstanceCallback getQueryCallback(PhoneCtrlSdkManager manager) {
        return manager.queryCallback;
    }

    public static Handler getMainHandler(PhoneCtrlSdkManager manager) {
        return manager.mainHandler;
    }

    /**
     * Builds the merged JSON afresh on each call from the current queryResults.
     */
    public static String getQueryResultJson(PhoneCtrlSdkManager manager) {
        return manager.mergeInstanceLists();
    }

    public static boolean isStopped(PhoneCtrlSdkManager manager) {
        return manager.stopped;
    }

    public static Map<String, ControlWebSocketClient> getConnections(PhoneCtrlSdkManager manager) {
        return manager.instanceConnections;
    }

    public static ControlConfig getConfig(PhoneCtrlSdkManager manager) {
        return manager.ctrlConfig;
    }

    public static List<String> getQueryResults(PhoneCtrlSdkManager manager) {
        return manager.queryResults;
    }

    public static void scheduleReconnect(PhoneCtrlSdkManager manager, String serverAddr) {
        // Queues a delayed reconnect on the main thread; see postReconnect.
        manager.postReconnect(serverAddr);
    }

    /**
     * 停止指定的实例列表。
     * 该方法将根据实例ID，从所属的服务器连接中移除这些实例。
     * @param stopInstanceList 要停止的实例ID列表。
     */
    public void stopInstances(List<String> stopInstanceList) {
        // Null or empty input is reported through onCtrlError with code 60503004, and nothing else
        // happens.
        if (stopInstanceList == null || stopInstanceList.isEmpty()) {
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503004, "\u5b9e\u4f8b\u5217\u8868\u4e3a\u7a7a");
            }
            return;
        }
        // 1. 按服务器分组要停止的实例
        Map<String, List<String>> stopArrayMap = new HashMap<>();
        // 初始化每个服务器的待停止实例列表
        for (int i = 0; i < stopInstanceList.size(); i++) {
            String instance = stopInstanceList.get(i);
            // An ID missing from instanceToServer maps to null and is grouped under a null key,
            // which HashMap allows; that group is skipped below. Example: a and b on S1 with c
            // unmapped gives {S1:[a,b], null:[c]}, and only S1 is acted on.
            String serverUrl = instanceToServer.get(instance);
            if (!stopArrayMap.containsKey(serverUrl)) {
                stopArrayMap.put(serverUrl, new ArrayList<>());
            }
            List<String> tempStopInstance = stopArrayMap.get(serverUrl);
            tempStopInstance.add(instance);
        }

        // 2. 发送停止指令到相应的服务器连接
        if (!stopArrayMap.isEmpty()) {
            // Becomes true only if some server had a client and a non-empty group, and that is
            // what triggers the screenshot restart.
            boolean stopTask = false;

            for (Map.Entry<String, List<String>> item : stopArrayMap.entrySet()) {
                String serverUrl = item.getKey();
                if (serverUrl == null) {
                    continue;
                }
                List<String> tempStopInstanceList = item.getValue();

                // Servers without a client in the map are skipped, so their instances stay in the
                // local structures.
                ControlWebSocketClient client = instanceConnections.get(serverUrl);
                if (client != null) {
                    if (tempStopInstanceList != null && !tempStopInstanceList.isEmpty()) {
                        // Local bookkeeping is dropped only while the connection is open, but
                        // removeInstances on the client is called in either case.
                        if (client.isOpen()) {
                            // 连接处于打开状态时，从内部管理结构中移除实例
                            for (int i = 0; i < tempStopInstanceList.size(); i++) {
                                String stopId = tempStopInstanceList.get(i);
                                instanceToServer.remove(stopId); // 从映射中移除
                                removeInstance(stopId); // 从内部实例列表中移除
                            }
                        }
                        // 通知WebSocket客户端移除这些实例
                        client.removeInstances(tempStopInstanceList);
                        stopTask = true;
                    }
                }
            }
            // 如果有实例被停止，则重新启动截图任务（如果需要）
            if (stopTask) {
                // The screenshot payload is fixed when the task starts, so it is rebuilt here to
                // reflect the IDs just removed from instanceToServer.
                stopScheduler(); // 停止当前截图任务
                startScreenshotTask(); // 启动新的截图任务
            }
        }
    }

    /**
     * 停止PhoneCtrlSdkManager的运行。
     * 停止所有WebSocket连接、停止截图任务、清空内部数据结构。
     */
    public void stop() {
        try {
            SmartLog.i("PhoneCtrlSdkManager", "stopCtrl");

            // Set before anything is torn down, so a ReConnectRunnable that runs in the meantime
            // returns immediately.
            stopped = true; // 标记为已停止
            stopScheduler(); // 停止截图定时任务

            // 停止所有WebSocket连接
            if (instanceConnections != null) {
                for (ControlWebSocketClient client : instanceConnections.values()) {
                    if (client != null) {
                        client.sendStopControl(); // 发送停止控制指令
                    }
                }
                instanceConnections.clear(); // 清空连接Map
                // Once the map is null, broadcast and queryInstances see no connections until
                // start creates a new one.
                instanceConnections = null;
            }

            // 清理内部数据结构
            instances.clear();
            // start recreates the listener through ensureListener.
            instanceQueryListener = null;
            queryResults.clear();
            if (instanceToServer != null) {
                instanceToServer.clear();
                instanceToServer = null;
            }
            // Drops pending reconnects and any query outcome posts not yet run, so none of them
            // run after stop.
            mainHandler.removeCallbacksAndMessages(null); // 移除所有Handler消息
        } catch (Exception e) {
            // Any exception during teardown is only printed, and the steps after the failing one
            // are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 重连WebSocket客户端。
     * 当WebSocket连接关闭时，尝试重新连接。
     */
    public class ReConnectRunnable implements Runnable {
        /**
         * Used as the key into instanceConnections, which start and updateConnections fill by
         * server address, and as the first constructor argument of the replacement client.
         */
        private String instanceId;

        public ReConnectRunnable(String instanceId) {
            this.instanceId = instanceId;
            SmartLog.i("PhoneCtrlSdkManager", "ReConnectRunnable = " + instanceId);
        }

        @Override
        public void run() {
            // Runs on the main looper after the delay; these two checks stop a reconnect that was
            // queued before stop.
            if (PhoneCtrlSdkManager.this.stopped) {
                return; // SDK已停止，不再重连
            }
            if (null == PhoneCtrlSdkManager.this.instanceConnections) {
                return; // 连接Map不存在，不重连
            }

            // Only a client that is still present and not open is replaced. If the entry is gone
            // or already open, nothing happens; each run makes at most one attempt.
            ControlWebSocketClient client = PhoneCtrlSdkManager.this.instanceConnections.get(instanceId);
            if (client != null) {
                if (!client.isOpen()) {
                    // 创建新的WebSocket客户端进行重连
                    ControlWebSocketClient newSocketClient = new ControlWebSocketClient(instanceId, client.getServerUri(), PhoneCtrlSdkManager.this.ctrlConfig, client.getInstances());
                    newSocketClient.connect(); // 尝试连接
                    PhoneCtrlSdkManager.this.instanceConnections.put(instanceId, newSocketClient); // 更新Map中的连接
                }
            }
        }
    };

    /**
     * 延迟重连WebSocket客户端。
     * 在指定延迟后执行重连操作。
     *
     * @param instanceId 需要重连的连接对应的服务器标识。
     */
    private void postReconnect(String instanceId) {
        // 1000 * 5 gives a 5000 ms delay. Each failure report queues its own runnable, so several
        // reports for one server lead to several runs, and each run checks isOpen first.
        mainHandler.postDelayed(new ReConnectRunnable(instanceId), 1000 * 5);
    }

    /**
     * 移除内部实例列表中的指定实例。
     *
     * @param instanceId 要移除的实例ID。
     */
    private void removeInstance(String instanceId) {
        // Linear scan that removes only the first matching entry; with the copy-on-write list,
        // each removal copies the backing array.
        for (int i = 0; i < instances.size(); i++) {
            InstanceInfo info = instances.get(i);
            if (info.getInstanceId().equals(instanceId)) {
                instances.remove(i);
                break; // 找到并移除后立即退出循环
            }
        }
    }

    /**
     * 确保实例查询监听器已初始化。
     * 如果监听器为null，则创建一个新的InstanceQueryHandler实例。
     */
    private synchronized void ensureListener() {
        // synchronized so that two concurrent start calls cannot each create a handler.
        if (instanceQueryListener == null) {
            instanceQueryListener = new InstanceQueryHandler(this);
        }
    }

    /**
     * 启动SDK并连接到指定的云应用实例。
     *
     * @param config SDK的启动配置参数。
     */
    public void start(ControlConfig config) {
        SmartLog.i("PhoneCtrlSdkManager", "startCtrl");
        // A null config is only logged, because no callback is available yet to report it.
        if (config == null) {
            SmartLog.e("PhoneCtrlSdkManager", "startCtrl param is null");
            return;
        }

        // Recreated here in case stop cleared it; it must exist before it is registered on the
        // config below.
        ensureListener();
        // Cleared early so that reconnects scheduled during this session are allowed again.
        this.stopped = false;
        this.ctrlConfig = config;
        this.sdkCallback = config.getSdkCallback();
        this.ctrlConfig.setQueryListener(instanceQueryListener); // 注册实例查询监听器
        this.instanceToServer = config.getInstanceServerMap(); // 获取实例与服务器的映射

        // Entries from an earlier start are discarded even if the endpoint map below turns out to
        // be empty.
        this.instances.clear(); // 清空现有实例列表

        Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> serverInstances = config.getServerInstances();
        if (serverInstances != null && !serverInstances.isEmpty()) {
            // The first start, or the first start after stop, creates the map. ConcurrentHashMap
            // rejects null keys, so every endpoint needs a non-null server address.
            if (instanceConnections == null) {
                instanceConnections = new ConcurrentHashMap<String, ControlWebSocketClient>();
            } else {
                // 如果连接Map已存在，则通知现有连接并清空
                for (ControlWebSocketClient client : instanceConnections.values()) {
                    client.sendQueryState(); // 发送查询状态
                    client.close();
                }
                // Old clients get a query-state message, are closed and are dropped from the map.
                instanceConnections.clear();
            }
            // Stopped before the loop because startScreenshotTask at the end starts a fresh task.
            stopScheduler(); // 停止现有截图任务

            // 遍历服务器实例信息，建立WebSocket连接
            for (Map.Entry<InstanceInfo.ServerEndpoint, List<InstanceInfo>> entry : serverInstances.entrySet()) {
                InstanceInfo.ServerEndpoint endpoint = entry.getKey();
                // serverAddr keys the connection map and is passed to the client; serverIp and
                // port are used only to build the URL.
                String serverAddr = endpoint.getServerAddr();
                String serverIp = endpoint.getServerIp();
                String port = endpoint.getPort();
                StringBuilder weburl = new StringBuilder();
                try {
                    // 构建WebSocket URL
                    String protocol = config.isSecure() ? "wss://" : "ws://";
                    weburl.append(protocol).append(serverIp).append(":").append(port).append("/ws");

                    List<InstanceInfo> serverInfo = entry.getValue();
                    // Added before the URI is parsed, so if parsing fails these instances are
                    // listed although no client exists for them.
                    this.instances.addAll(serverInfo); // 将实例添加到内部列表
                    SmartLog.i("PhoneCtrlSdkManager", "startCtrl weburl = " + weburl);

                    URI uri = new URI(weburl.toString());
                    ControlWebSocketClient client = new ControlWebSocketClient(serverAddr, uri, config, serverInfo);
                    client.connect(); // 启动WebSocket连接
                    // A later endpoint with the same server address replaces the earlier client in
                    // the map without closing it.
                    instanceConnections.put(serverAddr, client); // 将连接存入Map
                } catch (URISyntaxException e) {
                    // A bad address is reported with code 60503002, and the loop continues with
                    // the next endpoint.
                    if (sdkCallback != null) {
                        sdkCallback.onCtrlError(60503002, "\u670d\u52a1\u8282\u70b9\u5730\u5740\u9519\u8bef");
                    }
                    e.printStackTrace();
                }
            }
            // Uses instanceToServer, not the instances list, to decide which IDs to capture.
            startScreenshotTask(); // 启动截图任务
        } else {
            // A null or empty endpoint map leaves existing connections and any running screenshot
            // task untouched and reports code 60503002.
            SmartLog.i("PhoneCtrlSdkManager", "\u4ece\u63a7\u5217\u8868\u4e3a\u7a7a");
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503002, "\u4ece\u63a7\u5217\u8868\u4e3a\u7a7a");
            }
        }
    }

    /**
     * 切换活动实例。
     *
     * @param instanceId 要切换为活动实例的ID。
     */
    public void switchActiveInstance(String instanceId) {
        // Requires start to have set ctrlConfig. Switching to the ID that is already active does
        // nothing. Otherwise the new ID is stored and sent through sendCommand to every non-null
        // client, not only the one serving that instance.
        if (!ctrlConfig.getActiveInstanceId().equals(instanceId)) {
            if (instanceConnections != null) {
                for (ControlWebSocketClient client : instanceConnections.values()) {
                    if (client != null) {
                        ctrlConfig.setActiveInstanceId(instanceId); // 更新配置中的活动实例ID
                        client.sendCommand(instanceId); // 发送切换命令
                    }
                }
            }
        }
    }

    /**
     * 获取实例与服务器的映射关系。
     *
     * @return 实例ID到服务器地址的Map。
     */
    public Map<String, String> getInstanceToServer() {
        // Returns the live map, or null before start and after stop; changes callers make to it
        // affect grouping and screenshots.
        return instanceToServer;
    }

    /**
     * 发送图片请求。
     *
     * @param serverAddr 服务器地址。
     * @param params 请求参数。
     */
    private void sendPictureRequest(String serverAddr, JSONObject params) {
        postPictureRequest(serverAddr, params); // 发送图片请求
    }

    /**
     * 异步提交截图请求，并把结果回调给SDK使用方。
     *
     * @param serverAddr 请求地址。
     * @param params 请求参数。
     */
    private void postPictureRequest(String serverAddr, JSONObject params) {
        // Authorization and access token are read from the config on every call, and 5000 is
        // passed as the timeout argument. On err 0 the body must be a JSON object with a data
        // array, whose string form goes to onPictureSuccess; a parse failure is only printed and
        // no callback fires. Any other err passes the raw body to onPictureFail.
        HttpKit.postAsync(serverAddr, ctrlConfig.getAuthorization(), ctrlConfig.getAccessToken(), params.toString(), 5000, new HttpKit.HttpCallback() {
            @Override
            public void onResult(int err, String jsonStr) {
                if (err == 0) {
                    if (sdkCallback != null) {
                        try {
                            JSONObject jObj = new JSONObject(jsonStr);
                            sdkCallback.onPictureSuccess(jObj.getJSONArray("data").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (sdkCallback != null) {
                    sdkCallback.onPictureFail(err, jsonStr);
                }
            }
        });
    }

    /**
     * 启动定时截图任务。
     * 如果配置中启用了自动截图，则会定期向云端请求实例截图。
     */
    private void startScreenshotTask() {
        // The previous executor is shut down even when no new task is started below, so disabling
        // screenshots in the config takes effect at the next restart.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (!ctrlConfig.isScreenshotEnabled()) {
            return;
        }

        // With no instance mapping there is nothing to capture, so no scheduler is created.
        if (instanceToServer == null || instanceToServer.isEmpty()) {
            return;
        }
        JSONObject jobj = new JSONObject();
        JSONArray jarr = new JSONArray();
        // The payload is built once here and null keys are skipped. Later changes to
        // instanceToServer are not seen until the task restarts, which is why stopInstances and
        // updateConnections restart it.
        for (Map.Entry<String, String> entry : instanceToServer.entrySet()) {
            String raw = entry.getKey();
            if (raw != null){
                jarr.put(raw);
            }
        }
        try {
            jobj.put("instanceNos", jarr);
            jobj.put("pictureQuality", ctrlConfig.getPictureQuality());
            jobj.put("pictureScale", ctrlConfig.getPictureScale());
            jobj.put("intervalTime", ctrlConfig.getIntervalTime());
            String serverAddr = ctrlConfig.getServerUrl();
            StringBuilder sbUrl = new StringBuilder();
            // Example: a serverUrl of B gives B/sdk/instance/screenshot.
            sbUrl.append(serverAddr).append("/sdk/instance/screenshot");
            // 初始值200ms，然后根据间隔时间定时发送截图请求
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first request goes out after 200 ms, then intervalTime ms separate the end of
            // one run from the start of the next. scheduleWithFixedDelay rejects a zero or
            // negative interval with IllegalArgumentException, which propagates to the caller.
            scheduler.scheduleWithFixedDelay(() -> requestPicture(this, sbUrl.toString(), jobj),200, ctrlConfig.getIntervalTime(), TimeUnit.MILLISECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定时截图任务。
     */
    private void stopScheduler() {
        if (scheduler != null) {
            // shutdown lets a run already in progress finish but prevents further runs; nulling
            // the field makes a second call a no-op.
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * 获取当前管理器管理的所有实例信息。
     *
     * @return 实例信息列表。
     */
    public List<InstanceInfo> getInstances() {
        // Returns the live list; because it is copy-on-write, iterating it sees a snapshot.
        return this.instances;
    }

    /**
     * 动态更新WebSocket连接。
     * 用于在运行时为已有或新的服务器连接添加实例。
     *
     * @param serverInstances 包含新的服务器连接信息和实例信息的Map。
     */
    public void updateConnections(Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> serverInstances) {
        // Null or empty input returns before the screenshot task is touched, so the task keeps
        // running.
        if (serverInstances == null || serverInstances.isEmpty()) {
            return;
        }
        // Requires an earlier start with endpoints, because instanceConnections and
        // instanceToServer are used below without null checks.
        stopScheduler(); // 停止现有截图任务，以防冲突
        // 遍历新的服务器实例信息，更新WebSocket连接
        for (Map.Entry<InstanceInfo.ServerEndpoint, List<InstanceInfo>> entry : serverInstances.entrySet()) {
            InstanceInfo.ServerEndpoint endpoint = entry.getKey();
            String serverAddr = endpoint.getServerAddr();
            String serverIp = endpoint.getServerIp();
            String port = endpoint.getPort();
            List<InstanceInfo> serverInfo = entry.getValue();
            // An endpoint with no instances is skipped, so it never opens a connection.
            if (serverInfo == null || serverInfo.isEmpty()) {
                continue; // 实例列表为空，跳过此服务器
            }

            ControlWebSocketClient webSocketClient = instanceConnections.get(serverAddr);

            if (webSocketClient != null) {
                // 如果WebSocket客户端已存在，则更新实例列表
                if (webSocketClient.isOpen()) {
                    for (int i = 0; i < serverInfo.size(); i++) {
                        instanceToServer.put(serverInfo.get(i).getInstanceId(), serverAddr);
                    }
                    instances.addAll(serverInfo);
                    // The mapping and local list are updated before the client is told, so the
                    // restarted screenshot payload includes these IDs.
                    webSocketClient.addInstances(serverInfo);
                }
            } else {
                // 如果WebSocket客户端不存在，则创建新的连接
                StringBuilder weburl = new StringBuilder();
                try {
                    String protocol = ctrlConfig.isSecure() ? "wss://" : "ws://";
                    weburl.append(protocol).append(serverIp).append(":").append(port).append("/ws");

                    URI uri = new URI(weburl.toString());

                    // New servers get a client built from the current config. A bad URL here is
                    // only printed, whereas start reports it through onCtrlError.
                    ControlWebSocketClient client = new ControlWebSocketClient(serverAddr, uri, ctrlConfig, serverInfo);
                    client.connect(); // 启动WebSocket连接
                    instances.addAll(serverInfo);
                    instanceConnections.put(serverAddr, client); // 将新连接存入Map

                    for (int i = 0; i < serverInfo.size(); i++) {
                        instanceToServer.put(serverInfo.get(i).getInstanceId(), serverAddr);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // Restarted even when no entry changed anything; the payload is rebuilt from
        // instanceToServer.
        startScreenshotTask(); // 重新启动截图任务以包含新实例
    }

    /**
     * 发送文本输入到指定的实例列表。
     * 此方法按实例所属服务器分组，通过对应的WebSocket连接发送文本。
     *
     * @param text           要发送的文本字符串。
     * @param sendInstanceList 要发送文本的实例ID列表。
     */
    public void sendInputToInstances(String text, List<String> sendInstanceList) {
        try {
            // 1. 按服务器分组实例，以便批量发送
            Map<String, ArrayList<String>> instanceArrayMap = groupInstancesByServer(sendInstanceList);

            // 2. 遍历分组后的实例，并通过相应的连接发送文本
            for(Map.Entry<String, ArrayList<String>> item : instanceArrayMap.entrySet()){
                String serverAddr = item.getKey();
                ArrayList<String> tempInstanceList = item.getValue();
                if(tempInstanceList != null && !tempInstanceList.isEmpty()) {
                    {
                        // WebSocket客户端发送
                        ControlWebSocketClient client = instanceConnections.get(serverAddr);
                        if (client != null) {
                            // One message is sent per server. Example: IDs a and b on S1 give
                            // {"inputInfos":[{"instanceNo":"a","str":text},{"instanceNo":"b","str":text}]}
                            // sent as proxy type 11.
                            JSONObject jobj = new JSONObject();
                            JSONArray inputInfos = new JSONArray();
                            for(String instanceId : tempInstanceList) {
                                JSONObject jobjSub = new JSONObject();
                                jobjSub.put("instanceNo", instanceId);
                                jobjSub.put("str", text);
                                inputInfos.put(jobjSub);
                            }
                            jobj.put("inputInfos", inputInfos);
                            client.sendProxyMessage(11, jobj);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送命令。
     *
     * @param command 要发送的命令字符串。
     */
    @Override
    public void sendCommand(String command) {
        try {
            // Goes to every client as proxy type 2, whichever instances each client serves.
            JSONObject jobj = new JSONObject();
            jobj.put("str", command);
            broadcast(2, jobj); // 广播命令
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 合并来自多个查询结果的实例列表。
     *
     * @return 包含所有合并实例信息的JSON字符串。
     */
    private String mergeInstanceLists() {
        // Concatenates the instanceList arrays of all replies in stored order without removing
        // duplicates. For example, replies with 2 and 3 entries give a 5-element array. A reply
        // that fails to parse or lacks the key adds nothing, and with no replies the result is [].
        JSONArray mergedList = new JSONArray();
        for (String jsonStr : queryResults) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                if (jobj.has("instanceList")) {
                    JSONArray templistInfos = jobj.getJSONArray("instanceList");
                    if (templistInfos != null && templistInfos.length() != 0) {
                        for (int i = 0; i < templistInfos.length(); i++) {
                            mergedList.put(templistInfos.getJSONObject(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mergedList.toString();
    }

    /**
     * 广播发送文本消息。
     *
     * @param text 要发送的文本字符串。
     */
    @Override
    public void sendText(String text) {
        try {
            // Sent to every client as proxy type 1.
            JSONObject jobj = new JSONObject();
            jobj.put("str", text);
            broadcast(1, jobj); // 广播文本
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送输入广播到指定的实例列表。
     * 此方法与sendInputToInstances类似，但使用不同的消息类型。
     *
     * @param text           要广播的输入文本。
     * @param sendInstanceList 要广播文本输入的实例ID列表。
     */
    public void sendInputBroadcast(String text, List<String> sendInstanceList) {
        try {
            // 1. 按服务器分组实例
            Map<String, ArrayList<String>> instanceArrayMap = groupInstancesByServer(sendInstanceList);

            // 2. 遍历分组后的实例，并通过WebSocket客户端发送输入广播
            for(Map.Entry<String, ArrayList<String>> item : instanceArrayMap.entrySet()){
                String serverAddr = item.getKey();
                ArrayList<String> tempInstanceList = item.getValue();
                if(tempInstanceList != null && !tempInstanceList.isEmpty()) {
                    {
                        ControlWebSocketClient client = instanceConnections.get(serverAddr);
                        if (client != null) {
                            JSONObject jobj = new JSONObject();
                            JSONArray inputInfos = new JSONArray();
                            for(String instanceId : tempInstanceList) {
                                JSONObject jobjSub = new JSONObject();
                                jobjSub.put("instanceNo", instanceId);
                                jobjSub.put("str", text);
                                inputInfos.put(jobjSub);
                            }
                            jobj.put("inputInfos", inputInfos);
                            client.sendProxyMessage(12, jobj);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送按键事件。
     *
     * @param keyCode 按键码。
     * @param down 是否为按下事件（true为按下，false为抬起）。
     */
    @Override
    public void sendKey(int keyCode, boolean down) {
        try {
            // Sent to every client as proxy type 3; one call carries either a press or a release.
            JSONObject jobj = new JSONObject();
            jobj.put("key", keyCode);
            jobj.put("isDown", down);
            broadcast(3, jobj); // 广播按键事件
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送触摸事件。
     *
     * @param type 触摸事件类型。
     * @param count 触摸点数量。
     * @param xs x坐标数组。
     * @param ys y坐标数组。
     */
    public void sendTouch(int type, int count, int[] xs, int[] ys) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("touchType", type);
            JSONArray touchInfos = new JSONArray();
            // xs and ys must each hold at least count elements, otherwise an
            // ArrayIndexOutOfBoundsException escapes; a count of 0 sends an empty touchInfos
            // array.
            for (int i=0; i<count; i++) {
                JSONObject subObj = new JSONObject();
                subObj.put("x", xs[i]);
                subObj.put("y", ys[i]);
                touchInfos.put(subObj);
            }
            jobj.put("touchInfos", touchInfos);
            broadcast(7, jobj); // 广播触摸事件
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送位置信息。
     *
     * @param longitude 经度。
     * @param latitude  纬度。
     */
    @Override
    public void sendLocation(float longitude, float latitude) {
        try {
            JSONObject jobj = new JSONObject();
            // Sent to every client as proxy type 8; the float values are stored as JSON numbers.
            jobj.put("longitude", longitude);
            jobj.put("latitude", latitude);
            broadcast(8, jobj); // 广播位置信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送传感器数据。
     *
     * @param sType 传感器类型。
     * @param x     X轴数据。
     * @param y     Y轴数据。
     * @param z     Z轴数据。
     */
    @Override
    public void sendSensor(int sType, float x, float y, float z) {
        try {
            JSONObject jobj = new JSONObject();
            // Sent to every client as proxy type 9 with all three axes, whatever the sensor type.
            jobj.put("sensorType", sType);
            jobj.put("x", x);
            jobj.put("y", y);
            jobj.put("z", z);
            broadcast(9, jobj); // 广播传感器数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广播发送自定义消息。
     *
     * @param serverName 服务名称。
     * @param jsonStr    要发送的JSON字符串消息。
     */
    @Override
    public void sendMessage(String serverName, String jsonStr) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("service", serverName);
            // jsonStr is stored as a string value, not parsed, so it arrives as escaped text
            // inside the outer object.
            jobj.put("msg", jsonStr);
            broadcast(10, jobj); // 广播消息
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据实例列表，按服务器地址对实例ID进行分组。
     *
     * @return 按服务器地址分组的实例ID列表。
     */
    private Map<String, ArrayList<String>> groupInstancesByServer(List<String> sendInstanceList) {
        // Returns an empty map for a null list; otherwise instanceToServer must be non-null.
        // Duplicate IDs in the input are kept, so they are sent twice.
        Map<String, ArrayList<String>> instanceArrayMap = new HashMap<>();
        if (sendInstanceList != null) {
            // 遍历所有实例，根据其所属服务器进行分组
            for (int i = 0; i < sendInstanceList.size(); i++) {
                String instance = sendInstanceList.get(i);
                String serverUrl = instanceToServer.get(instance);
                if (serverUrl == null) {
                    continue; // 服务器未找到，跳过此实例
                }

                if (!instanceArrayMap.containsKey(serverUrl)) {
                    instanceArrayMap.put(serverUrl, new ArrayList<>());
                }
                List<String> tempStopInstance = instanceArrayMap.get(serverUrl);
                tempStopInstance.add(instance); // 将实例添加到对应的服务器组
            }
        }
        return instanceArrayMap;
    }

    /**
     * 广播消息到所有已建立的WebSocket连接。
     *
     * @param msgType 消息类型。
     * @param param   消息参数。
     */
    private void broadcast(int msgType, JSONObject param) {
        // The same JSONObject is handed to every client. When there are no clients, before start
        // or after stop, the event is dropped.
        if (instanceConnections != null) {
            // 遍历所有WebSocket客户端，并发送代理消息
            for (ControlWebSocketClient wsclient: instanceConnections.values()) {
                if (wsclient != null) {
                    wsclient.sendProxyMessage(msgType, param);
                }
            }
        }
    }

    /**
     * 查询 APP 实例列表。
     * 该方法通过所有已打开的WebSocket连接发起查询，以聚合可用的实例。
     *
     * @param callback 查询结果的回调接口。
     */
    public void queryInstances(QueryCtrlInstanceCallback callback) {
        // A call made while a query is running returns without storing its callback or ever
        // invoking it.
        if (querying.get()) {
            return; // 如果正在查询，则直接返回
        }
        querying.set(true); // 标记为正在查询
        // Reset before sending so that only replies from this round are counted.
        pendingQueries.set(0); // 重置待查询计数
        queryResults.clear(); // 清空查询结果
        if (instanceConnections != null) {
            queryCallback = callback; // 保存回调接口
            boolean bNeedCall = true;
            // 遍历所有已连接的WebSocket客户端，发送开始控制指令以触发查询
            for (ControlWebSocketClient wsclient: instanceConnections.values()) {
                // Only open clients take part, and the counter is raised before each start-control
                // message. Example: three clients with two open gives pendingQueries 2; the second
                // onInstanceInfo brings it to 0 and posts success.
                if (wsclient != null && wsclient.isOpen()) {
                    pendingQueries.incrementAndGet(); // 增加待查询计数
                    wsclient.sendStartControl(); // 发送开始控制指令
                    bNeedCall = false;
                }
            }
            // With no open client, failure is reported synchronously on the caller's thread, not
            // posted like the outcome of a real query.
            if (bNeedCall) {
                querying.set(false); // 如果没有活动的连接，则查询失败
                if (callback != null) {
                    callback.onQueryFailed(); // 调用失败回调
                }
            }
        } else {
            // queryCallback is not updated in this branch.
            querying.set(false); // 连接Map不存在，查询失败
            if (callback != null) {
                callback.onQueryFailed(); // 调用失败回调
            }
        }
    }

    /**
     * 更新实例同步范围。
     * 根据提供的实例列表，更新WebSocket客户端需要同步的实例。
     *
     * @param isAll 是否同步所有实例。
     * @param instanceList 要同步的实例ID列表。
     */
    public void syncInstances(boolean isAll, List<String> instanceList) {
        if (instanceConnections != null && instanceList != null && !instanceList.isEmpty()) {
            // A group is created in advance for each connected server, so IDs whose server has no
            // connection, or that have no mapping, find no group and are dropped.
            Map<String, ArrayList<String>> instanceArrayMap = new HashMap<>();
            // 初始化每个服务器的实例列表
            for (Map.Entry<String, ControlWebSocketClient> entry : instanceConnections.entrySet()) {
                ArrayList<String> arr = new ArrayList<>();
                instanceArrayMap.put(entry.getKey(), arr);
            }
            // 遍历传入的实例列表，按服务器进行分组
            for (int i = 0; i < instanceList.size(); i++) {
                String instance = instanceList.get(i);
                String serverUrl = instanceToServer.get(instance);
                ArrayList<String> arr = instanceArrayMap.get(serverUrl);
                if (arr != null) {
                    arr.add(instance);
                }
            }
            // 针对每个服务器分组的实例列表，发送批量控制指令
            for (Map.Entry<String, ArrayList<String>> item : instanceArrayMap.entrySet()) {
                ArrayList<String> array = item.getValue();
                if (array != null && !array.isEmpty()) {
                    // WebSocket批量发送控制指令
                    if (instanceConnections != null) {
                        String serverAddr = item.getKey();
                        ControlWebSocketClient client = instanceConnections.get(serverAddr);
                        if (client != null) {
                            // Servers with no requested IDs receive nothing, and isAll is
                            // forwarded as given.
                            client.sendSyncControl(isAll, array); // 发送同步控制指令
                        }
                    }
                }
            }
        } else {
            // A null connection map or an empty list is reported with code 60503004.
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503004, "\u540c\u6b65\u5b9e\u4f8b\u5217\u8868\u4e3a\u7a7a");
            }
        }
    }
}
