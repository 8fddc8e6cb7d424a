/*
 * Runs one streaming play session: it builds a player and a data source from play info, then
 * starts, pauses, resumes, restarts and releases them, and forwards keys, text, sensor and
 * location input to the remote side. The heavy lifecycle steps run on a private HandlerThread.
 * Public methods post message codes (20 teardown, 21 rebuild and start, 22 log flush, 25 stop, 26
 * release, 27 log stop and upload), and SdkMessageHandler runs them in the order posted. The
 * expected order is a constructor, then setParams or setParamsWithDecode, then start. A
 * hard-decode failure or a disconnect goes through message 20 and, when a rebuild is wanted,
 * message 21, which recreates the player and replays setParams and startPlay with the saved
 * arguments. State is shared through the ConnectionState in commonStates, the encode and decode
 * type fields, and the stopped flag, which turns starts, restarts and fallbacks into no-ops once
 * set.
 */
package com.smart.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garritor.AppContextHolder;
import com.garritor.CallLeg;
import com.garritor.PlayerInfo;
import com.garritor.CaptureController;
import com.garritor.CaptureEngine;
import com.garritor.ConnectionState;
import com.garritor.ErrorReporter;
import com.garritor.ExecutorManager;
import com.garritor.H265SupportChecker;
import com.garritor.LogUploadHelper;
import com.garritor.MessageDispatcher;
import com.garritor.NetworkQualityReporter;
import com.garritor.PathUtil;
import com.garritor.ReportInfo;
import com.garritor.StringUtil;
import com.garritor.TransportType;
import com.garritor.WebrtcDataSource;
import com.smart.base.InitCallback;
import com.smart.base.InternalListener2;
import com.smart.base.OrientationHelper;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;
import com.smart.log.ILogTypes;
import com.smart.log.LogWriter;
import com.smart.log.SmartLog;
import com.smart.play.api.SdkView;
import com.smart.videorender.TcpVideoRender;
import com.smart.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.webrtc.SdkHandlerException;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.toast.Strings;

public class PlaySdkManager2 implements ILogTypes {
    /**
     * Set by the first initSdkInternal call; later calls report success without touching the
     * environment again.
     */
    private static boolean sInitialized;
    private static boolean sDefaultSoftDecode;
    /**
     * Holds 3 for WebRTC or 4 for other transports after setParams; onDisconnect puts back the raw
     * value the caller passed, and internalRestart reconnects in place only for 3 or 4.
     */
    private int startStreamType;
    private SdkView sdkView;
    private PlayCallback playerListener;
    private SmartDataSource dataSource;
    private SdkPlayer player;
    private String playUrl;
    private int streamIndex;
    private PlayInfoData playInfo;
    private int hardDecodeState;
    private int streamType;
    /**
     * Codec chosen for the stream, 264 or 265; -1 means not chosen yet, so setParams,
     * setStreamProfile and setVideoLevels resolve it from the shared preference, a level's own
     * value or 264.
     */
    private int encodeType = -1;
    /**
     * Set to 264 by a hard-decode fallback; in setParams it overrides every other source, and only
     * internalRelease clears it back to -1.
     */
    private int pendingEncodeType = -1;
    /**
     * True while a decoder fallback is pending; setParams passes it to the new data source and
     * then clears it, and message 21 keeps decodeType only while it is true.
     */
    private boolean changeVideoDecodeType = false;
    private PlayInfoData.VideoLevel[] videoLevels = null;
    private PlayInfoData.VideoLevel streamProfile = null;
    private WeakReference<Activity> activityRef;
    /**
     * 1 selects soft decode and 2 hard decode; passed to SdkPlayer.create whenever the player is
     * rebuilt.
     */
    private int decodeType = 2;
    private HandlerThread handlerThread;
    private SdkMessageHandler handler;
    private String streamId;
    private InputSink statusListener;
    /**
     * -1 means no saved value; stopByChange saves the view's bottom bar state and onFirstFrame
     * reapplies it to the next stream.
     */
    private int bottomBarVisibility = -1;
    private int businessType = 0;
    public boolean audioEnabled = true;
    public boolean pausedByUser = false;
    protected volatile boolean stopped = false;
    private boolean autoRestartEnabled = false;
    private boolean needRelease = false;
    private boolean customPermission = false;
    /**
     * Allows only one automatic decoder fallback per start; startPlay resets it.
     */
    private AtomicBoolean timeoutReported = new AtomicBoolean(false);
    /**
     * -1 means no forced codec; setForceEncodeType ignores values of 0 or less, so only the HEVC
     * fallback in handleHardDecodeError puts it back to -1.
     */
    private int forceEncodeType = -1;
    private ConnectionState commonStates = new ConnectionState();
    private boolean useWebSocket = false;
    private boolean autoTcp = false;
    /**
     * Keeps reportPlayException to a single report per setParams call, which resets it.
     */
    boolean errorReported = false;
    int decodeResult = 0;
    /**
     * Stored by setLevel and handed to the data source's configure call in setParams.
     */
    int levelParam = 0;
    private boolean customPermissionFlag = false;
    /**
     * Handed to each new data source in setParams, which reports first frames, disconnects, codec
     * changes and error codes through it.
     */
    private InternalListener2 internalListener = new InternalListener2() {
        // On the first frame, records its time, the delay since start and the view size, reapplies
        // any saved bottom bar state, and cancels the player's first-frame timeout.
        @Override
        public void onFirstFrame(String event, String info) {
            if (trackingTimer != null) {
                long firstFrameTime = System.currentTimeMillis();
                trackingTimer.setFirstFrameTime(firstFrameTime);
                // The delay is measured from the time start() stored; for a start at 1000 ms and a
                // first frame at 1800 ms it records 800.
                trackingTimer.setFirstFrameDelay(firstFrameTime - trackingTimer.getStartTime());
                if (sdkView != null) {
                    trackingTimer.setResolution(sdkView.getWidth() + "x" + sdkView.getHeight());
                    if (bottomBarVisibility != -1 && activityRef != null && activityRef.get() != null) {
                        // The bottom bar is set through the activity's UI thread, so the view is
                        // changed there whatever thread delivers the callback.
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sdkView.setBottomBarVisibility(bottomBarVisibility);
                            }
                        });
                    }
                }
            }
            decodeResult = 0;
            if (player != null) {
                player.removeFirstFrameTimeout();
            }
        }

        // A disconnect puts back the caller's stream type before restarting; for a WebRTC stream
        // set up with type 1, startStreamType goes from 3 back to 1, so internalRestart posts a
        // full rebuild instead of asking the data source to reconnect.
        @Override
        public void onDisconnect(String code, String info) {
            hardDecodeState = 2;
            startStreamType = streamType;
            internalRestart();
        }

        // Any codec name other than "video/hevc" counts as 264; encodeType changes only when a
        // play listener is attached.
        @Override
        public void onCodecChanged(String codecName) {
            if (playerListener != null) {
                int codecType = "video/hevc".equals(codecName) ? 265 : 264;
                encodeType = codecType;
                playerListener.onDecodeTypeChanged(codecType);
            }
        }

        // Error codes are added to the tracking report, and the first-frame timeout is dropped
        // because the error already ends the wait.
        @Override
        public void onErrorCode(int errorCode) {
            NetworkQualityReporter.recordNetworkType(sdkTrackingData, errorCode);
            if (player != null) {
                player.removeFirstFrameTimeout();
            }
        }
    };
    /**
     * Tracking report for the session; trackingTimer is its base info, bound in the constructor
     * and used to stamp start, first-frame and end times.
     */
    private ReportInfo sdkTrackingData = new ReportInfo();
    private CallLeg trackingTimer;

    /**
     * Cancels queued 20 and 21 messages and queues one teardown, which schedules one message 21.
     */
    public void restart() {
        SmartLog.i("reStart isStoped：" + stopped);
        // The current tracking session is closed before teardown, so the restarted stream is
        // measured as a new one.
        NetworkQualityReporter.finishSession(sdkTrackingData, trackingTimer);
        MessageDispatcher.cancel(handler, 20);
        MessageDispatcher.cancel(handler, 21);
        MessageDispatcher.post(handler, 20);
        SmartLog.i("reStart end");
    }

    /**
     * Returns the startPlay result, or -1 when there is no player; trace state is reset and the
     * start time stamped first, so the first-frame delay is measured from here.
     */
    public int start() {
        PlayerInfo.setSessionType(AppContextHolder.getSessionType());
        StringUtil.resetCachedDelay();
        StringUtil.setTraceFlag(true);
        if (trackingTimer != null) {
            trackingTimer.setStartTime(System.currentTimeMillis());
        }
        int startResult = -1;
        if (player != null) {
            startResult = startPlay(true);
        } else {
            SmartLog.i("PlaySdkManager", "start mYSPlayer is null");
        }
        return startResult;
    }

    /**
     * stopPlay(false) sets stopped and posts message 25, and message 27 is posted after it, so the
     * log stop and upload run after internalStop on the handler thread.
     */
    public void stop() {
        stopPlay(false);
        MessageDispatcher.post(handler, 27);
    }

    /**
     * Stops the player and data source directly on the calling thread without setting stopped, so
     * setParams and start can still be used afterwards for the next stream.
     */
    public void stopByChange() {
        SmartLog.i("PlaySdkManager", "stopByChange");
        MessageDispatcher.post(handler, 27);
        if (trackingTimer != null) {
            long stopTime = System.currentTimeMillis();
            trackingTimer.setEndTime(stopTime);
            trackingTimer.setDurationMs(stopTime - trackingTimer.getStartTime());
        }
        CaptureController.tearDownPipelines();
        if (player != null) {
            player.stopByChange();
        }
        // The stop state is set to 2 on each side of the data source stop.
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStopState(2);
        }
        if (dataSource != null) {
            dataSource.stopByChange();
        }
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStopState(2);
        }
        // Saved here and reapplied by onFirstFrame once the next stream shows its first frame.
        if (sdkView != null) {
            bottomBarVisibility = sdkView.getBottomBarVisibility();
        }
    }

    /**
     * Defaults to hard decode.
     */
    public PlaySdkManager2(Context context) {
        this(context, Boolean.FALSE);
    }

    /**
     * Binds the tracking info, resets shared player info, starts the handler thread, and creates
     * the player with the chosen decode type; the activity is kept only when the context is an
     * Activity.
     */
    public PlaySdkManager2(Context context, Boolean isSoftDecode) {
        trackingTimer = sdkTrackingData.getBaseInfo();
        trackingTimer.setSessionId(PlayerInfo.getSessionId());
        trackingTimer.setAppInfo(SdkEnv.getInstance().getAppInfo());
        // The tracking path is rootPath, a slash and the directory resolveDir returns, and it is
        // set only when both parts are non-empty.
        if (!TextUtils.isEmpty(SdkEnv.rootPath)) {
            String path = PathUtil.resolveDir(SdkEnv.rootPath);
            if (!TextUtils.isEmpty(path)) {
                String appTag = SdkEnv.rootPath + "/" + path;
                trackingTimer.setPath(appTag);
            }
        }
        // Pairs with the shutdown in internalRelease.
        ExecutorManager.getInstance().start();
        PlayerInfo.resetAll();
        CaptureController.attachContext(context);
        if (commonStates != null) {
            if (commonStates.getStats() != null) {
                commonStates.getStats().setReleaseState(0);
            }
        }
        PlayerInfo.resetAll();
        PlayerInfo.logInfo("2.2.6");
        PlayerInfo.setRetryCount(226002);
        PlayerInfo.setMode("android-sdk");
        if (isSoftDecode) {
            decodeType = 1;
        } else {
            decodeType = 2;
        }
        if (context != null && context instanceof Activity) {
            // Held weakly; without an activity, setSoftDecodeMode and hard2softStart cannot build
            // a new player.
            activityRef = new WeakReference<>((Activity) context);
        }
        handlerThread = new HandlerThread("PlaySdkManager");
        handlerThread.start();
        // The thread is started before the handler is built on its looper, so message 22 and every
        // later message run on that thread.
        handler = new SdkMessageHandler(handlerThread.getLooper());
        MessageDispatcher.post(handler, 22);
        player = SdkPlayer.create(context, decodeType);
        OrientationHelper.setOrientationLocked(false);
        forceEncodeType = -1;
        if (commonStates != null) {
            // The session stays marked paused until startPlay clears the flag.
            commonStates.setPaused(true);
        }
        if (commonStates != null) {
            if (commonStates.getStats() != null) {
                commonStates.getStats().setStartState(2);
                commonStates.getStats().setRunState(1);
            }
        }
    }

    /**
     * The body is empty, so calls such as the one in initSdk change nothing.
     */
    public static void markInitStage(int stage) {
    }

    public static void setDebugMode(boolean isDebug) {
        PlayUtil.setDebugMode(isDebug);
    }

    public static void setReportTag(String tag) {
        ErrorReporter.setTag(tag);
    }

    public static boolean isDefaultSoftDecode() {
        return sDefaultSoftDecode;
    }

    public void setNetType(int netType) {
        AppContextHolder.setNetType(netType);
    }

    public void closeMic() {
        CaptureEngine.stopAudio();
    }

    public void setReverseLandscape(boolean reverse) {
        OrientationHelper.setReverseLandscape(reverse);
    }

    public void setConnectionReady(boolean isReady) {
        if (commonStates != null) {
            commonStates.setReady(isReady);
        }
    }

    /**
     * Reports true when no data source has been built yet.
     */
    public boolean isDataSourceStopped() {
        if (dataSource != null) {
            return dataSource.isStopped();
        }
        return true;
    }

    public void openMic() {
        // A failure to start audio capture is logged and not passed to the caller.
        try {
            CaptureController.startAudio();
        } catch (Exception e) {
            Log.e("PlaySdkManager", "open mic error", e);
        }
    }

    // Settings BaseSdk hands the play engine for the whole process.
    private static volatile boolean webRtc;
    /**
     * Only stored by setLogSource; the methods in this class do not read it.
     */
    private static String logSource;
    private static boolean sdkHandleNotSupportVideo = true;

    /** Whether the last stream set up plays over WebRTC. */
    public static boolean isWebRtc() {
        return webRtc;
    }

    public static void setLogSource(String source) {
        logSource = source;
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        sdkHandleNotSupportVideo = handle;
    }

    public static void setSoPath(String soPath) {
        H265SupportChecker.setServerUrl(soPath);
    }

    /**
     * The decode type changes at once, but the player is rebuilt only while the activity is alive;
     * otherwise the new type takes effect at the next SdkPlayer.create.
     */
    public void setSoftDecodeMode(Boolean isSoftDecode) {
        SmartLog.i("PlaySdkManager", "raw isSoftDecode: " + isSoftDecode);
        if (isSoftDecode) {
            decodeType = 1;
        } else {
            decodeType = 2;
        }
        if (activityRef != null && activityRef.get() != null) {
            if (player != null) {
                // The old player is stopped and released before it is replaced, so two players
                // never hold the decoder at once.
                player.stop();
                player.release();
            }
            player = SdkPlayer.create(activityRef.get(), decodeType);
        }
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setOnlineFlag(boolean flag) {
        customPermissionFlag = flag;
    }

    /**
     * Pauses the network side, then capture and the transport, and then the player; it does
     * nothing after a full stop.
     */
    public void pause() {
        if (stopped) {
            return;
        }
        SmartLog.i("pause");
        if (dataSource != null) {
            dataSource.netPause();
        }
        if (commonStates != null) {
            // The error-reported flag is copied at pause time, and resume then skips the timeout
            // error when it was set.
            pausedByUser = commonStates.isReportErrCode();
        }
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStartState(1);
        }
        if (dataSource != null) {
            dataSource.resetTime(false);
            // Capture is stopped and the transport is sent request 0 only when no activity is
            // known or the activity is alive and not finishing.
            if (activityRef == null || (activityRef.get() != null && !activityRef.get().isFinishing())) {
                CaptureController.stopCapture();
                dataSource.aAVTransReq(0);
                dataSource.setReconnectable(false);
            }
        }
        // resume measures the pause length from this time.
        PlayUtil.setPauseTime(System.currentTimeMillis());
        if (player != null) {
            player.pause();
        }
        SmartLog.i("pause end");
    }

    /**
     * Resumes the session after pause, first checking for an expired session sign, a timed-out
     * pause or reconnect, or a pending restart.
     */
    public void resume() {
        if (stopped) {
            return;
        }
        int pauseState;
        if (commonStates != null && commonStates.getStats() != null) {
            pauseState = commonStates.getStats().getPauseState();
        } else {
            pauseState = 0;
        }
        SmartLog.i("PlaySdkManager", "resume pauseState: " + pauseState);
        // Only a pause state of 1 counts as a real pause; any other value returns early and
        // nothing is resumed.
        if (1 != pauseState) {
            SmartLog.i("resume don't call pause");
            return;
        }
        // An expired session sign ends the resume with error 60509012 and leaves the session
        // marked paused.
        if (playInfo != null && playInfo.getSessionSignExpireTime() != null
                && System.currentTimeMillis() > playInfo.getSessionSignExpireTime()) {
            SmartLog.i("PlaySdkManager",
                    "resume err session sign time out,SessionSignExpireTime： " + playInfo.getSessionSignExpireTime()
                    + ",current time:" + System.currentTimeMillis());
            commonStates.setPaused(true);
            commonStates.setStatus(60509012);
            playerListener.onPlayError(false, 60509012);
            PlayerInfo.setErrorCode(60509012);
            return;
        }
        if (dataSource != null) {
            dataSource.netResume();
            dataSource.resume();
        }
        long currentTime = System.currentTimeMillis();
        long errorTime;
        long reconnectingTime;
        if (commonStates != null) {
            errorTime = commonStates.getEndTime();
            reconnectingTime = commonStates.getReconnectingTime();
        } else {
            errorTime = -1L;
            reconnectingTime = -1L;
        }
        // Three gaps in ms feed the timeout test: since the pause, since the last error end time,
        // and since reconnecting began (0 when not reconnecting).
        long timeoutPauseGap = currentTime - PlayUtil.getPauseTime();
        long timeoutErrGap = currentTime - errorTime;
        long reconnectGap;
        if (reconnectingTime > 0L) {
            reconnectGap = currentTime - reconnectingTime;
            SmartLog.i("PlaySdkManager",
                    "resume currentTime： " + currentTime + ", reconnecttingTime: "
                    + reconnectingTime + ", reconnectGap: " + reconnectGap);
        } else {
            reconnectGap = 0L;
        }
        int errorCode;
        if (commonStates != null) {
            errorCode = commonStates.getStatus();
        } else {
            errorCode = -1;
        }
        PlayerInfo.setErrorCode(errorCode);
        // The session is treated as expired when the reconnect or the pause lasted longer than allowed
        boolean timedOut = reconnectGap > PlayUtil.getPauseTimeout() + PlayUtil.getReconnectTimeout()
                || (timeoutErrGap >= PlayUtil.getPauseTimeout()
                    && timeoutPauseGap >= PlayUtil.getPauseTimeout() + PlayUtil.getReconnectTimeout()
                    && errorTime > 0L && timeoutPauseGap > timeoutErrGap);
        // With a pause timeout of 60000 and a reconnect timeout of 30000, a reconnect that began
        // 100000 ms ago exceeds 90000 and fails; so does an error that ended 70000 ms ago with a
        // pause 95000 ms ago, as long as errorTime is positive. Either case reports 60504002
        // unless the pause came after an error report.
        if (timedOut && playerListener != null && !pausedByUser) {
            PlayerInfo.setErrorCode(errorCode);
            ErrorReporter.logErrorCode(60504002);
            if (internalListener != null) {
                internalListener.onErrorCode(60504002);
            }
            playerListener.onPlayError(false, 60504002);
            return;
        }
        boolean needRestart = false;
        // A status that PlayUtil lists as a restart code, with no error reported yet, triggers a
        // reconnect instead of a plain resume.
        if (commonStates != null && !commonStates.isReportErrCode()
                && PlayUtil.isRestartCode(String.valueOf(commonStates.getStatus()))) {
            SmartLog.i("PlaySdkManager",
                    "resume restart, timeoutErrGap： " + timeoutErrGap + ", timeoutPauseGap: "
                    + timeoutPauseGap + ", errorCode: " + commonStates.getStatus());
            needRestart = true;
        }
        boolean isReportErrCode;
        if (commonStates != null) {
            isReportErrCode = commonStates.isReportErrCode();
        } else {
            isReportErrCode = false;
        }
        if (!isReportErrCode) {
            if (commonStates != null && commonStates.isNeedRestartHardDecode()) {
                SmartLog.i("resume restart, isReportErrCode: " + isReportErrCode + ", isNeedRestartHardDecode() true");
                needRestart = true;
            }
        }
        // Capture is set up again and the last-time mark cleared before the player resumes.
        CaptureController.initCapture();
        if (commonStates != null) {
            commonStates.setLastTime(-1L);
        }
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStartState(2);
            commonStates.getStats().setRunState(1);
        }
        // The player resumes and gets the current audio setting before the restart choice, so the
        // audio state holds on both paths.
        if (player != null) {
            player.resume();
            player.audioPauseResume(audioEnabled);
        }
        // On the restart path the pipelines are torn down and internalRestart runs; the method
        // then returns before the transport is sent request 3.
        if (needRestart) {
            SmartLog.i("PlaySdkManager", "resume reconnect");
            CaptureController.tearDownPipelines();
            internalRestart();
            commonStates.setStatus(-1);
            commonStates.setPaused(false);
            return;
        }
        // Mirrors pause: the data source becomes reconnectable again and the transport gets
        // request 3, where pause sent 0.
        if (dataSource != null) {
            dataSource.setReconnectable(true);
            dataSource.resetTime(true);
            dataSource.aAVTransReq(3);
        }
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setRunState(2);
        }
        SmartLog.i("PlaySdkManager", "resume end");
    }

    public void setStatusListener(InputSink listener) {
        statusListener = listener;
    }

    public void setAutoTcp(final boolean autoforceTcp) {
        autoTcp = autoforceTcp;
        if (dataSource != null) {
            dataSource.setAutoTcp(autoforceTcp);
        }
    }

    public void setUseSoftRender(boolean useSoftRender) {
        if (commonStates != null) {
            commonStates.setActive(useSoftRender);
        }
    }

    public void setAutoReconnect(boolean autoReconnect) {
        if (commonStates != null) {
            commonStates.setAutoReconnect(autoReconnect);
        }
    }

    public void setCustomPermission(final boolean connectState) {
        customPermission = connectState;
        CaptureController.setSdkCollectAudio(connectState);
    }

    /**
     * Accepts widths, heights and bitrates of 0 or more and fps from 0 to 120; for example, fps
     * 121 returns -1 with nothing stored.
     */
    public int setStreamProfileValues(int displayWidth, int displayHeight, int fps, int videoBitrate) {
        if (displayWidth < 0) {
            Strings.logError(displayWidth, "setStreamProfile width param value ", " is less than 0.", "PlaySdkManager");
            return -1;
        } else if (displayHeight < 0) {
            Strings.logError(displayHeight, "setStreamProfile height param value ", " is less than 0.", "PlaySdkManager");
            return -1;
        } else if (videoBitrate < 0) {
            Strings.logError(videoBitrate, "setStreamProfile bitrate param value ", " is less than 0.", "PlaySdkManager");
            return -1;
        } else if (fps < 0 || fps > 120) {
            Strings.logError(fps, "setStreamProfile fps param value ", " is less than 0 or greater than 120.", "PlaySdkManager");
            return -1;
        } else {
            PlayInfoData.VideoLevel videoLevel = new PlayInfoData.VideoLevel();
            videoLevel.width = displayWidth;
            videoLevel.height = displayHeight;
            videoLevel.bitrate = videoBitrate;
            videoLevel.fps = fps;
            // With no data source yet, setStreamProfile stores the profile and returns -1, and
            // startPlay applies it later.
            return setStreamProfile(videoLevel);
        }
    }

    public void setLevel(int val) {
        levelParam = val;
    }

    /**
     * Returns -1 when there is no data source.
     */
    public int sendMuteState(boolean state) {
        if (dataSource != null) {
            return dataSource.sendMuteState(state);
        }
        return -1;
    }

    /**
     * A full stop sets stopped and posts message 25. A pause-scene stop instead posts message 20
     * carrying false, so hardToSoftChange tears down without fully releasing the player and
     * without scheduling a rebuild.
     */
    public void stopPlay(boolean isPauseScene) {
        SmartLog.i("PlaySdkManager", "stop");
        if (!isPauseScene) {
            stopped = true;
        }
        if (trackingTimer != null) {
            long stopTime = System.currentTimeMillis();
            trackingTimer.setEndTime(stopTime);
            trackingTimer.setDurationMs(stopTime - trackingTimer.getStartTime());
        }
        if (!isPauseScene) {
            MessageDispatcher.post(handler, 25);
        } else {
            Message msg = new Message();
            msg.what = 20;
            msg.obj = false;
            // Queued 20 and 21 messages are dropped first, so a rebuild that was already pending
            // cannot start after this teardown.
            MessageDispatcher.cancel(handler, 20);
            MessageDispatcher.cancel(handler, 21);
            MessageDispatcher.postMessage(handler, msg);
        }
    }

    /**
     * Returns -3 after a full stop, -2 without a player, or else the player's start result.
     * isFirstPlay is true from start() and false from hard2softStart, which clears and turns on
     * tracing.
     */
    private int startPlay(boolean isFirstPlay) {
        if (stopped) {
            return -3;
        }
        SmartLog.i("PlaySdkManager", "start");
        boolean traceEnabled;
        if (isFirstPlay) {
            PlayUtil.setStartFlag(false);
            traceEnabled = false;
        } else {
            StringUtil.clearTrace();
            traceEnabled = true;
        }
        StringUtil.setTraceEnabled(traceEnabled);
        // Resets the status to -1, the times and the flags, so the error, dirty and stopping
        // checks in handleHardDecodeError begin fresh for this start.
        if (commonStates != null) {
            commonStates.setPaused(false);
            commonStates.setDirty(false);
            commonStates.setStopping(false);
            commonStates.setStatus(-1);
            commonStates.setLastTime(-1L);
            commonStates.setTrackingEnabled(false);
            commonStates.setEndTime(-1L);
        }
        timeoutReported.set(false);
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().reset();
        }
        // Capture settings come from setYuvModeFlag and setCustomPermission, so they are applied
        // again on every restart.
        CaptureController.setSdkCollectVideo(needRelease);
        CaptureController.setSdkCollectAudio(customPermission);
        int startResult = -2;
        if (player != null) {
            // Registered at every start; internalStop and hardToSoftChange remove it, so decoder
            // errors from a player being torn down trigger no fallback.
            player.setOnHardDecodeErrorListener((errorCode, errorMsg) -> handleHardDecodeError(errorCode, errorMsg));
            if (dataSource != null) {
                if (commonStates != null) {
                    dataSource.setReconnectable(commonStates.isReconnectable());
                }
                player.setDataSource(dataSource);
            }
            // When encoding is enabled, a saved profile is applied again; without one, the data
            // source selects level 1.
            if (AppContextHolder.isEncodeEnabled()) {
                if (streamProfile == null) {
                    if (dataSource != null) {
                        dataSource.selectVideoLevel(1);
                    }
                } else {
                    setStreamProfile(streamProfile);
                }
            }
            PlayUtil.setStartMode(0);
            PlayUtil.setStopMode(0);
            PlayUtil.setStopFlag(false);
            PlayerInfo.reportTrackStats(videoLevels);
            startResult = player.start();
        }
        if (playerListener != null) {
            playerListener.onSessionType(AppContextHolder.getSessionType());
        }
        SmartLog.i("end res: " + startResult);
        return startResult;
    }

    /**
     * Does nothing after a full stop. For stream type 3 or 4 the existing data source reconnects
     * by itself; any other type, or no data source, posts message 20 for a full teardown and
     * rebuild.
     */
    public void internalRestart() {
        SmartLog.i("PlaySdkManager", "reconnect isStoped：" + stopped + ", mApiLevel: " + startStreamType);
        if (dataSource != null && !stopped) {
            if (startStreamType == 3 || startStreamType == 4) {
                NetworkQualityReporter.finishSession(sdkTrackingData, trackingTimer);
                dataSource.requestReconnect();
                return;
            }
        }
        if (!stopped) {
            NetworkQualityReporter.finishSession(sdkTrackingData, trackingTimer);
            MessageDispatcher.post(handler, 20);
            SmartLog.i("reconnect end");
        }
    }

    /**
     * The WebRTC exception hook is cleared at once; message 26 then releases everything on the
     * handler thread, which ends with the handler and its thread gone.
     */
    public void release() {
        SmartLog.i("PlaySdkManager", "psm release");
        SdkHandlerException.sWebrtcException = null;
        MessageDispatcher.post(handler, 26);
        AppContextHolder.setNetType(2);
    }

    /**
     * Synchronized with hardToSoftChange, so a stop and a decoder teardown never interleave. After
     * it runs, stopped is set and playerListener is null, so the manager no longer calls the
     * listener.
     */
    private synchronized void internalStop() {
        SmartLog.i("PlaySdkManager", "psm internalStop");
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStopState(1);
        }
        stopped = true;
        if (commonStates != null) {
            commonStates.setPaused(false);
            commonStates.setStatus(-1);
        }
        if (player != null) {
            player.setOnHardDecodeErrorListener(null);
            player.stop();
        }
        playerListener = null;
        CaptureController.tearDownPipelines();
        if (commonStates != null && commonStates.getStats() != null) {
            commonStates.getStats().setStopState(2);
        }
        SmartLog.i("PlaySdkManager", "psm internalStop end");
    }

    /**
     * Tears down the pipelines, drops the data source so setParams builds a new one, and stops the
     * player. With restartNow it releases the player fully and schedules message 21 after 500 ms;
     * without it the player object is kept through release(false).
     */
    private synchronized void hardToSoftChange(boolean restartNow) {
        if (player != null) {
            player.setOnHardDecodeErrorListener(null);
        }
        CaptureController.tearDownPipelines();
        if (player != null && !stopped) {
            SmartLog.i("hard decode change to soft stop restartNow: " + restartNow);
            dataSource = null;
            player.stop();
            player.detachDisplay();
            if (restartNow) {
                player.release();
                player = null;
            } else {
                player.release(false);
            }
        }
        // The delayed rebuild is posted whenever restartNow is true, even when the teardown above
        // was skipped because the session was stopped.
        if (restartNow) {
            MessageDispatcher.postDelayed(handler, 21, 500L);
        }
    }

    /**
     * Rebuilds the player with the current decodeType and replays setParams with the saved fields.
     * startStreamType is passed as the stream type, so after a WebRTC setup both type fields
     * become 3.
     */
    private void hard2softStart() {
        SmartLog.i("hard decode change to soft start mDecodeType: " + decodeType);
        if (activityRef != null && activityRef.get() != null) {
            player = SdkPlayer.create(activityRef.get(), decodeType);
            setParams(playInfo, streamId, startStreamType, streamIndex, sdkView, playerListener);
            SmartLog.i("hard decode change to soft start ret: " + startPlay(false));
            return;
        }
        // Without a live activity nothing is rebuilt, and after a full teardown the player stays
        // null.
        SmartLog.i("hard2softStart : mActivity is null");
    }

    /**
     * Releases the data source before the player, then stops the handler thread and clears the
     * play info, profile and levels. commonStates becomes null, so later calls skip every state
     * update.
     */
    private void internalRelease() {
        SmartLog.i("PlaySdkManager", "psm internalRelease");
        CaptureController.reset();
        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }
        if (commonStates != null) {
            if (commonStates.getStats() != null) {
                commonStates.getStats().setReleaseState(1);
            }
        }
        if (player != null) {
            player.detachDisplay();
            player.release();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        playInfo = null;
        pendingEncodeType = -1;
        streamProfile = null;
        videoLevels = null;
        if (sdkView != null) {
            sdkView.releaseRender();
            sdkView = null;
        }
        player = null;
        activityRef = null;
        needRelease = false;
        customPermission = false;
        if (commonStates != null) {
            if (commonStates.getStats() != null) {
                commonStates.getStats().setReleaseState(2);
            }
        }
        commonStates = null;
        // activityRef was set to null above, so this block is skipped.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
        }
        ExecutorManager.getInstance().shutdown();
        SmartLog.i("PlaySdkManager", "internalRelease end");
    }

    public void setNetMode(Boolean isNetMode) {
        AppContextHolder.setNetMode(isNetMode.booleanValue());
        AppContextHolder.setNetMode(isNetMode.booleanValue());
    }

    /**
     * Ignored until a data source exists.
     */
    public void setRotation(int autoRotation, int horizontalMirror) {
        if (dataSource != null) {
            Log.e("PlaySdkManager", "setRotation autoRotation:" + autoRotation + " ,userRotation:" + horizontalMirror);
            dataSource.setRotation(autoRotation, horizontalMirror);
        }
    }

    /**
     * Null or empty text is logged and not sent; the status listener sees only text that was sent.
     */
    public void sendString(String data) {
        Log.e("PlaySdkManager", "sendString data is[" + data + "]");
        if (dataSource != null) {
            if (data != null && data.length() != 0) {
                dataSource.sendString(data);
                if (statusListener != null) {
                    statusListener.onString(data);
                }
            } else {
                Log.e("PlaySdkManager", "sendString data param value is empty.");
            }
        }
    }

    /**
     * Portrait is sent as control mode 1 and landscape as 0.
     */
    public void setRotationMode(boolean portrait) {
        if (dataSource != null) {
            dataSource.onControlMode(portrait ? 1 : 0);
        }
    }

    public void setInputChange(int param) {
        Strings.logError(param, "setInputChange data is[", "]", "PlaySdkManager");
        if (dataSource != null) {
            dataSource.setInputChange(param);
        }
    }

    /**
     * Only 0 and 1 are stored; any other value is logged and ignored.
     */
    public void setDefaultRotation(int rotationMode) {
        if (rotationMode != 0 && rotationMode != 1) {
            Strings.logError(rotationMode, "setDefaultRotation rotation param value ", " is not equal 0 or 1.", "PlaySdkManager");
        } else {
            PlayUtil.setDefaultRotation(rotationMode);
        }
    }

    /**
     * The session id is also kept in playInfo, so a later rebuild through hard2softStart carries
     * it; -4 means there is no data source yet.
     */
    public int setSessionId(String sessionId) {
        if (playInfo != null) {
            playInfo.setSessionId(sessionId);
        }
        if (dataSource != null) {
            return dataSource.setSessionId(sessionId);
        }
        return -4;
    }

    /**
     * Stored as autoRestartEnabled, which makes handleHardDecodeError fall back and restart on its
     * own instead of reporting the error.
     */
    public void setYuvMode(boolean autoRestart) {
        autoRestartEnabled = autoRestart;
    }

    /**
     * Negative timeouts are logged and ignored.
     */
    public void setPauseTimeout(long timeout) {
        if (timeout < 0L) {
            Log.e("PlaySdkManager", "setPauseTimeout pauseTimeout param value " + timeout + " is less than 0.");
        } else {
            PlayUtil.setPauseTimeout(timeout);
        }
    }

    public void sendIframe() {
        if (dataSource != null) {
            dataSource.sendIframe();
        }
    }

    /**
     * Wraps the caller's callback: a result of 0 goes on to WebRTC setup with that callback, and
     * any other result is passed straight to the callback.
     */
    public static void initSdk(Application context, String appKey, int sdkFlags, Boolean debugMode, final InitCallback initCallback, String dataCenterUrl, String p2pMixerUrl, String n2nMixerUrl, Boolean useWebSocket, String dataReportUrl) {
        ErrorReporter.recordEvent(dataReportUrl);
        markInitStage(3);
        initSdkInternal(context, appKey, sdkFlags, debugMode,
                (returnCode, errorMsg) -> onLibraryLoaded(context, initCallback, returnCode, errorMsg),
                dataCenterUrl, p2pMixerUrl, n2nMixerUrl, useWebSocket, dataReportUrl, 1, false);
    }

    /**
     * On success the library is marked loaded and WebRTC setup takes over the callback; on failure
     * the caller gets the code and message.
     */
    private static void onLibraryLoaded(Application context, InitCallback initCallback, int returnCode, String errorMsg) {
        if (returnCode == 0) {
            SmartLog.setSoLoadSuccess(true);
            WebrtcDataSource.initWebrtc(context, initCallback);
        } else if (initCallback != null) {
            initCallback.onResult(returnCode, errorMsg);
        }
    }

    /**
     * Only the first call stores the application context, sets up SdkEnv and sets sInitialized;
     * both this path and the early return report 0.
     */
    private static void initSdkInternal(Application context, String appKey, int sdkFlags, Boolean debugMode, InitCallback initCallback, String dataCenterUrl, String p2pMixerUrl, String n2nMixerUrl, Boolean useWebSocket, String dataReportUrl, int callbackNum, boolean isInitialized) {
        if (sInitialized) {
            if (initCallback != null) {
                initCallback.onResult(0, "Already initialized!");
            }
            return;
        }
        AppContextHolder.context = context;
        SmartLog.e(15, "initCallBack num: " + callbackNum);
        SdkEnv env = SdkEnv.getInstance();
        env.init(context, sdkFlags, debugMode.booleanValue(), dataReportUrl);
        sInitialized = true;
        if (initCallback != null) {
            initCallback.onResult(0, "Already initialized!");
        }
    }

    /**
     * Values of 0 or less are ignored, so a forced codec cannot be cleared here.
     */
    public void setForceEncodeType(int encodeType) {
        if (encodeType <= 0) {
            return;
        }
        forceEncodeType = encodeType;
    }

    /**
     * The decode mode, and possibly the player, changes before the null check, so a -1 result
     * still leaves the new decode type in place.
     */
    public int setParamsWithDecode(PlayInfoData swPlayInfo, boolean isSoftDecode, String logTag, int rotationMode, int flipMode, SdkView sdkView, PlayCallback callback) {
        setSoftDecodeMode(Boolean.valueOf(isSoftDecode));
        if (swPlayInfo == null) {
            Log.e("PlaySdkManager", "setParams swPlayInfo param value is null.");
            return -1;
        } else {
            return setParams(swPlayInfo, logTag, rotationMode, flipMode, sdkView, callback);
        }
    }

    public void setPlayInfo(PlayInfoData playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Returns -4 after a full stop, -5 when the play data has no transport type, -2 when the
     * stream type is not 0 or the data source setup throws, and 0 on success. sdkView must not be
     * null, because it is used without a check.
     */
    public int setParams(PlayInfoData playData, String logTag, int rotationMode, int flipMode, SdkView sdkView, PlayCallback callback) {
        if (stopped) {
            return -4;
        }
        playInfo = playData;
        streamId = logTag;
        streamType = rotationMode;
        startStreamType = rotationMode;
        streamIndex = flipMode;
        // A flipMode of 0 switches the data source to WebSocket; this method never sets it back to
        // false.
        if (flipMode == 0) {
            useWebSocket = true;
        }
        TransportType transType = playData.getTransportType();
        if (transType == null) {
            return -5;
        }
        webRtc = TransportType.WEBRTC == transType;
        int defaultResult = 0;
        errorReported = false;
        if (TransportType.WEBRTC == transType) {
            // For WebRTC, exceptions reported through the shared hook reach this call's callback
            // through reportPlayException.
            SdkHandlerException.sWebrtcException = (e, message) -> reportPlayException(callback, e, message);
        }
        if (TransportType.WEBRTC == transType) {
            startStreamType = 3;
            sdkView.setUsingSoftDecode(2);
            // WebRTC uses hard decode, so a soft-decode player is replaced with a type 2 player
            // when an activity is available.
            if (player instanceof SdkPlayerSoftImpl && activityRef != null && activityRef.get() != null) {
                player = SdkPlayer.create(activityRef.get(), 2);
            }
        } else {
            startStreamType = 4;
            sdkView.setUsingSoftDecode(1);
        }
        this.sdkView = sdkView;
        View ysDisplay = sdkView.getYsDisplay();
        this.playerListener = callback;
        if (commonStates != null) {
            commonStates.setPaused(false);
            commonStates.setStatus(-1);
            commonStates.setLastTime(-1L);
        }
        if (!TextUtils.isEmpty(playData.getStreamId())) {
            this.streamId = playData.getStreamId();
            PlayerInfo.setPeerId(this.streamId);
        }
        // Only stream type 0 builds a data source and display; any other type returns -2 after the
        // fields above are stored.
        if (playData.getStreamType() == 0) {
            this.playUrl = playData.getPlayUrl();
            // Levels kept from an earlier session or from setVideoLevels replace the play data's
            // own levels only when there are more than two.
            if (videoLevels != null && videoLevels.length > 2) {
                playData.setVideoLevels(videoLevels);
            }
            // Codec precedence: unset values take the shared preference, then the first level's
            // type, then 264. A positive shared preference, a forced type and a pending type then
            // override in that order, and soft decode always ends at 264. For example, a shared
            // 265 with a forced 264 ends at 264.
            if (encodeType < 0) {
                int sharedVal = AppContextHolder.getSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (sharedVal >= 0) {
                    encodeType = sharedVal;
                } else if (playData.getVideoLevels() != null && playData.getVideoLevels().length > 0 && playData.getVideoLevels()[0] != null && playData.getVideoLevels()[0].encodeType > 0) {
                    encodeType = playData.getVideoLevels()[0].encodeType;
                } else {
                    encodeType = 264;
                }
            }

            // Unlike the block above, this runs even when a codec is already chosen, so a positive
            // stored preference always wins over earlier state.
            int sharedEncodeVal = AppContextHolder.getSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType");
            if (sharedEncodeVal > 0) {
                encodeType = sharedEncodeVal;
            }
            if (forceEncodeType > 0) {
                encodeType = forceEncodeType;
            }
            if (pendingEncodeType > 0) {
                encodeType = pendingEncodeType;
            }
            if (decodeType == 1) {
                encodeType = 264;
                if (trackingTimer != null) {
                    trackingTimer.setDecodeTag("H264SoftDecode");
                }
            }
            SmartLog.i("setParams decodeType: " + encodeType + ", mForceUseEncodeType: " + forceEncodeType + ", mDecodeType: " + decodeType);
            // The chosen codec is stamped on the play data, on every non-null level and on any
            // saved profile, so all requests carry the same type.
            if (playData.getVideoLevels() != null) {
                playData.setEncodeType(encodeType);
                for (PlayInfoData.VideoLevel level : playData.getVideoLevels()) {
                    if (level != null) {
                        level.setEncodeType(encodeType);
                    }
                }
            }
            if (streamProfile != null) {
                streamProfile.encodeType = encodeType;
            }
            playData.setEncodeType(encodeType);
            // The kind of display view picks the transport: a WebRtcViewRender gets a WebRTC data
            // source and any other view is cast to a TCP render.
            if (ysDisplay instanceof WebRtcViewRender) {
                dataSource = new WebrtcDataSource((WebRtcViewRender) ysDisplay, player.getId(), playerListener);
            } else {
                dataSource = new TcpDataSource(player.getId(), (TcpVideoRender) ysDisplay, playerListener);
            }
            boolean succeeded = false;
            // On any exception during setup the new data source is stopped and setParams returns
            // -2.
            try {
                dataSource.setChangeVideoDecodeType(changeVideoDecodeType);
                // Cleared once handed over, so only the first data source after a fallback is told
                // the decoder changed.
                changeVideoDecodeType = false;
                dataSource.setSdkTrackingData(sdkTrackingData);
                dataSource.setAutoTcp(autoTcp);
                dataSource.setInternalListener(internalListener);
                dataSource.setYSPlayInfo(playData);
                dataSource.setCommonStates(commonStates);
                dataSource.setPlayMode(businessType);
                dataSource.setUseWs(useWebSocket);
                dataSource.configure(playData, streamId, startStreamType, streamIndex, streamProfile, levelParam);
                dataSource.setCustomPermission(customPermissionFlag);
                player.setDataSource(dataSource);
                succeeded = true;
            } catch (Exception e) {
                Log.e("PlaySdkManager", "setParams error, dataSource or mYSPlayer is null");
                if (dataSource != null) {
                    dataSource.stop();
                }
            }
            if (!succeeded) {
                return -2;
            }
            // A TCP render with soft decode gets SdkViewDisplay, and with hard decode HardDisplay.
            // Other views use the SdkView's TCP view with HardDisplay when it exists; otherwise no
            // display is attached.
            TcpVideoRender render;
            BaseDisplay display;
            if (ysDisplay instanceof TcpVideoRender) {
                render = (TcpVideoRender) ysDisplay;
                if (decodeType == 1) {
                    SmartLog.i("useSoftDecode");
                    render.setSoftRender(true);
                    display = new SdkViewDisplay();
                } else {
                    SmartLog.i("useHardDecode");
                    render.setSoftRender(false);
                    display = new HardDisplay();
                }
            } else {
                render = (TcpVideoRender) sdkView.getTcpView();
                if (render != null) {
                    render.setSoftRender(false);
                    display = new HardDisplay();
                } else {
                    display = null;
                }
            }
            if (display != null) {
                display.setSurfaceView(render);
                player.setDisplay(display);
            }
            player.setOnVideoSizeChangedListener(playerListener);
            // The player reports its own errors to the listener only in soft decode; hard-decode
            // errors go through handleHardDecodeError.
            if (decodeType == 1) {
                player.setOnPlayerErrorListener(playerListener);
            }
            // Kept so a later setParams or startPlay can reuse and report these levels.
            videoLevels = playData.getVideoLevels();
        } else {
            defaultResult = -2;
        }
        SmartLog.i("setParams end ret: " + defaultResult);
        return defaultResult;
    }

    /**
     * Stored as needRelease and applied to video capture at once and again at each startPlay;
     * internalRelease resets it to false.
     */
    public void setYuvModeFlag(boolean yuvMode) {
        needRelease = yuvMode;
        CaptureController.setSdkCollectVideo(yuvMode);
    }

    /**
     * Only the first exception per setParams call is logged and passed on as 60504008, to the
     * internal listener and then to the callback.
     */
    private void reportPlayException(PlayCallback callback, Exception ex, String message) {
        if (!errorReported) {
            errorReported = true;
            ErrorReporter.logErrorInfo(60504008, message, 1);
            SmartLog.ex("JNICallJavaException", ex);
            if (internalListener != null) {
                internalListener.onErrorCode(60504008);
            }
            if (callback != null) {
                callback.onErrorCode(60504008);
            }
        }
    }

    /**
     * Handles a hard-decode error for the current start. In auto mode it falls back from HEVC to
     * hard H.264, or from hard H.264 to soft decode, and restarts. Otherwise it restarts quietly
     * on an HEVC failure or reports the error. A pause state of 1 only marks the session stopping.
     */
    private void handleHardDecodeError(int errorCode, String errorMsg) {
        int currentState;
        if (commonStates != null && commonStates.getStats() != null) {
            currentState = commonStates.getStats().getPauseState();
        } else {
            currentState = 0;
        }
        if (!stopped) {
            int reportCode = 60520006;
            if (autoRestartEnabled) {
                // Only the first error per start acts here, and only when no error has been
                // reported and the dirty flag is still clear.
                if (!timeoutReported.get() && commonStates != null && !commonStates.isReportErrCode() && !commonStates.isDirty()) {
                    timeoutReported.set(true);
                    if (currentState == 1) {
                        if (commonStates != null) {
                            commonStates.setStopping(true);
                        }
                    } else {
                        // H.265 falls back to H.264, H.264 hard decode falls back to soft decode
                        if ("video/hevc".equals(SmartDataSource.codecMime)) {
                            encodeType = 264;
                            forceEncodeType = -1;
                            pendingEncodeType = 264;
                            // The 264 choice is saved to shared preferences, so later setParams
                            // calls start with 264 instead of HEVC.
                            AppContextHolder.putSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
                            NetworkQualityReporter.recordRoute("H265HardDecode", "H264HardDecode", trackingTimer);
                            errorCode = 60520006;
                        } else {
                            decodeType = 1;
                            pendingEncodeType = 264;
                            NetworkQualityReporter.recordRoute("H264HardDecode", "H264SoftDecode", trackingTimer);
                        }
                        ErrorReporter.logErrorCode(errorCode);
                        // With this flag set, message 21 keeps the fallback decodeType instead of
                        // putting back 2; the flow is 20, then 21 after 500 ms, then setParams and
                        // startPlay.
                        changeVideoDecodeType = true;
                        MessageDispatcher.post(handler, 20);
                    }
                }
            } else if (playerListener != null) {
                // The status takes the error code so resume can see it later; nothing else happens
                // while the pause state is 1.
                if (commonStates != null && !commonStates.isReportErrCode() && !commonStates.isDirty()) {
                    if (commonStates != null) {
                        commonStates.setStatus(errorCode);
                    }
                    if (currentState != 1) {
                        if ("video/hevc".equals(SmartDataSource.codecMime)) {
                            encodeType = 264;
                            forceEncodeType = -1;
                            pendingEncodeType = 264;
                            AppContextHolder.putSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
                            changeVideoDecodeType = true;
                            NetworkQualityReporter.recordRoute("H265HardDecode", "H264HardDecode", trackingTimer);
                            MessageDispatcher.post(handler, 20);
                        } else {
                            reportCode = errorCode;
                        }
                        ErrorReporter.logErrorCode(reportCode);
                        // For a non-HEVC codec the error goes to both listeners. On the HEVC path
                        // the listeners are told only when the incoming code is itself 60520006,
                        // since only then do the two values match.
                        if (reportCode == errorCode) {
                            if (internalListener != null) {
                                internalListener.onErrorCode(errorCode);
                            }
                            playerListener.onPlayError(false, errorCode);
                        }
                    }
                }
            }
        }
        // Set after every error, so later errors in the same start skip the fallback and reporting
        // until startPlay clears the flag.
        if (commonStates != null) {
            commonStates.setDirty(true);
        }
    }

    /**
     * Applied to both the local player and the remote stream.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
        if (player != null) {
            player.audioPauseResume(audioEnabled);
        }
        if (dataSource != null) {
            dataSource.audioPauseOrResume(audioEnabled);
        }
    }

    /**
     * An unset codec resolves to the shared preference when it is 0 or more, then the level's own
     * positive type, then 264. For example, with no preference and a level type of 0 the profile
     * is sent as 264. The profile is kept even without a data source, and -1 is returned then.
     */
    public int setStreamProfile(PlayInfoData.VideoLevel videoLevel) {
        if (videoLevel != null) {
            if (encodeType < 0) {
                int sharedVal = AppContextHolder.getSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (sharedVal < 0) {
                    sharedVal = videoLevel.encodeType;
                    if (sharedVal <= 0) {
                        sharedVal = 264;
                    }
                }
                encodeType = sharedVal;
            }
            videoLevel.setEncodeType(encodeType);
            streamProfile = videoLevel;
            if (dataSource != null) {
                StringUtil.recordProfileChange(true, videoLevel.levelId);
                if (sdkTrackingData != null) {
                    sdkTrackingData.setEnabled(true);
                }
                return dataSource.setVideoLevel(videoLevel.getWidth(), videoLevel.getHeight(), videoLevel.getLevelId(),
                        videoLevel.getFps(), videoLevel.getGop(), videoLevel.getEncodeType(), videoLevel.getBitrate());
            }
        }
        return -1;
    }

    /**
     * The levels are always stored, but reach the data source only when it exists and the array is
     * non-empty; the codec resolves as in setStreamProfile, using the first level.
     */
    public void setVideoLevels(PlayInfoData.VideoLevel[] levels) {
        this.videoLevels = levels;
        if (dataSource != null && levels != null && levels.length > 0) {
            if (encodeType < 0) {
                int sharedVal = AppContextHolder.getSharedInt("com.matrix.play.SharedSdkParams", "keyEncodeType");
                if (sharedVal < 0) {
                    PlayInfoData.VideoLevel firstLevel = levels[0];
                    if (firstLevel != null) {
                        sharedVal = firstLevel.encodeType;
                        if (sharedVal <= 0) {
                            sharedVal = 264;
                        }
                    } else {
                        sharedVal = 264;
                    }
                }
                encodeType = sharedVal;
            }
            SmartLog.i("PlaySdkManager", "setVideoLevels decodeType: " + encodeType);
            // Every non-null level is stamped with the same codec before the levels are packed for
            // the data source.
            for (PlayInfoData.VideoLevel level : levels) {
                if (level != null) {
                    level.setEncodeType(encodeType);
                }
            }
            dataSource.packStreamInfo(levels);
        }
    }

    /**
     * Both timeouts must be 0 or more; a negative value is logged and nothing is set.
     */
    public void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut) {
        if (foregroundTimeOut < 0L) {
            Log.e("PlaySdkManager", "setNoOpsTimeOut foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
            return;
        }
        if (backgroundTimeOut < 0L) {
            Log.e("PlaySdkManager", "setNoOpsTimeOut backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
            return;
        }
        if (dataSource != null) {
            dataSource.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        }
    }

    /**
     * Sends a key to the remote side: action -1 is a whole press and other actions map onto
     * separate down and up events.
     */
    public void sendKeyEvent(int action, int keyCode) {
        SmartLog.d("PlaySdkManager", "sendKeyEvent action : " + action + ", keyCode: " + keyCode);
        if (dataSource != null) {
            if (action == -1) {
                // A full key press; home, back and menu have their own requests
                if (keyCode == 3) {
                    dataSource.requestHome();
                } else if (keyCode == 4) {
                    dataSource.requestBack();
                } else if (keyCode == 82) {
                    dataSource.requestMenu();
                } else {
                    // Other keys are sent as down (1) and then up (2), and the status listener
                    // sees the same pair.
                    dataSource.sendKeyEvent(1, keyCode);
                    dataSource.sendKeyEvent(2, keyCode);
                }
                if (statusListener != null) {
                    statusListener.onKeyEvent(keyCode, true);
                    statusListener.onKeyEvent(keyCode, false);
                }
            } else {
                // Enter and delete are mapped to the remote key codes
                if (keyCode == 66) {
                    keyCode = 28;
                } else if (keyCode == 67) {
                    keyCode = 14;
                }
                // Local action 0 becomes remote down 1 and local 1 becomes remote up 2; the
                // key-code remapping above applies only here, not to action -1.
                if (action == 0) {
                    dataSource.sendKeyEvent(1, keyCode);
                    if (statusListener != null) {
                        statusListener.onKeyEvent(keyCode, true);
                    }
                } else if (action == 1) {
                    dataSource.sendKeyEvent(2, keyCode);
                    if (statusListener != null) {
                        statusListener.onKeyEvent(keyCode, false);
                    }
                } else {
                    // Any other action is passed through unchanged; action 1 cannot reach this
                    // branch, so the listener gets false here.
                    dataSource.sendKeyEvent(action, keyCode);
                    if (statusListener != null) {
                        statusListener.onKeyEvent(keyCode, action == 1);
                    }
                }
            }
        }
    }

    /**
     * Returns -2 without a data source; the listener is told before the value is sent.
     */
    public int writeSensor(int sensorType, float x, float y, float z) {
        if (dataSource == null) {
            return -2;
        }
        if (statusListener != null) {
            statusListener.onSensor(sensorType, x, y, z);
        }
        return dataSource.writeSensor(sensorType, x, y, z);
    }

    /**
     * The listener gets the coordinates even when no data source exists and -2 is returned.
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy, float verticalAccuracy, float speed, float direction, String timestamp) {
        SmartLog.d(11,
                "sendLocationData longitude: " + longitude + ", latitude: " + latitude + ", altitude: " + altitude + ", floor: " + floor
                + ", horizontalAccuracy: " + horizontalAccuracy + ", verticalAccuracy: " + verticalAccuracy + ", speed: " + speed + ", direction: " + direction
                + ", timestamp: " + timestamp);
        if (statusListener != null) {
            statusListener.onLocation(longitude, latitude);
        }
        if (dataSource != null) {
            return dataSource.sendInputLocation(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, timestamp);
        }
        return -2;
    }

    /**
     * A negative type or an empty service name returns -2 before the listener is told or anything
     * is sent.
     */
    public int sendTransparentMsgReq(int type, String data, String binderService) {
        if (dataSource != null) {
            if (type < 0) {
                Strings.logError(type, "sendTransparentMsgReq type param value ", " is less than 0.", "PlaySdkManager");
                return -2;
            }
            if (TextUtils.isEmpty(binderService)) {
                Log.e("PlaySdkManager", "sendTransparentMsgReq binderService param value is empty.");
                return -2;
            }
            if (statusListener != null) {
                statusListener.onTransparentMsg(binderService, data);
            }
            return dataSource.sendTransparentMsgReq(type, data, binderService);
        }
        return -2;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Negative values are ignored; a stored value is also given to each later data source in
     * setParams.
     */
    public void setBusinessType(int businessType) {
        if (businessType < 0) {
            Strings.logError(businessType, "setBusinessType type param value ", " is less than 0 ", "PlaySdkManager");
            return;
        }
        this.businessType = businessType;
        if (dataSource != null) {
            dataSource.setPlayMode(businessType);
        }
    }

    /**
     * Empty text is logged; with no data source the text is dropped without a log and the listener
     * is not told.
     */
    public void sendCopy(String data) {
        if (data != null && data.length() != 0) {
            if (dataSource != null) {
                dataSource.sendCopy(data);
                if (statusListener != null) {
                    statusListener.onCopy(data);
                }
            }
            return;
        }
        Log.e("PlaySdkManager", "sendCopy data param value is empty.");
    }

    /**
     * Negative values are logged and ignored.
     */
    public void setNoVideoDataTimeout(long times) {
        if (times < 0L) {
            Log.e("PlaySdkManager", "setNoVideoDataTimeout times param value " + times + " is less than 0.");
            return;
        }
        PlayUtil.setNoVideoDataTimeout(times);
    }

    /**
     * Runs on the manager's HandlerThread, so the teardown, rebuild, stop and release steps run
     * one after another in the order they were posted.
     */
    public class SdkMessageHandler extends Handler {

        public SdkMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    boolean changeFlag = true;
                    // Only stopPlay's pause scene attaches a Boolean, set to false; a bare message
                    // 20 uses true, which releases the player and schedules message 21.
                    if (msg.obj instanceof Boolean) {
                        changeFlag = ((Boolean) msg.obj).booleanValue();
                    }
                    hardToSoftChange(changeFlag);
                    break;
                // Restarts with decodeType 2 unless a pending decoder change chose the type.
                case 21:
                    // Without a pending decoder change, the rebuild goes back to hard decode (2).
                    if (!changeVideoDecodeType) {
                        decodeType = 2;
                    }
                    hard2softStart();
                    break;
                case 22:
                    ErrorReporter.logFlush();
                    break;
                case 25:
                    internalStop();
                    break;
                case 26:
                    internalRelease();
                    break;
                // Posted by stop and stopByChange after their stop steps, so the log writer stops
                // and pending logs upload after the stop work queued ahead of it.
                case 27:
                    LogWriter.stop();
                    LogUploadHelper.uploadPendingLogs();
                    break;
                default:
                    break;
            }
        }
    }
}
