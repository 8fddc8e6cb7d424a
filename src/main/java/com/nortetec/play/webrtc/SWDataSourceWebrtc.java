/*
 * Runs one WebRTC playback session on top of SWDataSource. It loads the native library once per
 * process and creates or tears down a WebRtcClient. It passes the incoming offer SDP and ICE
 * candidates into the client, and sends the answer and local candidates back through the inherited
 * send methods. Teardown, SDP and candidate handling, state polling and pause/resume go through
 * runOnMainThread or runOnMainThreadAndWait. RTCStats, VideoReceiveStream and CRWI payloads are
 * parsed on a private HandlerThread. An SDP or candidate that arrives before a client exists is
 * parked in a field and replayed by onCreateWebrtcClient, and stopWebrtcClient clears it. Stats
 * parsing, frame rendering and decode callbacks all update one shared PerformanceBean, and each
 * video stats record serializes it into a report and then resets it.
 */
package com.nortetec.play.webrtc;

import android.app.Application;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoDecoderWrapper;
import com.baidu.armvm.mciwebrtc.WebrtcCoreCallback;
import com.baidu.armvm.tracking.BaseInfo;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.videorender.webrtc.PlayInfo;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.widget.IView;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.InternalListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.so.HandlerNetworkRequest;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;
import com.nortetec.play.SWDataSource;
import com.nortetec.play.SoLoadCallback;
import com.nortetec.play.Util;
import com.nortetec.play.webrtc.bean.PerformanceBean;
import com.nortetec.play.webrtc.client.IWebRtc;
import com.nortetec.play.webrtc.client.WebRtcClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RTC播放信令处理
 */
public class SWDataSourceWebrtc extends SWDataSource implements IWebRtc, IView {
    private static final String TAG = "SWDataSourceWebrtc";
    private static final String IPADDRESS_PATTERN =
            "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}"
                    + "(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+";
    private WebRtcClient mWebRtcClient = null;
    private PerformanceBean mPerformanceBean = new PerformanceBean();
    /**
     * Message codes for WebrtcEventHandler, one per stats payload type routed out of
     * onWebRtcCallBack.
     */
    private static final int HANDLE_RTC_STATS = 101;
    private static final int HANDLE_VIDEO_RECEIVE_INFO = 102;
    private static final int HANDLE_CRWI_INFO = 103;
    /**
     * Counts client creations. It is sent as arg1 of message 10001 and is pre-incremented on each
     * onReCreateWebrtcClient, so the first request carries 1 and each recreate carries the next
     * number.
     */
    private int createWebrtcClientNum = 1;
    protected SurfaceViewRenderer mSurfaceViewRenderer;
    private WebrtcEventHandler mWebrtcEventHandler;
    private HandlerThread mWebrtcHandlerThread;
    /**
     * Static, so once a library load succeeds every later loadSo call in the process answers code
     * 0 at once without loading again.
     */
    private static boolean sIsInitiated = false;
    /**
     * Pending remote candidate and offer SDP, kept only while no client exists. Each new arrival
     * overwrites the previous value until onCreateWebrtcClient consumes it or stopWebrtcClient
     * clears it.
     */
    private String candidate = null;
    private String sdp = null;
    private boolean isAudioPause = false;
    private final static int ICE_RECONNECT_MAX_NUM = 3;
    private int iceReconnectNum = 0;
    /**
     * Set only on the iceConnectConnected callback and cleared when a client is created.
     * aAVTransReq refuses with -1 while it is false.
     */
    private boolean isIceConnected = false;
    /**
     * Throttles the "no video" stats log. Starting at 10 makes the first call log, then every
     * third call logs until the first frame is rendered.
     */
    private int saveLogNum = 10;
    private int savePerformanceLogNum = 1;
    /**
     * -1 marks "no previous frame", so the first decoded frame after client creation or resume
     * only stores a time and records no delay.
     */
    private long lastReceiveFrameTime = 0;
    /**
     * Written on the render callback and read on the stats handler thread; volatile makes the
     * write visible across those threads.
     */
    private volatile boolean isFirstVideoFrame;
    /**
     * Last MIME type reported through videoDecodeTypeNotify; a notification is sent only when the
     * decoder's type differs from this.
     */
    private String lastMediaFormat = "";
    /**
     * Bound to the main looper. runOnMainThread and runOnMainThreadAndWait post here when called
     * from any other thread.
     */
    private final Handler mWebrtcMainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, loadSo loads the library bundled with the app and skips the network check.
     */
    private static Boolean sUseLocalSo = false;

    public SWDataSourceWebrtc(SurfaceViewRenderer surfaceViewRenderer, int type,
                              SWDataSourceListener listener) {
        super(type, listener);
        this.mSurfaceViewRenderer = surfaceViewRenderer;
        this.isAudioPause = false;
        this.isErrCodeReport = false;
        // Queues the first client-creation request (10001) through the inherited queue before the
        // stats thread exists. The handler is created right after, so stats events that arrive
        // earlier are dropped by sendWebRtcCallbackEvent's null check.
        Message message = Message.obtain();
        message.what = 10001;
        message.arg1 = createWebrtcClientNum;
        sendMessage(true, message);
        if (surfaceViewRenderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) surfaceViewRenderer).setITouch(this);
        }
        // Dedicated thread for stats parsing, so JSON work on RTCStats payloads stays off the main
        // thread. stop() quits it.
        mWebrtcHandlerThread = new HandlerThread("WebRtcHandlerThread");
        mWebrtcHandlerThread.start();
        mWebrtcEventHandler = new WebrtcEventHandler(this, mWebrtcHandlerThread.getLooper());
    }

    @Override
    public void onCreateWebrtcClient(int number) {
        SWLog.d(TAG, "onCreateWebrtcClient num: " + number);
        // Does nothing without a renderer or when a client already exists, so a repeated 10001
        // request cannot create a second client.
        if (mSurfaceViewRenderer != null) {
            if (mWebRtcClient == null) {
                mWebRtcClient = new WebRtcClient(this);
                // Clears the frame timer so the gap measured across client recreation is not
                // reported as a receive delay.
                lastReceiveFrameTime = -1;
                mWebRtcClient.onCreate(CommonUtils.sApplication, new VideoDecoder.ClientCallback() {
                    @Override
                    public void onDecodedFrame() {
                        long currentTime = System.currentTimeMillis();
                        if (lastReceiveFrameTime > 0) {
                            // Gap in milliseconds between consecutive decoded frames. For example,
                            // frames at 1000 and 1033 report 33 to the tracking data.
                            int time = (int) (currentTime - lastReceiveFrameTime); //接收解码帧
                            TrackingUtils.handlerReceiveFrameDelay(sdkTrackingData, time);
                        }
                        lastReceiveFrameTime = currentTime;
                    }

                    @Override
                    public void onDecodedNotify(int code, String format) {
                        // Only a zero code stores the decoder's output format on baseInfo; other
                        // codes are ignored.
                        if (code == 0) {
                            if (baseInfo != null) {
                                baseInfo.setOutputFormat(format);
                            }
                        }
                    }
                });
                if (mSurfaceViewRenderer != null) {
                    mWebRtcClient.setSurface(mSurfaceViewRenderer);
                }
                // Applies the saved audio-pause choice, so a mute set while no client existed
                // carries over to the new client.
                mWebRtcClient.setPauseAudio(isAudioPause);
                // A new client starts unconnected until its own iceConnectConnected callback
                // arrives.
                isIceConnected = false;
                // Replays an offer that arrived before the client existed. The field is cleared
                // before use so the same SDP is never answered twice.
                if (!TextUtils.isEmpty(sdp)) {
                    String temp = sdp;
                    sdp = null;
                    mWebRtcClient.createAnswer(temp);
                }
                // The candidate is replayed after the SDP, so createAnswer has run on the new
                // client before the candidate is added.
                if (!TextUtils.isEmpty(candidate)) {
                    String temp = candidate;
                    candidate = null;
                    applyWebrtcCandidate(mWebRtcClient, temp);
                }
            }
        }
    }

    @Override
    public void onReCreateWebrtcClient() {
        // Blocks the caller (up to 3 s) while the main thread drops any queued creation request,
        // destroys the current client and queues a new one with the next creation number.
        runOnMainThreadAndWait(new Runnable() {
            @Override
            public void run() {
                removeMessage(true, 10001);
                stopWebrtcClient();
                SWLog.i(TAG, "onReCreateWebrtcClient start");
                Message message = Message.obtain();
                message.what = 10001;
                message.arg1 = (++createWebrtcClientNum);
                sendMessage(true, message);
                SWLog.i(TAG, "onReCreateWebrtcClient end");
            }
        });
    }

    @Override
    public void onReconnecting(int reconnNum, int delayTime) {
        if (mListener != null) {
            mListener.onReconnecting(reconnNum, delayTime);
        }
        // Notifies the listener first, then tears down the client on the main thread and drops any
        // queued creation request, so no client runs while reconnecting.
        runOnMainThreadAndWait(new Runnable() {
            @Override
            public void run() {
                removeMessage(true, 10001);
                stopWebrtcClient();
            }
        });
    }

    @Override
    public void onGetWebrtcState() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWebRtcClient != null) {
                    // Polling stops by itself once the client reports stopped or errored, because
                    // no next 10002 is queued.
                    if (!mWebRtcClient.isStopOrError()) {
                        mWebRtcClient.getStates();
                        // Removing any earlier 10002 first keeps at most one pending poll, which
                        // is then queued one second later.
                        removeMessage(false, 10002);
                        Message message = Message.obtain();
                        message.what = 10002;
                        sendMessageDelayed(false, message, 1000L);
                    }
                }
            }
        });
    }

    @Override
    public int aAVTransReq(int startParam) {
        SWLog.i(TAG, "aAVTransReq playtype: " + startParam + ", isIceConnected: " + isIceConnected);
        // Returns -1 instead of calling the superclass until ICE is connected.
        if (isIceConnected) {
            return super.aAVTransReq(startParam);
        }
        return -1;
    }

    @Override
    public void onGetWebrtcPlayInfo(String playInfo) {
        if (!TextUtils.isEmpty(playInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(playInfo);
                // Recreates the bean if it is null, because stats parsing on the handler thread
                // may also write to it.
                if (mPerformanceBean == null) {
                    mPerformanceBean = new PerformanceBean();
                }
                if (jsonObject.has("upRate")) {
                    long upRate = jsonObject.getLong("upRate");
                    mPerformanceBean.setuPRate(upRate);
                }
                // Business type 2 reports round trip as "rtt"; any other type reports it as
                // "delayTime". Both are stored in the same rtt slot.
                if (2 == mBusinessType) {
                    if (jsonObject.has("rtt")) {
                        int delayTime = jsonObject.getInt("rtt");
                        mPerformanceBean.setRtt(delayTime);
                    }
                } else {
                    if (jsonObject.has("delayTime")) {
                        int delayTime = jsonObject.getInt("delayTime");
                        mPerformanceBean.setRtt(delayTime);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and ignored, leaving earlier bean values in place.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWebRtcClient != null) {
                    // Both flags passed as false here; resume passes the stored audio flag with
                    // true.
                    mWebRtcClient.setPauseAv(false, false);
                }
            }
        });
    }

    @Override
    public void resume() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWebRtcClient != null) {
                    // Passes the stored isAudioPause flag from audioPauseOrResume, so resuming
                    // video does not undo an audio mute.
                    mWebRtcClient.setPauseAv(isAudioPause, true);
                }
                // Resets the decoded-frame timer so the paused time is not reported as one long
                // frame delay.
                lastReceiveFrameTime = -1;
            }
        });
    }

    public static void setUseLocalSo(boolean useLocalSo) {
        sUseLocalSo = useLocalSo;
    }

    /**
     * 初始化webrtc
     */
    public static void init(final Application application, int hevcEnable, boolean enableOff,
                            boolean useWebrtcSo, final String netUrl,
                            String defaultLibPath, String abi, final Boolean using64Bitso,
                            final PlayInitListener initListener) {
        CommonUtils.sApplication = application;
        // Starts with attempt number 1 and no network request object. WebRtcClient.init runs only
        // when loading returns code 0, and initListener receives every outcome, success or
        // failure.
        loadSo(application, netUrl, defaultLibPath, abi, using64Bitso, 1, null,
                new PlayInitListener() {
                    @Override
                    public void initCallBack(int code, String message) {
                        if (code == 0) {
                            if (application != null) {
                                WebRtcClient.init(application);
                            }
                        }
                        // 初始化回调
                        if (initListener != null) {
                            initListener.initCallBack(code, message);
                        }
                    }
                });
    }

    public static void loadSo(Application application, String netUrl, String defaultLibPath,
                              String abi, Boolean using64Bitso, int loadSoNum, HandlerNetworkRequest netRequest,
                              PlayInitListener initListener) {
        // Already loaded: answer success at once without touching the library or the network.
        if (sIsInitiated) {
            if (initListener != null) {
                initListener.initCallBack(0, "webrtc Already initialized!");
            }
            return;
        }
        CommonUtils.sApplication = application;
        if (sUseLocalSo) {
            // Local mode: a load failure sets a random 8-character server token, uploads error
            // 10005 and reports 10005 to the listener. sIsInitiated then stays false, so a later
            // call tries again.
            try {
                System.loadLibrary("jingle_peerconnection_mci_so");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogBean.setServerToken(AesUtils.getRandomPass(8));
                StatisticsHelper.upErrLog(10005, "errCode\uff1a-12, info: can't find so");
                if (initListener != null) {
                    initListener.initCallBack(10005, "errCode\uff1a-12, info: can't find so");
                }
                return;
            }
            sIsInitiated = true;
            if (initListener != null) {
                initListener.initCallBack(0, "load webrtc so!");
            }
            return;
        }
        HandlerNetworkRequest handlerNetworkRequest = netRequest;
        // Creates a request object on the first attempt; retries pass the same one back in so
        // handleLoadSoResult can release it at the end.
        if (netRequest == null) {
            handlerNetworkRequest = new HandlerNetworkRequest();
        }
        // The outcome arrives through the SoLoadCallback, which is built from the same arguments
        // and attempt number so a retry can be started from it.
        handlerNetworkRequest.checkLib(netUrl, defaultLibPath, abi, using64Bitso, false, 2,
                application, new SoLoadCallback(application, netUrl, defaultLibPath, abi, using64Bitso,
                        loadSoNum, handlerNetworkRequest, initListener));
    }

    private static void handleLoadSoResult(int loadSoNum, Boolean using64Bitso, Application application, String netUrl,
                                           String defaultLibPath, String abi,
                                           HandlerNetworkRequest handlerReq, PlayInitListener initListener,
                                           int code, String msg) {
        SWLog.e(TAG, "initCallBack resultCode: " + code + ", msg: " + msg);
        // Retries only for code 10005 whose message mentions "-11", and only while the attempt
        // number is below 3. Starting from 1, attempts 2 and 3 can follow, so there are at most
        // three loads.
        if (10005 == code && !TextUtils.isEmpty(msg) && msg.contains("-11")
                && loadSoNum < 3) {
            boolean using64 = using64Bitso;
            // A message saying the library is 64-bit instead of 32-bit switches the retry to the
            // 32-bit library; otherwise the caller's choice is kept.
            if (msg.contains("64-bit instead of 32-bit")) {
                using64 = false;
            }
            SWLog.e(TAG, "using64Bitso : " + using64);
            loadSo(application, netUrl, defaultLibPath, abi, using64, ++loadSoNum,
                    handlerReq, initListener);
            return;
        }
        // Final result: failures are uploaded as error 10005, and success marks the library loaded
        // for the whole process.
        if (code != 0) {
            StatisticsHelper.upErrLog(10005, msg);
        } else {
            sIsInitiated = true;
        }
        if (initListener != null) {
            initListener.initCallBack(code, msg);
        }
        // The request object is released only on this final path; a retry returns early and keeps
        // it for the next attempt.
        handlerReq.release();
    }

    @Override
    public void handleDisconnect(int errCode, String errorMessage) {
        // With autoTcp on, an error that Util accepts for a P2P-to-TCP switch is reported as a
        // protocol change instead of a disconnect, and the listener's onDisconnected is not
        // called.
        if (autoTcp && Util.checkSupportP2P2TcpP2P(errCode, mSwPlayInfo)) {
            LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10013, 1);
            SWLog.i(TAG, "P2pChangeTcpP2p");
            if (internalListener != null) {
                internalListener.protocolModeChangeNotify("p2pChangeTcpP2p", "P2pChangeTcpP2p");
            }
            return;
        }
        // In webrtc-quic mode, with no androidRuleBean, a network error or code 10014 triggers a
        // switch to quic-p2p instead of a disconnect.
        if (autoTcp && (Util.checkIsNetworkError(errCode) || errCode == 10014) &&
                mSwPlayInfo != null && mSwPlayInfo.androidRuleBean == null && "webrtc-quic".equals(mSwPlayInfo.getWebrtcMode())) {
            //安卓特装不走该判断
            LogBean.setPauseErrCode(errCode);
            StatisticsHelper.upErrLog(10019, 1);
            SWLog.i(TAG, "Webrtc-Quic Change Quic");
            if (internalListener != null) {
                internalListener.protocolModeChangeNotify("webrtc-quic Change quic-p2p", "Webrtc-Quic Change Quic");
            }
            return;
        }
        // Defaults to reporting; internalListener, when present, decides whether mListener hears
        // about the disconnect.
        isErrCodeReport = true;
        if (internalListener != null) {
            isErrCodeReport = internalListener.errCodeNotify(errCode);
        }
        if (mListener != null && isErrCodeReport) {
            mListener.onDisconnected(true, errCode, errorMessage);
        }
    }

    @Override
    public synchronized void stop() {
        SWLog.i(TAG, "stop");
        // Tears down the client on the main thread first, then clears the stats handler and quits
        // its thread. After that, sendWebRtcCallbackEvent finds a null handler and drops late
        // stats callbacks.
        runOnMainThreadAndWait(new Runnable() {
            @Override
            public void run() {
                removeMessage(true, 10001);
                stopWebrtcClient();
            }
        });
        if (mWebrtcEventHandler != null) {
            mWebrtcEventHandler.removeCallbacksAndMessages(null);
            mWebrtcEventHandler = null;
        }
        if (mWebrtcHandlerThread != null) {
            // quitSafely lets messages already due finish before the looper stops.
            mWebrtcHandlerThread.quitSafely();
            mWebrtcHandlerThread = null;
        }
        mSwPlayInfo = null;
        iceReconnectNum = 0;
        isErrCodeReport = false;
        // Per-session fields are reset before the superclass stop runs.
        super.stop();
    }

    @Override
    public void onDrawFrame() {
        // The first rendered frame only records a timestamp; intervals are measured from the
        // second frame on.
        if (mPerformanceBean.getLastFrameTimestamp() == 0) {
            mPerformanceBean.setLastFrameTimestamp(SystemClock.elapsedRealtime());
        } else {
            long itemJankTimeStamp = SystemClock.elapsedRealtime();
            long realTimeStamp = itemJankTimeStamp - mPerformanceBean.getLastFrameTimestamp();

            // A gap counts only if it is more than twice the average render delay. With
            // avgRenderDelay 33, a 150 ms gap is a big jank (over 125), a 100 ms gap is a jank
            // (over 84), and a 70 ms gap counts as neither.
            if (realTimeStamp > avgRenderDelay * 2) {
                if (realTimeStamp > 125L) {
                    mPerformanceBean.setBigJankNum(mPerformanceBean.getBigJankNum() + 1);
                    mPerformanceBean.addBigJankTime(realTimeStamp);
                } else if (realTimeStamp > 84L) {
                    //疑似卡顿
                    mPerformanceBean.setJankNum(mPerformanceBean.getJankNum() + 1);
                    mPerformanceBean.addJankTime(realTimeStamp);
                }
            }
            mPerformanceBean.setLastFrameTimestamp(itemJankTimeStamp);
        }
        // Counted for every frame, including the first, as the render frame count for the current
        // report.
        mPerformanceBean.setRenderFps(mPerformanceBean.getRenderFps() + 1);
    }

    @Override
    public void audioPauseOrResume(final boolean isPause) {
        SWLog.i(TAG, "audioPauseOrResume isResume: " + isPause);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Saved even when no client exists, so onCreateWebrtcClient and resume can apply
                // it later.
                isAudioPause = isPause;
                if (mWebRtcClient != null) {
                    mWebRtcClient.setPauseAudio(isPause);
                }
            }
        });
    }

    @Override
    public void onWebrtcSdp(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onWebrtcSdpOnMainThread(msg);
            }
        });
    }

    @Override
    public void onWebrtcCandidate(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onWebrtcCandidateOnMainThread(msg);
            }
        });
    }

    private void onWebrtcSdpOnMainThread(String msg) {
        sdp = msg;
        // The SDP is stored first, so if no client exists yet it stays pending for
        // onCreateWebrtcClient.
        SWLog.d(TAG, "onWebrtcSdp len: " + msg.length() + ", sdp: " + msg);
        if (!TextUtils.isEmpty(msg) && mWebRtcClient != null) {
            sdp = null;
            mWebRtcClient.createAnswer(msg);
        }
    }

    private void onWebrtcCandidateOnMainThread(String msg) {
        SWLog.d(TAG, "onWebrtcCandidate candidate: " + msg);
        // Same parking scheme as the SDP: kept while there is no client, cleared once applied.
        candidate = msg;
        if (!TextUtils.isEmpty(msg) && mWebRtcClient != null) {
            candidate = null;
            applyWebrtcCandidate(mWebRtcClient, msg);
        }
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread; otherwise posts and returns at once without
        // waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mWebrtcMainHandler.post(runnable);
        }
    }

    private void runOnMainThreadAndWait(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // The finished flag covers the case where the runnable completes before this thread enters
        // the lock. Without it, the notify would be missed and the wait would always time out.
        final Object lock = new Object();
        final boolean[] finished = {false};
        boolean posted = mWebrtcMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    synchronized (lock) {
                        finished[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        // Posting fails when the main looper is quitting; the runnable is then never run and the
        // caller returns at once.
        if (!posted) {
            SWLog.e(TAG, "runOnMainThreadAndWait post failed");
            return;
        }
        synchronized (lock) {
            if (!finished[0]) {
                try {
                    // Waits at most 3000 ms. After a timeout the caller goes on while the runnable
                    // may still be pending or running.
                    lock.wait(3000);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void onWebRtcCallBack(String type, Object object) {
        switch (type) {
            case "answerSdp":
                String msg = (String) object;
                // With API level 4, each CR and LF becomes a two-character escape before sending.
                // For example, "a\r\nb" is sent as a, backslash, r, backslash, n, b.
                if (mApiLevel == 4) {
                    // 将换行符转义后再发送
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < msg.length(); i++) {
                        char ch = msg.charAt(i);
                        if (ch == '\r') {
                            sb.append("\\r");
                        } else if (ch == '\n') {
                            sb.append("\\n");
                        } else {
                            sb.append(ch);
                        }
                    }
                    msg = sb.toString();
                }
                SWLog.d(TAG, "onWebRtcCallBack type: " + type + ", msg:length: " + msg.length());
                sendWebrtcSdp(msg);
                break;
            case "iceConnectState":
                if ("iceConnectConnected".equals(object)) {
                    if (baseInfo != null) {
                        baseInfo.setWebrtcLinkConnectResult(0);
                        long connectEnd = SystemClock.elapsedRealtime();
                        // Connect time is measured from the recorded play start on the same
                        // elapsedRealtime clock. A start at 5000 and a connect at 5800 give 800
                        // ms.
                        baseInfo.setWebrtcLinkConnectTime(connectEnd - baseInfo.getStartPlayElapsedRealtime());
                    }
                    isIceConnected = true;
                    // Connection starts the once-a-second state polling loop.
                    onGetWebrtcState();
                }
                break;
            case "RTCStats":
                // Stats payloads are handed to the handler thread; they are dropped if stop has
                // already cleared the handler.
                sendWebRtcCallbackEvent(HANDLE_RTC_STATS, object);
                break;
            case "VideoReceiveStream":
                sendWebRtcCallbackEvent(HANDLE_VIDEO_RECEIVE_INFO, object);
                break;
            case "CRWI":
                sendWebRtcCallbackEvent(HANDLE_CRWI_INFO, object);
                break;
        }
    }

    private void sendWebRtcCallbackEvent(int what, Object object) {
        try {
            if (mWebrtcEventHandler != null) {
                Message message = mWebrtcEventHandler.obtainMessage();
                message.what = what;
                message.obj = object;
                mWebrtcEventHandler.sendMessage(message);
            }
        } catch (Exception e) {
            SWLog.ex(TAG, e);
        }
    }

    @Override
    public void onVideoResolutionChanged(int width, int height, int rotation) {
        SWLog.i(TAG, "onVideoResolutionChanged videoW: " + width + ", videoH: " + height +
                ", rotation: " + rotation);
        LogBean.setResponseResolution(width + " x " + height);
        if (mListener != null) {
            mListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // A new local candidate resets the ICE reconnect counter before being sent to the peer.
        iceReconnectNum = 0;
        SWLog.i(TAG, "sendWebrtcCandidate");
        sendWebrtcCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    private void stopWebrtcClient() {
        if (mWebRtcClient != null) {
            SWLog.i(TAG, "stopWebrtcClient start");
            mWebRtcClient.onDestroy();
            mWebRtcClient = null;
            SWLog.i(TAG, "stopWebrtcClient end");
        }
        // Pending signalling is cleared so an old offer or candidate is never replayed into the
        // next client.
        candidate = null;
        sdp = null;
    }

    @Override
    public void onTouchEvent(final MotionEvent event, final boolean isTablet) {
        HandlerTouchEvent.handlerMotionEvent(event, isTablet, SWDataSourceWebrtc.this);
    }

    @Override
    public void onTouchEvent(int action, int mode, int[] x, int[] y, float[] pressure) {
        // Logs only the first pointer, so x and y must hold at least one entry.
        SWLog.d(16, "webrtc eventAction: " + action + ", x: " + x[0] + ", y: " + y[0]);
        // A touch resets the inherited timer before the event is forwarded.
        resetTime(true);
        sendTouchEvent(action, mode, x, y, pressure);
    }

    /**
     * Runs on WebRtcHandlerThread and routes each stats message code to its parser on the owning
     * data source.
     */
    public static class WebrtcEventHandler extends Handler {
        private SWDataSourceWebrtc mSWDataSourceWebrtc;

        public WebrtcEventHandler(SWDataSourceWebrtc SWDataSourceWebrtc, Looper looper) {
            super(looper);
            mSWDataSourceWebrtc = SWDataSourceWebrtc;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_RTC_STATS:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerWebrtcStatus(msg.obj);
                    }
                    break;
                case HANDLE_VIDEO_RECEIVE_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        // VideoReceiveStream and CRWI payloads are passed on as strings, while
                        // RTCStats is passed as the raw object because handlerWebrtcStatus casts
                        // it to JSONObject.
                        mSWDataSourceWebrtc.handlerVideoReceiveStream(msg.obj.toString());
                    }
                    break;
                case HANDLE_CRWI_INFO:
                    if (mSWDataSourceWebrtc != null) {
                        mSWDataSourceWebrtc.handlerCRWI(msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void applyWebrtcCandidate(WebRtcClient client, String msg) {
        // A null client or an empty message is ignored.
        if (client == null || TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String sdpMid = null;
            // sdpMLineIndex stays -1 and sdpMid stays null when the signalling JSON omits them.
            int sdpMLineIndex = -1;
            if (jsonObject.has("sdpMid")) {
                sdpMid = jsonObject.getString("sdpMid");
            }
            if (jsonObject.has("sdpMLineIndex")) {
                sdpMLineIndex = jsonObject.getInt("sdpMLineIndex");
            }
            String candidate = null;
            if (jsonObject.has("candidate")) {
                candidate = jsonObject.getString("candidate");
                // With API level 3, the address in the remote candidate is replaced by the current
                // line's control address before it is added.
                if (mApiLevel == 3) {
                    // 替换为当前线路的控制地址
                    candidate = changeRemoteCandidate(candidate);
                }
            }
            client.addIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, candidate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String changeRemoteCandidate(String candidate) {
        if (!TextUtils.isEmpty(candidate) && mSwPlayInfo != null) {
            String remoteIpPort = null;
            Pattern pattern = Pattern.compile(IPADDRESS_PATTERN);
            Matcher matchers = pattern.matcher(candidate);
            if (matchers.find()) {
                remoteIpPort = matchers.group();
            }
            if (!TextUtils.isEmpty(remoteIpPort)) {
                if (mSwPlayInfo != null) {
                    SelectPlayInfo playInfo = ControlLineUtil.getCurrentLineUdpInfo(mSwPlayInfo);
                    // The candidate is left unchanged unless the current line has a non-empty
                    // control IP and a positive control port.
                    if (playInfo != null && !TextUtils.isEmpty(playInfo.getControlIp())
                            && playInfo.getControlPort() > 0) {
                        String info = playInfo.getControlIp() + " " + playInfo.getControlPort();
                        candidate = candidate.replace(remoteIpPort, info);
                    }
                }
            }
        }
        return candidate;
    }

    private void handlerCRWI(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // The value runs from "rtt=" to the next comma. For example, "x, rtt=42, y" yields
                // "rtt=42", and substring(4) gives 42. A missing key, a missing comma or a
                // non-number throws, and the empty catch leaves rtt unchanged.
                String temp = data.substring(data.indexOf("rtt="));
                temp = temp.substring(0, temp.indexOf(","));
                int rtt = Integer.valueOf(temp.substring(4));
                if (mPerformanceBean != null) {
                    mPerformanceBean.setRtt(rtt);
                }
                SWLog.d(TAG, "handlerCRWI rtt: " + rtt);
            } catch (Exception e) {
            }
        }
    }

    // 视频混合流信息
    private void handlerVideoReceiveStream(String data) {

        if (!TextUtils.isEmpty(data)) {
            // Parsing starts at the "{ssrc:" marker, so the text before it is skipped; only
            // decode_ms is read from the JSON.
            int ssrcIndex = data.indexOf("{ssrc:");
            if (ssrcIndex > 0) {
                data = data.substring(ssrcIndex);
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.has("decode_ms")) {
                        int decodeTimeMs = object.getInt("decode_ms");
                        if (mPerformanceBean != null) {
                            mPerformanceBean.setDecodeTime(decodeTimeMs);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handlerWebrtcStatus(Object object) {
        if (mPerformanceBean == null) {
            mPerformanceBean = new PerformanceBean();
        }
        if (object == null) {
            return;
        }
        try {
            // Until the first frame is rendered, raw stats are logged on every third call to help
            // diagnose sessions without video.
            if (!isFirstVideoFrame) {
                saveLogNum++;
                if (saveLogNum >= 3) {
                    SWLog.i(TAG, "handlerWebrtcStatus info no video: " + object.toString());
                    saveLogNum = 0;
                }
            }
            JSONObject info = (JSONObject) object;
            if (info.has("decoderImplementation")) {
                String name = info.getString("decoderImplementation");
                if (baseInfo != null && baseInfo.getClientOsInfo() != null) {
                    baseInfo.getClientOsInfo().setDecodeName(name);
                    if (!TextUtils.isEmpty(name)) {
                        String mediaFormat = MediaFormat.MIMETYPE_VIDEO_AVC;
                        String decodeType = "H264HardDecode";
                        // Any decoder name containing hevc or h265 (any case) maps to HEVC; every
                        // other name maps to AVC.
                        if (name.toLowerCase().contains("hevc") || name.toLowerCase().contains("h265")) {
                            mediaFormat = MediaFormat.MIMETYPE_VIDEO_HEVC;
                            decodeType = "H265HardDecode";
                        }
                        if (baseInfo != null) {
                            baseInfo.setSdkDecodeType(decodeType);
                        }
                        LogBean.setDecodeType(decodeType);
                        // The decode type is sent to internalListener only when it changes, not on
                        // every stats record.
                        if (internalListener != null && !TextUtils.equals(mediaFormat, lastMediaFormat)) {
                            lastMediaFormat = mediaFormat;
                            internalListener.videoDecodeTypeNotify(mediaFormat);
                        }
                    }
                }
            }
            if (info.has("mediaType")) {
                String mediaType = info.getString("mediaType");
                if ("video".equals(mediaType)) {
                    //网络包
                    if (info.has("packetsReceived")) {
                        long packetsReceived = info.getLong("packetsReceived");
                        mPerformanceBean.setTotalVideoPacketsReceived(packetsReceived);
                    }
                    if (info.has("packetsLost")) {
                        long packetsLost = info.getLong("packetsLost");
                        mPerformanceBean.setTotalVideoPacketsLost(packetsLost);
                    }
                    //解码帧
                    if (info.has("framesReceived")) {
                        long framesReceived = info.getLong("framesReceived");
                        mPerformanceBean.setTotalFramesReceived(framesReceived);
                        if (info.has("framesDecoded")) {
                            info.getLong("framesDecoded");
                            if (info.has("framesDropped")) {
                                info.getLong("framesDropped");
                            }
                        }
                    }
                    if (info.has("frameWidth")) {
                        int width = info.getInt("frameWidth");
                        mPerformanceBean.setWidth(width);
                    }
                    if (info.has("frameHeight")) {
                        int height = info.getInt("frameHeight");
                        mPerformanceBean.setHeight(height);
                    }
                    if (info.has("framesDropped")) {
                        long framesDropped = info.getLong("framesDropped");
                        mPerformanceBean.setTotalFramesDropped(framesDropped);
                    }
                    if (info.has("bytesReceived")) {
                        long bitReceived = info.getLong("bytesReceived");
                        mPerformanceBean.setTotalBitRate(bitReceived);
                    }
                    if (info.has("lastPacketReceivedTimestamp")) {
                        long timestamp = (long) info.getDouble("lastPacketReceivedTimestamp");
                        mPerformanceBean.setLastPacketReceivedTimestamp(timestamp);
                    }
                    if (info.has("framesPerSecond")) {
                        // The fractional fps is truncated; a video record without framesPerSecond
                        // sets fps to 0.
                        int framesPerSecond = (int) info.getDouble("framesPerSecond");
                        mPerformanceBean.setFps(framesPerSecond);
                    } else {
                        mPerformanceBean.setFps(0);
                    }
                    if (info.has("decoderImplementation")) {
                        String decoderName = info.getString("decoderImplementation");
                        LogBean.setOmxMode(decoderName);
                    }
                    if (null != mListener) {
                        if (mPerformanceBean != null) {
                            // Average decode time over the window. For example, 300 ms across 60
                            // decodes gives 5 ms. Both static counters are then zeroed to start
                            // the next window.
                            if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                                mPerformanceBean.setDecodeTime(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);//ms
                                VideoDecoderWrapper.sDecodeNum = 0;
                                VideoDecoderWrapper.sDecodeTimeMs = 0;
                            }
                            // The bean is serialized before reset, so this report covers exactly
                            // the data gathered since the previous video stats record.
                            String jsPlayInfo = mPerformanceBean.toString();
                            mPerformanceBean.reset();
                            savePerformanceLogNum++;
                            if (savePerformanceLogNum >= 1) {
                                SWLog.i("performance", jsPlayInfo);
                                savePerformanceLogNum = 0;
                            }
                            //更新延时信息
                            LogBean.setNetDelay(UploadUtils.getNetDelay(jsPlayInfo));
                            LogBean.setWidth(mPerformanceBean.getWidth());
                            LogBean.setHeight(mPerformanceBean.getHeight());
                            // The packet-loss text goes to tracking only when Util accepts it as a
                            // decimal number.
                            if (Util.isDoubleOrFloat(mPerformanceBean.getPacketLost())) {
                                TrackingUtils.handlerPackageLoss(sdkTrackingData, Float.valueOf(mPerformanceBean.getPacketLost()));
                            }
                            TrackingUtils.handlerAnalysisPlayInfo(sdkTrackingData, jsPlayInfo);
                            mListener.onPlayInfo(jsPlayInfo);
                            WebrtcCoreCallback.OnVideoEvaDataCallback callback = WebrtcCoreCallback.onVideoEvaDataCallback;
                            if (callback != null) {
                                callback.onVideoPlayInfo(jsPlayInfo);
                            }
                        }
                    }
                } else if ("audio".equals(mediaType)) {
                    // Audio records only update the audio packet count; they never produce a
                    // report or reset the bean.
                    if (info.has("packetsReceived")) {
                        long audioPackets = info.getLong("packetsReceived");
                        mPerformanceBean.setTotalAudioPacketsReceived(audioPackets);
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse failure, the raw payload is logged next to the exception; bean values
            // already set in this pass remain.
            SWLog.ex("handlerWebrtcStatus", e);
            SWLog.e("handlerWebrtcStatus", object.toString());
        } catch (NumberFormatException e) {
            SWLog.ex("handlerWebrtcStatus", e);
            SWLog.e("handlerWebrtcStatus", object.toString());
        }
    }

    @Override
    public void onFirstFrameRendered() {
        SWLog.i(TAG, "onFirstFrameRendered");
        // Setting this stops the "no video" stats logging.
        isFirstVideoFrame = true;
        boolean isFirstReceive = Util.isFirstVideoReceive();
        // mListener hears about the first frame only while Util's flag is unset. Once set, later
        // first frames after client recreation are not reported to it again. internalListener is
        // always told, along with the flag's earlier value.
        if (mListener != null && !isFirstReceive) {
            PlayInfo playInfo = PlayInfo.getInstance();
            mListener.onRenderedFirstFrame(null, playInfo.getVideoW(), playInfo.getVideoH());
        }
        Util.setIsFirstVideoReceive(true);
        if (internalListener != null) {
            internalListener.onFirstFrameRendered("firstVideoStream", "first frame", isFirstReceive);
        }
    }

    public static void onLoadSoResult(int loadSoNum, Boolean using64Bitso, Application application, String netUrl,
                                      String defaultLibPath, String abi,
                                      HandlerNetworkRequest handlerReq, PlayInitListener initListener,
                                      int code, String msg) {
        // Public entry point that forwards the library-load result unchanged to
        // handleLoadSoResult, which handles retries and final reporting.
        handleLoadSoResult(loadSoNum, using64Bitso, application, netUrl, defaultLibPath, abi, handlerReq,
                initListener, code, msg);
    }
}
