/*
 * Drives one WebRTC playback session on Android: it loads the native library, creates a
 * WebrtcClient bound to the given renderer, applies the remote SDP offer and ICE candidates, and
 * sends the local answer and candidates back through the base data source. Signalling that arrives
 * before a client exists is parked in two pending fields and replayed once the client is created.
 * Client callbacks are dispatched by type in onSdpReady to ICE state handling, answer forwarding
 * and three stats parsers. Those parsers, with onGetWebrtcPlayInfo, fill one shared VideoStats
 * object that is reported to the listener as JSON. Stop, change and recreate paths release the
 * client under a class-wide lock and clear the parked signalling.
 */
package com.garritor;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.smart.base.InitCallback;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;
import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;
import com.smart.play.PlayUtil;
import com.smart.play.SmartDataSource;
import com.smart.videorender.webrtc.PlayInfo;
import com.smart.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.smart.videorender.webrtc.widget.IView;
import com.smart.videorender.webrtc.widget.WebRtcViewRender;
import com.smart.webrtc.IceCandidate;
import com.smart.webrtc.VideoDecoder;
import com.smart.webrtc.VideoDecoderWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the client's callbacks through WebrtcEventListener and is registered as the touch
 * target of a WebRtcViewRender renderer in the constructor.
 */
public class WebrtcDataSource extends SmartDataSource implements WebrtcEventListener, IView {
    private static Boolean loadNativeLibrary = true;
    /**
     * Shared by every instance and set only after System.loadLibrary succeeds, so later load calls
     * return code 0 at once.
     */
    private static boolean libraryLoaded = false;
    protected SurfaceViewRenderer renderer;


    /**
     * At most one client per instance; null between a release and the next create, and the
     * signalling methods check it to decide whether to park input.
     */
    private WebrtcClient webrtcClient = null;

    /**
     * Starts at 1 for the constructor's create request and is incremented before each recreate
     * request, travelling as the message's arg1.
     */
    private int clientNum = 1;

    /**
     * Holds only the latest value, so a second candidate arriving before the client exists
     * replaces the first.
     */
    private String pendingCandidate = null;
    private String pendingSdp = null;

    private PlayInfoData playInfo;
    /**
     * Remembered audio choice, reapplied to each new client and on resume, so muted audio stays
     * muted across recreation.
     */
    private boolean audioResumed = true;
    /**
     * Created lazily by the first RTCStats or play-info message; until then values from other
     * sources are dropped.
     */
    private VideoStats stats;
    /**
     * Non-zero after an ICE failure has requested a reconnect; further failures are ignored until
     * a new local candidate or stop resets it.
     */
    private int iceReconnectNum = 0;
    /**
     * Set only by "iceConnectConnected" and cleared for each new client; aAVTransReq refuses
     * requests while it is false.
     */
    private boolean iceConnected = false;

    private int statsCounter = 10;
    /**
     * Reset to 0 and incremented before its check, so the performance line is written on every
     * video stats entry.
     */
    private int logCounter = 1;

    /**
     * Time of the last decoded frame in milliseconds; -1 means no baseline, so the next frame only
     * sets it.
     */
    private long lastFrameTime = 0;
    /**
     * Written in onFirstFrameRendered and read in parseRtcStats; volatile makes the write visible
     * to whichever thread runs the other.
     */
    private volatile boolean firstFrameRendered;

    static {
        System.currentTimeMillis();
    }

    /**
     * Posts message code 10001 with arg1 set to the client count (1 here); onReCreateWebrtcClient
     * posts the same code. The error-report flag starts false so the first ICE failure may trigger
     * a reconnect.
     */
    public WebrtcDataSource(SurfaceViewRenderer renderer, int playType, PlayCallback listener) {
        super(playType, listener);
        this.renderer = renderer;
        isErrCodeReport = false;

        Message message = Message.obtain();
        message.what = 10001;
        message.arg1 = clientNum;
        postMessage(true, message);
        if (this.renderer instanceof WebRtcViewRender) {
            ((WebRtcViewRender) this.renderer).setITouch(this);
        }
    }

    /**
     * Parses the object that starts at the first "{ssrc:". An index of 0 is skipped along with a
     * missing marker, so the object must follow some prefix text; for a message like "stream
     * {ssrc:5, decode_ms:4}" the value 4 goes to setFrameCount. org.json accepts the unquoted
     * keys; parse errors are printed and ignored.
     */
    private void parseVideoReceiveStats(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        int index = json.indexOf("{ssrc:");
        if (index <= 0) {
            return;
        }
        String cleanJson = json.substring(index);
        try {
            JSONObject object = new JSONObject(cleanJson);
            if (object.has("decode_ms")) {
                int decodeMs = object.getInt("decode_ms");
                // Stats can still be null if no RTCStats or play info has arrived, in which case
                // the decode time is dropped.
                if (stats != null) {
                    stats.setFrameCount(decodeMs);
                }
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * Handles one RTCStats entry per call: decoder details update baseInfo, video entries fill
     * VideoStats and are reported as JSON, and audio entries update only the jitter field.
     */
    private void parseRtcStats(String json) {
        if (stats == null) {
            stats = new VideoStats();
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (stats == null) {
            return;
        }
        try {
            if (!firstFrameRendered && ++statsCounter >= 3) {
                statsCounter = 0;
            }

            JSONObject object = new JSONObject(json);
            // H265 is chosen when the name contains "hevc" or, case-insensitively, "h265";
            // otherwise H264. The codec MIME type goes to the internal listener only when baseInfo
            // and its decoder info exist.
            if (object.has("decoderImplementation")) {
                String impl = object.getString("decoderImplementation");
                if ((baseInfo != null) && (baseInfo.getDecoderInfo() != null)) {
                    baseInfo.getDecoderInfo().setImplementation(impl);
                    if (!TextUtils.isEmpty(impl)) {
                        String decoderName = "H264HardDecode";
                        String codecName = "video/avc";
                        if (impl.contains("hevc") || impl.toLowerCase().contains("h265")) {
                            decoderName = "H265HardDecode";
                            codecName = "video/hevc";
                        }
                        if (baseInfo != null) {
                            baseInfo.setDecodeType(decoderName);
                        }

                        if (internalListener != null) {
                            internalListener.onVideoCodec(codecName);
                        }
                    }
                }
            }

            // Entries whose mediaType is neither "video" nor "audio", or that lack it, change
            // nothing beyond the decoder details above.
            if (object.has("mediaType")) {
                String mediaType = object.getString("mediaType");
                if ("video".equals(mediaType)) {
                    if (object.has("packetsReceived")) {
                        // Each report field is handed to the VideoStats setter shown, named as it
                        // stands, for example packetsReceived to updateRenderTime and
                        // bytesReceived to updateTimestamp.
                        long renderTime = object.getLong("packetsReceived");
                        stats.updateRenderTime(renderTime);
                    }
                    if (object.has("packetsLost")) {
                        long downLoss = object.getLong("packetsLost");
                        stats.updatePacketsLost(downLoss);
                    }
                    if (object.has("framesReceived")) {
                        long framesReceived = object.getLong("framesReceived");
                        stats.setPacketsReceived(framesReceived);
                        if (object.has("framesDecoded")) {
                            object.getLong("framesDecoded");
                            if (object.has("framesDropped")) {
                                object.getLong("framesDropped");
                            }
                        }
                    }
                    if (object.has("frameWidth")) {
                        int width = object.getInt("frameWidth");
                        stats.setWidth(width);
                    }
                    if (object.has("frameHeight")) {
                        int height = object.getInt("frameHeight");
                        stats.setHeight(height);
                    }
                    if (object.has("framesDropped")) {
                        long framesDropped = object.getLong("framesDropped");
                        stats.resetDelay(framesDropped);
                    }
                    if (object.has("bytesReceived")) {
                        long timestamp = object.getLong("bytesReceived");
                        stats.updateTimestamp(timestamp);
                    }

                    if (object.has("lastPacketReceivedTimestamp")) {
                        // The timestamp is read as a double and cast, which drops the fraction, so
                        // 1234.9 becomes 1234.
                        long lastPacketReceivedTimestamp = (long)object.getDouble("lastPacketReceivedTimestamp");
                        stats.updateBitrateWindow(lastPacketReceivedTimestamp);
                    }

                    if (object.has("jitterBufferDelay")) {
                        double delay = object.getDouble("jitterBufferDelay");
                        stats.setFrameDelay(delay);
                    }
                    // A missing framesPerSecond sets fps to 0 rather than keeping the previous
                    // value.
                    if (object.has("framesPerSecond")) {
                        int fps = (int)object.getDouble("framesPerSecond");
                        stats.setFps(fps);
                    } else {
                        stats.setFps(0);
                    }

                    if (object.has("decoderImplementation")) {
                        PlayerInfo.setServerUrl(object.getString("decoderImplementation"));
                    }

                    // Derived timings and reporting happen only while a listener is attached.
                    if (listener != null && stats != null) {
                        double avgDecodeMs = 0;
                        // The average is taken from the wrapper's static totals only when both are
                        // positive, for example 330 ms over 30 decodes gives 11; both are then
                        // zeroed so the next average starts from empty totals.
                        if (VideoDecoderWrapper.sDecodeNum > 0 && VideoDecoderWrapper.sDecodeTimeMs > 0) {
                            stats.setFrameCount(VideoDecoderWrapper.sDecodeTimeMs / VideoDecoderWrapper.sDecodeNum);
                            VideoDecoderWrapper.sDecodeNum = 0;
                            VideoDecoderWrapper.sDecodeTimeMs = 0;
                        }
                        double bufferMs = 0.0d;

                        // totalDecodeTime is in seconds, so dividing by framesDecoded and
                        // multiplying by 1000 gives milliseconds per frame: 1.5 s over 300 frames
                        // gives 5.0. With no frames it stays 0.
                        if (object.has("framesDecoded") && object.has("totalDecodeTime")) {
                            double decodeCount = object.optDouble("framesDecoded", 0.0d);
                            double totalDecodeSec = object.optDouble("totalDecodeTime", 0.0d);
                            if (decodeCount > 0.0d) {
                                avgDecodeMs = roundTwoDecimals((totalDecodeSec / decodeCount) * 1000);
                            }
                        }
                        // Same conversion for the jitter buffer: 6.0 s over 300 emitted frames
                        // gives 20.0 ms per frame.
                        if (object.has("jitterBufferEmittedCount")) {
                            if (object.has("jitterBufferDelay")) {
                                double emittedCount = object.optDouble("jitterBufferEmittedCount", 0.0d);
                                double delaySec = object.optDouble("jitterBufferDelay", 0.0d);
                                if (emittedCount > 0.0d) {
                                    bufferMs = roundTwoDecimals((delaySec / emittedCount) * 1000);
                                }
                            }
                        }

                        String statsJson = stats.toJsonWithDecodeTimes(avgDecodeMs, bufferMs);
                        logCounter++;
                        if (logCounter >= 1) {
                            // Rtt is logged as half of freezeCount. Play info stores delayTime
                            // doubled there, so a delayTime of 40 is stored as 80 and logged as
                            // 40, while a CRWI rtt of 40 is stored as is and logged as 20.
                            SmartLog.i("performance", "BitRate:" + stats.getBitrate()
                                    + ", UpRate:" + stats.getLastFrameTime()
                                    + ", Fps=" + stats.getFps()
                                    + ", Rtt=" + (stats.getFreezeCount() / 2)
                                    + ", DecodeTime=" + stats.getFrameCount()
                                    + ", PacketLost=" + stats.getStallRate());
                            logCounter = 0;
                        }

                        // The JSON report passes through StringUtil.parseDelayTime, and its result
                        // is recorded with PlayerInfo.setIp; width and height go to reportEvent
                        // and reportBitrate as they stand.
                        String ip = StringUtil.parseDelayTime(statsJson);

                        PlayerInfo.setIp(ip);
                        PlayerInfo.reportEvent(stats.getWidth());
                        PlayerInfo.reportBitrate(stats.getHeight());

                        // The stall rate is recorded as a packet-loss sample in the tracking data
                        // on every video entry, whether or not the report is forwarded.
                        NetworkQualityReporter.recordPacketLoss(sdkTrackingData, stats.getStallRate());

                        // Stats are only forwarded once data has been received
                        if (stats.getBitrate() > 0) {
                            listener.onStats(statsJson);
                        }
                    }
                } else if ("audio".equals(mediaType)) {
                    // Only packetsReceived is used from audio entries, handed to resetJitter.
                    if (object.has("packetsReceived")) {
                        long jitter = object.getLong("packetsReceived");
                        stats.resetJitter(jitter);
                    }
                }
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns -1 without calling the base class until ICE has connected.
     */
    @Override
    public int aAVTransReq(int playtype) {
        SmartLog.i("SdkDataSourceWebrtc", "aAVTransReq playtype: " + playtype + ", isIceConnected: " + iceConnected);
        return iceConnected ? super.aAVTransReq(playtype) : -1;
    }

    /**
     * The choice is stored even with no client, so the next created client or resume applies it.
     */
    @Override
    public void audioPauseOrResume(boolean isResume) {
        SmartLog.i("SdkDataSourceWebrtc", "audioPauseOrResume isResume: " + isResume);
        audioResumed = isResume;
        if (webrtcClient != null) {
            webrtcClient.setAudioEnabled(isResume);
        }
    }

    /**
     * When auto-TCP is on and PlayUtil agrees, only an event asking for a TCP switch is raised and
     * the method returns without setting the error flag or calling onError, so a later ICE failure
     * can still reconnect. Otherwise the flag is set, which makes onSdpReady ignore further ICE
     * failures. onError's first argument is true whenever the network type is not 1.
     */
    @Override
    public void handleDisconnect(int errorCode, String errorMsg) {
        if (autoTcp && PlayUtil.shouldSwitchTcp(errorCode, playInfo)) {
            PlayerInfo.setStatus(errorCode);
            ErrorReporter.logErrorWithLevel(60504007, 1);
            SmartLog.i("SdkDataSourceWebrtc", "P2pChangeTcp");
            if (internalListener != null) {
                internalListener.onEventWithReason("p2pChangeP2pTcp", "P2pChangeTcp");
            }
            return;
        }
        isErrCodeReport = true;
        if (internalListener != null) {
            internalListener.onDisconnect(errorCode);
        }

        if (listener != null) {
            listener.onError(AppContextHolder.getNetworkType() != 1, errorCode, errorMsg);
        }
    }

    /**
     * Takes the instance lock and then the class lock, the same order as stopByChange and
     * releaseWebrtcClient. It returns when there is no renderer or a client already exists, so
     * duplicate create requests do nothing; num is only logged.
     */
    @Override
    public synchronized void onCreateWebrtcClient(final int num) {
        synchronized (WebrtcDataSource.class) {
            SmartLog.d("SdkDataSourceWebrtc", "onCreateWebrtcClient num: " + num);
            // The timing is recorded even when creation is then skipped.
            PlayTiming.setOnIceStateCheckingTime(System.currentTimeMillis());

            if (renderer == null || webrtcClient != null)
                return;

            webrtcClient = new WebrtcClient(this);
            // -1 makes the first decoded frame set a baseline instead of recording an interval.
            lastFrameTime = -1;
            webrtcClient.create(AppContextHolder.appContext, new VideoDecoder.ClientCallback() {
                @Override
                public void onDecodedFrame() {
                    // Records the gap between consecutive decoded frames: frames at 1000 and 1033
                    // ms give a 33 ms sample.
                    long nowTime = System.currentTimeMillis();
                    if (lastFrameTime > 0) {
                        int delayTime = (int) (nowTime - lastFrameTime);
                        NetworkQualityReporter.recordSample(sdkTrackingData, delayTime);
                    }
                    lastFrameTime = nowTime;
                }

                @Override
                public void onDecodedNotify(int width, String codec) {
                    // The codec name is stored only when width is 0.
                    if (width == 0 && baseInfo != null) {
                        baseInfo.setDecoderName(codec);
                    }
                }
            });
            if (renderer != null)
                webrtcClient.attachRenderer(renderer);

            // Each new client starts from the remembered audio choice and counts as not connected
            // until it reports so.
            webrtcClient.setAudioEnabled(audioResumed);
            iceConnected = false;
            // The parked offer is replayed before the parked candidate so the remote description
            // is set before the candidate is added, as WebRTC requires. Both methods lock this
            // instance, which is already held here, so the re-entry works.
            if (!TextUtils.isEmpty(pendingSdp)) {
                onWebrtcSdp(pendingSdp);
            }

            if (!TextUtils.isEmpty(pendingCandidate)) {
                onWebrtcCandidate(pendingCandidate);
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        SmartLog.i("SdkDataSourceWebrtc", "onFirstFrameRendered");
        firstFrameRendered = true;
        if (listener != null) {
            PlayInfo pInfo = PlayInfo.getInstance();
            listener.onFirstFrame(null, pInfo.getVideoW(), pInfo.getVideoH());
        }

        PlayUtil.setFirstFrameState(true);
        if (internalListener != null) {
            internalListener.onEvent("firstVideoStream", "first frame");
        }

    }

    @Override
    public void onGetWebrtcPlayInfo(String playInfo) {
        if (TextUtils.isEmpty(playInfo))
            return;
        try {
            JSONObject object = new JSONObject(playInfo);
            if (stats == null) {
                stats = new VideoStats();
            }
            if (object.has("upRate")) {
                long upRate = object.getLong("upRate");
                stats.setLastFrameTime(upRate);
            }

            if (object.has("delayTime")) {
                int delayRate = object.getInt("delayTime");
                stats.setJitterBufferDelay(delayRate);
                int index = delayRate * 2;
                stats.setFreezeCount(index);
            }

            if (object.has("lastDelayTime")) {
                long lastDelayTime = object.getLong("lastDelayTime");
                stats.setLastDelayTime(lastDelayTime);
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onGetWebrtcState() {
        if (null != webrtcClient) {
            webrtcClient.logStats();
            Message message = Message.obtain();
            message.what = 10002;
            postMessageDelayed(false, message, 1000L);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        iceReconnectNum = 0;
        SmartLog.i("SdkDataSourceWebrtc", "sendWebrtcCandidate");
        sendWebrtcCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        onGetWebrtcState();
    }

    @Override
    public void onReCreateWebrtcClient() {
        releaseWebrtcClient(false);
        SmartLog.i("SdkDataSourceWebrtc", "onReCreateWebrtcClient start");
        Message message = Message.obtain();
        message.what = 10001;
        message.arg1 = ++clientNum;
        postMessage(true, message);
        SmartLog.i("SdkDataSourceWebrtc", "onReCreateWebrtcClient end");
    }

    @Override
    public void onReconnect(int state, int reconnectTime) {
        if (listener != null) {
            listener.onReconnecting(state, reconnectTime);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event, boolean isConfirm) {
        // Touches are mapped with this instance as the target.
        TouchEventMapper.handleMotionEvent(event, isConfirm, this);
    }

    @Override
    public void onVideoResolutionChanged(int videoW, int videoH, int videoRotationDegree) {
        SmartLog.i("SdkDataSourceWebrtc", "onVideoResolutionChanged videoW: " + videoW + ", videoH: " + videoH + ", rotation: " + videoRotationDegree);
        // The size is logged as "W x H" through PlayerInfo.logError before the listener is told.
        PlayerInfo.logError(videoW + " x " + videoH);
        if (listener != null) {
            listener.onVideoSizeChanged(videoW, videoH);
        }
    }

    @Override
    public synchronized void onWebrtcCandidate(String candidate) {
        SmartLog.d("SdkDataSourceWebrtc", "onWebrtcCandidate candidate: " + candidate);
        pendingCandidate = candidate;
        if (!TextUtils.isEmpty(candidate) && webrtcClient != null) {
            pendingCandidate = null;
            try {
                JSONObject obj = new JSONObject(candidate);
                String mid = null;
                if (obj.has("mid")) {
                    mid = obj.getString("mid");
                }

                int mlineindex = -1;
                if (obj.has("mlineindex")) {
                    mlineindex = obj.getInt("mlineindex");
                }

                String cand = null;
                if (obj.has("candidate")) {
                    cand = obj.getString("candidate");
                    if (controlMode == 3) {
                        cand = rewriteCandidateIp(cand);
                    }
                }

                IceCandidate iceCandidate = new IceCandidate(mid, mlineindex, cand);
                webrtcClient.addIceCandidate(iceCandidate);
            } catch (Exception error) {
                error.printStackTrace();
            }

        }
    }

    @Override
    public synchronized void onWebrtcSdp(String sdp) {
        pendingSdp = sdp;
        SmartLog.d("SdkDataSourceWebrtc", "onWebrtcSdp"
                + " len: " + sdp.length() + ", sdp: " + sdp);
        if (!TextUtils.isEmpty(sdp) && webrtcClient != null) {
            pendingSdp = null;
            webrtcClient.answerOffer(sdp);
        }
    }

    /**
     * Turns off both audio and video without touching the remembered audio choice.
     */
    public void pause() {
        if (webrtcClient != null) {
            webrtcClient.setMediaEnabled(false, false);
        }
    }

    @Override
    public void resume() {
        if (webrtcClient != null) {
            webrtcClient.setMediaEnabled(audioResumed, true);
        }
        lastFrameTime = -1;
    }

    @Override
    public void setYSPlayInfo(PlayInfoData playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public synchronized void stop() {
        SmartLog.i("SdkDataSourceWebrtc", "rtc stop");
        releaseWebrtcClient(true);

        if (renderer != null) {
            renderer.release();
        }

        playInfo = null;
        iceReconnectNum = 0;
        isErrCodeReport = false;
        super.stop();
    }

    @Override
    public synchronized void stopByChange() {
        synchronized (WebrtcDataSource.class) {
            super.stopByChange();
            releaseWebrtcClient(true);
            iceReconnectNum = 0;
            isErrCodeReport = false;
            if (renderer != null) {
                renderer.release();
            }

        }
    }

    @Override
    public void onTouchEvent(int type, int count, int[] ids, int[] actions, float[] coords, int[] extras, MotionEvent event) {
        super.onTouchEvent(type, count, ids, actions, coords, extras, event);
    }

    /**
     * Stores the application context before loading; the wrapping callback passes the same code
     * and message on to the caller.
     */
    public static void initWebrtc(final Application application, final InitCallback initCallback) {
        AppContextHolder.appContext = application;
        loadWebrtcLibrary(application, new InitCallback() {
            @Override
            public void onResult(int code, String message) {
                // WebrtcClient is initialized only on code 0, which both the fresh-load and
                // already-loaded paths report.
                if (code == 0 && application != null) {
                    WebrtcClient.initialize(application);
                }

                if (initCallback != null) {
                    initCallback.onResult(code, message);
                }
            }
        });
    }

    /**
     * Returns 0 at once once loaded. A load failure logs, reports error code 60500001 to the
     * callback and leaves the flag false so a later call retries. With native loading off, nothing
     * is loaded and the callback is not invoked.
     */
    public static void loadWebrtcLibrary(Application context, InitCallback initCallback) {
        if (libraryLoaded) {
            if (initCallback != null) {
                initCallback.onResult(0, "webrtc Already initialized!");
            }
            return;
        }
        AppContextHolder.appContext = context;
        if (loadNativeLibrary) {
            try {
                // Throwable is caught because a missing library raises UnsatisfiedLinkError, an
                // Error rather than an Exception.
                System.loadLibrary("jingle_p2p_so");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                PlayerInfo.logWarning(ErrorCodes.getMessage(8));
                ErrorReporter.logError(60500001, "errCode\uff1a-12, info: can't find so");
                if (initCallback != null) {
                    initCallback.onResult(60500001, "errCode\uff1a-12, info: can't find so");
                }
                return;
            }

            libraryLoaded = true;
            if (initCallback != null) {
                initCallback.onResult(0, "load webrtc so!");
            }
        }
    }

    @Override
    public void onSdpReady(String type, String msg) {
        int num;
        int len;
        switch (type) {
            case "iceConnectState":
                SmartLog.i("SdkDataSourceWebrtc", "TYPE_ICE_CONNECT_STATE, msg: " + msg);
                // A failure is ignored once a reconnect has been requested or an error reported:
                // the first failure raises the count to 1 and calls requestReconnect, and a second
                // before any new local candidate is dropped.
                if ("iceConnectFailed".equals(msg) && (iceReconnectNum > 0 || isErrCodeReport)) {
                    break;
                }

                if ("iceConnectFailed".equals(msg)) {
                    iceReconnectNum++;
                    SmartLog.i("SdkDataSourceWebrtc", "TYPE_ICE_CONNECT_FAILED, iceReconnectNum: " + iceReconnectNum);
                    requestReconnect();
                } else if ("iceConnectConnected".equals(msg)) {
                    // Clears the error code and stores the connect time relative to the start,
                    // e.g. start 1000 and now 1800 give 800 ms; the connected flag then allows
                    // aAVTransReq.
                    PlayTiming.setOnIceStateConnectedTime(System.currentTimeMillis());
                    if (baseInfo != null) {
                        baseInfo.setErrorCode(0);
                        baseInfo.setIceConnectTime(System.currentTimeMillis() - baseInfo.getStartTime());
                    }
                    iceConnected = true;
                }
                return;
            case "CRWI":
                parseCrwiRtt(msg);
                return;
            case "VideoReceiveStream":
                parseVideoReceiveStats(msg);
                return;
            case "RTCStats":
                parseRtcStats(msg);
                return;
            case "answerSdp":
                // In control mode 4 each carriage return becomes a backslash and "r" and each line
                // feed a backslash and "n", so a two-character line ending becomes four
                // characters; other modes send the answer raw.
                if (controlMode == 4) {
                    StringBuilder builder = new StringBuilder();
                    num = 0;
                    for (len = msg.length(); num < len; len = len) {
                        char ch = msg.charAt(num);
                        if (ch == '\r') {
                            builder.append("\\r");
                        } else if (ch == '\n') {
                            builder.append("\\n");
                        } else {
                            builder.append(ch);
                        }
                        num++;
                    }
                    msg = builder.toString();
                }
                SmartLog.d("SdkDataSourceWebrtc", "onWebRtcCallBack type: " + type + ", msg:length: "
                        + msg.length());
                sendWebrtcSdp(msg);
                return;
            default:
                return;
        }
    }

    /**
     * Takes the text after "rtt=" up to the next comma: "x rtt=45, y" gives 45 as freezeCount. A
     * missing "rtt=" or comma makes substring throw, and the catch ignores it.
     */
    private void parseCrwiRtt(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            String arrString = msg.substring(msg.indexOf("rtt="));
            int num = Integer.valueOf(arrString.substring(0, arrString.indexOf(",")).substring(4));
            if (stats != null) {
                stats.setFreezeCount(num);
            }
            SmartLog.d("SdkDataSourceWebrtc", "handlerCRWI"
                    + " rtt: " + num);
        } catch (Exception error) {
            // Messages without a parsable rtt value are ignored
        }
    }

    /**
     * The flag goes to destroy; if destroy throws, the client is still nulled so it is never
     * reused. Parked signalling is cleared even with no client, so stale input is not replayed
     * into the next one.
     */
    private synchronized void releaseWebrtcClient(boolean z) {
        synchronized (WebrtcDataSource.class) {
            if (webrtcClient != null) {
                SmartLog.i("SdkDataSourceWebrtc", "stopWebrtcClient start,dispose-" + z);
                try {
                    webrtcClient.destroy(z);
                } catch (Exception error) {
                    error.printStackTrace();
                }
                webrtcClient = null;
                SmartLog.i("SdkDataSourceWebrtc", "stopWebrtcClient end");
            }
            pendingCandidate = null;
            pendingSdp = null;
        }
    }

    // Replaces the "ip port" part of a candidate with the first enabled server node
    private String rewriteCandidateIp(String candidate) {
        // Returns the candidate unchanged when it is empty or no play info is set.
        if (TextUtils.isEmpty(candidate) || playInfo == null) {
            return candidate;
        }
        // Matches the first dotted IPv4 address whose octets are 0 to 255, followed by whitespace
        // and port digits.
        Pattern pattern = Pattern.compile("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\s+\\d+");
        Matcher matcher = pattern.matcher(candidate);
        String match = matcher.find() ? matcher.group() : null;
        if (TextUtils.isEmpty(match)) {
            return candidate;
        }
        PlayInfoData.ServerNode[] serverNodes = playInfo.getServerNodes();
        String host = null;
        int port = 0;
        // Only the first node is considered; it must be enabled with a non-empty host and positive
        // port, with no fallback to later nodes.
        if (serverNodes != null && serverNodes.length > 0) {
            PlayInfoData.ServerNode node = serverNodes[0];
            if (node != null && node.enabled && !TextUtils.isEmpty(node.host) && node.port > 0) {
                host = node.host;
                port = node.port;
            }
        }

        if (TextUtils.isEmpty(host) || port <= 0) {
            return candidate;
        }

        // String.replace swaps every occurrence of the matched text, and the whitespace becomes a
        // single space.
        return candidate.replace(match, host + " " + port);
    }

    /**
     * Rounds to two places, e.g. 12.345 becomes 12.35.
     */
    public static double roundTwoDecimals(double value) {
        return roundDecimals(value, 2);
    }

    /**
     * NaN and infinities become 0. BigDecimal.valueOf works from the decimal text of the double,
     * so 12.345 rounds HALF_UP to 12.35 and -1.005 to -1.01, away from zero.
     */
    public static double roundDecimals(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0.0d;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
