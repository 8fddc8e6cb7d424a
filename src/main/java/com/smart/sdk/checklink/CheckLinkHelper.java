/*
 * Runs a link-quality check for one instance against remote nodes, reporting progress and errors
 * through a caller-supplied callback. checkLinkInfo starts a background thread that fetches an
 * access key and secret, requests check info with a signed POST, and turns the reply into a queue
 * of UDP or WebSocket tasks. runCheckTask then runs the head of that queue, and the private
 * checkTaskCallback advances it when each check ends. The queue, the two result lists and the stop
 * flag are shared between that thread, the socket callbacks and destroy, which can end the run at
 * any point.
 */
package com.smart.sdk.checklink;

import android.app.Application;
import android.util.Log;

import com.garritor.PlayerInfo;
import com.garritor.ErrorReporter;
import com.garritor.NetworkInfo2;
import com.garritor.UdpLinkChecker;
import com.garritor.ConnectionInfo;
import com.garritor.WsSocketFactory;
import com.garritor.CheckSocket;
import com.garritor.LogUploadHelper;
import com.garritor.NetConstants;
import com.garritor.HttpClient;
import com.smart.sdk.checklink.bean.LinkType;
import com.smart.sdk.checklink.bean.LinkConfig;
import com.smart.sdk.checklink.bean.SessionInfo;
import com.smart.sdk.checklink.bean.IspInfo;
import com.smart.sdk.checklink.bean.IdcNodeInfo;
import com.smart.sdk.checklink.socket.callback.CheckLinkCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckLinkHelper {

    private final String TAG = "CheckLinkHelper";
    private CheckLinkCallback checkLinkCallback;
    /**
     * Base URL for all HTTP calls; checkLinkInfo also compares it with the default to choose
     * between the secure and the plain WebSocket scheme.
     */
    private String PASS_HOST = "https://stat.linkcheck.example";
    /**
     * Access key and secret are filled by passAuth and used to sign the check-info request, so
     * they hold values only after a successful auth in the current run.
     */
    private String AK = "";
    private String AS = "";
    private String startWS;
    private String endWS = "/ws";
    /**
     * Copied into each LinkConfig through setReconnect when tasks are built, so changing it after
     * the tasks exist does not affect them.
     */
    private boolean needDelay = true;
    private LinkConfig currentTask;
    private CheckSocket currentSocket;
    /**
     * Written by destroy and read by the worker thread and the socket callbacks, hence volatile;
     * every network step checks it so a destroyed helper stops advancing.
     */
    private volatile boolean stop = false;
    /**
     * Read when each task starts, not when it is queued, so a new timeout applies to checks that
     * have not begun yet.
     */
    private int timeOut = 5000;
    /**
     * Pending checks in run order; the head is the running task and stays queued until onCheckEnd
     * removes it.
     */
    private final LinkedList<LinkConfig> checkTaskList = new LinkedList<>();
    /**
     * One record per started check, split by link type; addLog appends a record and editLog fills
     * in the newest one.
     */
    private final LinkedList<ConnectionInfo> wsNetStateList = new LinkedList<>();
    private final LinkedList<NetworkInfo2> udpNetStateList = new LinkedList<>();

    private CheckLinkHelper() {
    }

    /**
     * Stores the application in shared static state and resets the call host to the default, so
     * setPassHost must be called after create to override it.
     */
    public static CheckLinkHelper create(Application application) {
        NetConstants.application = application;
        PlayerInfo.setCallId("https://stat.linkcheck.example");
        return new CheckLinkHelper();
    }

    public CheckLinkHelper setCheckLinkCallback(CheckLinkCallback checkLinkCallback) {
        this.checkLinkCallback = checkLinkCallback;
        return this;
    }

    /**
     * Null or empty arguments leave the current value unchanged, so either host can be overridden
     * on its own.
     */
    public CheckLinkHelper setPassHost(String passHost, String callHost) {
        if (passHost != null && !passHost.isEmpty()) {
            this.PASS_HOST = passHost;
        }
        if (callHost != null && !callHost.isEmpty()) {
            PlayerInfo.setCallId(callHost);
        }
        return this;
    }

    public void setDelay(boolean delay) {
        this.needDelay = delay;
    }

    public void setDelay(boolean delay, int timeout) {
        this.needDelay = delay;
        this.timeOut = timeout;
    }

    /**
     * Validates input and resets per-run state on the calling thread, then does all network work
     * on a new thread; an empty or null instance number reports 60504001 and starts nothing.
     */
    public void checkLinkInfo(final String instanceNo) {
        if (instanceNo == null || instanceNo.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60504001);
            }
            return;
        }
        if ("https://stat.linkcheck.example".equals(PASS_HOST)) {
            startWS = "wss://";
        } else {
            startWS = "ws://";
        }
        // Clearing stop lets a helper that was destroyed earlier be run again.
        stop = false;
        checkTaskList.clear();
        wsNetStateList.clear();
        udpNetStateList.clear();
        ErrorReporter.saveLog(instanceNo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                passAuth(instanceNo);
            }
        }).start();
    }

    /**
     * Synchronized with the block in runCheckTask, so a socket created while destroy runs is
     * either published and destroyed here or destroyed by runCheckTask itself.
     */
    public synchronized void destroy() {
        try {
            stop = true;
            if (currentSocket != null) {
                currentSocket.destroy();
                currentSocket = null;
            }
            if (currentTask != null) {
                currentTask = null;
            }
            checkTaskList.clear();
        } catch (Exception e) {
            Log.e(TAG, "destroy error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends a JSON body of the form {"instanceNos":[instanceNo]} signed with the key, secret and
     * current time in milliseconds; stop is checked again after the blocking post so a destroy
     * during the request produces no callbacks.
     */
    private void getLinkCheckInfo(String instanceNo) {
        try {
            if (stop) return;
            JSONObject object = new JSONObject();
            JSONArray instanceNos = new JSONArray();
            instanceNos.put(instanceNo);
            object.put("instanceNos", instanceNos);
            String params = object.toString();
            long ts = System.currentTimeMillis();
            HashMap headers = HttpClient.sign(params, AK, AS, String.valueOf(ts));
            HttpClient.HttpResponse response = HttpClient.post(PASS_HOST + "/stat/message/get-link-check-info", headers, params);
            if (stop) return;
            handlerLinkCheckInfo(response);
        } catch (JSONException e) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            e.printStackTrace();
        }
    }

    /**
     * First step of the worker thread; every failure path, whether transport, non-zero code, bad
     * JSON or a too-short secret, reports 60501002 and nothing further runs.
     */
    private void passAuth(String instanceNo) {
        HttpClient.HttpResponse response = HttpClient.post(PASS_HOST + "/stat/message/security-token", null, null);
        String result = response.getResult();
        if (stop) return;
        if (response.getCode() == 0) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.has("code") && object.getInt("code") == 0) {
                    JSONObject data = object.getJSONObject("data");
                    AK = data.getString("accessKey");
                    String as = data.getString("accessSecretKey");
                    // The length check keeps the substring non-empty: a 9-character value yields
                    // substring(3, 4), one character, while 8 or fewer would leave nothing or
                    // throw.
                    if (as.length() > 8) {
                        // the usable secret is the value without its first 3 and last 5 characters
                        AS = as.substring(3, as.length() - 5);
                        getLinkCheckInfo(instanceNo);
                    } else if (checkLinkCallback != null) {
                        checkLinkCallback.OnReqError(60501002);
                    }
                } else if (checkLinkCallback != null) {
                    checkLinkCallback.OnReqError(60501002);
                }
            } catch (JSONException e) {
                if (checkLinkCallback != null) {
                    checkLinkCallback.OnReqError(60501002);
                }
                e.printStackTrace();
            }
        } else {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501002);
            }
        }
    }

    /**
     * Requires a transport code of 0 and a JSON code of 0, then needs at least one node, one
     * matched session and one buildable task; each missing piece reports 60501003 and stops.
     */
    private void handlerLinkCheckInfo(HttpClient.HttpResponse response) throws JSONException {
        String result = response.getResult();
        if (response.getCode() != 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        JSONObject data = new JSONObject(result);
        if (!data.has("code") || data.getInt("code") != 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        JSONObject jsonObject = data.getJSONObject("data");
        JSONArray checkInfoList = jsonObject.getJSONArray("checkInfoList");
        ArrayList<IdcNodeInfo> idcNodeInfoList = new ArrayList<>();
        for (int i = 0; i < checkInfoList.length(); i++) {
            JSONObject object = checkInfoList.getJSONObject(i);
            idcNodeInfoList.add(new IdcNodeInfo(object));
        }
        idcNodeInfoList.size();
        if (idcNodeInfoList.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        JSONArray instanceInfoList = jsonObject.getJSONArray("instanceInfoList");
        if (instanceInfoList.length() > 0) {
            ArrayList<SessionInfo> sessionInfoList = new ArrayList<>();
            for (int j = 0; j < instanceInfoList.length(); j++) {
                JSONObject object = instanceInfoList.getJSONObject(j);
                SessionInfo sessionInfo = new SessionInfo(object);
                // A session is kept only if its idcId matches a node; it takes that node's check
                // info and is added once, at the first match.
                for (IdcNodeInfo node : idcNodeInfoList) {
                    if (sessionInfo.getIdcId().equals(node.getIdcId())) {
                        sessionInfo.setCheckInfo(node.getCheckInfo());
                        sessionInfoList.add(sessionInfo);
                        break;
                    }
                }
            }
            if (sessionInfoList.isEmpty()) {
                if (checkLinkCallback != null) {
                    checkLinkCallback.OnReqError(60501003);
                }
                return;
            }
            for (SessionInfo sessionInfo : sessionInfoList) {
                // Sessions without a session id or without any ISP entry add no tasks.
                if (sessionInfo.getSessionId() != null && sessionInfo.getIspInfoList() != null && !sessionInfo.getIspInfoList().isEmpty()) {
                    addCheckTask(sessionInfo);
                }
            }
            if (checkTaskList.isEmpty()) {
                if (checkLinkCallback != null) {
                    checkLinkCallback.OnReqError(60501003);
                }
                return;
            }

            // The first matched session's ids go to PlayerInfo along with the result lists before
            // the first check starts.
            SessionInfo session = sessionInfoList.get(0);
            PlayerInfo.setLocalUserId(session.getInstanceNo());
            PlayerInfo.setUserId(session.getSessionId());
            PlayerInfo.setPeers(wsNetStateList);
            PlayerInfo.setTracks(udpNetStateList);
            runCheckTask();
        } else if (checkLinkCallback != null) {
            checkLinkCallback.OnReqError(60501003);
        }
    }

    private void addCheckTask(SessionInfo sessionInfo) {
        String sessionId = sessionInfo.getSessionId();
        String instanceNo = sessionInfo.getInstanceNo();
        // Every task here takes needDelay as it is at build time.
        for (IspInfo ispInfo : sessionInfo.getIspInfoList()) {
            String udpDomain = ispInfo.getUdpDomain();
            int udpPort = ispInfo.getUdpPort();
            if (udpDomain != null && udpPort > 0) {
                LinkConfig config = LinkConfig.createUdp(instanceNo, sessionId, ispInfo).setReconnect(needDelay);
                checkTaskList.add(config);
                continue;
            }
            String webSocketDomain = ispInfo.getWebSocketDomain();
            int webSocketPort = ispInfo.getWebSocketPort();
            if (webSocketDomain != null && webSocketPort > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(startWS).append(webSocketDomain).append(":").append(webSocketPort).append(endWS);
                try {
                    URI uri = new URI(builder.toString());
                    LinkConfig config = LinkConfig.createWebSocket(instanceNo, sessionId, ispInfo, uri).setReconnect(needDelay);
                    checkTaskList.add(config);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the head task without removing it; onCheckStart fires before the socket is created so
     * the log record exists before any result arrives.
     */
    private void runCheckTask() {
        if (stop) return;
        if (checkTaskList.isEmpty()) return;
        LinkConfig config = checkTaskList.peekFirst();
        if (config != null) {
            config.setTimeOut(timeOut);
        }
        currentTask = config;
        checkTaskCallback.onCheckStart(config.getInstanceNo(), config.getSessionId(), config.getLinkType());
        CheckSocket socket;
        if (LinkType.UDP == config.getLinkType()) {
            socket = UdpLinkChecker.create(config, checkTaskCallback);
        } else {
            socket = WsSocketFactory.create(config, checkTaskCallback);
        }
        // stop may have been set while the socket was being built; publishing it only if not
        // stopped, under the same lock as destroy, keeps a late socket from outliving destroy.
        synchronized (this) {
            if (!stop) {
                currentSocket = socket;
                return;
            }
        }
        if (socket != null) {
            socket.destroy();
        }
    }

    /**
     * Appends a fresh record built from currentTask, so it must run after currentTask is set for
     * the check it describes.
     */
    private void addLog(LinkType linkType) {
        if (linkType == LinkType.UDP) {
            udpNetStateList.add(new NetworkInfo2(currentTask.getInstanceNo(), currentTask.getSessionId(), currentTask.getIspInfo(), currentTask.getDomain()));
        } else {
            wsNetStateList.add(new ConnectionInfo(currentTask.getInstanceNo(), currentTask.getSessionId(), currentTask.getIspInfo(), currentTask.getDomain()));
        }
    }

    /**
     * Updates the newest record of that type, relying on addLog having run at check start; on an
     * empty list getLast throws.
     */
    private void editLog(LinkType linkType, String external, String location, String isp) {
        if (linkType == LinkType.UDP) {
            NetworkInfo2 info = udpNetStateList.getLast();
            info.setExternalIp(external);
            info.setLocation(location);
            info.setIpcName(isp);
            info.setNetState(true);
        } else {
            ConnectionInfo info = wsNetStateList.getLast();
            info.setExternalIp(external);
            info.setLocation(location);
            info.setIpcName(isp);
            info.setNetState(true);
        }
    }

    /**
     * Delay is appended for both link types, but packet loss is kept only for UDP; values are
     * stored as strings, e.g. 12.5f becomes "12.5".
     */
    private void editLog(LinkType linkType, float delay, float packetLoss) {
        if (linkType == LinkType.UDP) {
            NetworkInfo2 info = udpNetStateList.getLast();
            ArrayList<String> delayList = info.getDelays();
            if (delayList == null) {
                delayList = new ArrayList<>();
                info.setDelays(delayList);
            }
            delayList.add(delay + "");
            ArrayList<String> packetLossList = info.getLossRates();
            if (packetLossList == null) {
                packetLossList = new ArrayList<>();
                info.setLossRates(packetLossList);
            }
            packetLossList.add(packetLoss + "");
        } else {
            ConnectionInfo info = wsNetStateList.getLast();
            ArrayList<String> delayList = info.getDelays();
            if (delayList == null) {
                delayList = new ArrayList<>();
                info.setDelays(delayList);
            }
            delayList.add(delay + "");
        }
    }


    /**
     * Receives events from the active socket, logs them into the result lists, and forwards each
     * to the caller's callback when one is set.
     */
    private final CheckLinkCallback2 checkTaskCallback = new CheckLinkCallback2() {
        @Override
        public void onCheckStart(String localId, String remoteId, LinkType linkType) {
            addLog(linkType);
            if (checkLinkCallback != null) {
                checkLinkCallback.onStart(localId, remoteId, linkType);
            }
        }

        @Override
        public void onResult(String localId, String remoteId, LinkType linkType, float delay, float packetLoss) {
            editLog(linkType, delay, packetLoss);
            if (checkLinkCallback != null) {
                checkLinkCallback.OnResult(localId, remoteId, linkType, delay, packetLoss);
            }
        }

        @Override
        public void onNetQualityMessage(String localId, String remoteId, LinkType linkType, String external, String location, String isp) {
            editLog(linkType, external, location, isp);
            if (checkLinkCallback != null) {
                checkLinkCallback.OnNetQualityMessage(localId, remoteId, linkType, external, location, isp);
            }
        }

        @Override
        public void onNetQualityError(String localId, String remoteId, LinkType linkType, int code, String msg) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnNetQualityError(localId, remoteId, linkType, code, msg);
            }
        }

        @Override
        public void onCheckEnd(String localId, String remoteId, LinkType linkType) {
            if (checkLinkCallback != null) {
                try {
                    checkLinkCallback.onEnd(localId, remoteId, linkType);
                } catch (Exception e) {

                }
            }
            // Removing the finished head before calling runCheckTask moves the run on to the next
            // task; after the last one, onEndAll fires, logs are flushed, and runCheckTask returns
            // at once on the empty queue.
            checkTaskList.pollFirst();
            if (checkTaskList.isEmpty()) {
                if (checkLinkCallback != null) {
                    checkLinkCallback.onEndAll();
                }
                LogUploadHelper.flush();
            }
            runCheckTask();
        }
    };

}
