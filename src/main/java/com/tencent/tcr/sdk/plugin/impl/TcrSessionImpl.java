/*
 * Runs the client side of a remote streaming session as one object that also serves as its own
 * gamepad, mouse, keyboard, touch screen and motion sensor. The session moves through integer
 * states: 1 initial, 2 INITED, 3 connected, 4 PENDING_RECONNECT, 5 RECONNECTING and 6 CLOSED.
 * Every state write happens under stateLock, and most commands first require state 3 with an open
 * data channel. Setup runs from the constructor to the local description (state 2, which emits the
 * client session), then to start() or access() with the server answer, then to setting the remote
 * description. A disconnection starts a periodic check that replaces the peer connection client,
 * reopens the data channels and sends a new offer by one of three routes. Only the first doStop
 * call runs the teardown.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.hardware.SensorEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.JsonElement;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.AudioSink;
import com.tencent.tcr.sdk.api.CustomDataChannel;
import com.tencent.tcr.sdk.api.Gamepad;
import com.tencent.tcr.sdk.api.Keyboard;
import com.tencent.tcr.sdk.api.LoginHelper;
import com.tencent.tcr.sdk.api.MotionSensor;
import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.TcrSessionConfig;
import com.tencent.tcr.sdk.api.TouchScreen;
import com.tencent.tcr.sdk.api.VideoFrame;
import com.tencent.tcr.sdk.api.VideoSink;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.api.data.MultiUser;
import com.tencent.tcr.sdk.api.data.ProxyRelayInfo;
import com.tencent.tcr.sdk.api.data.RemoteDesktopInfo;
import com.tencent.tcr.sdk.api.data.ScreenConfig;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.ObservableHub;
import com.tencent.tcr.sdk.hide.Range;
import com.tencent.tcr.sdk.hide.RemoteSession;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.AckMicStatus;
import com.tencent.tcr.sdk.plugin.bean.ApplySeatChangeAck;
import com.tencent.tcr.sdk.plugin.bean.CgRequest;
import com.tencent.tcr.sdk.plugin.bean.ClientMediaAck;
import com.tencent.tcr.sdk.plugin.bean.DesktopRes;
import com.tencent.tcr.sdk.plugin.bean.DistributeApp;
import com.tencent.tcr.sdk.plugin.bean.EventBase;
import com.tencent.tcr.sdk.plugin.bean.GamePadAxis;
import com.tencent.tcr.sdk.plugin.bean.GamePadEvent;
import com.tencent.tcr.sdk.plugin.bean.GamePadTrigger;
import com.tencent.tcr.sdk.plugin.bean.InputTextConfig;
import com.tencent.tcr.sdk.plugin.bean.KeepAppInForeground;
import com.tencent.tcr.sdk.plugin.bean.KeyBoardEvent;
import com.tencent.tcr.sdk.plugin.bean.KmRemoteDeviceEnv;
import com.tencent.tcr.sdk.plugin.bean.LocationEventData;
import com.tencent.tcr.sdk.plugin.bean.MouseDeltaMove;
import com.tencent.tcr.sdk.plugin.bean.MouseKey;
import com.tencent.tcr.sdk.plugin.bean.MouseScroll;
import com.tencent.tcr.sdk.plugin.bean.PasteTextConfig;
import com.tencent.tcr.sdk.plugin.bean.PlanMeta;
import com.tencent.tcr.sdk.plugin.bean.PreserveApps;
import com.tencent.tcr.sdk.plugin.bean.ReconnectResp;
import com.tencent.tcr.sdk.plugin.bean.ReconnectRespJetson;
import com.tencent.tcr.sdk.plugin.bean.SdkConfig;
import com.tencent.tcr.sdk.plugin.bean.SeatChangeAck;
import com.tencent.tcr.sdk.plugin.bean.SensorEventData;
import com.tencent.tcr.sdk.plugin.bean.ServerMediaAck;
import com.tencent.tcr.sdk.plugin.bean.ServerSession;
import com.tencent.tcr.sdk.plugin.bean.SessionProxy;
import com.tencent.tcr.sdk.plugin.bean.SimulateSensorEvent;
import com.tencent.tcr.sdk.plugin.bean.SoftwareDecoding;
import com.tencent.tcr.sdk.plugin.bean.StreamProfileConfig;
import com.tencent.tcr.sdk.plugin.bean.SwitchIme;
import com.tencent.tcr.sdk.plugin.bean.TouchEvent;
import com.tencent.tcr.sdk.plugin.bean.VideoProfile;
import com.tencent.tcr.sdk.plugin.bean.VideoTransConfig;
import com.tencent.tcr.sdk.plugin.debug.DebugViewManager;
import com.tencent.tcr.sdk.plugin.manager.ActivityTrackerHolder;
import com.tencent.tcr.sdk.plugin.manager.AudioSinkAdapter;
import com.tencent.tcr.sdk.plugin.manager.AudioTrackManager;
import com.tencent.tcr.sdk.plugin.manager.FpsDetectorHolder;
import com.tencent.tcr.sdk.plugin.manager.LowFpsDetector;
import com.tencent.tcr.sdk.plugin.manager.LowFpsConfig;
import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManager;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;
import com.tencent.tcr.sdk.plugin.manager.SharedPreferencesHolder;
import com.tencent.tcr.sdk.plugin.manager.SoftDecodingPrefs;
import com.tencent.tcr.sdk.plugin.manager.TcrReporter;
import com.tencent.tcr.sdk.plugin.network.NetworkRequest;
import com.tencent.tcr.sdk.plugin.utils.DelayWindow;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.utils.SdpJsonUtil;
import com.tencent.tcr.sdk.plugin.utils.SdpProfileParser;
import com.tencent.tcr.sdk.plugin.webrtc.LocalAudioEnabler;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionClient;
import com.tencent.tcr.sdk.plugin.webrtc.PeerConnectionOptions;
import com.tencent.tcr.sdk.plugin.webrtc.PerfValueCollector;
import com.tencent.tcr.sdk.plugin.webrtc.Defaults;
import com.tencent.tcr.sdk.plugin.webrtc.SetRemoteAudioVolumeRunnable;
import com.tencent.tcr.sdk.plugin.webrtc.SetRemoteVideoSinkRunnable;
import com.tencent.tcr.sdk.plugin.webrtc.StopInnerRunnable;
import app.util.HostSetting;
import app.util.LogPrinter;
import app.util.Logger;
import app.util.PropertyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.twebrtc.PeerConnectionFactory;
import org.twebrtc.SessionDescription;
import org.twebrtc.VideoSource;

public final class TcrSessionImpl implements RemoteSession, Gamepad, Mouse, Keyboard, TouchScreen, MotionSensor {
    /**
     * Volume bounds for setRemoteAudioPlayProfile. The requested volume goes through this range
     * before it is stored or applied.
     */
    public static final Range REMOTE_VOLUME_RANGE = new Range(0.0F, 10.0F);
    /**
     * Cursor images cached for the session's lifetime; doStop empties the cache so nothing carries
     * over to a later session.
     */
    public final ConcurrentHashMap cursorImageCache = new ConcurrentHashMap();
    /**
     * Monitor for state transitions that must not interleave: close, disconnect, reconnect start
     * and init. Every write to state happens under this lock.
     */
    public final byte[] stateLock = new byte[0];
    /**
     * Observer attached to the shared performance collector in the constructor and detached in
     * doStop; a session that is never stopped stays registered there.
     */
    public final StatsObserver2 statsObserver = new StatsObserver2(this);
    /**
     * isGroupControl and instanceIds are remembered from the last access() call so that a
     * reconnect of an access-started session can replay access() with the same arguments.
     */
    public boolean isGroupControl;
    public List instanceIds;
    /**
     * Session configuration, read throughout: it supplies the observer, the idle and low-fps
     * settings, the custom capture flags, and the input for the client-session JSON built by
     * SdpJsonUtil.
     */
    public final TcrSessionConfig config;
    public final String libraryDir;
    /**
     * Registered observers; notifyObservers copies this under its monitor before dispatching, so
     * an observer may add or remove observers from inside onEvent.
     */
    public final Vector<TcrSession.Observer> observers = new Vector<>();
    /**
     * Replaced by a new client on each reconnect in checkReconnect, so callers should read this
     * field each time rather than keep a reference.
     */
    public PeerConnectionClient peerConnectionClient;
    /**
     * Created once in the constructor and kept across reconnects; checkReconnect points its
     * webRtcClient at the new peer connection client and reopens its channels.
     */
    public final DataChannelManager controlChannel;
    /**
     * Token placed in the reconnect URL by requestReconnect; if it is empty when a reconnect
     * starts, no URL is built and the session is stopped.
     */
    public volatile String reconnectToken;
    /**
     * Last accepted local video profile; setLocalVideoProfile stores it only after all bounds
     * checks pass.
     */
    public volatile VideoProfile localVideoProfile = null;
    public KmRemoteDeviceEnv kmDeviceEnv;
    /**
     * Most recent parsed server session. notifyServerSession writes it, and requestReconnect and
     * requestReconnectJetson read it to address the reconnect.
     */
    public volatile ServerSession serverSession;
    /**
     * Remote track volumes keyed by track label; setRemoteAudioPlayProfile writes the clamped
     * value here under the empty-string key.
     */
    public final ConcurrentHashMap<String, Float> remoteVolumes = new ConcurrentHashMap<>();
    /**
     * Starts at 1; see the overview for the meaning of each value. It is volatile so unlocked
     * reads such as isReady see the latest write made under stateLock.
     */
    public volatile int state = 1;
    /**
     * Base64 client session produced by onLocalDescription; access() refuses to run while this is
     * empty.
     */
    public String clientSession;
    /**
     * Request id for reporting; start() takes it from the server session, and access() sets it to
     * a new UUID or to null when no WebRTC address is known.
     */
    public volatile String requestID;
    /**
     * isTcrJ is decided in startSession from the parsed server session, and it turns off most
     * commands or switches them to binary publisher packets.
     */
    public volatile RemoteDesktopInfo remoteDesktopInfo;
    public boolean isTcrJ;
    /**
     * Combined with state 3 in isReady; onDisconnection clears it as soon as the connection is
     * lost.
     */
    public volatile boolean dataChannelOpen = false;
    /**
     * Periodic checkReconnect task, created on the first disconnection from state 3 and cancelled
     * only in doStop, so later disconnections reuse the same running check.
     */
    public ScheduledFuture reconnectFuture;
    /**
     * Set once checkReconnect begins rebuilding the connection, and passed to recordSetSdp so the
     * time tracker can tell reconnect answers from first answers.
     */
    public boolean reconnecting;
    // Set when the session was started through the instance access flow; reconnecting then re-runs access().
    public volatile boolean startedFromAccess = false;
    /**
     * connectedTime is compared with SystemClock.elapsedRealtime in checkIdle, so it must come
     * from that same clock.
     */
    public long connectTimestamp;
    public long connectedTime = 0L;
    /**
     * localAudioEnabled and localVideoEnabled are remembered so that checkReconnect can apply them
     * again to the newly built peer connection client.
     */
    public volatile boolean localAudioEnabled;
    public volatile boolean localVideoEnabled;
    public volatile boolean quickStart = false;
    // Set once the first frame was reported (FIRST_FRAME_RECEIVED goes out once).
    public volatile boolean firstFrameNotified;
    // When CLIENT_STATS last went out, and whether heartbeats stopped (StatsObserver2).
    public long lastStatsTime;
    public volatile boolean heartbeatDisabled;
    /**
     * Holds the current application video sink. The same holder object is given to every peer
     * connection client, so setVideoSink only swaps its contents.
     */
    public final VideoSinkHolder videoSinkHolder = new VideoSinkHolder();
    /**
     * Delay samples; checkReconnect clears them so measurements from the old connection do not mix
     * with those from the new one.
     */
    public final DelayWindow delayWindow = new DelayWindow();

    /**
     * Builds the session in state 1: it registers the config observer, sets up the low-fps and
     * idle detectors, creates the first peer connection client and the control data channel
     * manager, and joins the shared perf collector.
     */
    public TcrSessionImpl(TcrSessionConfig config, String libraryDir) {
        Logger.log(Log.INFO, "TcrSessionImpl", "TcrSessionConfig:" + config);
        this.config = config;
        this.libraryDir = libraryDir;
        addObserver(config.observer);
        // Does nothing when either low-fps setting in the config is negative.
        initLowFpsDetector(config);

        // The idle threshold has a floor of 5000 ms; for example, a configured 2000 becomes 5000
        // and a configured 8000 stays 8000.
        long idleThreshold = Math.max(config.idleThreshold, 5000L);
        // The idle detector is process-wide, so a new session replaces the task of any earlier one
        // and cancels its pending run before scheduling the first check after the threshold.
        IdleDetector idleDetector = IdleDetector.detector;
        idleDetector.task = new DelayedRetryTask(this, idleThreshold);
        idleDetector.thresholdMillis = idleThreshold;
        Future future = idleDetector.future;
        if (future != null) {
            future.cancel(false);
        }
        Runnable runnable = idleDetector.task;
        if (runnable != null) {
            idleDetector.future = ExecutorHolder.scheduler.schedule(runnable, idleDetector.thresholdMillis,
                    TimeUnit.MILLISECONDS);
        }

        // Stored in the field before the next lines run, because the DataChannelManager below is
        // built from this.peerConnectionClient.
        PeerConnectionClient client = this.peerConnectionClient = createPeerConnectionClient(this);
        // The sink holder is attached on the client's own executor, not on the calling thread.
        PeerConnectionClient.executor.execute(new SetRemoteVideoSinkRunnable(client, this.videoSinkHolder));
        PushMessageHandler pushMessageHandler = new PushMessageHandler(this);
        this.controlChannel = new DataChannelManager(this.peerConnectionClient, this.isTcrJ, pushMessageHandler);

        // Defaults.DEFAULT is shared by all sessions; the flag below records whether the config
        // asked for raw frame buffers.
        PerfValueCollector collector = Defaults.DEFAULT;
        collector.addObserver(this.statsObserver);
        collector.perfData.hasVideoFrameCb = config.videoFrameBufferCallback != null;

        // Periodic stats logging starts only when the dump-stream property is "true" and the host
        // app is debuggable; a release build or a failed lookup returns here, which skips only
        // this final step of the constructor.
        if ("true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.dump-stream", ""))) {
            Context context = TcrSdkContext.context;
            try {
                // Only for debuggable apps
                if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            startStatsLogging();
        }
    }

    /**
     * Events go to a snapshot of the observers, newest registration first: with observers A then B
     * added, B receives the event before A.
     */
    public void notifyObservers(TcrSession.Event event, Object data) {
        Object[] array;
        synchronized (observers) {
            array = observers.toArray();
        }
        // The loop runs outside the observers lock, so a slow observer does not block addObserver
        // or clearObservers.
        for (int i = array.length - 1; i >= 0; i--) {
            ((TcrSession.Observer) array[i]).onEvent(event, data);
        }
        // High-frequency events (stats, desktop info and cursor images) are left out of the debug
        // view log; every other event is recorded with its data appended when that data is a
        // String.
        if (TcrSession.Event.CLIENT_STATS != event && TcrSession.Event.REMOTE_DESKTOP_INFO != event && TcrSession.Event.CURSOR_IMAGE_INFO != event) {
            DebugViewManager.logLocalEvent("onEvent:" + event + (data instanceof String ? (String) data : ""));
        }
    }

    /**
     * Returns true, after stopping the session with a reconnect failure, when a reconnect callback
     * arrives outside state 5; callers must return right away on true. In state 6, doStop only
     * logs because the session is already closed.
     */
    public final boolean checkReconnectState(String stage) {
        if (state != 5) {
            Logger.log(Log.WARN, "TcrSessionImpl", "checkStateDuringReconnection() stage=" + stage + " mState=" + SessionStateNames.stateName(state));
            if (state != 6) {
                Logger.error("TcrSessionImpl", "checkStateDuringReconnection() unexpected mState!");
            }
            onReconnectFailure("checkStateDuringReconnection() mState=".concat(SessionStateNames.stateName(state)));
            return true;
        }
        return false;
    }

    /**
     * Handles the response to the Jetson-style reconnect. An answer that passes the state, null,
     * parse and errCode checks becomes the remote description; each failure ends the session
     * through onReconnectFailure.
     */
    public final void handleJetsonReconnectResponse(ServerSession serverSession, JSONObject response) {
        if (checkReconnectState("requestReconnectJetson() onResponse()")) {
            return;
        }
        if (response == null) {
            Logger.error("TcrSessionImpl", "requestReconnectJetson() onResponse() response=null");
            onReconnectFailure("requestReconnectJetson() onResponse() response=null");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "requestReconnectJetson() onResponse() response=" + response);
        ReconnectRespJetson reconnectRespJetson = (ReconnectRespJetson) JsonHelper.fromJson(response.toString(), ReconnectRespJetson.class, true);
        if (reconnectRespJetson == null) {
            Logger.error("TcrSessionImpl", "requestReconnectJetson() onResponse() ReconnectRespJetson fromJson fail.");
            onReconnectFailure("requestReconnectJetson() onResponse() resp=null");
            return;
        }
        if (reconnectRespJetson.errCode != 0) {
            Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnectJetson() onResponse() resp.errCode=" + reconnectRespJetson.errCode);
            onReconnectFailure("requestReconnectJetson() onResponse() resp.errCode=" + reconnectRespJetson.errCode);
            return;
        }
        // The answer SDP is written into the passed session object, so that object keeps the
        // latest negotiated SDP.
        serverSession.sdp = reconnectRespJetson.remoteSdp.sdp;
        String sdpLog = "jetson reconnect set remote answer:" + SdpJsonUtil.escapeLineBreaks(serverSession.sdp);
        Logger.log(Log.DEBUG, "TcrSessionImpl[SDP]", sdpLog);
        NetworkQueueHolder.instance.addLog(sdpLog);
        this.peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, serverSession.sdp));
        ErrorCodes.tracker.recordSetSdp(this.reconnecting);
    }

    /**
     * Called once a remote description has been applied; it only logs, except in RECONNECTING,
     * where it first makes sure the session has not moved on. For example, state 5 gives phase 4
     * and runs the reconnect branch.
     */
    public final void onRemoteSdpSet() {
        String message;
        // Phases count the states from 0: 0 initial, 1 INITED, 2 connected, 4 RECONNECTING.
        switch (this.state - 1) {
            // Phase 1 is state 2: the answer passed to start() or access() has been applied.
            case 1:
                message = "start() set remote answer success.";
                break;
            // Phase 2 is state 3: a renegotiation answer received while connected has been
            // applied.
            case 2:
                message = "receive ClientMediaAck set remote answer success.";
                break;
            case 4:
                if (checkReconnectState("requestReconnect() setRemoteDescription()")) {
                    return;
                }
                Logger.log(Log.INFO, "TcrSessionImpl", "requestReconnect() onSuccess() waiting for onConnected()...");
                message = "reconnect set remote answer success.";
                break;
            // Other states, such as 6 after a close, only produce a warning and an empty log line.
            default:
                Logger.log(Log.WARN, "TcrSessionImpl", "setRemoteSdp callback in an unexpected state!");
                message = "";
                break;
        }
        Logger.log(Log.DEBUG, "TcrSessionImpl[SDP]", message);
        NetworkQueueHolder.instance.addLog(message);
    }

    /**
     * Run on ExecutorHolder.executor by startSession, so the SDP text for the log is built off the
     * caller's thread.
     */
    public static void logRemoteAnswer(ServerSession serverSession) {
        Logger.log(Log.INFO, "TcrSessionImpl", "start() serverSession=" + serverSession);
        String str = "start() remote answer=" + SdpJsonUtil.escapeLineBreaks(serverSession.sdp);
        NetworkQueueHolder.instance.addLog(str);
    }

    /**
     * Applies a base64 server session while INITED (2) or RECONNECTING (5). It records ids and
     * reporting parameters, sets the remote answer, and tells observers about the screen config
     * and proxy relay. It returns false without side effects beyond the failure report when the
     * state or the parse is wrong.
     */
    public final boolean startSession(String serverSessionStr, String reverseProxyAddr, String accessToken, boolean fromAccess) {
        if (state != 2 && state != 5) {
            Logger.error("TcrSessionImpl", "start() illegal mState=".concat(SessionStateNames.stateName(state)));
            HashMap<String, Object> stateEvent = new HashMap<>();
            stateEvent.put("event_code", "start");
            stateEvent.put("event_result_code", "109001");
            stateEvent.put("event_result_msg", "state=".concat(SessionStateNames.stateName(state)));
            // i1 marks whether the call came through access(); the same flag is reported on every
            // start outcome.
            stateEvent.put("i1", fromAccess ? 1 : 0);
            ReportEventManagerHolder.instance.addEvent(stateEvent);
            return false;
        }

        ServerSession newSession = ServerSession.parseBase64ServerSession(serverSessionStr);
        if (newSession == null) {
            Logger.error("TcrSessionImpl", "start() parse fail. serverSessionStr=" + serverSessionStr);
            HashMap<String, Object> stateEvent = new HashMap<>();
            stateEvent.put("event_code", "start");
            stateEvent.put("event_result_code", "109002");
            stateEvent.put("event_result_msg", "serverSession=" + serverSessionStr);
            stateEvent.put("i1", fromAccess ? 1 : 0);
            ReportEventManagerHolder.instance.addEvent(stateEvent);
            return false;
        }

        // The explicit proxy address and access token override the server session values only when
        // non-empty; null or "" keeps what the server sent.
        if (!TextUtils.isEmpty(reverseProxyAddr)) {
            newSession.ReverseProxyAddr = reverseProxyAddr;
        }
        if (!TextUtils.isEmpty(accessToken)) {
            newSession.accessToken = accessToken;
        }

        this.isTcrJ = newSession.isTcrJ();

        // The session must be published before the SDP-derived work queued by notifyServerSession
        // runs.
        notifyServerSession(newSession);

        // An empty requestID keeps the previous mRequestId rather than clearing it.
        if (TextUtils.isEmpty(newSession.requestID)) {
            Logger.error("TcrSessionImpl", "start() serverSession.requestID is empty");
        } else {
            this.requestID = newSession.requestID;
            Logger.log(Log.DEBUG, "TcrSessionImpl", "start() update mRequestId=" + this.requestID);
        }

        // Software-decoding settings from the server are saved through the preferences holder,
        // which createPeerConnectionClient reads. They therefore shape the next client built, such
        // as on reconnect, not the one already running. Without a softwareDecoding section, the
        // saved values go back to disabled with one thread.
        SdkConfig sdkConfig = newSession.sdkConfig;
        SoftwareDecoding softwareDecoding;
        if (sdkConfig != null && (softwareDecoding = sdkConfig.softwareDecoding) != null) {
            SoftDecodingPrefs prefs = SharedPreferencesHolder.instance;
            prefs.putSoftDecodingEnabled(softwareDecoding.enabled);
            prefs.putSoftDecodingThreadsNum(newSession.sdkConfig.softwareDecoding.decodingThreadsNum);
        } else {
            SoftDecodingPrefs prefs = SharedPreferencesHolder.instance;
            prefs.putSoftDecodingEnabled(false);
            prefs.putSoftDecodingThreadsNum(1);
        }

        // Setting the answer goes on asynchronously; onRemoteSdpSet logs the outcome according to
        // the state at that time.
        this.peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, newSession.sdp));
        ErrorCodes.tracker.recordSetSdp(this.reconnecting);

        // Decides the reconnect route later in onLocalDescription: when true, the reconnect
        // replays access().
        this.startedFromAccess = fromAccess;

        // The shared reporter receives the session's identifying fields as common parameters,
        // which are attached to later records such as the one built in doStop.
        TcrReporter myTcrReporter = NetworkQueueHolder.instance;
        myTcrReporter.signatureKey = newSession.metricKey;
        myTcrReporter.addCommonParam("oc_ip", newSession.getOcIp());
        myTcrReporter.addCommonParam("server_ip", newSession.getServerIp());
        myTcrReporter.addCommonParam("user_id", newSession.userID);
        myTcrReporter.addCommonParam("game_id", newSession.gameID);
        myTcrReporter.addCommonParam("region", newSession.region);
        myTcrReporter.addCommonParam("request_id", newSession.requestID);
        myTcrReporter.addCommonParam("instance_type", newSession.instanceType);
        myTcrReporter.addCommonParam("server_version", newSession.serverVersion);
        myTcrReporter.addCommonParam("android_os_version", Build.VERSION.RELEASE);
        myTcrReporter.addCommonParam("host_user_id", newSession.hostUserID);
        myTcrReporter.addCommonParam("host_name", newSession.hostName);
        myTcrReporter.addCommonParam("user_distance", newSession.userDistance);
        myTcrReporter.addCommonParam("game_id", newSession.gameID);
        long appId = newSession.appId;
        // A non-positive appId is reported as an empty string, not as 0.
        myTcrReporter.addCommonParam("app_id", appId > 0L ? (Object) Long.valueOf(appId) : "");
        myTcrReporter.addCommonParam("user_ip", newSession.userIp);

        ReportEventManager eventReporter = ReportEventManagerHolder.instance;
        eventReporter.signKey = newSession.metricKey;
        // String.valueOf always gives a non-null string here, so app_id is always passed on, even
        // when it is 0.
        eventReporter.addCommonParamIfNotNull("app_id", String.valueOf(newSession.appId));
        eventReporter.addCommonParamIfNotNull("request_id", newSession.requestID);
        eventReporter.addCommonParamIfNotNull("host_name", newSession.hostName);
        eventReporter.addCommonParamIfNotNull("user_id", newSession.userID);
        eventReporter.addCommonParamIfNotNull("server_ip", newSession.serverIp);
        eventReporter.addCommonParamIfNotNull("server_version", newSession.serverVersion);

        SessionProxy sessionProxy = newSession.sessionProxy;
        if (sessionProxy != null) {
            eventReporter.addCommonParamIfNotNull("edge", sessionProxy.edge);
            eventReporter.addCommonParamIfNotNull("uploader", newSession.sessionProxy.uploader);
        }

        // The reporter starts only after all common parameters are in place, so its first records
        // already carry them.
        myTcrReporter.addCommonParam("game_start", Long.valueOf(1L));
        myTcrReporter.start(TcrSdkPlugin.getInstance().getRequestQueue());

        // Send the logs collected before the reporter was started
        ArrayList pendingLogs;
        // The buffered list is detached under logLock and set to null, which hands it over exactly
        // once; the replay then runs outside the lock.
        synchronized (myTcrReporter.logLock) {
            pendingLogs = myTcrReporter.pendingLogs;
            myTcrReporter.pendingLogs = null;
        }
        if (pendingLogs != null && !pendingLogs.isEmpty()) {
            for (int i = 0; i < pendingLogs.size(); i++) {
                myTcrReporter.addLog((String) pendingLogs.get(i));
            }
            pendingLogs.clear();
        }

        HashMap<String, Object> successEvent = new HashMap<>();
        successEvent.put("event_code", "start");
        successEvent.put("event_result_code", "0");
        successEvent.put("i1", fromAccess ? 1 : 0);
        ReportEventManagerHolder.instance.addEvent(successEvent);

        ExecutorHolder.executor.execute(() -> logRemoteAnswer(newSession));

        // Screen config changes are skipped for the "pc" platform and for configs without positive
        // width and height.
        if (!TextUtils.equals("pc", newSession.platform)) {
            ScreenConfig screenConfig = newSession.screenConfig;
            if (screenConfig != null && screenConfig.screenWidth > 0 && screenConfig.screenHeight > 0) {
                // A missing degree is derived from the orientation: "portrait" gives "0_degree"
                // and "landscape" gives "90_degree"; any other orientation leaves it empty.
                if (TextUtils.isEmpty(screenConfig.degree)) {
                    if ("portrait".equals(screenConfig.orientation)) {
                        screenConfig.degree = "0_degree";
                    } else if ("landscape".equals(screenConfig.orientation)) {
                        screenConfig.degree = "90_degree";
                    }
                }
                ScreenConfig current = newSession.screenConfig;
                // Observers get a fresh ScreenConfig built from the four fields, not the object
                // held inside the server session.
                ScreenConfig newConfig = new ScreenConfig(current.orientation, current.degree, current.screenWidth, current.screenHeight);
                Logger.log(Log.INFO, "TcrSessionImpl", "start() notify serverSession " + newConfig);
                notifyObservers(TcrSession.Event.SCREEN_CONFIG_CHANGE, newConfig);
            }
        }

        // The relay is announced only when source IP, proxy address, user id and token are all
        // non-empty; the payload is the Gson JSON of ProxyRelayInfo, including the app cache
        // directory.
        if (!TextUtils.isEmpty(newSession.sourceIp) && !TextUtils.isEmpty(newSession.ReverseProxyAddr) && !TextUtils.isEmpty(newSession.userID) && !TextUtils.isEmpty(newSession.accessToken)) {
            ProxyRelayInfo proxyRelayInfo = new ProxyRelayInfo(newSession.appId, newSession.sourceIp, newSession.ReverseProxyAddr, newSession.userID, newSession.accessToken, TcrSdkContext.context.getCacheDir().getAbsolutePath());
            notifyObservers(TcrSession.Event.PROXY_RELAY_AVAILABLE, JsonHelper.GSON.toJson(proxyRelayInfo));
        }

        return true;
    }

    /**
     * The field is assigned before the task is scheduled, so setServerSession always finds a
     * non-null this.serverSession to update.
     */
    public final void notifyServerSession(ServerSession serverSession) {
        this.serverSession = serverSession;
        ExecutorHolder.scheduler.execute(() -> setServerSession(serverSession));
    }

    @Override
    public final boolean access(List instanceIds, boolean isGroupControl) {
        if (state != 2 && state != 5) {
            Logger.error("TcrSessionImpl", "access() illegal mState=".concat(SessionStateNames.stateName(state)));
            HashMap<String, Object> stateEvent = new HashMap<>();
            stateEvent.put("event_code", "access");
            stateEvent.put("event_result_code", "109001");
            stateEvent.put("event_result_msg", "state=".concat(SessionStateNames.stateName(state)));
            stateEvent.put("i1", isGroupControl ? 1 : 0);
            stateEvent.put("i2", reconnecting ? 1 : 0);
            ReportEventManagerHolder.instance.addEvent(stateEvent);
            return false;
        }
        // clientSession exists only after onLocalDescription has handled the first local offer, so
        // access() before STATE_INITED fails with 109003.
        String clientSession = this.clientSession;
        if (TextUtils.isEmpty(clientSession)) {
            Logger.error("TcrSessionImpl", "access() isGroupControl=" + isGroupControl + " clientSession is empty");
            HashMap<String, Object> emptyEvent = new HashMap<>();
            emptyEvent.put("event_code", "access");
            emptyEvent.put("event_result_code", "109003");
            emptyEvent.put("event_result_msg", "clientSession=empty");
            emptyEvent.put("i1", isGroupControl ? 1 : 0);
            emptyEvent.put("i2", reconnecting ? 1 : 0);
            ReportEventManagerHolder.instance.addEvent(emptyEvent);
            return false;
        }
        // Stored before the request so that a later reconnect can call access() again with the
        // same arguments.
        this.instanceIds = instanceIds;
        this.isGroupControl = isGroupControl;
        long currentTimeMillis = System.currentTimeMillis();
        PlayAccessCallback accessCallback = new PlayAccessCallback(this, instanceIds, isGroupControl, currentTimeMillis);
        AndroidInstanceImpl androidInstance = TcrSdkPlugin.getInstance().getAndroidInstance();
        String instanceId = (String) instanceIds.get(0);
        InstanceAccessInfo info = (InstanceAccessInfo) TcrSdkContext.sInstanceAccessMap.get(instanceId);
        String newRequestId;
        // Without a WebRTC address for the first instance, the failure is reported synchronously
        // to accessCallback with 100011, and the request id becomes null. The method still returns
        // true because only the state and clientSession checks decide the return value.
        if (info != null && !TextUtils.isEmpty(info.WebRTCAddress)) {
            // Each play attempt gets a fresh UUID request id, which also replaces mRequestId
            // below.
            newRequestId = UUID.randomUUID().toString();
            Logger.log(Log.INFO, "AndroidInstanceImpl", "play() isGroupControl=" + isGroupControl + " instanceIds: " + instanceIds + " rid=" + newRequestId);
            BackupAddressPlayCallback playCallback = new BackupAddressPlayCallback(androidInstance, accessCallback, info, newRequestId, instanceIds, isGroupControl, clientSession);
            String firstInstanceId = (String) instanceIds.get(0);
            NetworkRequest playRequest = new PlayRequest(playCallback, newRequestId, isGroupControl, info, false, clientSession, firstInstanceId, instanceIds);
            playRequest.send(TcrSdkPlugin.getInstance().getRequestQueue());
        } else {
            Logger.error("AndroidInstanceImpl", "play() isGroupControl=" + isGroupControl + " WebRTCAddress is empty");
            accessCallback.onFailure(100011, "WebRTCAddress is empty");
            newRequestId = null;
        }
        this.requestID = newRequestId;
        Logger.log(Log.INFO, "TcrSessionImpl", "access() isGroupControl=" + isGroupControl + " instanceIds=" + instanceIds + " mRequestId=" + this.requestID);
        // accessTime is the start mark the time tracker uses for this access attempt.
        SdpTimeTracker timeCost = ErrorCodes.tracker;
        timeCost.accessTime = System.currentTimeMillis();
        Logger.log(Log.DEBUG, "TimeCost", "onAccess() mAccessTime=" + timeCost.accessTime);
        TcrReporter myTcrReporter = NetworkQueueHolder.instance;
        myTcrReporter.addCommonParam("app_id", TcrSdkContext.appId);
        myTcrReporter.addCommonParam("request_id", this.requestID);
        myTcrReporter.addCommonParam("host_name", instanceIds.get(0));
        myTcrReporter.addCommonParam("user_id", this.config.userId);
        ReportEventManager eventReporter = ReportEventManagerHolder.instance;
        eventReporter.addCommonParamIfNotNull("app_id", TcrSdkContext.appId);
        eventReporter.addCommonParamIfNotNull("request_id", this.requestID);
        eventReporter.addCommonParamIfNotNull("host_name", instanceIds.get(0));
        eventReporter.addCommonParamIfNotNull("user_id", this.config.userId);
        HashMap<String, Object> successEvent = new HashMap<>();
        successEvent.put("event_code", "access");
        successEvent.put("event_result_code", "0");
        successEvent.put("i1", isGroupControl ? 1 : 0);
        successEvent.put("i2", reconnecting ? 1 : 0);
        eventReporter.addEvent(successEvent);
        return true;
    }

    @Override
    public final CustomDataChannel createCustomDataChannel(int port, CustomDataChannel.Observer observer) {
        return createCustomDataChannel(port, null, observer);
    }

    @Override
    public final CustomDataChannel createCustomDataChannel(int port, String label, CustomDataChannel.Observer observer) {
        DataChannelManager channelManager = this.controlChannel;
        CustomDataChannelImpl customDataChannel = (CustomDataChannelImpl) channelManager.customChannels.get(port);
        if (customDataChannel != null) {
            Logger.log(Log.INFO, "DataChannelMgr", "createCustomDataChannel() find. port=" + port);
            return customDataChannel;
        }
        CustomDataChannelImpl created = new CustomDataChannelImpl(port, label, observer, channelManager);
        channelManager.webRtcClient.createDataChannel(created.mLabel, created);
        channelManager.customChannels.put(port, created);
        Logger.log(Log.INFO, "DataChannelMgr", "createCustomDataChannel() create. port=" + port);
        return created;
    }

    @Override
    public final boolean start(String serverSession) {
        return startSession(serverSession, null, null, false);
    }

    @Override
    public final void release() {
        doStop(104005, "release session");
    }

    @Override
    public final String getRequestId() {
        return this.requestID;
    }

    @Override
    public final void pauseStreaming() {
        pauseStreaming(null);
    }

    @Override
    public final void resumeStreaming() {
        resumeStreaming(null);
    }

    @Override
    public final void pauseStreaming(String streamType) {
        if (checkReady("pauseStreaming()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "pauseStreaming() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "pauseStreaming() type=" + streamType);
        VideoTransConfig transConfig = new VideoTransConfig("pause");
        transConfig.media = streamType;
        this.controlChannel.sendRequest(transConfig, null);
        if (TextUtils.isEmpty(streamType)) {
            LowFpsDetector detector = FpsDetectorHolder.instance;
            synchronized (detector) {
                detector.running = false;
            }
        }
    }

    @Override
    public final void resumeStreaming(String streamType) {
        if (checkReady("resumeStreaming()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "resumeStreaming() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "resumeStreaming() type=" + streamType);
        VideoTransConfig transConfig = new VideoTransConfig("resume");
        transConfig.media = streamType;
        this.controlChannel.sendRequest(transConfig, null);
        if (TextUtils.isEmpty(streamType)) {
            LowFpsDetector detector = FpsDetectorHolder.instance;
            synchronized (detector) {
                detector.running = true;
            }
        }
    }

    @Override
    public final Gamepad getGamepad() {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "getGamePad() is not supported.");
            return null;
        }
        return this;
    }

    @Override
    public final Mouse getMouse() {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "getMouse() is not supported.");
            return null;
        }
        return this;
    }

    @Override
    public final TouchScreen getTouchScreen() {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "getKeyboard() is not supported.");
            return null;
        }
        return this;
    }

    @Override
    public final Keyboard getKeyboard() {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "getKeyboard() is not supported.");
            return null;
        }
        return this;
    }

    @Override
    public final LoginHelper getLoginHelper() {
        ServerSession session = this.serverSession;
        if (session == null) {
            Logger.error("TcrSessionImpl", "getLoginHelper() session=null");
            return null;
        }
        JsonElement jsonElement = session.gameConfig;
        String configJsonStr = jsonElement == null ? "" : jsonElement.toString();
        return new LoginHelperImpl(this.controlChannel, configJsonStr);
    }

    @Override
    public final MotionSensor getMotionSensor() {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "getMotionSensor() is not supported.");
            return null;
        }
        return this;
    }

    @Override
    public final void setVideoSink(VideoSink videoSink) {
        VideoSinkHolder holder = this.videoSinkHolder;
        if (videoSink == null) {
            holder.sink = null;
        } else {
            holder.sink = new VideoSinkWrapper(videoSink);
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "setVideoSink() videoSink=" + videoSink);
    }

    @Override
    public final void setEnableAudioPlaying(boolean enabled) {
        PeerConnectionClient client = this.peerConnectionClient;
        Logger.log(Log.INFO, "PeerConnectionClient", "setEnableAudioTrackPlaying " + enabled);
        client.audioTrackManager.enabled = enabled;
    }

    @Override
    public final void setLocalVideoProfile(int width, int height, int frameRate, int minBitrate, int maxBitrate, boolean sendToServer) {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "setLocalVideoBitrate() is not supported.");
        } else if (width < 128 || width > 1920 || height < 128 || height > 1920 || minBitrate < 0 || maxBitrate <= 0 || minBitrate > maxBitrate || frameRate <= 0) {
            Logger.error("TcrSessionImpl", "setLocalVideoProfile() width=" + width + " height=" + height + " fps=" + frameRate + " minBitrate=" + minBitrate + " maxBitrate=" + maxBitrate);
        } else {
            this.localVideoProfile = new VideoProfile(width, height, frameRate, minBitrate, maxBitrate, sendToServer);
            this.peerConnectionClient.setLocalVideoProfile(this.localVideoProfile);
        }
    }

    @Override
    public final void setEnableLocalVideo(boolean enabled) {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "setEnableLocalVideo() is not supported.");
        } else {
            this.localVideoEnabled = enabled;
            this.peerConnectionClient.setEnableLocalVideo(enabled);
        }
    }

    @Override
    public final void setEnableLocalAudio(boolean enabled) {
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "setEnableLocalAudio() is not supported.");
        } else {
            this.localAudioEnabled = enabled;
            PeerConnectionClient client = this.peerConnectionClient;
            // Enabling or disabling runs on the client's executor; the stored flag is set first so
            // that a reconnect uses the latest value.
            PeerConnectionClient.executor.execute(new LocalAudioEnabler(client, enabled, true));
        }
    }

    @Override
    public final void distributeApp(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            Logger.error("TcrSessionImpl", "distributeApp() pkgName=" + pkgName);
            return;
        }
        if (checkReady("distributeApp()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "distributeApp() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "distributeApp() pkgName=" + pkgName);
        // Cloud device commands are a CgRequest JSON sent as a message on the "cloud_device"
        // channel, not through sendRequest.
        String json = JsonHelper.GSON.toJson(new CgRequest("distribute_app", new DistributeApp(pkgName)));
        this.controlChannel.sendMessage("cloud_device", json);
    }

    @Override
    public final void keepAppInForeground(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            Logger.error("TcrSessionImpl", "keepAppInForeground() pkgName=" + pkgName);
            return;
        }
        if (checkReady("keepAppInForeground()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "keepAppInForeground() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "keepAppInForeground() pkgName=" + pkgName);
        String json = JsonHelper.GSON.toJson(new CgRequest("keep_front_app", new KeepAppInForeground(pkgName, true)));
        this.controlChannel.sendMessage("cloud_device", json);
    }

    @Override
    public final void disableForegroundApp() {
        if (checkReady("disableForegroundApp()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "disableForegroundApp() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "disableForegroundApp()");
        // Disabling uses the same keep_front_app command with an empty package and false.
        String json = JsonHelper.GSON.toJson(new CgRequest("keep_front_app", new KeepAppInForeground("", false)));
        this.controlChannel.sendMessage("cloud_device", json);
    }

    @Override
    public final void preserveApps(List pkgNames) {
        if (checkReady("preserveApps()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "preserveApps() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "preserveApps() pkgName=" + pkgNames);
        String json = JsonHelper.GSON.toJson(new CgRequest("preserve_clean_app", new PreserveApps(pkgNames)));
        this.controlChannel.sendMessage("cloud_device", json);
    }

    @Override
    public final void inputText(String content, boolean overrideComposingText, int indexAfterOverride) {
        if (checkReady("inputText()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "inputText() is not supported.");
            return;
        }
        String text = content == null ? "" : content;
        if (overrideComposingText && indexAfterOverride < 0) {
            Logger.log(Log.WARN, "TcrSessionImpl", "inputText() invalid indexAfterOverride=" + indexAfterOverride + ", using 0");
            indexAfterOverride = 0;
        }
        String mode = overrideComposingText ? "override" : "append";
        Logger.log(Log.INFO, "TcrSessionImpl", "inputText() content=" + text + " mode=" + mode + (overrideComposingText ? " indexAfterOverride=" + indexAfterOverride : ""));
        this.controlChannel.sendRequest(new InputTextConfig(text, overrideComposingText, indexAfterOverride), new AsyncResponseHandler("inputText()"));
    }

    @Override
    public final void setRemoteDesktopResolution(int width, int height) {
        if (checkReady("setRemoteDesktopResolution()")) {
            return;
        }
        if (this.isTcrJ) {
            // The TcrJ packet has six bytes: two fixed header bytes, then width and height each as
            // little-endian 16 bits. For example, width 1920 (7*256+128) gives bytes 128 and 7;
            // values above 65535 lose their high bits.
            byte[] packet = new byte[]{83, 1, (byte) (width & 255), (byte) ((width >> 8) & 255), (byte) (height & 255), (byte) ((height >> 8) & 255)};
            this.controlChannel.sendPublisherData(ByteBuffer.wrap(packet), null);
            return;
        }
        this.controlChannel.sendRequest(new DesktopRes(width, height), null);
    }

    @Override
    public final void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, int innerCode, int outerCode, AsyncCallback callback) {
        if (checkReady("setRemoteVideoProfile()")) {
            return;
        }
        int finalFps = Math.min(Math.max(10, fps), 60);
        int finalMinBitrate = Math.min(Math.max(minBitrate, 100), 15000);
        int finalMaxBitrate = Math.min(Math.max(maxBitrate, 100), 15000);
        Logger.log(Log.INFO, "TcrSessionImpl", "setRemoteVideoProfile() fps=" + finalFps + " bitrate=[" + finalMinBitrate + "," + finalMaxBitrate + "]");

        if (this.isTcrJ) {
            // The TcrJ packet has eight bytes: the header pair, min and max bitrate as
            // little-endian 16 bits, fps in one byte and a trailing zero. The callback is passed
            // on only in the non-TcrJ path below.
            byte[] packet = new byte[]{88, 1, (byte) (finalMinBitrate & 255), (byte) ((finalMinBitrate >> 8) & 255), (byte) (finalMaxBitrate & 255), (byte) ((finalMaxBitrate >> 8) & 255), (byte) (finalFps & 255), 0};
            this.controlChannel.sendPublisherData(ByteBuffer.wrap(packet), null);
            return;
        }
        this.controlChannel.sendRequest(new StreamProfileConfig("res_mode", "", finalMaxBitrate, finalMinBitrate, "Kbps", finalFps, innerCode, outerCode), new AsyncResponseHandler("TcrSessionImpl", "setRemoteVideoProfile()", callback));
    }

    @Override
    public final void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, AsyncCallback callback) {
        // -1 for both codes leaves innerCode and outerCode unspecified in the request.
        setRemoteVideoProfile(fps, minBitrate, maxBitrate, -1, -1, callback);
    }

    @Override
    public final void touch(float x, float y, int cameraOrientation, int action, int screenWidth, int screenHeight, long timestamp, float touchDuration, float touchMajor, float touchMinor, float orientation, float pressure, float toolMajor, float toolMinor) {
        if (checkReady("touch()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new TouchEvent(x, y, cameraOrientation, action, screenWidth, screenHeight, timestamp, touchDuration, touchMajor, touchMinor, orientation, pressure, toolMajor, toolMinor));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void touch(float x, float y, int cameraOrientation, int action, int screenWidth, int screenHeight, long timestamp) {
        // The short form sends 0 for all seven extra pointer measurements.
        touch(x, y, cameraOrientation, action, screenWidth, screenHeight, timestamp, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void restartCloudApp() {
        if (checkReady("restartCloudApp()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "restartCloudApp() is not supported.");
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "restart cloud app");
        this.controlChannel.sendRequest(new VideoTransConfig("restart"), null);
    }

    @Override
    public final void requestChangeSeat(String userId, MultiUser.Role role, int position, AsyncCallback callback) {
        if (checkReady("requestChangeSeat()")) {
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "applyChangeSeat() userId:" + userId + " targetRole:" + role + " targetPlayerIndex:" + position);
        // Parameters are checked only after the readiness check. An empty userId, a null role or a
        // negative position fails the callback with 100011 when one is given; otherwise the call
        // is silently dropped.
        if (TextUtils.isEmpty(userId) || role == null || position < 0) {
            if (callback != null) {
                callback.onFailure(100011, "invalid param");
                return;
            }
            return;
        }
        this.controlChannel.sendRequest(new ApplySeatChangeAck(userId, role.toString(), position), new ApplySeatChangeResponseHandler(callback));
    }

    @Override
    public final void changeSeat(String userId, MultiUser.Role role, int position, AsyncCallback callback) {
        if (checkReady("changeSeat()")) {
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "changeSeat() userId:" + userId + " targetRole:" + role + " targetPlayerIndex:" + position);
        if (TextUtils.isEmpty(userId) || role == null || position < 0) {
            if (callback != null) {
                callback.onFailure(100011, "invalid param");
                return;
            }
            return;
        }
        this.controlChannel.sendRequest(new SeatChangeAck(userId, role.toString(), position), new SeatChangeResponseHandler(callback));
    }

    @Override
    public final void setMicMute(String userID, int micStatus, AsyncCallback callback) {
        if (checkReady("setMicMute()")) {
            return;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "setMicMute userID:" + userID + " micStatus:" + micStatus);
        // Only mic statuses 0, 1 and 2 are accepted; any other value fails with 100011 like the
        // other invalid parameters.
        if (TextUtils.isEmpty(userID) || (micStatus != 0 && micStatus != 1 && micStatus != 2)) {
            if (callback != null) {
                callback.onFailure(100011, "invalid param");
                return;
            }
            return;
        }
        this.controlChannel.sendRequest(new AckMicStatus(micStatus, userID), new MicMuteResponseHandler(userID, micStatus, callback));
    }

    @Override
    public final void setAudioSink(AudioSink audioSink) {
        PeerConnectionClient client = this.peerConnectionClient;
        Logger.log(Log.INFO, "PeerConnectionClient", "setAudioSink " + audioSink);
        AudioTrackManager audioTrackManager = client.audioTrackManager;
        // The sink is always wrapped, even a null one, so the manager's audioSink field is
        // non-null after this call.
        audioTrackManager.audioSink = new AudioSinkAdapter(audioSink);
    }

    @Override
    public final void setRemoteAudioPlayProfile(float volume) {
        // The clamped value, not the raw argument, is both stored in remoteVolumes and applied on
        // the client's executor.
        Float clampedVolume = (Float) REMOTE_VOLUME_RANGE.clamp(volume);
        float floatValue = clampedVolume;
        this.remoteVolumes.put("", clampedVolume);
        if (TextUtils.isEmpty("")) {
            PeerConnectionClient client = this.peerConnectionClient;
            NonPatternAFilter trackMatcher = new NonPatternAFilter();
            PeerConnectionClient.executor.execute(new SetRemoteAudioVolumeRunnable(client, trackMatcher, floatValue));
            return;
        }
        PeerConnectionClient client = this.peerConnectionClient;
        EqualsStringFilter trackMatcher = new EqualsStringFilter("");
        PeerConnectionClient.executor.execute(new SetRemoteAudioVolumeRunnable(client, trackMatcher, floatValue));
    }

    @Override
    public final void sendCustomAudioData(ByteBuffer buffer, long timestamp) {
        if (checkReady("sendCustomAudioData()")) {
            return;
        }
        PeerConnectionClient client = this.peerConnectionClient;
        // Custom audio is dropped without a log when the client has no audio device module.
        if (client.audioDeviceModule != null) {
            client.audioDeviceModule.sendCustomAudioData(buffer, timestamp);
        }
    }

    @Override
    public final void sendCustomVideo(VideoFrame videoFrame) {
        // Requires custom video capture enabled in the config, a ready session and a
        // CustomVideoFrame. The wrapped frame goes straight to the local video source's capturer
        // observer, and other frame types are rejected.
        if (!this.config.enableCustomVideoCapture) {
            Logger.log(Log.WARN, "TcrSessionImpl", "sendCustomVideo() !enableCustomVideoCapture");
            return;
        }
        if (checkReady("sendCustomVideo()")) {
            return;
        }
        if (videoFrame instanceof CustomVideoFrame) {
            CustomVideoFrame customVideoFrame = (CustomVideoFrame) videoFrame;
            PeerConnectionClient client = this.peerConnectionClient;
            org.twebrtc.VideoFrame rtcFrame = customVideoFrame.videoFrame;
            VideoSource localVideoSource = client.videoSource;
            if (localVideoSource == null) {
                Logger.log(Log.WARN, "PeerConnectionClient", "sendCustomVideo() mLocalVideoSource is null");
                return;
            }
            localVideoSource.getCapturerObserver().onFrameCaptured(rtcFrame);
            return;
        }
        Logger.error("TcrSessionImpl", "sendCustomVideo() videoFrame not supported");
    }

    @Override
    public final void resetKeyboard() {
        if (checkReady("resetKeyboard()")) {
            return;
        }
        this.controlChannel.sendRequest(new EventBase("keys_clean"), new AsyncResponseHandler("reset()"));
    }

    @Override
    public final void syncRoomInfo() {
        if (checkReady("syncRoomInfo()")) {
            return;
        }
        this.controlChannel.sendRequest(new EventBase("sync_seats"), null);
    }

    @Override
    public final void onKeyboard(int keyCode, boolean isDown) {
        if (checkReady("onKeyboard()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new KeyBoardEvent("keyboard", keyCode, isDown, 0));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onKeyboard(int keyCode, boolean isDown, boolean isAutoRepeat) {
        if (checkReady("onKeyboard()")) {
            return;
        }
        // The repeat field is 1 for an auto-repeat and 2 otherwise; the two-argument overload
        // sends 0.
        String json = JsonHelper.GSON.toJson(new KeyBoardEvent("keyboard", keyCode, isDown, isAutoRepeat ? 1 : 2));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void checkKeyboardCapsLock(AsyncCallback callback) {
        if (checkReady("checkKeyboardCapsLock()")) {
            return;
        }
        this.controlChannel.sendRequest(new EventBase("capslock_state"), new AsyncResponseHandler(null, null, callback));
    }

    @Override
    public final void resetKeyboardCapsLock() {
        if (checkReady("resetKeyboardCapsLock()")) {
            return;
        }
        this.controlChannel.sendRequest(new EventBase("reset_capslock"), new AsyncResponseHandler("resetKeyboardCapsLock()"));
    }

    @Override
    public final void setDisableCloudInput(boolean disable) {
        // Calls isReady directly instead of checkReady so that the log names switchInputMethod.
        if (!isReady()) {
            Logger.log(Log.WARN, "TcrSessionImpl", "switchInputMethod() mState=" + SessionStateNames.stateName(this.state) + " mIsDataChannelOpen=" + this.dataChannelOpen);
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "switchInputMethod() is not supported.");
            return;
        }
        this.controlChannel.sendRequest(new SwitchIme(disable), null);
    }

    @Override
    public final void pasteText(String text) {
        if (checkReady("pasteText()")) {
            return;
        }
        if (this.isTcrJ) {
            Logger.log(Log.WARN, "TcrSessionImpl", "pasteText() is not supported.");
            return;
        }
        // A null paste is sent as an empty string, not skipped.
        if (text == null) {
            text = "";
        }
        this.controlChannel.sendRequest(new PasteTextConfig(text), new AsyncResponseHandler("pasteText()"));
    }

    @Override
    public final void onMouseKey(Mouse.KeyType keyType, boolean isPressed) {
        if (checkReady("onMouseKey()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new MouseKey(keyType.toString(), isPressed));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onMouseMoveTo(int x, int y) {
        if (checkReady("onMouseMoveTo()")) {
            return;
        }
        this.controlChannel.sendKeepAlive(JsonHelper.GSON.toJson(new MouseMoveEvent(x, y)));
    }

    @Override
    public final void onMouseDeltaMove(int deltaX, int deltaY) {
        if (checkReady("onMouseDeltaMove()")) {
            return;
        }
        this.controlChannel.sendKeepAlive(JsonHelper.GSON.toJson(new MouseDeltaMove(deltaX, deltaY)));
    }

    @Override
    public final void onMouseScroll(float scrollY) {
        if (checkReady("onMouseScroll()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new MouseScroll(scrollY));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void setMouseCursorStyle(Mouse.CursorStyle cursorStyle) {
        if (checkReady("setMouseCursorStyle()")) {
            return;
        }
        this.controlChannel.sendRequest(new com.tencent.tcr.sdk.plugin.bean.CursorStyle(cursorStyle.toString()), null);
    }

    @Override
    public final void onGamepadKey(int keyCode, boolean isDown) {
        if (checkReady("onGamepadKey()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new GamePadEvent("gamepadkey", keyCode, isDown));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onGamepadStick(Gamepad.KeyType keyType, int x, int y) {
        if (checkReady("onGamepadStick()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new GamePadAxis(keyType.toString(), x, y));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onGamepadTrigger(Gamepad.KeyType keyType, int position, boolean isLeft) {
        if (checkReady("onGamepadTrigger()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new GamePadTrigger(keyType.toString(), position, isLeft));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void connectGamepad() {
        if (checkReady("connectGamepad()")) {
            return;
        }
        this.controlChannel.sendKeepAlive(JsonHelper.GSON.toJson(new EventBase("gamepadconnect")));
    }

    @Override
    public final void disconnectGamepad() {
        if (checkReady("disconnectGamepad()")) {
            return;
        }
        this.controlChannel.sendKeepAlive(JsonHelper.GSON.toJson(new EventBase("gamepaddisconnect")));
    }

    @Override
    public final void onLocationChanged(double latitude, double longitude) {
        if (checkReady("onLocationChanged()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new LocationEventData(latitude, longitude));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onSimulateSensorEvent(MotionSensor.SensorType sensorType) {
        if (checkReady("onLocationChanged()")) {
            return;
        }
        String json = JsonHelper.GSON.toJson(new SimulateSensorEvent(sensorType.toString()));
        this.controlChannel.sendKeepAlive(json);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            Logger.log(Log.WARN, "TcrSessionImpl", "onSensorChanged() invalid data, event=null");
            return;
        }
        if (checkReady("onSensorChanged()")) {
            return;
        }
        // Sensor events that SensorEventData reports as invalid are dropped without a log.
        SensorEventData sensorEventData = new SensorEventData(sensorEvent);
        if (sensorEventData.isValid()) {
            String json = JsonHelper.GSON.toJson(sensorEventData);
            this.controlChannel.sendKeepAlive(json);
        }
    }

    /**
     * Closes the session once: the first call moves to state 6 and runs the full teardown, and
     * later calls only log. The reason code is reported both to observers and in the session_close
     * event.
     */
    public final void doStop(int reason, String message) {
        // STATE_CLOSED is sent inside the lock, before clearObservers below, so observers see the
        // close and then receive nothing more.
        synchronized (this.stateLock) {
            if (this.state == 6) {
                Logger.log(Log.WARN, "TcrSessionImpl", "doStop() reason=" + reason + " but mState=CLOSED. " + message);
                return;
            }
            Logger.log(Log.INFO, "TcrSessionImpl", "doStop() reason=" + reason + " mState=" + SessionStateNames.stateName(this.state) + " change to CLOSED.  " + message);
            this.state = 6;
            notifyObservers(TcrSession.Event.STATE_CLOSED, Integer.valueOf(reason));
        }
        TcrSdkPlugin.getInstance().clearTcrSession();
        // Cancelling the reconnect task without interrupting means a checkReconnect that is
        // already running finishes, but it finds state 6 and returns.
        Future future = this.reconnectFuture;
        if (future != null) {
            future.cancel(false);
            this.reconnectFuture = null;
        }
        clearObservers();

        PerfValueCollector collector = Defaults.DEFAULT;
        Logger.log(Log.DEBUG, "[PerfValueCollector]", "stop()");
        // The shared collector's stats task is interrupted and this session's observer is removed,
        // so a later session starts from a collector without it.
        Future collectorFuture = collector.statsTask;
        if (collectorFuture != null) {
            collectorFuture.cancel(true);
        }
        collector.statsTask = null;
        collector.deleteObserver(this.statsObserver);

        Executor executor = PeerConnectionClient.executor;
        // Detaching the sink is queued before the client stop on the same executor, in that order.
        executor.execute(new SetRemoteVideoSinkRunnable(this.peerConnectionClient, null));
        executor.execute(new StopInnerRunnable(this.peerConnectionClient));

        // Played time is measured from SdpTimeTracker.startTime. For example, a startTime
        // 90000 ms before now reports played_time 90000.
        long costTimeMs = System.currentTimeMillis() - ErrorCodes.tracker.startTime;
        // The closing record combines the collector's perf map with played_time and game_stop; the
        // metrics are added last, so they replace any same-named keys from the perf map.
        HashMap<String, Long> metrics = new HashMap<>(4);
        metrics.put("played_time", costTimeMs);

        long gameStopValue;
        // Maps the stop reason to a game_stop value. For example, release() (104005) gives 3, a
        // reconnect failure (104006) gives 5, and any unlisted reason gives 9.
        switch (reason) {
            case 104002:
                gameStopValue = 1L;
                break;
            case 104003:
                gameStopValue = 0L;
                break;
            case 104004:
                gameStopValue = 2L;
                break;
            case 104005:
                gameStopValue = 3L;
                break;
            case 104006:
                gameStopValue = 5L;
                break;
            case 104007:
                gameStopValue = 6L;
                break;
            default:
                gameStopValue = 9L;
                break;
        }
        metrics.put("game_stop", gameStopValue);
        HashMap values = collector.perfData.toMap();
        values.putAll(metrics);
        // The record is added before myTcrReporter.stop() further down, so it is queued while the
        // reporter is still running.
        TcrReporter myTcrReporter = NetworkQueueHolder.instance;
        if (!values.isEmpty()) {
            JSONObject report = new JSONObject();
            TcrReporter.putAllParams(report, myTcrReporter.commonParams);
            TcrReporter.putParam(report, "timestamp", Long.valueOf(System.currentTimeMillis()));
            TcrReporter.putAllParams(report, values);
            myTcrReporter.addRecord(report);
        }

        Logger.log(Log.DEBUG, "TcrSessionImpl", "Session played=" + costTimeMs);

        HashMap<String, Object> stopEvent = new HashMap<>();
        stopEvent.put("event_code", "session_close");
        stopEvent.put("event_result_code", String.valueOf(reason));
        stopEvent.put("event_result_msg", message);
        ReportEventManagerHolder.instance.addEvent(stopEvent);

        FpsDetectorHolder.instance.reset();
        // The shared idle detector is cancelled and emptied so that its task, which holds this
        // session, no longer runs.
        IdleDetector idleDetector = IdleDetector.detector;
        Future idleFuture = idleDetector.future;
        if (idleFuture != null) {
            idleFuture.cancel(false);
        }
        idleDetector.future = null;
        idleDetector.task = null;
        ScheduledFuture statsFuture = statsLoggingFuture;
        if (statsFuture != null) {
            statsFuture.cancel(false);
            statsLoggingFuture = null;
        }
        this.cursorImageCache.clear();
        // The reporter is stopped and its pending logs reset only after the session_close event
        // and the closing record have been queued.
        myTcrReporter.stop();
        myTcrReporter.resetPendingLogs();
        // The final flush writes out buffered log lines through the current printer, or the
        // default one when none is set.
        ObservableHub.viewPort.deleteObservers();
        LogPrinter printer = Logger.printer;
        (printer == null ? Logger.defaultPrinter : printer).flush();
    }

    /**
     * Static handle of the debug stats logging task, shared across sessions; doStop cancels it.
     */
    private static volatile ScheduledFuture statsLoggingFuture;

    /**
     * Keeps at most one logging task: any previous one is cancelled, and the new one logs the perf
     * map after 1 s and then 30 s after each run ends.
     */
    public static void startStatsLogging() {
        ScheduledFuture previous = statsLoggingFuture;
        if (previous != null) {
            previous.cancel(false);
        }
        statsLoggingFuture = ExecutorHolder.scheduler.scheduleWithFixedDelay(
                () -> Logger.log(Log.DEBUG, "TcrSessionImpl", "stats " + Defaults.DEFAULT.perfData.toMap()), 1L, 30L, TimeUnit.SECONDS);
    }

    /**
     * Appends extra WebRTC field trials when the debug properties ask for them, and initialises
     * the factory with the whole accumulated string each time. Trials are written as Name/Value/
     * pairs, which is why slashes in the dump path become ';'.
     */
    public static void initFieldTrials() {
        if ("true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.dynamic-dump-stream", ""))) {
            String dumpStreamDir = TcrSdkContext.context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "tcg_streams";
            File dirFile = new File(dumpStreamDir);
            // A failed mkdirs is only logged; the dump trial is still added with that path.
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                Logger.error("TcrSessionImpl", "initDynamicDumpStreamRunnable() mkdirs fail. dumpStreamDir=" + dumpStreamDir);
            }
            String dynamicDump = "WebRTC-DynamicDecoderDataDumpDirectory/" + dumpStreamDir.replace("/", ";");
            PeerConnectionFactory.initializeFieldTrials(PeerConnectionClient.fieldTrials = PeerConnectionClient.fieldTrials + dynamicDump + "/");
        }
        if ("true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.request-key-frame", ""))) {
            PeerConnectionFactory.initializeFieldTrials(PeerConnectionClient.fieldTrials = PeerConnectionClient.fieldTrials + "WebRTC-RequestKeyFrame/");
        }
    }

    // Returns true when the session cannot take commands yet, after logging why.
    private boolean checkReady(String methodName) {
        if (!isReady()) {
            Logger.log(Log.WARN, "TcrSessionImpl", methodName + " mState=" + SessionStateNames.stateName(this.state) + " mIsDataChannelOpen=" + this.dataChannelOpen);
            return true;
        }
        return false;
    }

    /**
     * Ready means connected (state 3) with the data channel open; every other state, including
     * reconnecting, rejects input and commands.
     */
    public final boolean isReady() {
        return this.state == 3 && this.dataChannelOpen;
    }

    /**
     * Removes all observers, including the one from the config; doStop calls this after
     * STATE_CLOSED has been sent.
     */
    public final void clearObservers() {
        synchronized (this.observers) {
            this.observers.removeAllElements();
        }
    }

    /**
     * Sends the new offer to the HTTP reconnect endpoint. The URL needs serverIp, serverPort,
     * reconnectToken and an encoded userID; any empty piece leaves it null and ends the session.
     */
    public final void requestReconnect(ServerSession serverSession, SessionDescription sessionDescription) {
        String token = this.reconnectToken;
        String userID = serverSession.userID;
        String serverIp = serverSession.serverIp;
        String serverPort = serverSession.serverPort;
        String url = null;
        try {
            userID = URLEncoder.encode(userID, "UTF-8");
            if (TextUtils.isEmpty(serverIp)) {
                Logger.error("TcrSessionImpl", "getReconnectUrl() serverIp=null");
            } else if (TextUtils.isEmpty(serverPort)) {
                Logger.error("TcrSessionImpl", "getReconnectUrl() serverPort=" + serverPort);
            } else if (TextUtils.isEmpty(token)) {
                Logger.error("TcrSessionImpl", "getReconnectUrl() token=" + token);
            } else {
                StringBuilder sb = new StringBuilder();
                // The reconnect host, unless the host setting points the SDK at this machine.
                sb.append(HostSetting.local("https://cgproxy.cloud-gaming.myqcloud.com/reconnect?"));
                sb.append("host=").append(serverIp);
                sb.append("&port=").append(serverPort);
                sb.append("&token=").append(token);
                sb.append("&uid=").append(userID);
                url = sb.toString();
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error("TcrSessionImpl", "encode:" + userID + " failed:" + e.getMessage());
        }
        if (TextUtils.isEmpty(url)) {
            Logger.error("TcrSessionImpl", "requestReconnect() url=null");
            onReconnectFailure("requestReconnect() url empty.");
            return;
        }
        // The token is masked before logging the URL.
        Logger.log(Log.INFO, "TcrSessionImpl", "requestReconnect() url=" + url.replace("&token=" + token, "&token=***"));
        SessionCallbackAdapter onResponse = new SessionCallbackAdapter(this, 0);
        SessionCallbackAdapter onError = new SessionCallbackAdapter(this, 1);
        // The body is the same client-session JSON that start() uses, built from the new offer and
        // the config.
        String clientSessionJson = SdpJsonUtil.buildClientSessionJson(sessionDescription, this.config);
        Request stringRequest = new StringBodyRequest(TcrSdkPlugin.getInstance().getRequestQueue(), url, onResponse, onError, clientSessionJson);
        // With Volley's DefaultRetryPolicy a multiplier of 1.0 doubles the timeout on each retry,
        // so up to four attempts run with timeouts of 5, 10, 20 and 40 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        TcrSdkPlugin.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Reconnects TcrJ sessions by pulling the stream again with the new offer. The passed server
     * session is changed in place: it gets a fresh requestID, and the stream URL has the old id
     * replaced by the new one. For example, a URL holding old id abc now holds the new UUID in its
     * place.
     */
    public final void requestReconnectJetson(ServerSession serverSession, SessionDescription sessionDescription) {
        Logger.log(Log.INFO, "TcrSessionImpl", "jetson reconnecting");
        String sessionId = serverSession.planMeta.sessionId;
        String oldRequestID = serverSession.requestID;
        String newRequestID = serverSession.requestID = UUID.randomUUID().toString();
        PlanMeta planMeta = serverSession.planMeta;
        planMeta.streamUrl = planMeta.streamUrl.replace(oldRequestID, newRequestID);

        JSONObject requestBody = new JSONObject();
        JSONObject localSdp = new JSONObject();
        try {
            localSdp.put("type", "offer");
            // Only the sdp member of the client-session JSON is taken into localsdp, typed as an
            // offer.
            localSdp.put("sdp", new JSONObject(SdpJsonUtil.buildClientSessionJson(sessionDescription, this.config)).get("sdp"));
            requestBody.put("streamurl", "webrtc://gs.liveplay.myqcloud.com/cloudgame?" + serverSession.planMeta.streamUrl);
            requestBody.put("sessionid", sessionId);
            requestBody.put("localsdp", localSdp);
        } catch (JSONException e) {
            Logger.error("TcrSessionImpl", "requestReconnectJetson() e=" + e.getMessage());
            onReconnectFailure("requestReconnectJetson() request e=" + e.getMessage());
            return;
        }

        // Success goes to handleJetsonReconnectResponse with the same mutated server session;
        // errors go through the adapter, which is built with mode 2.
        Response.Listener<JSONObject> onSuccess = response -> handleJetsonReconnectResponse(serverSession, response);
        SessionCallbackAdapter onError = new SessionCallbackAdapter(this, 2);
        Request jsonObjectRequest = new JsonObjectRequest(serverSession.serverIp + "/webrtc/v1/pullstream", requestBody, onSuccess, onError);
        // Same doubling policy as requestReconnect, starting at 12.5 s: attempts time out at 12.5,
        // 25, 50 and 100 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(12500, 3, 1.0f));
        TcrSdkPlugin.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Every reconnect failure closes the session with 104006, which is reported as game_stop 5.
     */
    public final void onReconnectFailure(String reason) {
        doStop(104006, "onReconnectFailure() reason=" + reason);
    }

    public final void initLowFpsDetector(TcrSessionConfig config) {
        int lowFpsThreshold = config.lowFpsThresholdCount;
        int lowFpsDuration = config.lowFpsThresholdDuration;

        // A negative count or duration disables low-fps detection; 0 is still accepted and
        // registered.
        if (lowFpsThreshold <= -1 || lowFpsDuration <= -1) {
            return;
        }

        LowFpsDetector detector = FpsDetectorHolder.instance;
        SessionCallbackAdapter callback = new SessionCallbackAdapter(this, 3);
        // The detector is shared, so the config is added under its monitor, the same lock pause
        // and resume use for its running flag.
        synchronized (detector) {
            detector.configs.add(new LowFpsConfig(lowFpsThreshold, lowFpsDuration, callback));
        }
    }

    /**
     * Builds a peer connection client from the config and saved decoding prefs, and starts the
     * shared perf collector on it. Hardware decoding is used only on a non-emulator, non-x86
     * device whose saved prefs do not enable software decoding.
     */
    public final PeerConnectionClient createPeerConnectionClient(TcrSessionImpl tcrSession) {
        boolean useHardwareDecoding = false;
        if (!TcrSdkPlugin.getInstance().isEmulatorOrX86()) {
            SharedPreferences prefs = SharedPreferencesHolder.instance.prefs;
            // A missing SharedPreferences instance throws IllegalStateException instead of falling
            // back to defaults; both preference reads below enforce this.
            if (prefs == null) {
                throw new IllegalStateException("mPref=null");
            }
            if (!prefs.getBoolean("soft_decoding_enabled", false)) {
                useHardwareDecoding = true;
            } else {
                Logger.log(Log.INFO, "TcrSessionImpl", "createPeerConnectionClient() software decode");
            }
        } else {
            Logger.log(Log.INFO, "TcrSessionImpl", "createPeerConnectionClient() software decode");
        }

        PeerConnectionOptions options = new PeerConnectionOptions();
        options.optimizeStreamEfficiency = this.config.optimizeStreamEfficiency;
        options.enableHwDecode = useHardwareDecoding;

        SharedPreferences prefs = SharedPreferencesHolder.instance.prefs;
        if (prefs == null) {
            throw new IllegalStateException("mPref=null");
        }
        // -1 is used when no thread count has been saved.
        options.softDecodingThreadNum = prefs.getInt("soft_decoding_threads_num", -1);

        options.videoFrameBufferCallback = this.config.videoFrameBufferCallback;
        options.libraryPath = this.libraryDir;
        options.enableLowLegacyRendering = this.config.enableLowLegacyRendering;
        options.enableDumpStream = "true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.dump-stream", ""));
        options.enableDumpRecordedAudio = "true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.dump-rc-aud", ""));
        // The session itself receives the client's connection events.
        options.peerConnectionEvents = tcrSession;

        options.enableCustomAudioCapture = this.config.enableCustomAudioCapture;
        options.inputSampleRate = this.config.inputSampleRate;
        options.useStereoInput = this.config.useStereoInput;
        options.enableCustomVideoCapture = this.config.enableCustomVideoCapture;

        Logger.log(Log.DEBUG, "PeerConnectionClient", "Build PeerConnectionClient:" + options);
        PeerConnectionClient client = new PeerConnectionClient(options);
        Defaults.DEFAULT.startCollecting(client);

        return client;
    }

    public final void addObserver(TcrSession.Observer observer) {
        // Null and duplicate observers are ignored, so each observer gets every event at most
        // once.
        if (observer == null) {
            return;
        }
        synchronized (this.observers) {
            if (!this.observers.contains(observer)) {
                this.observers.addElement(observer);
            }
        }
    }

    /**
     * Runs on the scheduler after notifyServerSession. It parses the profile level id from the
     * given session's SDP and stores it on whatever this.serverSession holds when the task runs.
     */
    public final void setServerSession(ServerSession serverSession) {
        String profileLevelId = SdpProfileParser.parseProfileLevelId(serverSession.sdp);
        Logger.log(Log.DEBUG, "TcrSessionImpl", "setServerSession() set profileLevelId=" + profileLevelId);
        this.serverSession.profileLevelId = profileLevelId;
    }

    /**
     * Reports CLIENT_IDLE only when ready and once startDelay has passed since connecting. For
     * example, connected at elapsed 100000 ms, checked at 103000 with startDelay 5000: 3000 <
     * 5000, so it is suppressed.
     */
    public final void checkIdle(long startDelay, long idleThreshold) {
        if (!isReady()) {
            StringBuilder builder = new StringBuilder("IDleDetector !notifyEvent. mState=");
            Logger.log(Log.VERBOSE, "TcrSessionImpl",
                    builder.append(SessionStateNames.stateName(this.state)).append(" mIsDataChannelOpen=").append(this.dataChannelOpen).toString());
            return;
        }
        if (SystemClock.elapsedRealtime() - this.connectedTime < startDelay) {
            Logger.log(Log.VERBOSE, "TcrSessionImpl", "IDleDetector !notifyEvent for just connected");
            return;
        }
        Logger.log(Log.VERBOSE, "TcrSessionImpl", "IDleDetector notifyEvent");
        notifyObservers(TcrSession.Event.CLIENT_IDLE, Long.valueOf(idleThreshold));
    }

    /**
     * Low-fps callbacks raised while not ready are logged and dropped; the event carries an empty
     * string.
     */
    public final void onLowFps() {
        if (!isReady()) {
            StringBuilder builder = new StringBuilder("initLowFpsDetector() onEvent() mState=");
            Logger.log(Log.DEBUG, "TcrSessionImpl",
                    builder.append(SessionStateNames.stateName(this.state)).append(" mIsDataChannelOpen=").append(this.dataChannelOpen).toString());
            return;
        }
        notifyObservers(TcrSession.Event.CLIENT_LOW_FPS, "");
    }

    /**
     * Handles a lost connection by state. Connected (3) moves to PENDING_RECONNECT, tells
     * observers and starts the periodic reconnect check. RECONNECTING (5) goes back to pending
     * silently and relies on the check that is already running. INITED (2) closes with 104007,
     * CLOSED is ignored, and any other state is only logged.
     */
    public final void onDisconnection() {
        synchronized (this.stateLock) {
            if (this.state != 3) {
                if (this.state == 6) {
                    Logger.log(Log.INFO, "TcrSessionImpl", "onDisconnection() mState=".concat(SessionStateNames.stateName(this.state)));
                    return;
                }
                if (this.state == 5) {
                    Logger.log(Log.INFO, "TcrSessionImpl",
                            "onDisconnection() mState=" + SessionStateNames.stateName(this.state) + " change to PENDING_RECONNECT");
                    this.state = 4;
                    return;
                }
                if (this.state == 2) {
                    Logger.log(Log.WARN, "TcrSessionImpl", "onDisconnection() mState=INITED, doStop");
                    // doStop locks stateLock again; this works because Java monitors are reentrant
                    // for the holding thread.
                    doStop(104007, "onDisconnection() mState=INITED");
                    return;
                }
                Logger.error("TcrSessionImpl", "onDisconnection() unexpected mState=".concat(SessionStateNames.stateName(this.state)));
                return;
            }
            Logger.log(Log.INFO, "TcrSessionImpl", "onDisconnection() mState=" + SessionStateNames.stateName(this.state) + " change to PENDING_RECONNECT");
            this.state = 4;
            notifyObservers(TcrSession.Event.STATE_RECONNECTING, null);
        }
        // The steps below run only on the first loss of a connected session; every other branch
        // has already returned.
        this.dataChannelOpen = false;
        FpsDetectorHolder.instance.stop();
        NetworkQueueHolder.instance.addCommonParam("disconnection", Long.valueOf(1L));
        if (this.reconnectFuture == null) {
            Runnable reconnectCheck = this::checkReconnect;
            // The check first runs after 1 s and then 3 s after each run ends, until doStop
            // cancels it.
            this.reconnectFuture = ExecutorHolder.scheduler.scheduleWithFixedDelay(reconnectCheck, 1L, 3L, TimeUnit.SECONDS);
            return;
        }
        Logger.error("TcrSessionImpl", "onDisconnection() unexpected mReconnectFuture!=null");
    }

    /**
     * A failed Jetson request moves the session back to PENDING_RECONNECT unless it is closed, so
     * the periodic checkReconnect tries again.
     */
    public final void onJetsonReconnectError(VolleyError volleyError) {
        Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnectJetson() onErrorResponse() error=" + volleyError);
        synchronized (this.stateLock) {
            if (this.state != 6) {
                this.state = 4;
            }
        }
    }

    /**
     * Periodic reconnect attempt. It acts only in PENDING_RECONNECT with the app in the foreground
     * and a connected network; it then moves to RECONNECTING and rebuilds the peer connection,
     * which leads to a new local offer handled by onLocalDescription.
     */
    public final void checkReconnect() {
        // This unlocked early exit avoids querying the network every 3 s while connected; the
        // decision itself is made again under stateLock below.
        if (this.state != 4) {
            return;
        }
        Context appContext = TcrSdkContext.context;
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Throwable th) {
            Logger.log(Log.ERROR, "NetworkUtil", "fail to get active network info\n" + Log.getStackTraceString(th));
            networkInfo = null;
        }
        // A failed network lookup counts as no network, so the attempt waits for the next run.
        boolean networkConnected = networkInfo != null && networkInfo.isConnected();
        synchronized (this.stateLock) {
            if (this.state != 4 || !ActivityTrackerHolder.tracker.isForeground || !networkConnected) {
                Logger.log(Log.DEBUG, "TcrSessionImpl", "checkReconnect() !condition");
                return;
            }
            this.state = 5;
        }
        Logger.log(Log.INFO, "TcrSessionImpl", "checkReconnect() mState=PENDING_RECONNECT change to RECONNECTING");
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("event_code", "auto_reconnect");
        ReportEventManagerHolder.instance.addEvent(eventMap);

        Executor executor = PeerConnectionClient.executor;
        // The old client stop is queued on the same executor as the setup of the new client below.
        executor.execute(new StopInnerRunnable(this.peerConnectionClient));
        PerfValueCollector collector = Defaults.DEFAULT;
        Logger.log(Log.DEBUG, "[PerfValueCollector]", "stop()");
        Future collectorFuture = collector.statsTask;
        if (collectorFuture != null) {
            collectorFuture.cancel(true);
        }
        collector.statsTask = null;
        this.reconnecting = true;

        this.delayWindow.samples.clear();
        // The new client is stored before its setup, and createPeerConnectionClient also restarts
        // the perf collector on it.
        PeerConnectionClient client = this.peerConnectionClient = createPeerConnectionClient(this);
        executor.execute(new SetRemoteVideoSinkRunnable(client, this.videoSinkHolder));
        // The remembered local video and audio flags are applied again because the new client
        // starts from its own defaults.
        this.peerConnectionClient.setEnableLocalVideo(this.localVideoEnabled);
        executor.execute(new LocalAudioEnabler(this.peerConnectionClient, this.localAudioEnabled, true));

        // Recreate the data channels on the new peer connection
        DataChannelManager channelManager = this.controlChannel;
        channelManager.webRtcClient = this.peerConnectionClient;
        // Publisher sessions open only the publisher channel; others reopen the six named control
        // channels.
        if (channelManager.isPublisher) {
            channelManager.openChannel("cg_publisher");
        } else {
            channelManager.openChannel("hb");
            channelManager.openChannel("km");
            channelManager.openChannel("ack");
            channelManager.openChannel("cd");
            channelManager.openChannel("svr");
            channelManager.openChannel("cloud_device");
        }
        // Custom channels keep their objects and observers across reconnects; only the underlying
        // WebRTC channel is recreated on the new client.
        for (CustomDataChannelImpl customDataChannel : (Collection<CustomDataChannelImpl>) channelManager.customChannels.values()) {
            Logger.log(Log.INFO, "DataChannelMgr", "createCustomDataChannels() port=" + customDataChannel.mPort);
            channelManager.webRtcClient.createDataChannel(customDataChannel.mLabel, customDataChannel);
        }
    }

    /**
     * A failed HTTP reconnect returns the session to PENDING_RECONNECT unless it is closed, so the
     * next periodic check tries again.
     */
    public final void onRequestReconnectError(VolleyError volleyError) {
        Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnect() onErrorResponse() error=" + volleyError);
        synchronized (this.stateLock) {
            if (this.state != 6) {
                this.state = 4;
            }
        }
    }

    /**
     * Handles the HTTP reconnect reply. The state, empty body, parse, non-zero code and session
     * parse checks each end the session on failure; only the SDP of the returned session is used,
     * and this.serverSession keeps its previous value.
     */
    public final void onReconnectResponse(String response) {
        if (checkReconnectState("requestReconnect() onResponse()")) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            Logger.error("TcrSessionImpl", "requestReconnect() onResponse() response is empty.");
            onReconnectFailure("requestReconnect() response empty.");
            return;
        }
        String reconnectResponseLog = "requestReconnect() onResponse() response=" + response;
        Logger.log(Log.INFO, "TcrSessionImpl", reconnectResponseLog);
        TcrReporter myTcrReporter = NetworkQueueHolder.instance;
        myTcrReporter.addLog(reconnectResponseLog);
        ReconnectResp reconnectResp = (ReconnectResp) JsonHelper.fromJson(response, ReconnectResp.class, true);
        if (reconnectResp == null) {
            Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnect() onResponse() ReconnectResp fromJson fail.");
            onReconnectFailure("requestReconnect() resp=null.");
            return;
        }
        if (reconnectResp.code != 0) {
            Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnect() onResponse() resp.code=" + reconnectResp.code);
            onReconnectFailure("requestReconnect() resp.code=" + reconnectResp.code);
            return;
        }
        ServerSession serverSession = ServerSession.parse(reconnectResp.serverSession);
        if (serverSession == null) {
            Logger.log(Log.WARN, "TcrSessionImpl", "requestReconnect() onResponse() serverSession parse fail");
            onReconnectFailure("requestReconnect() serverSessionObj=null");
            return;
        }
        myTcrReporter.addLog("reconnect set remote answer:" + SdpJsonUtil.escapeLineBreaks(serverSession.sdp));
        // Setting this answer leads to onRemoteSdpSet, which in state 5 waits for the connection
        // to come back.
        this.peerConnectionClient.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, serverSession.sdp));
        ErrorCodes.tracker.recordSetSdp(this.reconnecting);
    }

    /**
     * Called with each local description the client creates, and acts by phase (state minus 1).
     * For example, state 1 gives phase 0, which moves to INITED and emits the client session for
     * the server.
     */
    public final void onLocalDescription(SessionDescription sessionDescription) {
        String logMessage = "";
        // Phases count the states from 0: 0 initial, 1 INITED, 2 connected, 4 RECONNECTING.
        switch (this.state - 1) {
            case 0:
                // The INITED transition and the clientSession write happen under stateLock, so
                // access() cannot read a half-set state.
                synchronized (this.stateLock) {
                    Logger.log(Log.INFO, "TcrSessionImpl", "onLocalDescription() mState=" + SessionStateNames.stateName(this.state) + " change to INITED");
                    this.state = 2;
                    String clientSessionJson = SdpJsonUtil.buildClientSessionJson(sessionDescription, this.config);
                    logMessage = "init clientSession=" + clientSessionJson;
                    // Base64.NO_WRAP keeps the client session a single line without line breaks.
                    String encoded = this.clientSession = Base64.encodeToString(clientSessionJson.getBytes(EncodingConstants.CHARSET), Base64.NO_WRAP);
                    // Observers receive the encoded client session, which is the string the server
                    // side needs to produce the session passed to start().
                    notifyObservers(TcrSession.Event.STATE_INITED, encoded);
                }
                break;
            // Phase 2 is the connected state: a local offer is sent as ClientMediaAck, and a local
            // answer as ServerMediaAck.
            case 2:
                if (sessionDescription.type == SessionDescription.Type.OFFER) {
                    logMessage = "SendMediaAck set local offer:" + SdpJsonUtil.escapeLineBreaks(sessionDescription.description);
                    this.controlChannel.sendRequest(new ClientMediaAck(sessionDescription.description), null);
                } else {
                    logMessage = "receive ServerMediaAck set local answer:" + SdpJsonUtil.escapeLineBreaks(sessionDescription.description);
                    Logger.log(Log.DEBUG, "TcrSessionImpl", "send answer to  webrtc.");
                    this.controlChannel.sendRequest(new ServerMediaAck(sessionDescription.description), null);
                }
                break;
            // Phase 4 is RECONNECTING. The new offer takes one of three routes: a session started
            // through access() rebuilds clientSession and replays access(), TcrJ uses the Jetson
            // pull request, and others use the HTTP reconnect.
            case 4:
                if (checkReconnectState("checkReconnect() createAndSetLocalDescription()")) {
                    return;
                }
                logMessage = "reconnect set local offer:" + SdpJsonUtil.escapeLineBreaks(sessionDescription.description);
                if (this.startedFromAccess) {
                    this.clientSession = Base64.encodeToString(SdpJsonUtil.buildClientSessionJson(sessionDescription, this.config).getBytes(EncodingConstants.CHARSET), Base64.NO_WRAP);
                    access(this.instanceIds, this.isGroupControl);
                } else if (this.isTcrJ) {
                    requestReconnectJetson(this.serverSession, sessionDescription);
                } else {
                    requestReconnect(this.serverSession, sessionDescription);
                }
                break;
            default:
                Logger.log(Log.WARN, "TcrSessionImpl", "createAndSetSdp in an unexpected state!");
                break;
        }
        // Every branch, including the default one, logs and reports logMessage, which stays empty
        // when no case set it.
        Logger.log(Log.DEBUG, "TcrSessionImpl[SDP]", logMessage);
        NetworkQueueHolder.instance.addLog(logMessage);
    }
}
