/*
 * Connects a streaming session's socket layer to the player: it opens the connection, sends touch,
 * key, sensor, audio, video and text input upstream, and turns server replies into calls on the
 * caller's PlayCallback. Replies and binary frames come in through networkListener, which posts
 * numbered messages to EventHandler on a private HandlerThread; EventHandler updates shared state
 * and calls the listener, so the callbacks it makes run in posting order on that one thread. In
 * TCP mode, video and audio frames are held in two bounded static queues that decoders drain
 * through popVideoFrame and popAudioFrame, and audio is Opus-decoded as it is taken out. startPlay
 * must run first because it sets playParams and opens the connection; start or reStart then begins
 * play, and stop or stopByChange tears down queues, timers and handlers. The lock monitor
 * serializes most socket calls, and several fields are static, so every instance shares them.
 */
package com.smart.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.garritor.AppContextHolder;
import com.garritor.AudioFormatReply;
import com.garritor.AudioStateReply;
import com.garritor.PlayerInfo;
import com.garritor.CandidateReply;
import com.garritor.CaptureController;
import com.garritor.ChannelReply;
import com.garritor.ChildTableRef;
import com.garritor.CollectData;
import com.garritor.ControlMessage;
import com.garritor.CursorReply;
import com.garritor.EncoderBase;
import com.garritor.FlatMessage;
import com.garritor.FlatTable;
import com.garritor.GlobalParams;
import com.garritor.MessageTableReader;
import com.garritor.NameRecord;
import com.garritor.NetworkQualityReporter;
import com.garritor.PermissionCallback;
import com.garritor.PlayReply;
import com.garritor.ProtocolType;
import com.garritor.NetStateTable;
import com.garritor.SettingsRecord;
import com.garritor.ErrorReporter;
import com.garritor.StatReport;
import com.garritor.StreamErrorCode;
import com.garritor.StringTableReader;
import com.garritor.StringValueTable;
import com.garritor.VideoFormats;
import com.garritor.VideoInfoReply;
import com.garritor.VideoStateReply;
import com.smart.base.PlayCallback;
import com.smart.base.PlayInfoData;
import com.smart.base.PlayInfoData.ServerNode;
import com.smart.base.PlayInfoData.StreamInfo;
import com.smart.base.RouteInfo;
import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;
import com.smart.socket.NetworkFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import opus.OpusDecoder;
import opus.OpusEncoder;
import opus.OpusPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartDataSource extends DataSource {
    /**
     * Static, so one tracker serves every instance; startPlay creates it once and release drops it
     * for all of them.
     */
    private static PlayStatsTracker statsTracker;
    /**
     * Static and public; set to "video/hevc" when a reply reports codec 265 and to "video/avc" for
     * any other value, then read by onVideoStreamChanged to choose the decoder format.
     */
    public static String codecMime;
    /**
     * Both receive queues are static and shared across instances. They are set to null on
     * disconnect and stop, and the first TCP binary frame that follows creates a fresh one and
     * announces the stream format.
     */
    private static Queue<DecoderInputBuffer> audioQueue;
    private static Queue<DecoderInputBuffer> videoQueue;
    /**
     * Static attempt counter. requestReconnect increments it, and onDisconnect uses it both for
     * the back-off delay and for the give-up limit of 6; start, reStart, event 2 and
     * resetStreamStats set it back to 0.
     */
    private static int reconnectCount;
    /**
     * Frequency-index table: a rate's position in this array is the index that configureAudio
     * packs into its header bytes, for example 48000 at index 3.
     */
    private static final int[] SAMPLE_RATES = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
    /**
     * PCM bytes left over from the last encodeAndSendAudio call because they did not fill a whole
     * 1280-byte block; they are put in front of the next call's data.
     */
    private byte[] pendingAudioBytes;
    /**
     * width, height, bitrate and fps hold the last encoder settings or, in TCP mode, the last
     * channel reply; getStatsJson reports them.
     */
    private int width;
    private int height;
    private int bitrate;
    private int fps;
    /**
     * Idle limits in milliseconds; setNoOpsTimeOut takes seconds and multiplies them by 1000. A
     * value of 0 or less means no timer of that kind is created.
     */
    private long backgroundTimeOut;
    private long foregroundTimeOut;
    /**
     * Timer type 1 is the background timer and type 2 the foreground timer; the handler on
     * timeOutHandler creates them and restarts them.
     */
    private TypedCountDownTimer backgroundTimer;
    private TypedCountDownTimer foregroundTimer;
    /**
     * Runs on handlerThread and exists only when setNoOpsTimeOut set a positive limit; resetTime
     * posts to it and is a no-op while it is null.
     */
    private Handler timeOutHandler;
    /**
     * Last codec MIME passed to the internal listener; it is empty before the first stream, so the
     * first announcement is not reported as a codec change.
     */
    private String lastCodecMime;
    private int audioCodec;
    private long ref = 0;
    private String host = null;
    private int port = 0;
    private int playMode = 0;
    /**
     * Receives every numbered event from networkListener and from the keep-alive and reconnect
     * steps. stopByChange sets it to null, and after that posts from postMessage and sendKeepAlive
     * are dropped.
     */
    private EventHandler eventHandler = null;
    private WebrtcHandler webrtcHandler = null;
    /**
     * Set by startPlay from its sessionID argument; a value of 4 makes startPlay also pass the
     * gateway control address.
     */
    public int controlMode = -1;
    /**
     * Zero-length array used only as a monitor; socket calls, queue polling and playId access
     * synchronize on it.
     */
    private final byte[] lock = new byte[0];
    private int playId = 0;
    private OpusDecoder opusDecoder = null;
    private OpusEncoder opusEncoder = null;
    private PlayInfoData playParams = null;
    /**
     * True between onPreemption(true) and the next disconnect. While it is set, requestReconnect
     * refuses to start another connection and sendKeepAlive keeps re-posting event 28 every
     * second.
     */
    private boolean connecting = false;
    /**
     * While true, requestReconnect returns -1 at once; event 26 clears it before it asks for a
     * reconnect.
     */
    public boolean reconnectable = false;
    /**
     * Callbacks from the socket layer. Each one turns its input into a Message for eventHandler,
     * so the real handling happens on handlerThread, not on the socket layer's calling thread.
     */
    ChildTableRef networkListener =
            new ChildTableRef() {
                @Override
                public void onIspChanged(String ispCode) {
                    SmartLog.i("sDataSource", "onChangeNetwork ispCode=" + ispCode);
                    Message msg = eventHandler.obtainMessage();
                    msg.what = 29;
                    msg.obj = ispCode;
                    eventHandler.sendMessage(msg);
                }

                // Called directly from onConnection with its attempt count. A count above 1 means
                // a reconnect succeeded, so event 1 is posted with arg1 = 1 to record the
                // reconnect time before the connected or preempted path below.
                public void onReconnected(int retries) {
                    started = true;
                    if (retries > 1) {
                        Message msg = eventHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = 1;
                        msg.arg2 = 0;
                        eventHandler.sendMessage(msg);
                        CollectData.getInstance().setReconnectSuccessTime(System.currentTimeMillis());
                    }
                    // Reset to false first so a preemption flag from an earlier session does not
                    // carry over; it is set back to true only when the current play parameters ask
                    // for preemption.
                    GlobalParams.put("isPreemption", Boolean.FALSE);
                    if (playParams != null && playParams.isPreemptive()) {
                        GlobalParams.put("isPreemption", Boolean.valueOf(playParams.isPreemptive()));
                        listener.onPreempted();
                    } else {
                        Message msg = eventHandler.obtainMessage();
                        msg.what = 2;
                        eventHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onPreemption(boolean isPreemption) {
                    connecting = isPreemption;
                }

                @Override
                public void onConnection(int times, int codec) {
                    SmartLog.d("TimeConsuming", "websocket authR\ttime\t" + System.currentTimeMillis() + "\ttimes=" + times + "\tcodecs=" + codec);
                    SmartLog.i("sDataSource", "onConnection times=" + times + ",codecs=" + codec);
                    playParams.setCodec(codec);
                    onReconnected(times);
                    Message msg = eventHandler.obtainMessage();
                    msg.what = 28;
                    eventHandler.sendMessage(msg);
                }

                @Override
                public void onDisconnect(int errCode) {
                    SmartLog.i("sDataSource", "onDisconnect errCode=" + errCode);
                    Message msg = eventHandler.obtainMessage();
                    CollectData.getInstance().setErrorCode("" + errCode);
                    videoQueue = null;
                    audioQueue = null;
                    connecting = false;
                    // If each request goes through, the delays are 1, 1, 2, 3, 4 and 5 seconds
                    // while the count goes 0 to 6; the disconnect that finds the count at 6
                    // reports the retry error instead of reconnecting.
                    if (reconnectCount >= 6) {
                        commonStates.setErrorCode(errCode);
                        commonStates.setErrorHandled(false);
                        StreamErrorCode retryError = StreamErrorCode.WS_NETWORK_STATE_RETRY_ERR;
                        handleDisconnect(retryError.getCode(), retryError.getMsg());
                    } else {
                        SmartLog.i("sDataSource", "onDisconnect reconnect times=" + reconnectCount);
                        msg.arg1 = 60510005;
                        msg.arg2 = errCode;
                        msg.obj = reconnectCount;
                        msg.what = 26;
                        if (eventHandler != null) {
                            // The delay is 1000 ms times the attempt count, with a floor of 1000
                            // ms for count 0; for example, count 3 waits 3000 ms.
                            eventHandler.sendMessageDelayed(msg, reconnectCount != 0 ? 1000L * reconnectCount : 1000L);
                        }
                    }
                }

                @Override
                public void onReply(int cmd, FlatTable message) {
                    Message msg = eventHandler.obtainMessage();
                    switch (cmd) {
                        case 1003:
                            PlayReply retBytes = (PlayReply) message;
                            long time1 = System.currentTimeMillis();
                            PlayTiming.setOnPlayRTime(time1);
                            SmartLog.d("TimeConsuming", "websocket playR\ttime\t" + time1 + "\tvCodec=" + retBytes.getVideoCodec() + "\tprotocol=" + mProtocolType);
                            msg.what = 4;
                            msg.obj = mProtocolType;
                            eventHandler.sendMessage(msg);
                            videoWidth = retBytes.getWidth();
                            videoHeight = retBytes.getHeight();
                            // 265 selects HEVC; any other codec value, including 0 for a missing
                            // field, falls back to AVC.
                            if (265 == retBytes.getVideoCodec()) {
                                SmartDataSource.codecMime = "video/hevc";
                            } else {
                                SmartDataSource.codecMime = "video/avc";
                            }

                            playParams.setCodec(retBytes.getVideoCodec());
                            // Only the TCP path decodes audio here. An Opus decoder is built for
                            // audio codec 1 when the sample rate is within 8000..96000 and the
                            // channel count is 1 or 2; otherwise the exception is caught and
                            // logged, and opusDecoder keeps its earlier value.
                            if (ProtocolType.TCP == mProtocolType) {
                                audioCodec = retBytes.getAudioCodec();
                                if (audioCodec == 1) {
                                    int sampleRate = retBytes.getSampleRate();
                                    int channelCount = retBytes.getChannelCount();

                                    try {
                                        if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0 || channelCount > 2) {
                                            throw new IllegalArgumentException("sampleRate(" + sampleRate + ") or channelCount(" + channelCount + ") invalid");
                                        }
                                        opusDecoder = new OpusDecoder(sampleRate, channelCount);
                                        SmartLog.i("TAG", "OpusDecoder init success");
                                    } catch (Exception e) {
                                        SmartLog.e("sDataSource", String.format("OpusDecoder init err,aCode:%d,sampleRate:%d,channel:%d", audioCodec, sampleRate, channelCount));
                                        e.printStackTrace();
                                    }
                                }

                                // Event 999 passes the reply's size to listener.onSize, so the
                                // caller can size its surface before frames arrive.
                                if (eventHandler != null) {
                                    Message videoHwMessage = eventHandler.obtainMessage();
                                    videoHwMessage.what = 999;
                                    videoHwMessage.arg1 = videoWidth;
                                    videoHwMessage.arg2 = videoHeight;
                                    eventHandler.sendMessage(videoHwMessage);
                                }
                            }
                            break;
                        // A non-zero offer result switches the session to TCP and tells the
                        // listener; a zero result selects WebRTC and passes the returned SDP to
                        // event 5, which hands it to onWebrtcSdp.
                        case 1005:
                            long timeOffR = System.currentTimeMillis();
                            PlayTiming.setOnOfferRTime(timeOffR);
                            FlatMessage offerRMessage = (FlatMessage) message;
                            SmartLog.d("TimeConsuming", "websocket offerR\ttime\t" + timeOffR + "\tcode=" + offerRMessage.getCode());
                            SmartLog.i("sDataSource", "OfferR code=" + offerRMessage.getCode() + ",msg=" + offerRMessage.getMsg());
                            if (offerRMessage.getCode() != 0) {
                                listener.onOfferResult(1);
                                AppContextHolder.setProtocol(1);
                                DataSource.mProtocolType = ProtocolType.TCP;
                            } else {
                                AppContextHolder.setProtocol(2);
                                DataSource.mProtocolType = ProtocolType.WEBRTC;
                                msg.what = 5;
                                msg.obj = offerRMessage.getSdp();
                                eventHandler.sendMessage(msg);
                            }
                            break;
                        case 1007:
                            long timeAnsR = System.currentTimeMillis();
                            PlayTiming.setEndAnswerTime(timeAnsR);
                            SmartLog.d("TimeConsuming", "websocket answerR\ttime\t" + timeAnsR);
                            msg.what = 6;
                            msg.arg1 = 1007;
                            eventHandler.sendMessage(msg);
                            break;
                        // The candidate is sent on as a JSON string with keys mid, mlineindex (as
                        // a string) and candidate, which event 7 hands to onWebrtcCandidate.
                        case 1008:
                            long time = System.currentTimeMillis();
                            PlayTiming.setOnRecvCandidateTime(time);
                            SmartLog.d("TimeConsuming", "websocket candidate\ttime\t" + time);
                            CandidateReply candidateReply = (CandidateReply) message;
                            Map<String, String> map = new HashMap<>();
                            map.put("mid", candidateReply.getMid());
                            map.put("mlineindex", String.valueOf(candidateReply.getMlineIndex()));
                            map.put("candidate", candidateReply.getCandidate());
                            JSONObject mapCandidate = new JSONObject(map);
                            msg.what = 7;
                            msg.obj = mapCandidate.toString();
                            eventHandler.sendMessage(msg);
                            break;
                        // Event 3 is the fatal path: its handler records the status as the error
                        // code, reports the disconnect and stops the source.
                        case 1099:
                            NetStateTable errorReply = (NetStateTable) message;
                            msg.what = 3;
                            msg.arg1 = errorReply.getStatus();
                            msg.obj = "\u63a8\u6d41\u670d\u52a1\u5f02\u5e38\uff0c\u8fde\u63a5\u65ad\u5f00[1099:code="
                                    + errorReply.getStatus() + ",msg=" + errorReply.getLabel() + "]";
                            PlayerInfo.setPushErrorCode(errorReply.getStatus());
                            eventHandler.sendMessage(msg);
                            break;
                        // Event 15 gets arg1 = 1, the first string as its object and the second
                        // string in the bundle under "msg"; the handler passes them to
                        // listener.onError.
                        case 2007:
                            StringTableReader reply = (StringTableReader) message;
                            msg.what = 15;
                            msg.arg1 = 1;
                            msg.obj = reply.readFirstString();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", reply.readSecondString());
                            msg.setData(bundle);
                            eventHandler.sendMessage(msg);
                            break;
                        case 2008:
                            StringValueTable reply1 = (StringValueTable) message;
                            msg.what = 16;
                            msg.arg1 = reply1.getValue();
                            msg.obj = reply1.getName();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("msg", reply1.getLabel());
                            msg.setData(bundle1);
                            eventHandler.sendMessage(msg);
                            break;
                        case 2011:
                            ControlMessage controlMessage = (ControlMessage) message;

                            // An accepted control request also posts event 2, so the listener sees
                            // onConnected before event 24 passes on the raw content. A JSON error
                            // only skips that step; event 24 is still sent.
                            try {
                                JSONObject jsonObject = new JSONObject(controlMessage.getContent());
                                String messageType = jsonObject.getString("messageType");
                                if ("APPLY_CTRL_ANSWER".equals(messageType)) {
                                    boolean accept = jsonObject.getBoolean("accept");
                                    if (accept) {
                                        Message msgxx = eventHandler.obtainMessage();
                                        msgxx.what = 2;
                                        eventHandler.sendMessage(msgxx);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            msg.what = 24;
                            msg.obj = controlMessage.getContent();
                            eventHandler.sendMessage(msg);
                            break;
                        case 2013:
                            MessageTableReader messageTableReader = (MessageTableReader) message;
                            msg.what = 25;
                            msg.obj = messageTableReader.getCode();
                            eventHandler.sendMessage(msg);
                            break;
                        // Posts the channel data as JSON for event 14 and stores the size. In TCP
                        // mode it also keeps the figures for getStatsJson and posts event 204 with
                        // the new stats.
                        case 4000:
                            ChannelReply outputScreen = (ChannelReply) message;
                            Map<String, Object> screenInfo = new HashMap<>();
                            screenInfo.put("rotation", outputScreen.getRotation());
                            screenInfo.put("fps", outputScreen.getFps());
                            screenInfo.put("bitrate", outputScreen.getBitrate());
                            screenInfo.put("width", outputScreen.getWidth());
                            screenInfo.put("height", outputScreen.getHeight());
                            videoWidth = outputScreen.getWidth();
                            videoHeight = outputScreen.getHeight();
                            JSONObject mapChannel = new JSONObject(screenInfo);
                            msg.what = 14;
                            msg.obj = mapChannel.toString();
                            eventHandler.sendMessage(msg);
                            if (ProtocolType.TCP == mProtocolType) {
                                width = outputScreen.getWidth();
                                height = outputScreen.getHeight();
                                fps = outputScreen.getFps();
                                bitrate = outputScreen.getBitrate();
                                Message statsMsg = eventHandler.obtainMessage();
                                statsMsg.what = 204;
                                statsMsg.obj = getStatsJson();
                                eventHandler.sendMessage(statsMsg);
                            }
                            break;
                        case 4001:
                            NameRecord reply3 = (NameRecord) message;
                            msg.what = 18;
                            msg.obj = reply3.getTitle();
                            eventHandler.sendMessage(msg);
                            break;
                        case 4003:
                            SettingsRecord reply4 = (SettingsRecord) message;
                            msg.what = 20;
                            msg.arg1 = reply4.getVersion();
                            msg.obj = reply4.getName();
                            eventHandler.sendMessage(msg);
                            break;
                        case 4005:
                            AudioStateReply audioState = (AudioStateReply) message;
                            msg.what = 11;
                            msg.arg1 = audioState.getType();
                            msg.arg2 = audioState.getState();
                            eventHandler.sendMessage(msg);
                            break;
                        case 4006:
                            AudioFormatReply audioFormat = (AudioFormatReply) message;
                            Map<String, Object> mapAudioFormat = new HashMap<>();
                            mapAudioFormat.put("type", audioFormat.getType());
                            mapAudioFormat.put("state", audioFormat.getState());
                            mapAudioFormat.put("samplerate", audioFormat.getSampleRate());
                            JSONObject jsonObject = new JSONObject(mapAudioFormat);
                            msg.what = 12;
                            msg.obj = jsonObject.toString();
                            eventHandler.sendMessage(msg);
                            break;
                        case 4007:
                            VideoStateReply videoState = (VideoStateReply) message;
                            Map<String, Object> mapVideoFormat = new HashMap<>();
                            mapVideoFormat.put("type", videoState.getType());
                            mapVideoFormat.put("state", videoState.getState());
                            mapVideoFormat.put("width", videoState.getWidth());
                            mapVideoFormat.put("height", videoState.getHeight());
                            JSONObject jsonFormat = new JSONObject(mapVideoFormat);
                            msg.what = 13;
                            msg.obj = jsonFormat.toString();
                            eventHandler.sendMessage(msg);
                            break;
                        case 4008:
                            CursorReply cursorReply = (CursorReply) message;
                            msg.what = 27;
                            msg.arg1 = cursorReply.getState();
                            eventHandler.sendMessage(msg);
                            break;
                        // Only TCP sessions act on a mid-stream video change: size, MIME and codec
                        // are updated, then onVideoStreamChanged re-announces the format.
                        case 4011:
                            VideoInfoReply infoReply = (VideoInfoReply) message;
                            if (ProtocolType.TCP == mProtocolType) {
                                videoWidth = infoReply.getWidth();
                                videoHeight = infoReply.getHeight();
                                if (infoReply.getCodec() == 265) {
                                    SmartDataSource.codecMime = "video/hevc";
                                } else {
                                    SmartDataSource.codecMime = "video/avc";
                                }

                                playParams.setCodec(infoReply.getCodec());
                                onVideoStreamChanged();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(int cmd, String text) {
                    if (eventHandler == null) {
                        return;
                    }
                    Message msg = eventHandler.obtainMessage();
                    if (cmd == 2009) {
                        msg.what = 22;
                        // The delay is kept in netDelay for getStatsJson and passed on in arg2 to
                        // event 22.
                        msg.arg2 = Integer.parseInt(text);
                        netDelay = msg.arg2;
                        if (eventHandler != null) {
                            eventHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onBinary(int cmd, byte[] message) {
                    switch (cmd) {
                        case 4009:
                            if (ProtocolType.TCP == mProtocolType) {
                                if (!started) {
                                    return;
                                }

                                // The first frame after the queue was cleared creates a new queue
                                // and calls onVideoStreamChanged, so the decoder is set up again
                                // before it polls.
                                Queue<DecoderInputBuffer> queue = videoQueue;
                                if (queue == null) {
                                    queue = new ConcurrentLinkedQueue<>();
                                    videoQueue = queue;
                                    onVideoStreamChanged();
                                }

                                // Frames of 24 bytes or fewer are skipped. A longer frame starts
                                // with two 8-byte big-endian fields that are read and then
                                // discarded, and the rest is queued; a 100-byte frame queues 84
                                // bytes.
                                if (message.length > 24) {
                                    ByteBuffer byteBuffer = ByteBuffer.wrap(message);
                                    byteBuffer.order(ByteOrder.BIG_ENDIAN);
                                    byte[] videoPts = new byte[8];
                                    byte[] videoDts = new byte[8];
                                    byte[] realData = new byte[message.length - 16];
                                    byteBuffer.get(videoPts);
                                    byteBuffer.get(videoDts);
                                    byteBuffer.get(realData);
                                    DecoderInputBuffer inputBuffer = new DecoderInputBuffer(realData);
                                    queue.offer(inputBuffer);
                                }

                                // Keeps the queue at about 100 entries: each offer that pushes it
                                // past 100 drops the single oldest frame.
                                if (queue.size() > 100) {
                                    queue.poll();
                                }
                            }
                            break;
                        case 4010:
                            if (!started) {
                                return;
                            }

                            if (ProtocolType.TCP == mProtocolType) {
                                // Audio frames are queued whole, header included, once they are
                                // longer than 20 bytes. The first frame after a reset announces a
                                // 48000 Hz two-channel format through configureAudio.
                                Queue<DecoderInputBuffer> queue = audioQueue;
                                if (queue == null) {
                                    queue = new ConcurrentLinkedQueue<>();
                                    audioQueue = queue;
                                    configureAudio(2, 48000, 2);
                                }

                                if (message.length > 20) {
                                    DecoderInputBuffer inputBuffer = new DecoderInputBuffer(message);
                                    queue.offer(inputBuffer);
                                }

                                if (queue.size() > 100) {
                                    queue.poll();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
    /**
     * -1 until the first delay report from command 2009 arrives.
     */
    private int netDelay = -1;
    private HandlerThread handlerThread;
    private FrameBuffer frameBuffer;
    public PlayCallback listener;
    /**
     * Final and created in the constructor; calls on it that change state are made while holding
     * lock.
     */
    private final EncoderBase socketApi;

    /**
     * Starts handlerThread before building eventHandler on its looper, so events can be posted as
     * soon as the socket listener is registered.
     */
    public SmartDataSource(int playId, PlayCallback listener) {
        this.playId = playId;
        this.handlerThread = new HandlerThread("SmartDataSourceHandlerThread");
        this.handlerThread.start();
        this.eventHandler = new EventHandler(this, this.handlerThread.getLooper());
        this.frameBuffer = new FrameBuffer();
        Looper looper = Looper.getMainLooper();
        if (looper != null) {
            this.webrtcHandler = new WebrtcHandler(looper);
        }

        this.listener = listener;
        synchronized (this.lock) {
            this.socketApi = NetworkFactory.createNetwork();
            this.socketApi.setListener(this.networkListener);
        }
    }

    @Override
    public int aAVTransReq(int type) {
        int ret;
        synchronized (this.lock) {
            ret = this.socketApi.avTransReq(type);
        }
        if (type == 3) {
            Queue<DecoderInputBuffer> video = videoQueue;
            if (video != null) {
                video.clear();
            }
            Queue<DecoderInputBuffer> audio = audioQueue;
            if (audio != null) {
                audio.clear();
            }
        }
        return ret;
    }

    public void onControlMode(int mode) {
    }

    @Override
    public int getId() {
        synchronized (this.lock) {
            return this.playId;
        }
    }

    @Override
    public long getRef() {
        return this.ref;
    }

    /**
     * Setting isErrCodeReport means event 3 will not log another error code through ErrorReporter
     * until start or reStart clears the flag.
     */
    @Override
    public void handleDisconnect(int code, String msg) {
        isErrCodeReport = true;
        if (this.internalListener != null) {
            this.internalListener.onDisconnected(code);
        }
        if (this.listener != null) {
            // The first argument is true unless the protocol was set to 1, which happens on the
            // TCP fallback after a failed offer.
            this.listener.onDisconnected(AppContextHolder.getProtocol() != 1, code, msg);
        }
    }

    @Override
    public void netPause() {
        EncoderBase socketApi = this.socketApi;
        if (socketApi != null) {
            socketApi.pause();
        }
    }

    @Override
    public void netResume() {
        EncoderBase socketApi = this.socketApi;
        if (socketApi != null) {
            socketApi.resume();
        }
    }

    @Override
    public void onReconnect(int type, int count) {
        if (this.listener != null) {
            this.listener.onReconnect(type, count);
        }
    }

    @Override
    public void onTouchEvent(int eventAction, int pointCount, int[] x, int[] y, float[] pressure, int[] action, MotionEvent event) {
        // Any touch counts as activity and restarts the foreground idle timer.
        this.resetTime(true);
        SmartLog.d(16, "eventAction: " + eventAction + ", x: " + x[0] + ", y: " + y[0]);
        switch (eventAction) {
            case 0:
            case 5:
                this.sendTouchEvent(0, pointCount, x, y, pressure, action, event);
                break;
            case 1:
            case 3:
                // On up or cancel every slot up to pointCount is marked -1, so the sent event
                // lifts all pointers at once.
                Arrays.fill(x, 0, pointCount, -1);
                Arrays.fill(y, 0, pointCount, -1);
                Arrays.fill(pressure, 0, pointCount, -1.0F);
                this.sendTouchEvent(1, pointCount, x, y, pressure, action, event);
                break;
            case 2:
                this.sendTouchEvent(2, pointCount, x, y, pressure, action, event);
                break;
            // Pointer-up is sent only in play modes 0 and 2. Only the lifted pointer's slot is
            // marked -1, and only when its id is within 0..pointCount-1, so other fingers stay
            // down.
            case 6:
                if (this.playMode != 0 && this.playMode != 2) {
                    return;
                }

                int pointerId = event.getPointerId(event.getActionIndex());
                if (pointerId >= 0 && pointerId < pointCount) {
                    x[pointerId] = -1;
                    y[pointerId] = -1;
                    pressure[pointerId] = -1.0F;
                }

                this.sendTouchEvent(1, pointCount, x, y, pressure, action, event);
                break;
            // Hover moves are never sent: in mouse mode they are logged and the method returns,
            // otherwise the case simply breaks.
            case 7:
                if (PlayUtil.isMouseMode()) {
                    synchronized (this.lock) {
                        SmartLog.d(16, "mouse move x: " + x[0] + ", y: " + y[0]);
                        return;
                    }
                }
                break;
            // Axis 9 is MotionEvent.AXIS_VSCROLL. A negative vertical scroll sends direction 2 and
            // any other value sends 3, in the pointCount slot of action 4, with the step and count
            // carried in pressure[0] and pressure[1].
            case 8:
                pressure[0] = PlayUtil.getScrollStep();
                pressure[1] = PlayUtil.getScrollCount();
                int eventType = 3;
                if (event.getAxisValue(9) < 0.0F) {
                    eventType = 2;
                }

                SmartLog.d(16, "ACTION_SCROLL step: " + pressure[0] + ", num: " + pressure[1] + ", index: " + eventType);
                this.sendTouchEvent(4, eventType, x, y, pressure, action, event);
                break;
            default:
                break;
        }
    }

    @Override
    public int popAudioFrame(DecoderInputBuffer buffer, int timeout) {
        synchronized (this.lock) {
            if (buffer != null) {
                Queue<DecoderInputBuffer> queue = audioQueue;
                if (queue != null && queue.size() > 0) {
                    DecoderInputBuffer frame;
                    try {
                        frame = audioQueue.poll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        frame = null;
                    }
                    if (frame != null) {
                        OpusDecoder decoder = this.opusDecoder;
                        if (decoder != null) {
                            try {
                                byte[] data = frame.data;
                                int length = data.length;
                                int sampleRate = decoder.sampleRate;
                                // number of samples in the packet; -4 marks a packet longer than 120 ms
                                int samples = OpusPacket.getFrameCount(0, length, data);
                                if (samples >= 0) {
                                    samples *= OpusPacket.getSamplesPerFrame(0, sampleRate, data);
                                    // For 48000 Hz the limit is 5760 samples (120 ms); a longer
                                    // packet is treated like a parse error.
                                    if (samples * 25 > sampleRate * 3) {
                                        samples = -4;
                                    }
                                }
                                if (samples < 0) {
                                    return -1;
                                }
                                // The output buffer allows 4 bytes per sample, for example 3840
                                // bytes for a 960-sample packet.
                                byte[] pcm = new byte[samples * 4];
                                byte[] packet = frame.data;
                                this.opusDecoder.decode(packet.length, samples, packet, pcm);
                                buffer.data = pcm;
                                return 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return -1;
                            }
                        }
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int popVideoFrame(DecoderInputBuffer buffer, Integer flags) {
        synchronized (this.lock) {
            if (buffer != null) {
                Queue<DecoderInputBuffer> queue = videoQueue;
                DecoderInputBuffer frame;
                if (queue != null && !queue.isEmpty()) {
                    try {
                        frame = videoQueue.poll();
                    } catch (Exception e) {
                        e.printStackTrace();
                        frame = null;
                    }
                } else {
                    frame = null;
                }
                if (frame != null) {
                    buffer.data = frame.data;
                    return 1;
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * When control is not allowed, nothing is sent and the listener is told the result -2.
     * Otherwise the socket's return code is passed on; both reports are made only while
     * eventHandler is non-null.
     */
    public void sendTouchEvent(int eventAction, int pointCount, int[] x, int[] y, float[] pressure, int[] action, MotionEvent event) {
        if (this.commonStates != null && !this.commonStates.isControlAllowed()) {
            if (this.eventHandler != null && EventHandler.getOwner(this.eventHandler) != null) {
                EventHandler.getOwner(this.eventHandler).listener.onTouch(eventAction, -2, pointCount, x, y, pressure, action, event);
            }
            Log.e("sDataSource", "sendTouchEvent:ret== 不允许控制");
        } else {
            EncoderBase socketApi = this.socketApi;
            if (socketApi == null) {
                SmartLog.e("sDataSource", "sendTouchEvent:writeApi is null");
            } else {
                int ret = socketApi.sendTouch(eventAction, pointCount, x, y);
                if (this.eventHandler != null && EventHandler.getOwner(this.eventHandler) != null) {
                    this.listener.onTouch(eventAction, ret, pointCount, x, y, pressure, action, event);
                }
            }
        }
    }

    /**
     * Returns -1 only when there is no socket; otherwise the socket's result.
     */
    public int sendMuteState(boolean isAudioMute) {
        EncoderBase socketApi = this.socketApi;
        if (socketApi != null) {
            return socketApi.setAudioMute(isAudioMute);
        }
        return -1;
    }

    @Override
    public int writeSensor(int what, float delta, float deltaX, float deltaY) {
        EncoderBase socketApi = this.socketApi;
        return socketApi != null && this.started ? socketApi.writeSensor(what, delta, deltaX, deltaY) : -1;
    }

    @Override
    public int start() {
        long startTime = System.currentTimeMillis();
        PlayTiming.setStartConnectTime(startTime);
        SmartLog.d("TimeConsuming", "websocket play\ttime\t" + startTime);
        synchronized (this.lock) {
            SmartDataSource.resetStreamStats();
            reconnectCount = 0;
            this.resetTime(true);
            this.isErrCodeReport = false;
            return this.socketApi.play();
        }
    }

    @Override
    public int reStart() {
        synchronized (this.lock) {
            if (!this.started) {
                return -3;
            } else {
                this.stop();
                SmartDataSource.resetStreamStats();
                reconnectCount = 0;
                this.resetTime(true);
                this.isErrCodeReport = false;
                return this.socketApi.reconnect();
            }
        }
    }

    @Override
    public void stop() {
        this.socketApi.disconnect();
        synchronized (this.lock) {
            this.started = false;
            audioQueue = null;
            videoQueue = null;
            SmartLog.ex("hard decode stop stack: ", new Exception("sds stop track"));
            if (this.webrtcHandler != null) {
                this.webrtcHandler.removeMessages(10001);
                this.webrtcHandler.removeMessages(10002);
                this.webrtcHandler = null;
            }

            if (this.timeOutHandler != null) {
                this.timeOutHandler.removeCallbacksAndMessages(null);
                this.timeOutHandler = null;
            }

            if (this.backgroundTimer != null) {
                this.backgroundTimer.cancel();
                this.backgroundTimer = null;
            }

            if (this.foregroundTimer != null) {
                this.foregroundTimer.cancel();
                this.foregroundTimer = null;
            }

            // Quitting the thread stops eventHandler and timeOutHandler from handling anything
            // further on this instance.
            if (this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread = null;
            }

            if (this.eventHandler != null) {
                this.eventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void stopByChange() {
        synchronized (this.lock) {
            this.socketApi.disconnect();
            this.started = false;
            audioQueue = null;
            videoQueue = null;
            if (this.backgroundTimer != null) {
                this.backgroundTimer.cancel();
            }

            if (this.foregroundTimer != null) {
                this.foregroundTimer.cancel();
            }

            if (this.webrtcHandler != null) {
                this.webrtcHandler.removeMessages(10001);
                this.webrtcHandler.removeMessages(10002);
            }

            if (this.eventHandler != null) {
                this.eventHandler.removeCallbacksAndMessages(null);
                this.eventHandler = null;
            }

            if (this.handlerThread != null) {
                this.handlerThread.quit();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        SmartLog.i("sDataSource", "id:" + this.playId + ", sDataSource release");
        if (statsTracker != null) {
            statsTracker.release();
            statsTracker = null;
        }

        synchronized (this.lock) {
            this.socketApi.disconnect();
        }
    }

    @Override
    public int sendAudio(int type, byte[] data) {
        synchronized (this.lock) {
            int ret;
            if (type != 3) {
                if (type == 2) {
                    return this.encodeAndSendAudio(data);
                } else {
                    ret = this.socketApi.sendAudio(data);
                }
            } else {
                ret = this.socketApi.sendAudio(data);
            }

            return ret;
        }
    }

    @Override
    public int sendKeyEvent(int eventAction, int scanCode) {
        if (this.commonStates != null && !this.commonStates.isControlAllowed()) {
            return -5;
        } else {
            synchronized (this.lock) {
                SmartLog.i("sDataSource", "action : " + eventAction + ", scanCode : " + scanCode);
                this.resetTime(true);
                return this.socketApi.sendKeyEvent(scanCode, eventAction == 1);
            }
        }
    }

    @Override
    public int requestMenu() {
        this.sendKeyEvent(1, 139);
        return this.sendKeyEvent(2, 139);
    }

    @Override
    public int requestBack() {
        this.sendKeyEvent(1, 158);
        return this.sendKeyEvent(2, 158);
    }

    @Override
    public int requestHome() {
        this.sendKeyEvent(1, 172);
        return this.sendKeyEvent(2, 172);
    }

    /**
     * Returns -1 without reconnecting when a mode-1 session has passed playParams' expiry time
     * (the listener is told retries are exhausted), when a connection is in progress, or when
     * reconnectable is set. It needs commonStates and playParams, so startPlay must have run.
     */
    @Override
    public int requestReconnect() {
        SmartLog.i("sDataSource", "sds requestReconnect!connection=" + this.connecting + " reconnectAble=" + this.reconnectable);
        if (this.commonStates.getStreamState().getMode() == 1 && this.playParams.getExpireTime() < System.currentTimeMillis()) {
            this.listener.onRetryExhausted();
            return -1;
        } else if (this.connecting) {
            SmartLog.i("sDataSource", "sds websocket is connecting! Abandon the connection!");
            return -1;
        } else if (this.reconnectable) {
            return -1;
        } else {
            // Pending 10002 messages are removed from both handlers so a state query queued for
            // the old connection does not run against the new one.
            if (this.eventHandler != null) {
                this.eventHandler.removeMessages(10002, null);
            }

            if (this.webrtcHandler != null) {
                this.webrtcHandler.removeMessages(10002, null);
            }

            // The shared counter goes up before the socket reconnects, so onDisconnect sees the
            // new count if this attempt fails.
            ++reconnectCount;
            StatReport.getInstance().getData().setReconnectCount(reconnectCount);
            this.listener.onReconnectCount(reconnectCount);
            return this.socketApi.reconnect();
        }
    }

    @Override
    public void resetTime(boolean isResume) {
        SmartLog.d(14, "resetTime isResume: " + isResume + ", mTimeOutHandler: " + this.timeOutHandler);
        Handler handler = this.timeOutHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = isResume;
            this.timeOutHandler.sendMessage(msg);
        }
    }

    @Override
    public int screenSharing(int type) {
        synchronized (this.lock) {
            return -1;
        }
    }

    @Override
    public int sendAudioHead(int magicKey, int audioFormat, int cmdType) {
        synchronized (this.lock) {
            return this.socketApi.sendAudioHead(magicKey, audioFormat, cmdType);
        }
    }

    @Override
    public int sendVideoHead(int magicKey, int videoFormat, int cmdType, byte[] videoHead, byte[] groupHead) {
        synchronized (this.lock) {
            byte[] bodyData = new byte[videoHead.length + groupHead.length];
            System.arraycopy(videoHead, 0, bodyData, 0, videoHead.length);
            System.arraycopy(groupHead, 0, bodyData, videoHead.length, groupHead.length);
            return this.socketApi.sendVideoHead(magicKey, videoFormat, cmdType, bodyData);
        }
    }

    @Override
    public int sendVideo(int isKeyFrame, byte[] body) {
        synchronized (this.lock) {
            return this.socketApi.sendVideo(body);
        }
    }

    @Override
    public void sendIframe() {
        this.socketApi.requestIframe();
    }

    @Override
    public int sendInputLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
            float verticalAccuracy, float speed, float direction, String timestamp) {
        SmartLog.i("sDataSource",
                "input location:longitude:" + longitude + ",latitude:" + latitude + ",altitude:" + altitude + ",floor:" + floor
                + ",horizontalaccuracy:" + horizontalAccuracy + ",verticalaccuracy:" + verticalAccuracy + ",speed:" + speed
                + ",direction:" + direction + ",timestamp:" + timestamp);
        EncoderBase socketApi = this.socketApi;
        if (socketApi != null) {
            return socketApi.sendLocation(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction);
        }
        return -1;
    }

    @Override
    public int sendCopy(String str) {
        synchronized (this.lock) {
            return this.socketApi.sendCopy(str);
        }
    }

    @Override
    public int sendString(String clipboard) {
        synchronized (this.lock) {
            return this.socketApi.sendString(clipboard);
        }
    }

    @Override
    public int sendTransparentMsgReq(int msgType, String msgBody, String seqNum) {
        synchronized (this.lock) {
            return this.socketApi.sendTransparentMsg(msgBody, seqNum);
        }
    }

    @Override
    public int sendTransparentMsgReq(int msType, byte[] body, String seqNo) {
        synchronized (this.lock) {
            // Flag 0 is Base64.DEFAULT, which adds line breaks to long output; the receiver gets
            // text, not raw bytes.
            String value = Base64.encodeToString(body, 0);
            return this.socketApi.sendTransparentMsg(value, seqNo);
        }
    }

    @Override
    public int sendTransparentMsgRes(int msgType, int result, String seqNum) {
        synchronized (this.lock) {
            return this.socketApi.sendTransparentMsg("", seqNum);
        }
    }

    @Override
    public void sendWebrtcCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
        SmartLog.d("TimeConsuming", "websocket send canditate\ttime\t" + System.currentTimeMillis());
        synchronized (this.lock) {
            this.socketApi.sendCandidate(candidate, sdpMid, sdpMLineIndex, 1);
        }
    }

    @Override
    public void sendWebrtcSdp(String sdp) {
        SmartLog.d("TimeConsuming", "websocket send answer\ttime\t" + System.currentTimeMillis());
        synchronized (this.lock) {
            this.socketApi.sendAnswer(sdp);
        }
    }

    /**
     * Network work goes to webrtcHandler on the main looper and all other work to eventHandler on
     * handlerThread; the message is silently dropped if the target handler is null.
     */
    public void postMessage(boolean isNetwork, Message msg) {
        if (isNetwork) {
            if (this.webrtcHandler != null) {
                this.webrtcHandler.sendMessage(msg);
            }
        } else if (this.eventHandler != null) {
            this.eventHandler.sendMessage(msg);
        }
    }

    public void postMessageDelayed(boolean isNetwork, Message msg, long delay) {
        if (isNetwork) {
            if (this.webrtcHandler != null) {
                this.webrtcHandler.sendMessageDelayed(msg, delay);
            }
        } else if (this.eventHandler != null) {
            this.eventHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Out-of-range input is only logged. Valid input announces an Opus audio format to
     * setAudioFormat and then to the audio-stream listener.
     */
    private void configureAudio(int profile, int sampleRate, int channelCount) {
        if (sampleRate >= 8000 && sampleRate <= 96000 && channelCount > 0 && channelCount <= 2) {
            // A rate within range but missing from SAMPLE_RATES, such as 50000, uses index 4.
            int rateIndex = 4;

            for (int i = 0; i < SAMPLE_RATES.length; ++i) {
                if (SAMPLE_RATES[i] == sampleRate) {
                    rateIndex = i;
                    break;
                }
            }

            // profile + 1 fills the top five bits and the rate index is split across the two
            // bytes, with the channel count in bits 3 to 6 of the second. For profile 2, 48000 Hz
            // (index 3) and 2 channels, the bytes are 0x19 and 0x90.
            byte aacConfig1 = (byte) ((profile + 1) << 3 | rateIndex >> 1);
            byte aacConfig2 = (byte) ((byte) (rateIndex << 7 & 0x80) | channelCount << 3);
            byte[] csdOut = new byte[]{aacConfig1, aacConfig2};
            List<byte[]> csd = new ArrayList<>(1);
            csd.add(csdOut);
            this.setAudioFormat(AudioFormats.create("audio/opus", channelCount, sampleRate, profile, null));
            if (this.mOnAudioStreamChangedListener != null) {
                this.mOnAudioStreamChangedListener.onAudioStreamChanged(this);
            }

        } else {
            SmartLog.i("sDataSource", "id:" + this.playId + ", onAudioStreamChanged, sampleRate(" + sampleRate + ") or channelCount(" + channelCount + ") invalid");
        }
    }

    @Override
    @Deprecated
    public int setSessionId(String userName) {
        synchronized (this.lock) {
            if (this.socketApi != null) {
                return this.socketApi.setSessionId(userName);
            } else {
                Log.e("sDataSource", "writeApi is null, setSessionId error: ");
                return -1;
            }
        }
    }

    @Deprecated
    public int packStreamInfo(StreamInfo[] channels) {
        synchronized (this.lock) {
            if (channels != null) {
                ByteBuffer buffer = ByteBuffer.allocate(44 * channels.length);
                buffer.order(ByteOrder.nativeOrder());

                for (int i = 0; i < channels.length; ++i) {
                    StreamInfo item = channels[i];
                    if (item != null) {
                        item.maxDelay = 150;
                        item.minDelay = 100;
                        buffer.putInt(item.getWidth());
                        buffer.putInt(item.getCodec());
                        buffer.putInt(item.getFps());
                        buffer.putInt(item.getBitrate());
                        buffer.putInt(item.getBitrate());
                        buffer.putInt(item.getTimestamp());
                        buffer.putInt(item.getHeight());
                        buffer.putInt(item.getFlags());
                        buffer.putInt(item.getReserved());
                        buffer.putInt(item.getLevel());
                        buffer.putInt(item.minDelay);
                    }
                }
            }
        }
        return -1;
    }

    @Deprecated
    public int selectVideoLevel(int level) {
        int width = 720;
        int height = 1280;
        int bitrate = 2048;
        int fps = 30;
        switch (level) {
            case 0:
                width = 720;
                height = 1280;
                bitrate = 2048;
                fps = 30;
                break;
            case 1:
                width = 1080;
                height = 1920;
                bitrate = 8192;
                fps = 60;
                break;
            case 2:
                width = 720;
                height = 1280;
                bitrate = 4096;
                fps = 30;
                break;
            case 3:
                width = 720;
                height = 1280;
                bitrate = 1024;
                fps = 30;
                break;
            default:
                break;
        }

        return this.setVideoLevel(width, height, 1, bitrate, fps);
    }

    @Deprecated
    public void setPlayMode(int playMode) {
        synchronized (this.lock) {
            this.playMode = playMode;
        }
    }

    public int connectWebsocket(String host, int port, int isWss, String userId, int maxResolution, String deviceId, String appKey,
            String sdkVersion, int platform, int flag, String extra, int proxyType) {
        synchronized (this.lock) {
            // The instance's host and port override the arguments only when host is non-null and
            // port is positive, and then both are replaced together.
            String realhost = this.host != null && this.port > 0 ? this.host : host;
            int realport = this.host != null && this.port > 0 ? this.port : port;
            PlayerInfo.setSession(appKey, deviceId, realhost, realport, userId, maxResolution);
            boolean isWSS = isWss == 1;
            String hostport = isWSS ? "wss://" + realhost + ":" + realport : "ws://" + realhost + ":" + realport;
            if (statsTracker != null) {
                statsTracker.setServerUrl(hostport);
            }

            long startTime = System.currentTimeMillis();
            PlayTiming.setStartWithWebrtcTime(startTime);
            SmartLog.d("TimeConsuming", "websocket connect begin\ttime\t" + startTime + ",host-" + hostport);
            return this.socketApi.connect(hostport, appKey, deviceId, extra, sdkVersion, platform, flag, proxyType);
        }
    }

    /**
     * Same URL rules as connectWebsocket; the route list is wrapped with the same secure flag and
     * the socket layer chooses among the routes. routeInfos must not be null because its length is
     * logged.
     */
    public int connectWithRoutes(String host, int port, RouteInfo[] routeInfos, int routeFlag, int isWss, String userId,
            int maxResolution, String deviceId, String appKey, String sdkVersion, int platform, int flag, String extra,
            int proxyType) {
        synchronized (this.lock) {
            String realhost = this.host != null && this.port > 0 ? this.host : host;
            int realport = this.host != null && this.port > 0 ? this.port : port;
            PlayerInfo.setSession(appKey, deviceId, realhost, realport, userId, maxResolution);
            boolean isWSS = isWss == 1;
            String hostport = isWSS ? "wss://" + realhost + ":" + realport : "ws://" + realhost + ":" + realport;
            if (statsTracker != null) {
                statsTracker.setServerUrl(hostport);
            }

            long startTime = System.currentTimeMillis();
            PlayTiming.setStartWithWebrtcTime(startTime);
            SmartLog.d("TimeConsuming", "routeAutoSwitchEnabled infos=" + routeInfos.length + ",websocket connect begin\ttime\t" + startTime);
            return this.socketApi.connectWithRoutes(hostport, RouteInfo.build(isWSS, routeInfos), routeFlag, appKey, deviceId, extra, sdkVersion, platform, flag, proxyType);
        }
    }

    /**
     * Stores the settings for the stats JSON and records the encode mode in GlobalParams before
     * passing everything to the socket.
     */
    public int configureEncoder(int mode, int width, int height, int fps, int bitrate, int bitrateMode, String eid, String reserve) {
        synchronized (this.lock) {
            GlobalParams.put("encode", Integer.valueOf(mode));
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.fps = fps;
            return this.socketApi.configureEncoder(mode, width, height, fps, bitrate, bitrateMode, eid, reserve);
        }
    }

    @Override
    public void setInputChange(int type) {
        synchronized (this.lock) {
            this.socketApi.setInputChange(type);
        }
    }

    /**
     * Zeroes the shared PlayerInfo counters and the static reconnect counter, and so affects every
     * instance.
     */
    private static void resetStreamStats() {
        PlayerInfo.setDecodeCount(0);
        PlayerInfo.setLossCount(0);
        PlayerInfo.setRecvBytes(0L);
        PlayerInfo.setSendBytes(0L);
        PlayerInfo.setDuration(0L);
        reconnectCount = 0;
    }

    /**
     * Public entry to resetStreamStats; EventHandler calls it on each connect.
     */
    public static void clearStreamStats() {
        resetStreamStats();
    }

    /**
     * Keys are width, height, fps, bitrate, netDelay and lastDelayTime (current milliseconds); a
     * JSON error gives the fields added so far.
     */
    private String getStatsJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("width", this.width);
            jsonObject.put("height", this.height);
            jsonObject.put("fps", this.fps);
            jsonObject.put("bitrate", this.bitrate);
            jsonObject.put("netDelay", this.netDelay);
            jsonObject.put("lastDelayTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Does nothing unless both sides are within 1..65535. Otherwise it updates PlayerInfo and the
     * decode type, notifies a codec change, sets the TCP video format, posts the size event and
     * then tells the video listener about rotation and then the stream change, in that order.
     */
    private void onVideoStreamChanged() {
        SmartLog.i("sDataSource", "id:" + this.playId + ", onVideoStreamChanged, videoWidth(" + this.videoWidth + ") or videoHeight(" + this.videoHeight + ") invalid");
        if (this.videoWidth > 0 && this.videoWidth <= 65535 && this.videoHeight > 0 && this.videoHeight <= 65535) {
            PlayerInfo.setWidth(this.videoWidth);
            PlayerInfo.setHeight(this.videoHeight);
            SmartLog.i("sDataSource", "videoStreamChanged spsType: 32, ppsType: 33");
            if (this.baseInfo != null) {
                if (Objects.equals(SmartDataSource.codecMime, "video/avc")) {
                    this.baseInfo.setDecodeType("H264HardDecode");
                } else {
                    this.baseInfo.setDecodeType("H265HardDecode");
                }
            }

            // A pending decode-type switch is reported as connected once a valid stream is
            // announced, and the flag is cleared so it is reported only once.
            boolean codecChanged = false;
            int orientation = 1;
            if (this.isChangeVideoDecodeType) {
                NetworkQualityReporter.recordConnected(this.baseInfo, true);
                this.isChangeVideoDecodeType = false;
            }

            if (!SmartDataSource.codecMime.equals(this.lastCodecMime)) {
                // codecChanged is true only when a previous MIME existed and differs: the first
                // avc stream gives false, a later switch from avc to hevc gives true.
                codecChanged = !TextUtils.isEmpty(this.lastCodecMime);
                this.lastCodecMime = SmartDataSource.codecMime;
                if (this.internalListener != null) {
                    this.internalListener.onCodecChanged(this.lastCodecMime);
                }
            }

            this.setTcpVideoFormat(VideoFormats.Format.create(SmartDataSource.codecMime, this.videoWidth, this.videoHeight, 0.0F, null));

            if (this.eventHandler != null) {
                Message msg = this.eventHandler.obtainMessage();
                msg.what = 999;
                msg.arg1 = this.videoWidth;
                msg.arg2 = this.videoHeight;
                this.eventHandler.sendMessage(msg);
            }

            // A wider-than-tall stream uses orientation 1; square or taller streams use PlayUtil's
            // current orientation.
            if (this.videoWidth <= this.videoHeight) {
                orientation = PlayUtil.getOrientation();
            }
            if (this.mOnVideoStreamChangedListener != null) {
                SmartLog.d(20, "nativeOnVideoStreamChanged videoWidth: " + this.videoWidth + ", videoHeight: " + this.videoHeight);
                this.mOnVideoStreamChangedListener.onRotationChanged(this, orientation);
            }

            if (this.mOnVideoStreamChangedListener != null) {
                this.mOnVideoStreamChangedListener.onStreamChanged(this, this.videoWidth, this.videoHeight, codecChanged);
            }
        }
    }

    public boolean isSocketReady() {
        return this.socketApi != null ? this.socketApi.isReady() : true;
    }

    /**
     * Sends a timestamped heartbeat and re-posts event 28 one second later while connecting is
     * true, so the loop started by onConnection ends once connecting is cleared.
     */
    public void sendKeepAlive() {
        this.socketApi.sendHeartbeat(System.currentTimeMillis());
        if (this.connecting && this.eventHandler != null) {
            Message msg = new Message();
            msg.what = 28;
            this.eventHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    /**
     * Splits PCM into 1280-byte blocks, Opus-encodes each one and sends it on its own; the
     * remainder waits in pendingAudioBytes. For 3000 bytes with nothing pending, two blocks are
     * sent and 440 bytes are kept; a following 1000-byte call then has 1440 bytes, sends one block
     * and keeps 160. Null data throws.
     */
    public int encodeAndSendAudio(byte[] data) {
        synchronized (this.lock) {
            // Old remainder goes first so samples stay in order across calls.
            if (this.pendingAudioBytes != null && this.pendingAudioBytes.length > 0) {
                byte[] total = new byte[this.pendingAudioBytes.length + data.length];
                System.arraycopy(this.pendingAudioBytes, 0, total, 0, this.pendingAudioBytes.length);
                System.arraycopy(data, 0, total, this.pendingAudioBytes.length, data.length);
                data = total;
            }

            byte[] pcm = data;
            if (this.opusEncoder == null) {
                this.opusEncoder = new OpusEncoder();
            }

            // Input shorter than 1280 bytes gives count 0: nothing is sent and all of it is kept
            // for the next call.
            int count = data.length / 1280;
            byte[] inTem = new byte[1280];
            // One output buffer is reused for every block of this call. The capacity passed to the
            // encoder is the whole buffer length, 320 bytes per block; only the bytes the encoder
            // wrote for a block are sent.
            byte[] outTem = new byte[320 * count];
            int left = data.length % 1280;

            for (int i = 0; i < count; ++i) {
                System.arraycopy(pcm, 1280 * i, inTem, 0, 1280);
                int encoded = this.opusEncoder.encode(inTem, outTem.length, outTem);
                this.socketApi.sendAudio(Arrays.copyOf(outTem, encoded));
            }

            if (left > 0) {
                this.pendingAudioBytes = new byte[left];
                System.arraycopy(pcm, 1280 * count, this.pendingAudioBytes, 0, left);
            } else {
                this.pendingAudioBytes = null;
            }
        }
        return 0;
    }

    /**
     * Returns the play info's error code without connecting if it is non-zero. Otherwise it stores
     * playParams, fills the shared stats tracker, connects, and on success resolves the stream
     * settings and configures the encoder; the return value is the connect result or, on success,
     * the encoder result.
     */
    public int startPlay(PlayInfoData playInfo, String enodeId, int sessionID, int reqTime, StreamInfo _stream_info, int flag) {
        if (playInfo.getErrorCode() != 0) {
            return playInfo.getErrorCode();
        }

        this.playParams = playInfo;
        this.controlMode = sessionID;
        if (statsTracker == null) {
            statsTracker = new PlayStatsTracker(this.commonStates.getStreamState());
        }

        statsTracker.setAppKey(playInfo.getAppKey());
        statsTracker.setUserId(String.valueOf(playInfo.getUserId()));
        statsTracker.setDeviceId(playInfo.getDeviceId());
        statsTracker.setSessionId(playInfo.getSessionId());
        String ip = playInfo.getHost();
        int port = playInfo.getPort();
        DataSource.mProtocolType = playInfo.getProtocolType();
        // Secure wss is used (1) unless mUseWs is set.
        int isWss = !DataSource.mUseWs ? 1 : 0;
        int proxyType = 1;
        // TCP sessions use proxy type 2 and connect to the first server node when it has a
        // non-empty host and a positive port; otherwise the play info's host and port are kept.
        if (playInfo.getProtocolType() == ProtocolType.TCP) {
            proxyType = 2;
            ServerNode[] serverNodes = playInfo.getServerNodes();
            if ((null != serverNodes) && (serverNodes.length > 0)) {
                ServerNode info = serverNodes[0];
                if (null != info && !TextUtils.isEmpty(info.host) && info.port > 0) {
                    ip = info.host;
                    port = info.port;
                }
            }
        }

        PlayerInfo.setStreamInfo(DataSource.mProtocolType.toString());
        int maxSize = 0;
        if (this.commonStates != null) {
            maxSize = this.commonStates.getMaxResolution();
        }

        int ret;
        if (playInfo.isRouteAutoSwitch()) {
            ret = connectWithRoutes(ip, port, playInfo.getRouteInfos(), playInfo.getRouteFlag(), isWss, playInfo.getUserId(), maxSize, playInfo.getDeviceId(), playInfo.getAppKey(), "2.2.6", 2, flag, "", proxyType);
        } else {
            ret = connectWebsocket(ip, port, isWss, playInfo.getUserId(), maxSize, playInfo.getDeviceId(), playInfo.getAppKey(), "2.2.6", 2, flag, "", proxyType);
        }

        if (ret == 0) {
            int width = playInfo.getWidth();
            int height = playInfo.getHeight();
            int bitrate = playInfo.getBitrate();
            playInfo.getBitrate();
            int timestamp = playInfo.getTimestamp();
            int fps = playInfo.getFps();
            playInfo.getPlayWidth();
            playInfo.getPlayHeight();
            String sessionId = playInfo.getAppKey();
            playInfo.isWifiHighEnv();
            boolean use_h265 = playInfo.getUseH265() == 1;
            StreamInfo[] _stream_info2 = playInfo.getStreamInfos();

            // Settings are resolved in layers: play info values, then the first stream-info
            // entry's size and bitrate, then the caller's _stream_info when auto quality is off,
            // and play mode 1 puts all of them back to the play info values.
            if (_stream_info2 != null && _stream_info2.length > 0) {
                StreamInfo titem = _stream_info2[0];
                if (titem != null) {
                    width = titem.width;
                    height = titem.height;
                    bitrate = titem.bitrate;
                }
            }
            if (!AppContextHolder.isAutoQuality() && _stream_info != null) {
                timestamp = _stream_info.timestamp;
                width = _stream_info.width;
                height = _stream_info.height;
                fps = _stream_info.fps;
                bitrate = _stream_info.bitrate;
            }

            if (1 == this.playMode) {
                timestamp = playInfo.getTimestamp();
                width = playInfo.getWidth();
                height = playInfo.getHeight();
                fps = playInfo.getFps();
                playInfo.getPlayWidth();
                bitrate = playInfo.getBitrate();
                playInfo.getPlayHeight();
                playInfo.isWifiHighEnv();
                use_h265 = playInfo.getUseH265() == 1;
                playInfo.getStartMode();
            }

            PlayerInfo.setWidth(width);
            PlayerInfo.setHeight(height);
            PlayerInfo.setFps(fps);
            PlayerInfo.setBitrate(bitrate);
            // Tracking data is filled only when baseInfo already exists; it is then fetched again
            // from sdkTrackingData before being written.
            if (null != this.baseInfo) {
                this.baseInfo = this.sdkTrackingData.getBaseInfo();
                this.baseInfo.setHost(enodeId);
                this.baseInfo.setSessionId(sessionId);
                this.baseInfo.setTimestamp((long) timestamp);
                this.baseInfo.setResolution(width + "x" + height);
                this.baseInfo.setFps(fps);
                this.baseInfo.setBitrate(bitrate);
                this.baseInfo.setDeviceId(playInfo.getDeviceId());
                String flagMode = DataSource.mProtocolType == ProtocolType.TCP ? "1" : "2";
                this.baseInfo.setProtocolFlag(flagMode);
            }

            // 3 when H.265 is requested and 1 otherwise; it goes in as configureEncoder's sixth
            // argument.
            int codec = use_h265 ? 3 : 1;

            ret = configureEncoder(AppContextHolder.getInt("com.matrix.play.SharedSdkParams", "keyEncodeType"), width, height, fps, bitrate, codec, enodeId, "");
            packStreamInfo(playInfo.getStreamInfos());
            if (this.controlMode == 4) {
                this.setGateWayControlInfo(playInfo.getControlAddress(), playInfo.getControlPort());
            }
        }
        return ret;
    }

    /**
     * Only width, height, levelId (as the quality value), bitrate and fps are passed on; gop and
     * encodeType are not.
     */
    public int setVideoLevel(int width, int height, int levelId, int fps, int gop, int encodeType, int bitrate) {
        return this.setVideoLevel(width, height, levelId, bitrate, fps);
    }

    /**
     * PlayerInfo is updated before the socket call, so it shows the requested values even if the
     * socket rejects them.
     */
    public int setVideoLevel(int width, int height, int videoQuality, int bitrate, int fps) {
        SmartLog.d("sDataSource", "setVideoLevel: width=" + width + ", height= " + height + ",videoQuality=" + videoQuality + ",bitrate=" + bitrate + ",fps=" + fps);
        synchronized (this.lock) {
            PlayerInfo.setBitrate(bitrate);
            PlayerInfo.setFps(fps);
            PlayerInfo.setVideoQuality(videoQuality);
            return this.socketApi.setVideoLevel(width, height, videoQuality, bitrate, fps);
        }
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        synchronized (this.lock) {
            this.playId = id;
        }
    }

    @Override
    public void setNoOpsTimeOut(long foreGroundTimeOut, long backgroundTimeOut) {
        // Seconds to milliseconds, so 300 becomes 300000. Needs handlerThread, so this must run
        // before stop.
        this.foregroundTimeOut = foreGroundTimeOut * 1000L;
        this.backgroundTimeOut = backgroundTimeOut * 1000L;
        SmartLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + this.foregroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + this.backgroundTimeOut);
        // Message 0 only creates the timers; the first resetTime call is what starts one of them.
        if (this.foregroundTimeOut > 0L || this.backgroundTimeOut > 0L) {
            this.timeOutHandler = new Handler(this.handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SmartLog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + foregroundTimer + ", mBackgroundCountDownTimer: " + backgroundTimer);
                    switch (msg.what) {
                        case 0:
                            if (SmartDataSource.this.foregroundTimeOut > 0L) {
                                SmartDataSource.this.foregroundTimer = SmartDataSource.this.new TypedCountDownTimer(2, SmartDataSource.this.foregroundTimeOut, 1000L);
                            }

                            if (SmartDataSource.this.backgroundTimeOut > 0L) {
                                SmartDataSource.this.backgroundTimer = SmartDataSource.this.new TypedCountDownTimer(1, SmartDataSource.this.backgroundTimeOut, 1000L);
                            }
                            break;
                        // Each call restarts one timer from its full duration and cancels the
                        // other, so only one idle limit runs at a time.
                        case 1:
                            boolean isForeground = (Boolean) msg.obj;
                            if (isForeground) {
                                if (foregroundTimer != null) {
                                    foregroundTimer.cancel();
                                    foregroundTimer.start();
                                }

                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                }
                            } else {
                                if (foregroundTimer != null) {
                                    foregroundTimer.cancel();
                                }

                                if (backgroundTimer != null) {
                                    backgroundTimer.cancel();
                                    backgroundTimer.start();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            this.timeOutHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void setRotation(int rotation, int gravity) {
        synchronized (this.lock) {
            this.socketApi.setRotation(rotation, gravity);
        }
    }

    @Override
    public void setReconnectable(boolean reconnectable) {
        Log.e("sDataSource", "setReconnectable: " + reconnectable);
        this.reconnectable = reconnectable;
    }

    @Override
    @Deprecated
    public void collectDecodeTime(int time) {
    }

    @Override
    @Deprecated
    public void collectVideoRenderer() {
    }

    /**
     * Counts down in 1-second ticks; type 1 uses the background limit and any other type the
     * foreground limit.
     */
    public final class TypedCountDownTimer extends CountDownTimer {
        private int timerType;

        public TypedCountDownTimer(int type, long millis, long interval) {
            super(millis, interval);
            this.timerType = type;
        }

        @Override
        public void onFinish() {
            if (SmartDataSource.this.listener != null) {
                long milliSecond = SmartDataSource.this.foregroundTimeOut;
                if (this.timerType == 1) {
                    milliSecond = SmartDataSource.this.backgroundTimeOut;
                }

                SmartLog.d(14, "MyCountDownTimer onFinish mType: " + this.timerType + ", milliSecond: " + milliSecond);
                SmartDataSource.this.stop();
                if (SmartDataSource.this.commonStates != null && !SmartDataSource.this.commonStates.isFinished()) {
                    SmartDataSource.this.commonStates.setErrorCode(this.timerType);
                    SmartDataSource.this.listener.onTimeout(this.timerType, milliSecond);
                }
            }
        }

        @Override
        public void onTick(long ticks) {
            SmartLog.d(14, "MyCountDownTimer onTick mType: " + this.timerType + ", millisUntilFinished: " + ticks);
        }
    }

    /**
     * Static, so it holds its owner explicitly; every case reads state and listeners through
     * owner.
     */
    public static class EventHandler extends Handler {
        private final SmartDataSource owner;
        /**
         * Shared by all capture callbacks of this handler, so a capture error is sent to
         * ErrorReporter only the first time.
         */
        int errorCount;

        public EventHandler(SmartDataSource owner, Looper looper) {
            super(looper);
            this.owner = owner;
            this.errorCount = 0;
        }

        public static SmartDataSource getOwner(EventHandler receiver) {
            return receiver.owner;
        }

        @Override
        public void handleMessage(Message msg) {
            String errMsg = null;
            Object pObj = msg.obj;
            Bundle pData = msg.getData();
            switch (msg.what) {
                // Sets stream status 1 and, for arg1 = 1, records the reconnect time; for WebRTC
                // it also rebuilds the WebRTC client.
                case 1:
                    if (this.owner != null && this.owner.commonStates != null && this.owner.commonStates.getStreamState() != null) {
                        this.owner.commonStates.getStreamState().setStatus(1);
                    }

                    if (msg.arg1 == 1) {
                        if (this.owner != null && this.owner.commonStates != null) {
                            this.owner.commonStates.setReconnectTime(System.currentTimeMillis());
                        }
                    }

                    if (null != this.owner && null != this.owner.listener) {
                        StatReport.setReconnectSuccess(true);
                    }

                    if (DataSource.mProtocolType == ProtocolType.WEBRTC && null != this.owner) {
                        this.owner.onReCreateWebrtcClient();
                    }
                    break;
                // Clears the reconnect time, reports bitrate when a report code is pending, sets
                // status 2 unless status is already 1, tells the listener, and then resets the
                // shared stats and retry count.
                case 2: {
                    SmartLog.i("sDataSource", "handleMessage, DS_EVENT_ON_CONNECTED!!");
                    if (this.owner != null && this.owner.commonStates != null) {
                        this.owner.commonStates.setReconnectTime(-1L);
                    }

                    if (this.owner != null && PlayerInfo.getReportCode() > 0) {
                        NetworkQualityReporter.recordBitrate(this.owner.sdkTrackingData, PlayerInfo.getReportCode(), System.currentTimeMillis() - PlayerInfo.getReportTime());
                    }

                    int mStreamStatus = this.owner != null && this.owner.commonStates != null && this.owner.commonStates.getStreamState() != null ? this.owner.commonStates.getStreamState().getStatus() : 0;
                    if (1 != mStreamStatus && null != this.owner && this.owner.commonStates != null && this.owner.commonStates.getStreamState() != null) {
                        this.owner.commonStates.getStreamState().setStatus(2);
                    }

                    if (null != this.owner && this.owner.listener != null) {
                        this.owner.listener.onConnected();
                    }

                    clearStreamStats();
                    if (null != this.owner) {
                        reconnectCount = 0;
                    }
                    break;
                }
                // Acts only while a listener exists and the session is not finished. The error is
                // logged unless status is 1 or a code was already reported; then the disconnect is
                // reported and the source stopped.
                case 3: {
                    if (this.owner.listener != null && this.owner.commonStates != null && !this.owner.commonStates.isFinished()) {
                        if (this.owner.isChangeVideoDecodeType) {
                            NetworkQualityReporter.recordConnected(this.owner.baseInfo, false);
                            this.owner.isChangeVideoDecodeType = false;
                        }

                        this.owner.commonStates.setErrorCode(msg.arg1);
                        this.owner.commonStates.setErrorHandled(true);
                        int mStreamStatus = this.owner.commonStates.getStreamState() != null ? this.owner.commonStates.getStreamState().getStatus() : 0;
                        if (1 != mStreamStatus && !this.owner.isErrCodeReport) {
                            ErrorReporter.logErrorCode(msg.arg1);
                        }

                        if (null != pObj) {
                            errMsg = (String) pObj;
                        }

                        if (null != this.owner) {
                            this.owner.handleDisconnect(msg.arg1, errMsg);
                            this.owner.stop();
                        }
                    }
                    break;
                }
                // For WebRTC the offer request goes out with an empty body; in TCP mode nothing is
                // sent here.
                case 4:
                    SmartLog.d("sDataSource", "DS_EVENT_ON_PLAY_RES msg=" + msg.obj);
                    if (ProtocolType.WEBRTC == msg.obj) {
                        long offerSendTime = System.currentTimeMillis();
                        PlayTiming.setStartSendOfferTime(offerSendTime);
                        SmartLog.d("TimeConsuming", "websocket send offer\ttime\t" + offerSendTime);
                        this.owner.socketApi.sendOffer("");
                    }
                    break;
                // Offer state is recorded only on a WebRTC reconnect; arg1 is left 0 on the 1005
                // path, so the offer delay is recorded there. The SDP is always passed to
                // onWebrtcSdp.
                case 5: {
                    int reconnectNum = this.owner != null && this.owner.commonStates != null && this.owner.commonStates.getStreamState() != null ? this.owner.commonStates.getStreamState().getReconnectNum() : 0;
                    if (0 != reconnectNum && DataSource.mProtocolType == ProtocolType.WEBRTC) {
                        if (null != this.owner && this.owner.baseInfo != null) {
                            SmartLog.i("sDataSource", "DS_EVENT_ON_OFFER_RES state: 0, reconnectNum: 1");
                            this.owner.baseInfo.setOfferState(0);
                            if (msg.arg1 == 0) {
                                this.owner.baseInfo.setOfferDelay(System.currentTimeMillis() - this.owner.baseInfo.getStartTime());
                            }
                        }
                    }

                    this.owner.onWebrtcSdp((String) msg.obj);
                    PlayTiming.setEndDealOfferTime(System.currentTimeMillis());
                    break;
                }
                // Signals the frame buffer with arg1, which is 1007 on the answer path.
                case 6:
                    SmartLog.d("sDataSource", "ANSWER_R");
                    this.owner.frameBuffer.notifyAnswer(msg.arg1);
                    break;
                case 7:
                    this.owner.onWebrtcCandidate((String) msg.obj);
                    break;
                case 11:
                    Log.e("sDataSource", "handleMessage: type:" + msg.arg1 + ",state:" + msg.arg2);
                    if (this.owner.listener != null) {
                        this.owner.listener.onStateChanged(msg.arg1, msg.arg2);
                    }
                    break;
                // A JSON error leaves type, state and rate at 0. If CaptureController does not
                // take the audio request, the state is pushed to the frame buffer; when it does,
                // captured data comes back through the callback's send methods.
                case 12: {
                    int audioState = 0;
                    int audioType = 0;
                    int sampleRate = 0;

                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        audioType = jsonObject.getInt("type");
                        audioState = jsonObject.getInt("state");
                        sampleRate = jsonObject.getInt("samplerate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (this.owner.listener != null) {
                        // Channel 211 is the audio channel; captured PCM comes back through
                        // onAudio and is sent as type 3, so it goes out raw without Opus encoding.
                        if (!CaptureController.handlerOutput(211, audioState, (String) msg.obj, new PermissionCallback() {
                            @Override
                            public void onAudio(byte[] pcm) {
                                SmartDataSource.EventHandler.this.owner.sendAudio(3, pcm);
                            }

                            @Override
                            public void onInfo(String info) {
                                SmartLog.i("sDataSource", info);
                            }

                            @Override
                            public void onError(String error) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + SmartDataSource.EventHandler.this.errorCount);
                                if (SmartDataSource.EventHandler.this.errorCount == 0) {
                                    ErrorReporter.logError(60520005, "sDataSource " + error);
                                }

                                ++SmartDataSource.EventHandler.this.errorCount;
                            }

                            @Override
                            public void onException(Exception exception, String message) {
                                SmartLog.ex("sDataSource " + message, exception);
                            }

                            @Override
                            public void onAudioHead(int mime, int sourceCode, int sampleRate) {
                                if (SmartDataSource.EventHandler.this.owner != null) {
                                    SmartDataSource.EventHandler.this.owner.sendAudioHead(mime, sourceCode, sampleRate);
                                }
                            }

                            @Override
                            public void onVideoHead(int mime, int sourceCode, int sampleRate, byte[] frameHeight, byte[] stride) {
                                if (SmartDataSource.EventHandler.this.owner != null) {
                                    SmartDataSource.EventHandler.this.owner.sendVideoHead(mime, sourceCode, sampleRate, frameHeight, stride);
                                }
                            }

                            @Override
                            public void onMessage(String message) {
                                if (SmartDataSource.EventHandler.this.owner != null && SmartDataSource.EventHandler.this.owner.listener != null) {
                                    SmartDataSource.EventHandler.this.owner.listener.onInfoText(message);
                                }
                            }

                            @Override
                            public void onAvData(int avType, int frameType, byte[] frame) {
                                SmartLog.d(12, "sendAVData avType: " + avType + ", frameType: " + frameType + ", len: " + frame.length);
                                // Channels 199 and 212 are routed to sendVideo and 211 to
                                // sendAudio; other channels are ignored.
                                switch (avType) {
                                    case 199:
                                    case 212:
                                        if (null != SmartDataSource.EventHandler.this.owner) {
                                            SmartDataSource.EventHandler.this.owner.sendVideo(frameType, frame);
                                        }
                                        break;
                                    case 211:
                                        if (null != SmartDataSource.EventHandler.this.owner) {
                                            SmartDataSource.EventHandler.this.owner.sendAudio(frameType, frame);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })) {
                            this.owner.frameBuffer.pushAudioState(audioType, audioState, sampleRate);
                        }
                    } else if (this.owner.listener != null && !CaptureController.handlerOutput(211, 0, (String) msg.obj, null)) {
                        this.owner.frameBuffer.pushAudioState(audioType, audioState, sampleRate);
                    }
                    break;
                }
                // The state is always pushed once, and pushed again if CaptureController does not
                // take it. State 1 also calls onSensorStart, and video type 1 is sent on channel
                // 199 while any other type uses 212.
                case 13: {
                    int msgState = 0;
                    int videoType = 0;
                    int width = 0;
                    int height = 0;

                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        videoType = jsonObject.getInt("type");
                        msgState = jsonObject.getInt("state");
                        width = jsonObject.getInt("width");
                        height = jsonObject.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    this.owner.frameBuffer.pushVideoState(212, msgState, width, height);
                    SmartLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1 + " on param:" + msg.obj);
                    if (msgState == 1 && this.owner.listener != null) {
                        this.owner.listener.onSensorStart();
                    }

                    if (this.owner.listener != null) {
                        if (!CaptureController.handlerOutput(videoType == 1 ? 199 : 212, msgState, (String) msg.obj, new PermissionCallback() {
                            @Override
                            public void onAudio(byte[] pcm) {
                                SmartDataSource.EventHandler.this.owner.sendAudio(3, pcm);
                            }

                            @Override
                            public void onInfo(String info) {
                                SmartLog.i("sDataSource", info);
                            }

                            @Override
                            public void onError(String error) {
                                SmartLog.i("sDataSource", "onErr sErrNum: " + SmartDataSource.EventHandler.this.errorCount);
                                if (SmartDataSource.EventHandler.this.errorCount == 0) {
                                    ErrorReporter.logError(60520005, "sDataSource " + error);
                                }

                                ++SmartDataSource.EventHandler.this.errorCount;
                            }

                            @Override
                            public void onException(Exception exception, String message) {
                                SmartLog.ex("sDataSource " + message, exception);
                            }

                            @Override
                            public void onAudioHead(int mime, int sourceCode, int sampleRate) {
                                if (SmartDataSource.EventHandler.this.owner != null) {
                                    SmartDataSource.EventHandler.this.owner.sendAudioHead(mime, sourceCode, sampleRate);
                                }
                            }

                            @Override
                            public void onVideoHead(int mime, int sourceCode, int sampleRate, byte[] frameHeight, byte[] stride) {
                                if (SmartDataSource.EventHandler.this.owner != null) {
                                    SmartDataSource.EventHandler.this.owner.sendVideoHead(mime, sourceCode, sampleRate, frameHeight, stride);
                                }
                            }

                            @Override
                            public void onMessage(String message) {
                                if (SmartDataSource.EventHandler.this.owner != null && SmartDataSource.EventHandler.this.owner.listener != null) {
                                    SmartDataSource.EventHandler.this.owner.listener.onInfoText(message);
                                }
                            }

                            @Override
                            public void onAvData(int avType, int frameType, byte[] frame) {
                                SmartLog.d(12, "sendAVData avType: " + avType + ", frameType: " + frameType + ", len: " + frame.length);
                                switch (avType) {
                                    case 199:
                                    case 212:
                                        if (null != SmartDataSource.EventHandler.this.owner) {
                                            SmartDataSource.EventHandler.this.owner.sendVideo(frameType, frame);
                                        }
                                        break;
                                    case 211:
                                        if (null != SmartDataSource.EventHandler.this.owner) {
                                            SmartDataSource.EventHandler.this.owner.sendAudio(frameType, frame);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })) {
                            this.owner.frameBuffer.pushVideoState(212, msgState, width, height);
                        }
                    } else if (this.owner.listener != null && !CaptureController.handlerOutput(msg.arg1, msgState, (String) msg.obj, null)) {
                        this.owner.frameBuffer.pushVideoState(212, msgState, width, height);
                    }
                    break;
                }
                // Rotation goes to PlayUtil, the video listener, the caller and the frame buffer;
                // a JSON error gives rotation 0.
                case 14: {
                    int rotation = 0;
                    int fps = 0;
                    int bps = 0;
                    int width = 0;
                    int height = 0;

                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        rotation = jsonObject.getInt("rotation");
                        fps = jsonObject.getInt("fps");
                        bps = jsonObject.getInt("bitrate");
                        width = jsonObject.getInt("width");
                        height = jsonObject.getInt("height");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    PlayUtil.setRotation(rotation);
                    if (null != this.owner.mOnVideoStreamChangedListener) {
                        this.owner.mOnVideoStreamChangedListener.onRotationChanged(this.owner, rotation);
                    }

                    if (this.owner.listener != null) {
                        this.owner.listener.onRotation(rotation);
                    }

                    this.owner.frameBuffer.pushFrameInfo(rotation, fps, bps, width, height);
                    break;
                }
                // The bundle's "msg" is the server text and the object is the first string; either
                // may be null.
                case 15: {
                    if (pObj instanceof String) {
                        errMsg = (String) pObj;
                    }

                    String serverMsg = pData.getString("msg", null);
                    if (this.owner.listener != null) {
                        this.owner.listener.onError(msg.arg1, serverMsg, errMsg);
                    }
                    break;
                }
                // If the bundle has no "msg", the object string is used as the server text as well
                // as the forward value.
                case 16: {
                    String forward = null;
                    if (pObj instanceof String) {
                        forward = (String) pObj;
                    }

                    String serverMsg = pData.getString("msg", null);
                    int code = msg.arg1;
                    if (serverMsg == null && pObj instanceof String) {
                        serverMsg = (String) pObj;
                    }

                    if (this.owner.listener != null) {
                        this.owner.listener.onWarning(code, serverMsg, forward);
                    }
                    break;
                }
                case 18:
                    if (this.owner.listener != null) {
                        if (pObj != null && pObj instanceof String) {
                            errMsg = (String) pObj;
                        }

                        this.owner.listener.onOutCopy(errMsg);
                    }
                    break;
                case 19:
                    if (this.owner.listener != null) {
                        this.owner.listener.onCode(msg.arg1, msg.arg2);
                    }
                    break;
                case 20:
                    if (this.owner.listener != null) {
                        this.owner.listener.onStatusChanged(msg.arg1, (String) pObj);
                    }
                    break;
                // Always reports the delay; in TCP mode it also stores it and sends a fresh stats
                // JSON.
                case 22:
                    if (this.owner.listener != null) {
                        this.owner.listener.onConnectState(msg.arg2);
                    }

                    if (ProtocolType.TCP == DataSource.mProtocolType) {
                        this.owner.netDelay = msg.arg2;
                        String statsJson = this.owner.getStatsJson();
                        if (this.owner.listener != null) {
                            this.owner.listener.onStatsJson(statsJson);
                        }
                    }
                    break;
                // Only APPLY_CTRL and APPLY_CTRL_ANSWER reach the listener; other message types
                // and parse errors are only logged.
                case 24:
                    if (this.owner.listener != null) {
                        String content = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String messageType = jsonObject.getString("messageType");
                            if ("APPLY_CTRL".equals(messageType)) {
                                this.owner.listener.onApplyCtrl(content);
                            } else if ("APPLY_CTRL_ANSWER".equals(messageType)) {
                                try {
                                    boolean accept = jsonObject.getBoolean("accept");
                                    this.owner.listener.onApplyCtrlAnswer(content, accept);
                                } catch (Exception e) {
                                    Log.e("sDataSource", "paas msg convert err");
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("sDataSource", "paas msg convert err");
                            e.printStackTrace();
                        }
                    }
                    break;
                // A null code is passed on as -1.
                case 25: {
                    int retCode = pObj == null ? -1 : (Integer) pObj;
                    this.owner.listener.onStatus(retCode);
                    break;
                }
                // Reconnects unless stream status is 1; in that case the error is only recorded as
                // unhandled. After event 1 sets status 1, event 2 leaves it there, so later
                // disconnects take the record-only path.
                case 26:
                    SmartLog.d("sDataSource", "DS_WEBSOCKET_DISCONNECTED msg=" + msg.arg2);
                    if (this.owner != null && this.owner.commonStates.getStreamState().getStatus() != 1) {
                        this.owner.setReconnectable(false);
                        this.owner.requestReconnect();
                        CollectData.getInstance().setReconnectStartTime(System.currentTimeMillis());
                    } else {
                        this.owner.commonStates.setErrorCode(msg.arg1);
                        this.owner.commonStates.setErrorHandled(false);
                    }
                    break;
                case 27: {
                    int state = msg.arg1;
                    Log.e("sDataSource", "DS_EVENT_ON_INPUT_CURSOR: state:" + state);
                    this.owner.listener.onInputCursor(state);
                    break;
                }
                // One step of the keep-alive loop; sendKeepAlive decides whether to post the next
                // one.
                case 28:
                    if (this.owner != null) {
                        this.owner.sendKeepAlive();
                    }
                    break;
                case 29:
                    errMsg = msg.obj.toString();
                    if (this.owner != null && this.owner.listener != null) {
                        this.owner.listener.onIspText(errMsg);
                    }
                    break;
                // Parses the TCP info into PlayerInfo and tracking data; TCP sessions pass it to
                // onStatsJson, others to onGetWebrtcPlayInfo.
                case 204: {
                    String tcpInfo = (String) msg.obj;
                    SmartLog.i("sDataSource", "tcp status info " + tcpInfo);
                    PlayerInfo.setStreamInfo(StatReport.parseTcpInfo(tcpInfo));
                    if (this.owner != null) {
                        NetworkQualityReporter.recordTcpInfo(this.owner.sdkTrackingData, tcpInfo);
                        if (ProtocolType.TCP != DataSource.mProtocolType) {
                            this.owner.onGetWebrtcPlayInfo(tcpInfo);
                        } else if (this.owner.listener != null) {
                            this.owner.listener.onStatsJson(tcpInfo);
                        }
                    }
                    break;
                }
                case 250:
                    SmartLog.i("sDataSource", "PLAY_ONWSSHAKE_SUCCESSED" + msg.what);
                    break;
                // Records the TCP state, and on state 0 also the time since tracking started.
                case 253:
                    if (null != this.owner && null != this.owner.baseInfo) {
                        SmartLog.i("sDataSource", "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                        this.owner.baseInfo.setTcpState(msg.arg1);
                        if (msg.arg1 == 0) {
                            this.owner.baseInfo.setTcpDelay(System.currentTimeMillis() - this.owner.baseInfo.getStartTime());
                        }
                    }
                    break;
                case 999:
                    if (this.owner.listener != null) {
                        this.owner.listener.onSize(msg.arg1, msg.arg2);
                    }
                    break;
                // Runs the WebRTC state query on handlerThread; requestReconnect removes pending
                // queries first.
                case 10002:
                    if (null != this.owner) {
                        this.owner.onGetWebrtcState();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main looper, so WebRTC client creation through message 10001 happens on the main
     * thread; other messages are ignored.
     */
    public class WebrtcHandler extends Handler {
        public WebrtcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                SmartDataSource.this.onCreateWebrtcClient(msg.arg1);
            }
        }
    }
}
