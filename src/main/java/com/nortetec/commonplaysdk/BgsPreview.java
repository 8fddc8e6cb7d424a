/*
 * Runs one streaming preview session. It asks an HTTP connect service for a screen endpoint, opens
 * a non-blocking socket through a shared transport manager, and exchanges framed packets with the
 * server. Video packets go straight to a decoder that renders onto the view's surface. Public
 * calls, transport callbacks and decoder callbacks are moved onto a per-instance control handler
 * thread, so session state is mostly changed there. The one exception is video frames, which the
 * read callback hands directly to the decoder's handler. A generation counter is bumped on every
 * start, stop and reconnect and is checked by requests, timers and callbacks, so work from an
 * older attempt is dropped. Callers use initPhone before startPhone; failures feed a bounded
 * reconnect loop and a ladder of decoder fallbacks.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.video.decoder.Charsets2;
import app.video.decoder.ConnectTask;
import app.video.decoder.DecoderListener;
import app.video.decoder.DecoderLog;
import app.video.decoder.DecoderTask;
import app.video.decoder.FrameTask;
import app.video.decoder.Packet;
import app.video.decoder.PacketReader;
import app.video.decoder.PacketTask;
import app.video.decoder.Stats;
import app.video.decoder.SurfaceTask;
import app.video.decoder.TransportListener;
import app.video.decoder.VideoDecoder2;

import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.StatisticsHelper;

import com.garritor.BufferBuilder;
import flatbuf.FlatTable;

import logging.LogCleanupTask;

import protocol.ResponseTable;
import protocol.TableIds;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览主类
 */
public class BgsPreview implements TransportListener {

    /**
     * Hands out the previewId, starting at 1 and rising by one per instance. The id picks the
     * control thread slot, names the connect thread and prefixes every log line.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * Shared by every instance. Because the slot is previewId % 4, at most four control threads
     * exist; for example, previews 1 and 5 run their control work on the same thread.
     */
    private static final HandlerPool handlerPool = new HandlerPool();
    /**
     * One instance shared by all previews. Connect tasks, unregister calls and packet-write tasks
     * all go through it, so each preview identifies itself through getTransportPreviewId and its
     * generation.
     */
    private static final Charsets2 transportManager = new Charsets2();

    private static final String TAG = "BgsPreview";
    /**
     * reconnect stops retrying once retryCount reaches this value. doStart and a successful
     * shakeAndPlay reply reset the count to 0, so a session that was streaming gets a fresh budget
     * for later drops.
     */
    private static final int MAX_RECONNECT_COUNT = 8;
    /**
     * Together with RECONNECT_DELAY_NORMAL, this sets the wait chosen by reconnectDelayMs from how
     * long ago the current attempt began.
     */
    private static final int RECONNECT_DELAY_FAST = 1000;
    private static final int RECONNECT_DELAY_NORMAL = 3000;
    /**
     * If the socket has not connected and the handshake reply has not moved the state past
     * STARTING within this time, connectTimeoutTask forces a reconnect.
     */
    private static final long CONNECT_TIMEOUT_MS = 3000;
    /**
     * If no bytes arrive for this long while STARTING or STREAMING, readTimeoutTask triggers a
     * reconnect.
     */
    private static final long READ_TIMEOUT_MS = 4000;
    /**
     * Heartbeats and play-info reports both repeat at one-second steps on the control handler.
     */
    private static final long HEARTBEAT_INTERVAL = 1000;
    private static final long STATS_INTERVAL = 1000;
    /**
     * Codes passed to the callback's onInitFail, onConnectFail and onDisconnected methods.
     * ERROR_NO_VIDEO is raised by the no-video timer and ERROR_DECODER by decoder-ladder
     * exhaustion.
     */
    private static final int ERROR_INIT_PARAMS = 330102;
    private static final int ERROR_INIT_PARAMS_TYPE = 330103;
    private static final int ERROR_CONNECT_PARAMS = 330101;
    private static final int ERROR_NOT_INITED = 330202;
    private static final int ERROR_ENCODE_FAIL = 330110;
    private static final int ERROR_CONNECT_HTTP = 330204;
    private static final int ERROR_CONNECT_PARSE = 330205;
    private static final int ERROR_SCREEN_EMPTY = 330206;
    private static final int ERROR_NIO_CONNECT = 330201;
    private static final int ERROR_NO_VIDEO = 10006;
    private static final int ERROR_DECODER = 10010;

    /**
     * Stream settings used until initPhone parameters, setStreamConfig or a controlAVFmt reply
     * replace them.
     */
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;
    private static final int DEFAULT_BITRATE = 1024;
    private static final int DEFAULT_FPS = 15;
    /**
     * The decoder ladder labels format 2 as h264 and format 10 as h265, so this default starts on
     * the h264 steps.
     */
    private static final int VIDEO_FORMAT_H264 = 2;

    private final int previewId;
    private final Handler controlHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Repeats every STATS_INTERVAL for as long as playInfoGeneration still equals the live
     * generation. Because any reconnect or stop bumps the generation, a leftover post quietly ends
     * its own chain.
     */
    private final Runnable playInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isCurrentGeneration(playInfoGeneration) || stopped || state == State.DESTROYED) {
                return;
            }
            emitPlayInfo(playInfoGeneration);
            controlHandler.postDelayed(this, STATS_INTERVAL);
        }
    };
    /**
     * Keeps partial header and body state between onTransportReadable calls, so a packet split
     * across several socket reads is rebuilt. Its bytesRead total also feeds the download rate.
     */
    private final PacketReader packetReader = new PacketReader();

    /**
     * Written by the transport thread when bytes arrive and read by readTimeoutTask on the control
     * thread, which is why it is volatile.
     */
    private volatile long lastReadTimeMs;
    /**
     * FIFO of framed packets ready to send. enqueuePacket adds to it on the control thread and
     * onTransportWritable drains it on the transport thread, and both sides synchronize on the
     * queue itself.
     */
    private final Queue<ByteBuffer> writeQueue = new ArrayDeque<>();
    private Activity activity;
    private BgsPreviewView previewView;
    private BgsPreviewCallback callback;
    private SocketChannel channel;
    private SelectionKey selectionKey;
    private Surface surface;
    private SWHttp.RequestThread connectRequest;
    /**
     * Read directly on the transport thread to route video frames, so replacing or clearing it on
     * the control thread must be visible at once.
     */
    private volatile VideoDecoder2 decoder;
    /**
     * Holds one of the State constants. It gates packet handling, timers and reconnects.
     */
    private volatile int state = State.IDLE;
    private boolean initialized;
    /**
     * True from construction until doStart and again after any doStop. Most guards check this flag
     * together with state.
     */
    private volatile boolean stopped = true;
    private boolean surfaceReady;
    /**
     * Incremented by doStart, doStop, doReconnect and resetConnection. Any value captured earlier
     * then fails isCurrentGeneration, which cancels stale HTTP replies, socket callbacks, decoder
     * events and timers.
     */
    private volatile int generation;
    /**
     * The generation whose endpoint was accepted and whose socket is being used, or -1 when none.
     * Play-info and decoder retries after a controlAVFmt failure are tied to it.
     */
    private int activeGeneration = -1;
    private int retryCount;
    private int lastErrorCode;
    private String lastErrorMsg = "";
    /**
     * Start time of the latest connect attempt. reconnectDelayMs measures from it to decide how
     * long to wait.
     */
    private long lastAttemptMs;
    private volatile boolean paused;
    /**
     * Set once a shakeAndPlay reply succeeds. When retries run out it decides between reporting
     * onDisconnected (a session that was playing) and onConnectFail (one that never started).
     */
    private boolean hasPlayed;
    /**
     * Set on the transport thread by the first accepted video packet. It cancels the no-video
     * timer and stops noVideoTimeoutTask from acting.
     */
    private volatile boolean firstVideoReceived;
    /**
     * Running total of bytes the transport thread has written to the socket. emitPlayInfo turns
     * its growth into upRate.
     */
    private volatile long bytesWritten;
    /**
     * Generation stamps for each timer task; -1 means that timer is not armed. The tasks compare
     * their stamp with the live generation before acting.
     */
    private int connectGeneration = -1;
    private int readGeneration = -1;
    private int noVideoGeneration = -1;
    private int playInfoGeneration = -1;
    /**
     * Baseline from the previous play-info tick. lastStatsTime 0 means the next tick only records
     * a baseline and reports nothing.
     */
    private long lastStatsTime;
    private long lastBytesRead;
    private long lastBytesWritten;
    private long lastReceived;
    private long lastRendered;
    private long lastDecodeTimeTotalMs;
    private long lastDecodeTimedFrames;
    /**
     * Half the round trip measured from the last controlDelay reply, in milliseconds. It is reset
     * to 0 by resetPlayStats.
     */
    private int delayTime;
    private String uuid = "";
    private String serverToken = "";
    private String packageName = "";
    private String openApiHost = "https://openapi.example";
    private String connectPath = "/sdk/instance/cloud-phone-connect";
    private ScreenEndpoint endpoint;
    private int streamWidth = DEFAULT_WIDTH;
    private int streamHeight = DEFAULT_HEIGHT;
    private int bitrate = DEFAULT_BITRATE;
    private int fps = DEFAULT_FPS;
    /**
     * requestedEncodeType keeps the caller's choice for picking the starting decoder step.
     * forceEncodeType goes into the config payload and videoFormat into avfmt requests, and both
     * follow the active decoder step.
     */
    private int forceEncodeType = VIDEO_FORMAT_H264;
    private int requestedEncodeType = VIDEO_FORMAT_H264;
    private int videoFormat = VIDEO_FORMAT_H264;
    /**
     * Only 1 and 2 are accepted from parameters; any other value keeps the current mode.
     */
    private int renderMode = 2;
    private int scaleType = 0;
    /**
     * Seconds allowed from startPhone to the first video packet. Zero or negative input falls back
     * to 30.
     */
    private int noVideoTimeoutSec = 30;
    private boolean useSWDecode;
    private boolean forceSoftwareDecode;
    private boolean allowSoftwareDecode = true;
    private boolean allowHardwareDecode = true;
    /**
     * Ordered decoder fallbacks built by buildDecoderSteps. decoderStepIndex points at the step in
     * use.
     */
    private DecoderStep[] decoderSteps = new DecoderStep[0];
    private int decoderStepIndex;
    /**
     * Index of the decoder step whose avfmt request is still waiting for a reply, or -1. A failed
     * controlAVFmt reply moves one step further only when this is set; otherwise the session is
     * given up.
     */
    private int pendingRetryStep = -1;

    /**
     * Only assigns the id and the shared control handler. Nothing else is ready until initPhone
     * succeeds, and doStart refuses to run before that.
     */
    public BgsPreview(Activity activity) {
        previewId = idCounter.getAndIncrement();
        this.activity = activity;
        controlHandler = handlerPool.obtain(previewId);
    }

    /**
     * 预加载，初始化日志配置
     * @param application 上下文
     * @param params 预加载参数集
     */
    public static void preLoad(
            Application application,
            HashMap<String, Object> params
    ) {
        // Static setup shared by all previews: it sets DecoderLog's level, file switch and
        // directory, then queues cleanup of old log files.
        BgsLog.info(TAG, "preLoad enter, hasParams=" + (params != null));
        String logFilePath = getString(params, "logFilePath", StatisticsHelper.getFilePath());
        // Levels outside 1..6 fall back to 4.
        int logLevel = getInt(params, "logLevel", 4);
        if (logLevel < 1 || logLevel > 6) {
            logLevel = 4;
        }
        boolean writeLogToFile = getBoolean(params, "writeLogToFile", true);
        int logSaveMaxDay = getInt(params, "logSaveMaxDay", 7);

        // 未指定路径时使用应用外部目录下的log目录
        String logPath;
        File externalFilesDir;
        // An explicit path wins. Only when it is empty (the parameter's default comes from
        // StatisticsHelper) and the app has an external files directory does the log go to a "log"
        // folder under that directory.
        if (TextUtils.isEmpty(logFilePath) && application != null
                && (externalFilesDir = application.getExternalFilesDir(null)) != null) {
            logPath = new File(externalFilesDir, "log").getAbsolutePath();
        } else {
            logPath = logFilePath;
        }
        String logDirectory = "";
        if (!TextUtils.isEmpty(logPath)) {
            File file = new File(logPath);
            // A path naming an existing file is reduced to its parent directory. A path that does
            // not exist yet is used as the directory unchanged.
            if (file.isFile()) {
                file = file.getParentFile();
            }
            if (file != null) {
                logDirectory = file.getAbsolutePath();
            }
        }
        // A saved-days value of zero or below becomes 7 before it is given to the cleanup task.
        int maxDay = logSaveMaxDay > 0 ? logSaveMaxDay : 7;
        Handler fileHandler = null;
        // The three settings are written under DecoderLog.LOCK so log writers see them change
        // together. The file handler is fetched only when file output is on and a directory is
        // known.
        synchronized (DecoderLog.LOCK) {
            DecoderLog.level = logLevel >= 1 && logLevel <= 6 ? logLevel : 4;
            DecoderLog.writeToFile = writeLogToFile;
            DecoderLog.logDir = logDirectory;
            if (DecoderLog.writeToFile && !TextUtils.isEmpty(DecoderLog.logDir)) {
                fileHandler = DecoderLog.getFileHandler();
            }
        }
        // Cleanup is posted outside the lock and runs on the log file handler's thread, so preLoad
        // returns without waiting for it.
        if (fileHandler != null) {
            fileHandler.post(new LogCleanupTask(maxDay, 3, logDirectory));
        }

        BgsLog.debug(TAG, "preLoad enter, hasParams=" + (params != null)
                + ", logFilePath=" + logFilePath
                + ", logLevel=" + logLevel
                + ", writeLogToFile=" + writeLogToFile
                + ", logSaveMaxDay=" + logSaveMaxDay);
        BgsLog.debug(TAG, "BgsPreview version:2.43.0");
    }

    /**
     * 初始化
     * @param params 初始化参数集
     */
    public void initPhone(final HashMap<String, Object> params) {
        // Logs every parameter on the caller's thread, then defers validation and setup to doInit
        // on the control thread. The result arrives later through onInitSuccess or onInitFail.
        BgsLog.info(TAG, "id:" + previewId + ", initPhone enter, hasParams=" + (params != null));
        BgsLog.debug(TAG, "version: 2.43.0");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                BgsLog.info(TAG, entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        postToControl(new Runnable() {
            @Override
            public void run() {
                doInit(params);
            }
        });
    }

    /**
     * Only posts doStart, so an empty token or a missing init is reported through onConnectFail
     * rather than thrown here.
     */
    public void startPhone(final String serverToken) {
        BgsLog.info(TAG, "id:" + previewId + ", startPhone enter, hasServerToken=" + !TextUtils.isEmpty(serverToken));
        postToControl(new Runnable() {
            @Override
            public void run() {
                doStart(serverToken);
            }
        });
    }

    /**
     * Runs doStop(true) on the control thread, which tears the session down and then calls
     * onStopped.
     */
    public void stopPhone() {
        BgsLog.info(TAG, "id:" + previewId + ", stopPhone enter");
        postToControl(new Runnable() {
            @Override
            public void run() {
                doStop(true);
            }
        });
    }

    /**
     * The paused flag alone makes the read path drop incoming video. The decoder also gets
     * DecoderTask 0, and while streaming the server gets an avtrans packet asking for no video. If
     * pause happens before streaming, the shakeAndPlay handler sends that packet once the
     * handshake succeeds.
     */
    public void pause() {
        BgsLog.info(TAG, "id:" + previewId + ", pause enter");
        postToControl(new Runnable() {
            @Override
            public void run() {
                paused = true;
                if (decoder != null) {
                    VideoDecoder2 currentDecoder = decoder;
                    currentDecoder.handler.post(new DecoderTask(currentDecoder, 0));
                }
                if (!stopped && state == State.STREAMING) {
                    enqueuePacket(1, 8, buildAvTransPayload(false));
                    BgsLog.debug(TAG, "id:" + previewId + ", pause avtrans sent, video=false");
                }
            }
        });
    }

    /**
     * The reverse of pause in the opposite order: video is requested from the server first, then
     * DecoderTask 1 is posted to the decoder. Both happen on the control thread after paused is
     * cleared.
     */
    public void resume() {
        BgsLog.info(TAG, "id:" + previewId + ", resume enter");
        postToControl(new Runnable() {
            @Override
            public void run() {
                paused = false;
                if (!stopped && state == State.STREAMING) {
                    enqueuePacket(1, 8, buildAvTransPayload(true));
                    BgsLog.debug(TAG, "id:" + previewId + ", resume avtrans sent, video=true");
                }
                if (decoder != null) {
                    VideoDecoder2 currentDecoder = decoder;
                    currentDecoder.handler.post(new DecoderTask(currentDecoder, 1));
                }
            }
        });
    }

    /**
     * 修改云机宽、高、bps、fps
     * @param width 宽
     * @param height 高
     * @param bitrate bps
     * @param fps 帧率
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        // Validation and storage happen later in doSetStreamConfig on the control thread. Values
        // rejected there leave the earlier settings untouched.
        BgsLog.info(TAG, "id:" + previewId + ", setStreamConfig enter"
                + ", width=" + width
                + ", height=" + height
                + ", bitrate=" + bitrate
                + ", fps=" + fps);
        postToControl(new Runnable() {
            @Override
            public void run() {
                doSetStreamConfig(width, height, bitrate, fps);
            }
        });
    }

    /**
     * The transport manager uses this id to tell previews apart; it also names the connect thread.
     */
    @Override
    public int getTransportPreviewId() {
        return previewId;
    }

    /**
     * Called on the transport thread so it can drop sockets belonging to a replaced attempt. It
     * relies on generation being volatile.
     */
    @Override
    public boolean isTransportGenerationActive(int generation) {
        return isCurrentGeneration(generation);
    }

    /**
     * The generation is checked again on the control thread, because a stop or reconnect may run
     * between this callback and the posted task. A failure then counts as a connect failure for
     * final reporting.
     */
    @Override
    public void onTransportConnectFailed(final String error, final int generation) {
        BgsLog.error(TAG, "id:" + previewId
                + ", generation=" + generation
                + " onTransportConnectFailed, error=" + error
                + ", " + describeEndpoint(endpoint));
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation)) {
                    return;
                }
                reconnect(ERROR_NIO_CONNECT, error, true);
            }
        });
    }

    /**
     * Runs on the transport thread. Channel and key are stored before anything is read or written,
     * and the reader is emptied so leftover bytes from an earlier socket cannot join this stream.
     */
    @Override
    public void onTransportConnected(SocketChannel channel, SelectionKey key, int generation) {
        if (!isCurrentGeneration(generation)) {
            BgsLog.info(TAG, "id:" + previewId
                    + ", generation=" + generation
                    + " onTransportConnected ignored");
            return;
        }
        this.channel = channel;
        this.selectionKey = key;
        PacketReader reader = packetReader;
        ((Buffer) reader.header).clear();
        reader.body = null;
        reader.type = 0;
        reader.subtype = 0;
        reader.bytesRead = 0L;
        // The socket is up, so the connect timer is replaced by the read-silence timer. The
        // STARTING state still waits for the shakeAndPlay reply.
        cancelConnectTimeout();
        scheduleReadTimeout(generation);
        BgsLog.debug(TAG, "id:" + previewId
                + ", generation=" + generation
                + " onTransportConnected success");
        postToControl(new Runnable() {
            @Override
            public void run() {
                onStreamConnected(generation);
            }
        });
    }

    /**
     * Reconnects with notifyConnectFail false. If the session had played and retries run out, the
     * caller gets onDisconnected instead of onConnectFail.
     */
    @Override
    public void onTransportDisconnected(final int errCode, final int generation) {
        BgsLog.error(TAG, "id:" + previewId
                + ", generation=" + generation
                + " onTransportDisconnected, errCode=" + errCode
                + ", " + describeEndpoint(endpoint));
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation)) {
                    BgsLog.info(TAG, "id:" + previewId
                            + ", generation=" + generation
                            + " onTransportDisconnected ignored, errCode=" + errCode);
                    return;
                }
                reconnect(errCode, "nio disconnected", false);
            }
        });
    }

    /**
     * Runs on the transport thread and drains as much as the socket offers, building whole packets
     * and keeping partial ones in packetReader for the next call. Video packets go straight to the
     * decoder's handler; every other packet is posted to the control thread in arrival order.
     */
    @Override
    public void onTransportReadable() throws IOException {
        PacketReader reader = packetReader;
        long beforeRead = reader.bytesRead;
        SocketChannel ch = channel;
        ArrayList<Packet> packets = new ArrayList<>();
        // 包头：type(1) + subtype(1) + length(4)，随后是包体
        while (true) {
            // A null body means the next bytes belong to a header. If the header is still short
            // after the read, the loop stops and the next readable event continues filling it.
            if (reader.body == null) {
                ByteBuffer header = reader.header;
                int read = ch.read(header);
                if (read < 0) {
                    throw new IOException("socket closed");
                }
                if (read > 0) {
                    reader.bytesRead += read;
                }
                if (header.hasRemaining()) {
                    break;
                }
                ((Buffer) header).flip();
                // Type and subtype are read as unsigned bytes, and the length comes from the next
                // four bytes in the header buffer's byte order. The header is cleared right away
                // so the following packet starts at offset 0.
                reader.type = header.get() & 0xff;
                reader.subtype = header.get() & 0xff;
                int length = header.getInt();
                ((Buffer) header).clear();
                // Negative lengths, or lengths above 4194304 bytes, close the connection by
                // throwing; the transport then reports a disconnect.
                if (length < 0 || length > 4194304) {
                    throw new IOException("invalid packet length: " + length);
                }
                // A zero length is allowed. The empty body has nothing remaining after the read,
                // so an empty packet is emitted on the same pass.
                reader.body = ByteBuffer.allocate(length);
            }
            int read = ch.read(reader.body);
            if (read < 0) {
                throw new IOException("socket closed");
            }
            if (read > 0) {
                reader.bytesRead += read;
            }
            if (reader.body.hasRemaining()) {
                break;
            }
            // The backing array is handed over as is and body is set to null, so the next pass
            // reads a new header.
            packets.add(new Packet(reader.type, reader.subtype, reader.body.array()));
            reader.body = null;
        }
        // The read timer is refreshed only when this call actually received bytes; a readable
        // event that read nothing does not count.
        if (packetReader.bytesRead > beforeRead) {
            touchReadTime();
        }
        for (Packet packet : packets) {
            final Packet currentPacket = packet;
            // Type 4 with subtype 1 or 8 is video. Such packets never reach handlePacket and are
            // dropped when there is no decoder, when paused, or when the body is one byte or less.
            if (packet.type == 4) {
                if (packet.subtype == 1 || packet.subtype == 8) {
                    final VideoDecoder2 readyDecoder = decoder;
                    if (readyDecoder != null && !paused && packet.body != null && packet.body.length > 1) {
                        // Only the first accepted frame per connection flips the flag and cancels
                        // the no-video timer on the control thread; resetConnection clears the
                        // flag again.
                        if (!firstVideoReceived) {
                            firstVideoReceived = true;
                            postToControl(new Runnable() {
                                @Override
                                public void run() {
                                    cancelNoVideoTimeout();
                                }
                            });
                            BgsLog.debug(TAG, "id:" + previewId
                                    + ", first video packet, subtype=" + packet.subtype
                                    + ", size=" + packet.body.length
                                    + ", frameType=" + (packet.body[0] & 0xFF));
                        }
                        // 首字节为帧类型，其余为帧数据
                        VideoDecoder2 currentDecoder = readyDecoder;
                        byte[] data = packet.body;
                        // For example, a 1001-byte body gives frameType from byte 0 and a
                        // 1000-byte frame. The whole array is passed with that length for the
                        // decoder thread to use.
                        int length = data.length - 1;
                        int frameType = data[0] & 0xFF;
                        if (length > 0 && 1 <= data.length - length) {
                            currentDecoder.handler.post(new FrameTask(currentDecoder, data, length, frameType));
                        }
                        continue;
                    }
                    // Video packets reach this warning when the decoder is missing, playback is
                    // paused, or the body is too short.
                    BgsLog.warn(TAG, "id:" + previewId
                            + ", video packet ignored, decoderReady=" + (decoder != null)
                            + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
                    continue;
                }
            }
            // Each non-video packet is handled on the control thread. An IndexOutOfBoundsException
            // from a truncated table body is logged with the packet's shape instead of escaping
            // the handler task.
            postToControl(new Runnable() {
                @Override
                public void run() {
                    try {
                        handlePacket(currentPacket);
                    } catch (IndexOutOfBoundsException e) {
                        BgsLog.warn(TAG, "id:" + previewId + ", handlePacket malformed packet"
                                + ", type=" + currentPacket.type
                                + ", subtype=" + currentPacket.subtype
                                + ", bodySize=" + (currentPacket.body == null ? -1 : currentPacket.body.length)
                                + ", error=" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs on the transport thread. Queued buffers go out in order, and a partial write leaves the
     * buffer at the head to continue on the next writable event.
     */
    @Override
    public void onTransportWritable() throws IOException {
        synchronized (writeQueue) {
            while (!writeQueue.isEmpty()) {
                ByteBuffer buffer = writeQueue.peek();
                int written = channel.write(buffer);
                if (written > 0) {
                    bytesWritten += written;
                }
                if (!buffer.hasRemaining()) {
                    writeQueue.poll();
                } else {
                    break;
                }
            }
            // Once the queue is empty, write interest is removed so the selector stops reporting a
            // writable socket. Write interest is requested again through the PacketTask posted by
            // enqueuePacket.
            if (writeQueue.isEmpty() && selectionKey != null && selectionKey.isValid()) {
                selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);
            }
        }
    }

    /**
     * validateParams assigns fields as it goes, so a failure part-way leaves the earlier values
     * set. It also resets initialized and state to IDLE, so doStart keeps refusing until a later
     * init succeeds.
     */
    private void doInit(HashMap<String, Object> params) {
        BgsLog.info(TAG, "id:" + previewId + ", doInit enter, hasParams=" + (params != null));
        ConnectError error = validateParams(params);
        if (error != null) {
            initialized = false;
            state = State.IDLE;
            BgsLog.error(TAG, "id:" + previewId + ", doInit failed"
                    + ", code=" + error.code
                    + ", error=" + error.message);
            notifyInitFail(error.code, error.message);
            return;
        }
        // Init leaves the session stopped in WAITING; only startPhone begins connecting.
        initialized = true;
        stopped = true;
        state = State.WAITING;
        BgsLog.debug(TAG, "id:" + previewId + ", doInit success"
                + ", uuid=" + uuid
                + ", renderMode=" + renderMode
                + ", scaleType=" + scaleType
                + ", stream=" + streamWidth + "x" + streamHeight
                + ", bitrate=" + bitrate
                + ", fps=" + fps
                + ", forceEncodeType=" + forceEncodeType
                + ", useSWDecode=" + useSWDecode
                + ", allowSoftwareDecode=" + allowSoftwareDecode
                + ", allowHardwareDecode=" + allowHardwareDecode
                + ", noVideoDataTimeout=" + noVideoTimeoutSec
                + ", packageName=" + packageName
                + ", openApiHost=" + openApiHost
                + ", connectUrl=" + connectPath);
        if (previewView != null) {
            previewView.setRenderMode(renderMode);
            previewView.setScaleType(scaleType);
            // Surface events arrive on whatever thread the view uses and are moved to the control
            // thread. A live decoder is told with SurfaceTask flag 0 for a new surface and flag 1
            // for the surface being removed.
            previewView.setSurfaceListener(new BgsPreviewView.SurfaceListener() {
                @Override
                public void onSurfaceAvailable(final Surface newSurface) {
                    postToControl(new Runnable() {
                        @Override
                        public void run() {
                            surface = newSurface;
                            surfaceReady = surface != null && surface.isValid();
                            BgsLog.debug(TAG, "id:" + previewId + ", surface available, surfaceReady=" + surfaceReady);
                            if (decoder != null) {
                                VideoDecoder2 currentDecoder = decoder;
                                currentDecoder.handler.post(new SurfaceTask(currentDecoder, surface, 0));
                            }
                        }
                    });
                }

                @Override
                public void onSurfaceDestroyed(final Surface oldSurface) {
                    postToControl(new Runnable() {
                        @Override
                        public void run() {
                            // A destroy for a surface that has already been replaced is ignored,
                            // so a late event cannot clear the newer surface.
                            if (surface != oldSurface) {
                                return;
                            }
                            surface = null;
                            surfaceReady = false;
                            BgsLog.debug(TAG, "id:" + previewId + ", surface destroyed");
                            if (decoder != null) {
                                VideoDecoder2 currentDecoder = decoder;
                                currentDecoder.handler.post(new SurfaceTask(currentDecoder, oldSurface, 1));
                            }
                        }
                    });
                }
            });
            // Picks up a surface that was already valid before the listener was attached, since no
            // availability event would arrive for it.
            surface = previewView.getSurface();
            surfaceReady = previewView.isSurfaceValid();
            BgsLog.debug(TAG, "id:" + previewId + ", init surface state, surfaceReady=" + surfaceReady);
        }
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    /**
     * Refuses to run before a successful init or with an empty token, reporting through
     * onConnectFail. Otherwise it silently stops any earlier session, resets retry state and
     * requests connect info under a new generation.
     */
    private void doStart(String serverToken) {
        BgsLog.info(TAG, "id:" + previewId + ", doStart enter, hasServerToken=" + !TextUtils.isEmpty(serverToken));
        if (!initialized) {
            BgsLog.error(TAG, "id:" + previewId + ", doStart not initialized, hasServerToken=" + !TextUtils.isEmpty(serverToken));
            notifyConnectFail(ERROR_NOT_INITED, "please call init before start.");
            return;
        }
        if (TextUtils.isEmpty(serverToken)) {
            BgsLog.error(TAG, "id:" + previewId + ", doStart invalid serverToken, serverToken=" + serverToken);
            notifyConnectFail(ERROR_CONNECT_PARAMS, "serverToken param value is empty.");
            return;
        }
        // doStop bumps the generation and the next steps bump it again. For example, generation 3
        // becomes 4 in doStop and 5 for this attempt.
        doStop(false);
        this.serverToken = serverToken;
        stopped = false;
        hasPlayed = false;
        firstVideoReceived = false;
        retryCount = 0;
        lastErrorCode = 0;
        lastErrorMsg = "";
        state = State.CONNECTING;
        generation++;
        lastAttemptMs = System.currentTimeMillis();
        // The no-video timer covers the whole attempt, from the HTTP request through the socket
        // connect and handshake, until the first video packet.
        scheduleNoVideoTimeout(generation);
        BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation + " doStart request connect info"
                + ", uuid=" + uuid
                + ", serverToken=" + serverToken
                + ", stream=" + streamWidth + "x" + streamHeight
                + ", bitrate=" + bitrate
                + ", fps=" + fps
                + ", forceEncodeType=" + forceEncodeType
                + ", noVideoDataTimeout=" + noVideoTimeoutSec + "s");
        requestConnectInfo(serverToken, generation);
    }

    /**
     * Shared teardown for stopPhone, restarts and fatal errors. Bumping the generation makes every
     * outstanding reply, timer and decoder callback fail its generation check. Timers are
     * cancelled, the transport is unregistered, the decoder is released and queued writes are
     * dropped. initialized stays true, so startPhone can be called again without another init.
     */
    private void doStop(boolean notify) {
        BgsLog.info(TAG, "id:" + previewId + ", doStop enter, notify=" + notify);
        stopped = true;
        state = State.DESTROYED;
        generation++;
        pendingRetryStep = -1;
        BgsLog.debug(TAG, "id:" + previewId + ", doStop stopping, notify=" + notify);
        if (connectRequest != null) {
            connectRequest.cancel();
            connectRequest = null;
        }
        cancelHeartbeat();
        cancelPlayInfo();
        cancelNoVideoTimeout();
        cancelConnectTimeout();
        cancelReadTimeout();
        transportManager.unregister(this);
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        synchronized (writeQueue) {
            writeQueue.clear();
        }
        endpoint = null;
        activeGeneration = -1;
        paused = false;
        BgsLog.debug(TAG, "id:" + previewId + ", doStop complete, notify=" + notify);
        if (notify && callback != null) {
            callback.onStopped();
        }
    }

    /**
     * Runs after the reconnect delay. It does nothing if the session was stopped, or if another
     * stop or reconnect changed the generation during the wait.
     */
    private void doReconnect(int reconnectGeneration) {
        if (stopped || state == State.DESTROYED || !isCurrentGeneration(reconnectGeneration)) {
            BgsLog.info(TAG, "id:" + previewId
                    + ", doReconnect ignored, stopped=" + stopped
                    + ", state=" + state
                    + ", reconnectGeneration=" + reconnectGeneration
                    + ", currentGeneration=" + generation);
            return;
        }
        state = State.CONNECTING;
        generation++;
        lastAttemptMs = System.currentTimeMillis();
        BgsLog.debug(TAG, "id:" + previewId
                + ", generation=" + generation
                + " doReconnect request connect info, try=" + retryCount
                + ", errCode=" + lastErrorCode
                + ", errMsg=" + lastErrorMsg);
        requestConnectInfo(serverToken, generation);
    }

    /**
     * Builds the JSON request (uuid, a client token and a one-element serverTokens array), encodes
     * it with AesUtils together with the server token, and sends it as field "p". The reply comes
     * back through ResponseCallback tagged with this generation.
     */
    private void requestConnectInfo(String serverToken, final int generation) {
        try {
            JSONObject root = new JSONObject();
            root.put("uuid", uuid);
            root.put("clientToken", SdkUtils.createClientToken(-1));
            JSONArray tokens = new JSONArray();
            tokens.put(serverToken);
            root.put("serverTokens", tokens);
            BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                    + " requestConnectInfo request, uuid=" + uuid
                    + ", serverToken=" + serverToken
                    + ", params=" + root.toString());
            JSONObject body = new JSONObject();
            String encodedParams = AesUtils.encodeParamInfo(serverToken, root.toString());
            // An empty encoding result counts as a connect-type failure and goes through the retry
            // path, just like a JSON error.
            if (TextUtils.isEmpty(encodedParams)) {
                BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                        + " requestConnectInfo encode failed, uuid=" + uuid
                        + ", hasServerToken=" + !TextUtils.isEmpty(serverToken));
                reconnect(ERROR_ENCODE_FAIL, "preview connectEncodeFail", true);
                return;
            }
            body.put("p", encodedParams);
            // The URL is openApiHost plus connectPath, with serverToken, auth_ver=3 and the
            // current milliseconds as nonce in the query string.
            StringBuilder urlBuilder = new StringBuilder(openApiHost);
            urlBuilder.append(connectPath).append("?serverToken=").append(serverToken)
                    .append("&auth_ver=3")
                    .append("&nonce=").append(System.currentTimeMillis());
            BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                    + " requestConnectInfo url, url=" + urlBuilder.toString());
            // The request is kept so doStop and resetConnection can cancel it. 15000 is passed as
            // the request timeout argument.
            connectRequest = SWHttp.saasConnectRequest(urlBuilder.toString(), body.toString(), 15000,
                    new ResponseCallback(this, generation));
        } catch (JSONException e) {
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                    + " requestConnectInfo json failed, error=" + e.getMessage());
            reconnect(ERROR_ENCODE_FAIL, e.getMessage(), true);
        }
    }

    /**
     * Runs on the control thread after the socket connects. It checks again that this attempt is
     * still current and has an endpoint, then queues the config packet (type 0, subtype 5). The
     * state stays STARTING until the type 0 subtype 6 reply arrives.
     */
    private void onStreamConnected(int generation) {
        if (!isCurrentGeneration(generation) || stopped || state == State.DESTROYED || endpoint == null) {
            BgsLog.info(TAG, "id:" + previewId + ", generation=" + generation
                    + " onStreamConnected ignored, "
                    + describeEndpoint(endpoint));
            return;
        }
        BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                + " onStreamConnected success, "
                + describeEndpoint(endpoint));
        enqueuePacket(0, 5, buildConfigPayload());
        BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                + " shakeAndPlay sent"
                + ", sessionId=" + endpoint.sessionId
                + ", padCode=" + endpoint.padCode
                + ", token=" + endpoint.token
                + ", level=0"
                + ", forceEncodeType=" + forceEncodeType
                + ", fps=" + fps);
    }

    /**
     * Handles non-video packets only while STARTING or STREAMING. Each branch wraps the body as
     * little-endian, reads the root table offset from the first four bytes, then reads fields
     * through fieldOffset. A result of 0 means the field is absent, and the stated default is
     * used.
     */
    private void handlePacket(final Packet packet) {
        if (stopped || (state != State.STARTING && state != State.STREAMING)) {
            BgsLog.info(TAG, "id:" + previewId + ", handlePacket ignored"
                    + ", state=" + state
                    + ", stopped=" + stopped
                    + ", type=" + packet.type
                    + ", subtype=" + packet.subtype
                    + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
            return;
        }
        BgsLog.verbose(TAG, "id:" + previewId + ", handlePacket"
                + ", type=" + packet.type
                + ", subtype=" + packet.subtype
                + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
        int type = packet.type;
        // shakeAndPlay reply. A non-zero code ends the session through notifyConnectFail with no
        // retry. A missing format field means format 1.
        if (type == 0 && packet.subtype == 6) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            ResponseTable resp = new ResponseTable(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            if (resp.code() != 0) {
                BgsLog.error(TAG, "id:" + previewId + ", shakeAndPlay failed"
                        + ", code=" + resp.code()
                        + ", " + describeEndpoint(endpoint));
                notifyConnectFail(ERROR_CONNECT_HTTP, "preview shakeAndPlay fail, code:" + resp.code());
                return;
            }
            int formatOffset = resp.fieldOffset(10);
            videoFormat = formatOffset != 0 ? resp.byteBuffer.getInt(formatOffset + resp.tablePosition) : 1;
            BgsLog.debug(TAG, "id:" + previewId + ", shakeAndPlay success"
                    + ", videoFormat=" + videoFormat
                    + ", size=" + resp.width() + "x" + resp.height()
                    + ", fps=" + resp.fps()
                    + ", " + describeEndpoint(endpoint));
            // The endpoint takes the size and fps the server reports, which setupDecoder may use
            // later when the configured size is 0.
            if (endpoint != null) {
                endpoint.width = resp.width();
                endpoint.height = resp.height();
                endpoint.fps = (int) resp.fps();
            }
            // Streaming begins here: retry counters are cleared, and play-info reporting (tied to
            // activeGeneration) and the heartbeat start.
            state = State.STREAMING;
            hasPlayed = true;
            retryCount = 0;
            lastErrorCode = 0;
            lastErrorMsg = "";
            startPlayInfo(activeGeneration);
            restartHeartbeat();
            BgsLog.debug(TAG, "id:" + previewId + ", connect success"
                    + ", videoFormat=" + videoFormat
                    + ", size=" + resp.width() + "x" + resp.height()
                    + ", fps=" + resp.fps());
            // Covers a pause requested before the handshake finished. The server is told to stop
            // video, and the decoder is sent DecoderTask 0 again.
            if (paused) {
                enqueuePacket(1, 8, buildAvTransPayload(false));
                VideoDecoder2 currentDecoder = decoder;
                if (currentDecoder != null) {
                    currentDecoder.handler.post(new DecoderTask(currentDecoder, 0));
                }
                BgsLog.debug(TAG, "id:" + previewId + ", connect success paused avtrans sent, video=false");
            }
            if (callback != null) {
                callback.onConnectSuccess();
            }
        } else if (type == 1 && packet.subtype == 9) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            FlatTable resp = new ResponseTable(1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            int codeOffset = resp.fieldOffset(4);
            int audioOffset = resp.fieldOffset(8);
            int videoOffset = resp.fieldOffset(10);
            int subtitleOffset = resp.fieldOffset(14);
            int wechatShareOffset = resp.fieldOffset(12);
            BgsLog.debug(TAG, "id:" + previewId + ", controlAVTrans result"
                    + ", code=" + (codeOffset != 0 ? resp.byteBuffer.getInt(codeOffset + resp.tablePosition) : 0)
                    + ", audio=" + (audioOffset == 0 || resp.byteBuffer.get(audioOffset + resp.tablePosition) != 0)
                    + ", video=" + (videoOffset == 0 || resp.byteBuffer.get(videoOffset + resp.tablePosition) != 0)
                    + ", subtitle=" + (subtitleOffset != 0 && resp.byteBuffer.get(subtitleOffset + resp.tablePosition) != 0)
                    + ", wechatshare=" + (wechatShareOffset != 0 && resp.byteBuffer.get(wechatShareOffset + resp.tablePosition) != 0));
        } else if (type == 1 && packet.subtype == 14) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            FlatTable resp = new ResponseTable(3);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            int codeOffset = resp.fieldOffset(4);
            int widthOffset = resp.fieldOffset(10);
            int heightOffset = resp.fieldOffset(12);
            int bitrateOffset = resp.fieldOffset(16);
            int fpsOffset = resp.fieldOffset(14);
            BgsLog.debug(TAG, "id:" + previewId + ", controlVideo"
                    + ", code=" + (codeOffset != 0 ? resp.byteBuffer.getInt(codeOffset + resp.tablePosition) : 0)
                    + ", width=" + (widthOffset != 0 ? resp.byteBuffer.getShort(widthOffset + resp.tablePosition) & 0xffff : 1024)
                    + ", height=" + (heightOffset != 0 ? resp.byteBuffer.getShort(heightOffset + resp.tablePosition) & 0xffff : 576)
                    + ", bitrate=" + (bitrateOffset != 0 ? resp.byteBuffer.getInt(bitrateOffset + resp.tablePosition) & 0xffffffffL : 5242880L)
                    + ", fps=" + (fpsOffset != 0 ? resp.byteBuffer.getShort(fpsOffset + resp.tablePosition) & 0xffff : 30));
            if (callback != null) {
                int typeOffset = resp.fieldOffset(18);
                int controlType = typeOffset != 0 ? resp.byteBuffer.get(typeOffset + resp.tablePosition) & 0xff : 0;
                callback.onControlVideo(controlType,
                        fpsOffset != 0 ? resp.byteBuffer.getShort(fpsOffset + resp.tablePosition) & 0xffff : 30);
            }
        } else if (type == 1 && packet.subtype == 7) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            ResponseTable resp = new ResponseTable(0);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            if (resp.code() != 0) {
                BgsLog.error(TAG, "id:" + previewId + ", controlAVFmt failed"
                        + ", code=" + resp.code()
                        + ", msg=" + resp.message()
                        + ", currentVideoFormat=" + videoFormat
                        + ", width=" + streamWidth
                        + ", height=" + streamHeight
                        + ", bitrate=" + bitrate
                        + ", fps=" + fps);
                if (pendingRetryStep >= 0) {
                    pendingRetryStep = -1;
                    retryDecoderStep("controlAVFmt failed, code=" + resp.code() + ", msg=" + resp.message(), activeGeneration);
                } else {
                    notifyDecoderRetryFailed("controlAVFmt failed, code=" + resp.code() + ", msg=" + resp.message());
                }
                return;
            }
            // On success the pending retry is cleared, and format, size, bitrate and fps come from
            // the reply. Absent fields fall back to 0, 1024, 576, 1024 and 30.
            pendingRetryStep = -1;
            int formatOffset = resp.fieldOffset(18);
            videoFormat = formatOffset != 0 ? resp.byteBuffer.get(formatOffset + resp.tablePosition) & 0xff : 0;
            int widthOffset = resp.fieldOffset(22);
            streamWidth = widthOffset != 0 ? resp.byteBuffer.getShort(widthOffset + resp.tablePosition) & 0xffff : 1024;
            int heightOffset = resp.fieldOffset(24);
            streamHeight = heightOffset != 0 ? resp.byteBuffer.getShort(heightOffset + resp.tablePosition) & 0xffff : 576;
            int bitrateOffset = resp.fieldOffset(28);
            bitrate = (int) (bitrateOffset != 0 ? resp.byteBuffer.getInt(bitrateOffset + resp.tablePosition) & 0xffffffffL : 1024L);
            int fpsOffset = resp.fieldOffset(26);
            fps = fpsOffset != 0 ? resp.byteBuffer.getShort(fpsOffset + resp.tablePosition) & 0xffff : 30;
            BgsLog.debug(TAG, "id:" + previewId + ", controlAVFmt success"
                    + ", videoFormat=" + videoFormat
                    + ", size=" + streamWidth + "x" + streamHeight
                    + ", bitrate=" + bitrate
                    + ", fps=" + fps);
            if (callback != null) {
                int typeOffset = resp.fieldOffset(30);
                callback.onControlVideo(typeOffset != 0 ? resp.byteBuffer.getInt(typeOffset + resp.tablePosition) : 0, fps);
            }
        } else if (type == 1 && packet.subtype == 2) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            FlatTable resp = new ResponseTable(2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            String time = null;
            int timeOffset = resp.fieldOffset(4);
            if (timeOffset != 0) {
                time = resp.readString(timeOffset + resp.tablePosition);
            }
            long sentTime = 0;
            if (!TextUtils.isEmpty(time)) {
                try {
                    sentTime = Long.parseLong(time);
                } catch (NumberFormatException ignored) {
                    sentTime = 0;
                }
            }
            // 单程延迟取往返时间的一半
            if (sentTime > 0) {
                delayTime = (int) Math.max(0, (System.currentTimeMillis() - sentTime) / 2);
            } else {
                delayTime = 0;
            }
            BgsLog.verbose(TAG, "id:" + previewId + ", controlDelay received"
                    + ", time=" + time
                    + ", delayTime=" + delayTime);
        } else if (type == 0 && packet.subtype == 4) {
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            FlatTable resp = new ResponseTable(5);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            resp.tablePosition = buffer.position() + rootOffset;
            resp.byteBuffer = buffer;
            int codeOffset = resp.fieldOffset(4);
            int msgOffset = resp.fieldOffset(6);
            BgsLog.error(TAG, "id:" + previewId + ", shakeKick received"
                    + ", code=" + (codeOffset != 0 ? resp.byteBuffer.getInt(codeOffset + resp.tablePosition) : 0)
                    + ", msg=" + (msgOffset != 0 ? resp.readString(msgOffset + resp.tablePosition) : null)
                    + ", " + describeEndpoint(endpoint));
            doStop(false);
            if (callback != null) {
                int code = codeOffset != 0 ? resp.byteBuffer.getInt(codeOffset + resp.tablePosition) : 0;
                callback.onDisconnected(code, msgOffset != 0 ? resp.readString(msgOffset + resp.tablePosition) : null);
            }
        } else {
            BgsLog.warn(TAG, "id:" + previewId + ", handlePacket unknown packet"
                    + ", type=" + packet.type
                    + ", subtype=" + packet.subtype
                    + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
        }
    }

    /**
     * Ignored once stopped or without a token. At the limit it reports and stops; otherwise it
     * tears down the current attempt, counts the retry, calls onReconnecting with the count (1 to
     * 8) and schedules doReconnect.
     */
    private void reconnect(int errCode, String errMsg, boolean notifyConnectFail) {
        if (stopped || state == State.DESTROYED || TextUtils.isEmpty(serverToken)) {
            BgsLog.info(TAG, "id:" + previewId + ", reconnect ignored,"
                    + " errCode=" + errCode
                    + ", errMsg=" + errMsg
                    + ", stopped=" + stopped
                    + ", state=" + state);
            return;
        }
        if (retryCount >= MAX_RECONNECT_COUNT) {
            BgsLog.error(TAG, "id:" + previewId + ", reconnect max retry reached"
                    + ", errCode=" + errCode
                    + ", errMsg=" + errMsg
                    + ", try=" + retryCount);
            // Failures flagged as connect failures, and any failure before the first successful
            // handshake, are reported as onConnectFail. A session that had played and then lost
            // its stream gets onDisconnected.
            if (notifyConnectFail || !hasPlayed) {
                notifyConnectFail(errCode, errMsg);
            } else {
                notifyDisconnected(errCode, errMsg);
            }
            return;
        }
        resetConnection();
        retryCount++;
        lastErrorCode = errCode;
        lastErrorMsg = errMsg;
        int delay = reconnectDelayMs();
        BgsLog.debug(TAG, "id:" + previewId + ", reconnect"
                + ", delay=" + delay
                + ", try=" + retryCount
                + ", errCode=" + errCode
                + ", errMsg=" + errMsg);
        if (callback != null) {
            callback.onReconnecting(retryCount);
        }
        // Captured after resetConnection has bumped the generation. A stop, or another reconnect
        // during the delay, makes doReconnect skip this run.
        final int reconnectGeneration = generation;
        controlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doReconnect(reconnectGeneration);
            }
        }, delay);
    }

    /**
     * Removing the task first keeps exactly one heartbeat chain running even when a handshake
     * succeeds twice.
     */
    private void restartHeartbeat() {
        controlHandler.removeCallbacks(heartbeatTask);
        controlHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
    }

    /**
     * Sends the current time as a type 1 subtype 2 packet every second; the matching reply feeds
     * delayTime. The chain ends through cancelHeartbeat or the stopped/destroyed check.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (stopped || state == State.DESTROYED) {
                return;
            }
            enqueuePacket(1, 2, buildHeartbeatPayload());
            controlHandler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    /**
     * Fires once per schedule. If no video arrived in time it reconnects; the failure is not
     * treated as a connect failure, so a session that had played reports onDisconnected when
     * retries run out.
     */
    private final Runnable noVideoTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (stopped || state == State.DESTROYED || firstVideoReceived) {
                return;
            }
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + noVideoGeneration
                    + " noVideoDataTimeout, timeout=" + noVideoTimeoutSec + "s");
            reconnect(ERROR_NO_VIDEO, "no video data timeout=" + noVideoTimeoutSec + "s", false);
        }
    };

    /**
     * Acts only if the state is still STARTING, meaning neither the socket connect nor the
     * handshake reply moved things on. onTransportConnected normally cancels it first.
     */
    private final Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isCurrentGeneration(connectGeneration) || stopped || state == State.DESTROYED) {
                return;
            }
            if (state != State.STARTING) {
                return;
            }
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + connectGeneration
                    + " connectTimeout, timeout=" + CONNECT_TIMEOUT_MS + "ms");
            reconnect(ERROR_NIO_CONNECT, "connect timeout=" + CONNECT_TIMEOUT_MS + "ms", true);
        }
    };

    /**
     * Sliding window. Armed at 0 with a last read at 3000, the check at 4000 sees 1000 ms elapsed
     * and posts itself again for 3000 ms later, so it fires only after four full seconds of
     * silence.
     */
    private final Runnable readTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isCurrentGeneration(readGeneration) || stopped || state == State.DESTROYED) {
                return;
            }
            if (state != State.STARTING && state != State.STREAMING) {
                return;
            }
            long elapsed = System.currentTimeMillis() - lastReadTimeMs;
            if (elapsed < READ_TIMEOUT_MS) {
                controlHandler.postDelayed(this, READ_TIMEOUT_MS - elapsed);
                return;
            }
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + readGeneration
                    + " readDataTimeout, timeout=" + READ_TIMEOUT_MS + "ms");
            reconnect(ERROR_NIO_CONNECT, "read data timeout=" + READ_TIMEOUT_MS + "ms", false);
        }
    };

    /**
     * Each schedule method cancels its task first, so at most one copy is pending, and then
     * records the generation the task must match.
     */
    private void scheduleConnectTimeout(int generation) {
        cancelConnectTimeout();
        connectGeneration = generation;
        controlHandler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT_MS);
    }

    private void cancelConnectTimeout() {
        controlHandler.removeCallbacks(connectTimeoutTask);
        connectGeneration = -1;
    }

    /**
     * Marks the connect moment as the last read, so the silence window starts when the socket
     * opens.
     */
    private void scheduleReadTimeout(int generation) {
        cancelReadTimeout();
        readGeneration = generation;
        touchReadTime();
        controlHandler.postDelayed(readTimeoutTask, READ_TIMEOUT_MS);
    }

    /**
     * Clears the stamp and the last read time, so a leftover run exits on the generation check.
     */
    private void cancelReadTimeout() {
        controlHandler.removeCallbacks(readTimeoutTask);
        readGeneration = -1;
        lastReadTimeMs = 0;
    }

    private void touchReadTime() {
        lastReadTimeMs = System.currentTimeMillis();
    }

    /**
     * The seconds are multiplied as a long to build the delay in milliseconds.
     */
    private void scheduleNoVideoTimeout(int generation) {
        cancelNoVideoTimeout();
        noVideoGeneration = generation;
        controlHandler.postDelayed(noVideoTimeoutTask, noVideoTimeoutSec * 1000L);
    }

    private void cancelNoVideoTimeout() {
        controlHandler.removeCallbacks(noVideoTimeoutTask);
        noVideoGeneration = -1;
    }

    private void cancelHeartbeat() {
        controlHandler.removeCallbacks(heartbeatTask);
    }

    /**
     * The one test that every asynchronous path uses to tell whether its attempt is still the live
     * one.
     */
    private boolean isCurrentGeneration(int generation) {
        return generation == this.generation;
    }

    /**
     * Returns null on success or the first error found. Checks run in order, so the callback is
     * stored before later failures and can still get onInitFail. Numbers and booleans are used
     * only when boxed as Integer or Boolean; any other type keeps the current or default value.
     */
    private ConnectError validateParams(HashMap<String, Object> params) {
        if (params == null) {
            return new ConnectError(ERROR_INIT_PARAMS, "params is null.");
        }
        Object callbackObj = params.get("sdkCallback");
        // A missing sdkCallback is allowed and leaves the callback unchanged; a value of the wrong
        // type is an error.
        if (callbackObj instanceof BgsPreviewCallback) {
            callback = (BgsPreviewCallback) callbackObj;
        } else if (callbackObj != null) {
            return new ConnectError(ERROR_INIT_PARAMS_TYPE, "sdkCallback param type is not BgsPreviewCallback.");
        }
        uuid = getString(params, "uuid", "");
        // uuid must be 1 to 64 characters long.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            return new ConnectError(ERROR_INIT_PARAMS, "uuid param value is empty or length greater than 64.");
        }
        Object viewObj = params.get("sdkView");
        if (viewObj instanceof BgsPreviewView) {
            previewView = (BgsPreviewView) viewObj;
        } else {
            return new ConnectError(ERROR_INIT_PARAMS_TYPE, "sdkView param type is not BgsPreviewView.");
        }
        streamWidth = getInt(params, "width", streamWidth);
        streamHeight = getInt(params, "height", streamHeight);
        bitrate = getInt(params, "bitrate", bitrate);
        fps = getInt(params, "fps", fps);
        // The requested type is kept as given, but applyDecoderStep below overwrites
        // forceEncodeType and videoFormat with the chosen step's format. For example, 5 matches no
        // step and becomes format 10 from step 0.
        int encodeType = getInt(params, "forceEncodeType", VIDEO_FORMAT_H264);
        requestedEncodeType = encodeType;
        forceEncodeType = encodeType;
        videoFormat = encodeType;
        int renderMode = getInt(params, "renderMode", this.renderMode);
        if (renderMode == 1 || renderMode == 2) {
            this.renderMode = renderMode;
        }
        int scaleType = getInt(params, "scaleType", 0);
        if (!BgsPreviewView.isValidScaleType(scaleType)) {
            scaleType = 0;
        }
        this.scaleType = scaleType;
        forceSoftwareDecode = getBoolean(params, "useSWDecode", false);
        useSWDecode = forceSoftwareDecode;
        allowSoftwareDecode = true;
        allowHardwareDecode = true;
        // The ladder must exist before a step is applied, because applyDecoderStep reads
        // decoderSteps and does nothing when it is empty.
        buildDecoderSteps();
        applyDecoderStep(0);
        packageName = getString(params, "packageName", packageName);
        openApiHost = getString(params, "openApiHost", openApiHost);
        connectPath = getString(params, "connectUrl", connectPath);
        noVideoTimeoutSec = getInt(params, "noVideoDataTimeout", 30);
        if (noVideoTimeoutSec <= 0) {
            noVideoTimeoutSec = 30;
        }
        return null;
    }

    /**
     * Any negative value rejects the whole call and keeps the old settings; zero is accepted.
     * Accepted values are used by the next config payload, and while streaming they are also sent
     * at once as avfmt (type 1, subtype 6).
     */
    private void doSetStreamConfig(int width, int height, int bitrate, int fps) {
        BgsLog.info(TAG, "id:" + previewId + ", doSetStreamConfig enter"
                + ", width=" + width
                + ", height=" + height
                + ", bitrate=" + bitrate
                + ", fps=" + fps);
        if (width < 0) {
            BgsLog.error(TAG, "id:" + previewId + ", doSetStreamConfig invalid width, width=" + width);
            return;
        }
        if (height < 0) {
            BgsLog.error(TAG, "id:" + previewId + ", doSetStreamConfig invalid height, height=" + height);
            return;
        }
        if (bitrate < 0) {
            BgsLog.error(TAG, "id:" + previewId + ", doSetStreamConfig invalid bitrate, bitrate=" + bitrate);
            return;
        }
        if (fps < 0) {
            BgsLog.error(TAG, "id:" + previewId + ", doSetStreamConfig invalid fps, fps=" + fps);
            return;
        }
        streamWidth = width;
        streamHeight = height;
        this.bitrate = bitrate;
        this.fps = fps;
        BgsLog.debug(TAG, "id:" + previewId + ", doSetStreamConfig applied"
                + ", width=" + width
                + ", height=" + height
                + ", bitrate=" + bitrate
                + ", fps=" + fps
                + ", currentVideoFormat=" + videoFormat);
        // This avfmt is sent without a pending decoder retry, so a failed reply ends the session
        // through notifyDecoderRetryFailed instead of moving down the ladder.
        if (stopped || state != State.STREAMING) {
            return;
        }
        enqueuePacket(1, 6, buildAvFmtPayload(videoFormat, width, height, fps, bitrate));
        BgsLog.debug(TAG, "id:" + previewId + ", doSetStreamConfig avfmt sent"
                + ", width=" + width
                + ", height=" + height
                + ", bitrate=" + bitrate
                + ", fps=" + fps
                + ", currentVideoFormat=" + videoFormat);
    }

    private void notifyInitFail(int code, String error) {
        BgsLog.error(TAG, "id:" + previewId + ", notifyInitFail"
                + ", code=" + code
                + ", error=" + error);
        if (callback != null) {
            callback.onInitFail(code, error);
        }
    }

    /**
     * doStop sets stopped and DESTROYED together, so a second failure after teardown is only
     * logged and cannot report onConnectFail twice. Otherwise the session is stopped before the
     * callback runs.
     */
    private void notifyConnectFail(int code, String error) {
        BgsLog.error(TAG, "id:" + previewId + ", notifyConnectFail"
                + ", code=" + code
                + ", error=" + error);
        if (stopped && state == State.DESTROYED) {
            BgsLog.info(TAG, "id:" + previewId + ", notifyConnectFail ignored stopped"
                    + ", code=" + code
                    + ", error=" + error);
            return;
        }
        doStop(false);
        if (callback != null) {
            callback.onConnectFail(code, error);
        }
    }

    /**
     * Unlike notifyConnectFail this has no guard: it always stops and then calls onDisconnected
     * when a callback exists.
     */
    private void notifyDisconnected(int code, String error) {
        doStop(false);
        if (callback != null) {
            callback.onDisconnected(code, error);
        }
    }

    /**
     * Posted even though emitPlayInfo already runs on the control thread. The generation and
     * stopped checks then apply when delivery happens, not when the report was built.
     */
    private void notifyPlayInfo(final String info, final int generation) {
        BgsLog.verbose(TAG, "id:" + previewId
                + ", generation=" + generation
                + " notifyPlayInfo, info=" + info);
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation) || stopped) {
                    BgsLog.info(TAG, "id:" + previewId
                            + ", generation=" + generation
                            + " notifyPlayInfo ignored, info=" + info);
                    return;
                }
                if (callback != null) {
                    callback.onPlayInfo(info);
                }
            }
        });
    }

    /**
     * Decoder callbacks carry the generation the decoder was created under, so events from a
     * decoder replaced by a reconnect are dropped. The view is resized on the main thread before
     * the callback fires.
     */
    private void notifyVideoSizeChanged(final int width, final int height, final int generation) {
        BgsLog.info(TAG, "id:" + previewId
                + ", generation=" + generation
                + " notifyVideoSizeChanged, size=" + width + "x" + height);
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation) || stopped) {
                    BgsLog.info(TAG, "id:" + previewId
                            + ", generation=" + generation
                            + " notifyVideoSizeChanged ignored, size=" + width + "x" + height);
                    return;
                }
                applyViewSize(width, height);
                if (callback != null) {
                    callback.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    private void notifyFirstFrame(final int width, final int height, final int generation) {
        BgsLog.debug(TAG, "id:" + previewId
                + ", generation=" + generation
                + " notifyFirstFrame, size=" + width + "x" + height);
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation) || stopped) {
                    BgsLog.info(TAG, "id:" + previewId
                            + ", generation=" + generation
                            + " notifyFirstFrame ignored, size=" + width + "x" + height);
                    return;
                }
                applyViewSize(width, height);
                if (callback != null) {
                    callback.onRenderedFirstFrame(width, height);
                }
            }
        });
    }

    /**
     * Passes on the decoder's reference-frame count as the decode video type, subject to the same
     * generation check.
     */
    private void notifyDecodeVideoType(final int type, final int generation) {
        BgsLog.debug(TAG, "id:" + previewId
                + ", generation=" + generation
                + " notifyDecodeVideoType, type=" + type);
        postToControl(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentGeneration(generation) || stopped) {
                    BgsLog.info(TAG, "id:" + previewId
                            + ", generation=" + generation
                            + " notifyDecodeVideoType ignored, type=" + type);
                    return;
                }
                if (callback != null) {
                    callback.onDecodeVideoType(type);
                }
            }
        });
    }

    /**
     * A decoder error is moved to the control thread and handled as a request to try the next
     * decoder step.
     */
    private void notifyDecoderUnavailable(final String reason, final int generation) {
        BgsLog.error(TAG, "id:" + previewId
                + ", generation=" + generation
                + " notifyDecoderUnavailable, reason=" + reason);
        postToControl(new Runnable() {
            @Override
            public void run() {
                retryDecoderStep(reason, generation);
            }
        });
    }

    /**
     * Final decoder failure: stops without retry and reports onDisconnected with ERROR_DECODER and
     * the last reason.
     */
    private void notifyDecoderRetryFailed(String reason) {
        String error = "decoder unavailable after retry: " + reason;
        BgsLog.error(TAG, "id:" + previewId + ", decoder retry failed"
                + ", error=" + error);
        doStop(false);
        if (callback != null) {
            callback.onDisconnected(ERROR_DECODER, error);
        }
    }

    /**
     * Needs an endpoint. The size prefers the configured stream size and uses the endpoint's only
     * when the configured value is 0 or less. A ready surface is attached immediately, and a
     * paused session starts its decoder paused.
     */
    private void setupDecoder(int generation) {
        if (endpoint == null) {
            return;
        }
        int decodeWidth = streamWidth > 0 ? streamWidth : endpoint.width;
        int decodeHeight = streamHeight > 0 ? streamHeight : endpoint.height;
        VideoDecoder2 newDecoder = new VideoDecoder2(createDecoderListener(generation), previewId,
                decodeWidth, decodeHeight, fps, useSWDecode,
                allowSoftwareDecode, allowHardwareDecode);
        decoder = newDecoder;
        if (surfaceReady) {
            newDecoder.handler.post(new SurfaceTask(newDecoder, surface, 0));
        }
        if (paused) {
            VideoDecoder2 currentDecoder = decoder;
            currentDecoder.handler.post(new DecoderTask(currentDecoder, 0));
        }
    }

    /**
     * Every event is tagged with the generation passed in here, which the notify methods compare
     * against the live one.
     */
    private DecoderListener createDecoderListener(final int generation) {
        return new DecoderListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                notifyVideoSizeChanged(width, height, generation);
            }

            @Override
            public void onFirstFrame(int width, int height) {
                notifyFirstFrame(width, height, generation);
            }

            @Override
            public void onReferenceFrames(int frames) {
                notifyDecodeVideoType(frames, generation);
            }

            @Override
            public void onError(String error) {
                notifyDecoderUnavailable(error, generation);
            }
        };
    }

    /**
     * Tears down like doStop but keeps the session running for a retry. stopped stays false, the
     * state becomes CONNECTING, retryCount is kept and no callback fires. The generation bump
     * stops every task belonging to the old attempt.
     */
    private void resetConnection() {
        cancelHeartbeat();
        cancelPlayInfo();
        cancelNoVideoTimeout();
        cancelConnectTimeout();
        cancelReadTimeout();
        generation++;
        if (connectRequest != null) {
            connectRequest.cancel();
            connectRequest = null;
        }
        transportManager.unregister(this);
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        synchronized (writeQueue) {
            writeQueue.clear();
        }
        firstVideoReceived = false;
        pendingRetryStep = -1;
        activeGeneration = -1;
        endpoint = null;
        state = State.CONNECTING;
    }

    /**
     * View calls are posted to the main looper, because this runs on the control thread.
     */
    private void applyViewSize(final int width, final int height) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (previewView != null) {
                    previewView.setVideoSize(width, height);
                }
            }
        });
    }

    /**
     * The first tick, one second later, only records a baseline after resetPlayStats, so the first
     * report arrives about two seconds after streaming starts.
     */
    private void startPlayInfo(int generation) {
        cancelPlayInfo();
        resetPlayStats();
        playInfoGeneration = generation;
        controlHandler.postDelayed(playInfoRunnable, STATS_INTERVAL);
    }

    private void cancelPlayInfo() {
        controlHandler.removeCallbacks(playInfoRunnable);
        playInfoGeneration = -1;
        resetPlayStats();
    }

    /**
     * The byte baselines take the current totals rather than 0, but lastStatsTime 0 makes the next
     * tick set every baseline again anyway.
     */
    private void resetPlayStats() {
        lastStatsTime = 0;
        lastBytesRead = packetReader.bytesRead;
        lastBytesWritten = bytesWritten;
        lastReceived = 0;
        lastRendered = 0;
        lastDecodeTimeTotalMs = 0;
        lastDecodeTimedFrames = 0;
        delayTime = 0;
    }

    /**
     * Paces retries from the start of the failed attempt. For example, a failure 500 ms in waits
     * 3000 ms, one at 2500 ms waits 1000 ms, and one at 5000 ms retries at once.
     */
    private int reconnectDelayMs() {
        long elapsed = System.currentTimeMillis() - lastAttemptMs;
        if (elapsed >= RECONNECT_DELAY_NORMAL) {
            return 0;
        }
        if (elapsed < RECONNECT_DELAY_NORMAL - RECONNECT_DELAY_FAST) {
            return RECONNECT_DELAY_NORMAL;
        }
        return RECONNECT_DELAY_FAST;
    }

    /**
     * Reads the decoder counters together inside a block synchronized on its sentTimes, and the
     * socket byte totals. Each report turns the change since the last tick into a per-second rate.
     * With no decoder, Stats.EMPTY is used.
     */
    private void emitPlayInfo(int generation) {
        long now = System.currentTimeMillis();
        VideoDecoder2 currentDecoder = decoder;
        Stats stats;
        if (currentDecoder == null) {
            stats = Stats.EMPTY;
        } else {
            synchronized (currentDecoder.sentTimes) {
                stats = new Stats(currentDecoder.receivedFrames, currentDecoder.renderedFrames,
                        currentDecoder.decodeTimeTotalMs, currentDecoder.decodeTimedFrames);
            }
        }
        long bytesRead = packetReader.bytesRead;
        long bytesWrittenNow = bytesWritten;
        // The first tick after a reset only stores baselines, so rates always come from two real
        // samples.
        if (lastStatsTime == 0) {
            lastStatsTime = now;
            lastBytesRead = bytesRead;
            lastBytesWritten = bytesWrittenNow;
            lastReceived = stats.received;
            lastRendered = stats.rendered;
            lastDecodeTimeTotalMs = stats.decodeTimeTotalMs;
            lastDecodeTimedFrames = stats.decodeTimedFrames;
            return;
        }
        long elapsed = now - lastStatsTime;
        if (elapsed < STATS_INTERVAL) {
            return;
        }
        // Scales each change to a per-second rate. For example, 250000 bytes over 1250 ms gives a
        // ratio of 0.8 and a downRate of 200000.
        double ratio = 1000.0 / elapsed;
        int downRate = rate(bytesRead - lastBytesRead, ratio);
        int upRate = rate(bytesWrittenNow - lastBytesWritten, ratio);
        int videoFps = rate(stats.received - lastReceived, ratio);
        int renderFps = rate(stats.rendered - lastRendered, ratio);
        long decodeTimeDelta = stats.decodeTimeTotalMs - lastDecodeTimeTotalMs;
        long timedFrameDelta = stats.decodeTimedFrames - lastDecodeTimedFrames;
        // The change in decodeTimeTotalMs divided by the change in decodeTimedFrames, rounded: 120
        // over 8 gives 15. It is 0 when decodeTimedFrames did not advance, and is clamped to
        // 0..Integer.MAX_VALUE.
        int decodeTime = timedFrameDelta <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, Math.max(0, Math.round((double) decodeTimeDelta / (double) timedFrameDelta)));
        try {
            JSONObject info = new JSONObject();
            info.put("downRate", downRate);
            info.put("upRate", upRate);
            info.put("videoFps", videoFps);
            info.put("delayTime", delayTime);
            info.put("decodeTime", decodeTime);
            info.put("renderFps", renderFps);
            // Loss and jank fields are reported as 0 because nothing here measures them.
            info.put("packetsLost", 0);
            info.put("jank", 0);
            info.put("bigJank", 0);
            info.put("jankTime", 0);
            info.put("bigJankTime", 0);
            notifyPlayInfo(info.toString(), generation);
        } catch (JSONException e) {
            BgsLog.warn(TAG, "id:" + previewId + ", generation=" + generation
                    + " emitPlayInfo failed, error=" + e.getMessage());
        }
        // Baselines move forward even when building the JSON failed, so the next report covers
        // only its own interval.
        lastStatsTime = now;
        lastBytesRead = bytesRead;
        lastBytesWritten = bytesWrittenNow;
        lastReceived = stats.received;
        lastRendered = stats.rendered;
        lastDecodeTimeTotalMs = stats.decodeTimeTotalMs;
        lastDecodeTimedFrames = stats.decodeTimedFrames;
    }

    /**
     * A change of zero or less, such as bytesRead dropping to 0 after a reconnect, reports 0.
     * Large results are capped at Integer.MAX_VALUE.
     */
    private int rate(long delta, double ratio) {
        if (delta <= 0) {
            return 0;
        }
        long value = Math.round(delta * ratio);
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) value;
    }

    /**
     * Frames the body with a six-byte little-endian header. A 10-byte body becomes 16 bytes: type,
     * subtype, length 10 in four bytes, then the body. The buffer is flipped for writing, queued,
     * and a PacketTask asks the transport to send it. A null body is sent as length 0.
     */
    private void enqueuePacket(int protocolType, int subType, byte[] body) {
        if (body == null) {
            body = new byte[0];
        }
        // 包头：type(1) + subtype(1) + length(4)，随后是包体
        ByteBuffer buffer = ByteBuffer.allocate(body.length + 6).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) protocolType);
        buffer.put((byte) subType);
        buffer.putInt(body.length);
        buffer.put(body);
        ((Buffer) buffer).flip();
        synchronized (writeQueue) {
            writeQueue.offer(buffer);
        }
        Charsets2 manager = transportManager;
        manager.ensureStarted();
        manager.post(new PacketTask(manager, this, 0));
    }

    /**
     * Config sent right after the socket connects (type 0, subtype 5). The strings are built first
     * and only their offsets go into the table. Width and height are stored as 16-bit values, so
     * anything above 32767 wraps.
     */
    private byte[] buildConfigPayload() {
        BufferBuilder builder = new BufferBuilder(256);
        int userId = builder.createString(endpoint == null ? "0" : String.valueOf(endpoint.userId));
        int sessionId = builder.createString(endpoint == null || endpoint.sessionId == null ? "" : endpoint.sessionId);
        int padCode = builder.createString(endpoint == null || endpoint.padCode == null ? "" : endpoint.padCode);
        int packageNameOffset = builder.createString(packageName);
        int tableId = TableIds.ID;
        builder.startTable(21);
        builder.addOffset(0, userId);
        builder.addOffset(1, sessionId);
        builder.addOffset(2, padCode);
        builder.addOffset(3, packageNameOffset);
        builder.addInt(4, 0, 0);
        builder.addInt(5, forceEncodeType, 1);
        builder.addInt(7, bitrate, 2048);
        builder.addInt(8, fps, 30);
        builder.addInt(10, 0, 2);
        builder.addShort(11, (short) streamWidth, 480);
        builder.addShort(12, (short) streamHeight, 800);
        builder.addBool(13, false, true);
        builder.addBool(14, true, true);
        builder.addBool(15, false, false);
        builder.finish(builder.offset());
        return builder.toBytes();
    }

    /**
     * avfmt request (type 1, subtype 6) sent by setStreamConfig and decoder retries; its reply is
     * the type 1 subtype 7 branch of handlePacket. The format goes in as a byte in slot 5.
     */
    private byte[] buildAvFmtPayload(int videoFormat, int width, int height, int fps, int bitrate) {
        BufferBuilder builder = new BufferBuilder(128);
        int tableId = TableIds.ID;
        builder.startTable(15);
        builder.addInt(14, 0, 0);
        builder.addInt(13, 0, 0);
        builder.addInt(12, 0, 0);
        builder.addInt(11, 0, 0);
        builder.addInt(10, bitrate, 1024);
        builder.addInt(4, 0, 64000);
        builder.addShort(9, (short) fps, 30);
        builder.addShort(8, (short) height, 576);
        builder.addShort(7, (short) width, 1024);
        builder.addShort(3, (short) 0, -21436);
        // byte字段：仅在与默认值不同时写入对应槽位
        byte zero = (byte) 0;
        builder.addByte(6, zero, 0);
        builder.addByte(5, (byte) videoFormat, 0);
        builder.addByte(2, zero, 2);
        builder.addByte(1, zero, 0);
        builder.addByte(0, zero, 0);
        builder.finish(builder.offset());
        return builder.toBytes();
    }

    /**
     * A two-slot table whose slot 0 holds the string; null becomes an empty string. The heartbeat
     * uses it to carry its timestamp.
     */
    private byte[] buildTokenPayload(String token) {
        BufferBuilder builder = new BufferBuilder(64);
        String safeToken;
        if (token == null) {
            safeToken = "";
        } else {
            safeToken = token;
        }
        int whichToken = builder.createString(safeToken);
        int tableId = ResponseTable.ID;
        builder.startTable(2);
        builder.addOffset(1, 0);
        builder.addOffset(0, whichToken);
        builder.finish(builder.offset());
        return builder.toBytes();
    }

    /**
     * avtrans request. Only slot 1 depends on the argument and carries whether video should play;
     * the other slots are fixed.
     */
    private byte[] buildAvTransPayload(boolean playVideo) {
        BufferBuilder builder = new BufferBuilder(64);
        int tableId = TableIds.ID;
        builder.startTable(6);
        builder.addBool(5, false, false);
        builder.addBool(4, false, false);
        builder.addBool(3, false, false);
        builder.addBool(2, false, false);
        builder.addBool(1, playVideo, true);
        builder.addBool(0, false, true);
        builder.finish(builder.offset());
        return builder.toBytes();
    }

    private byte[] buildHeartbeatPayload() {
        return buildTokenPayload(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Hardware decoding falls back through h265 hard, h264 hard and finally h264 soft. Forced
     * software decoding has only h265 soft and h264 soft. The starting step matches the requested
     * format, so a request for 2 skips the h265 steps.
     */
    private void buildDecoderSteps() {
        if (forceSoftwareDecode) {
            decoderSteps = new DecoderStep[]{
                    new DecoderStep(10, true, true, false, "h265 soft"),
                    new DecoderStep(2, true, true, false, "h264 soft")
            };
        } else {
            decoderSteps = new DecoderStep[]{
                    new DecoderStep(10, false, false, true, "h265 hard"),
                    new DecoderStep(2, false, false, true, "h264 hard"),
                    new DecoderStep(2, true, true, false, "h264 soft")
            };
        }
        decoderStepIndex = findDecoderStep(requestedEncodeType, forceSoftwareDecode);
        pendingRetryStep = -1;
    }

    /**
     * Moves exactly one step down the ladder, or gives up when no step is left. The old decoder is
     * released and a new one is built for the new step. While streaming, an avfmt request asks the
     * server for the new format, and a failed reply to it moves one step further.
     */
    private void retryDecoderStep(String reason, int generation) {
        if (!isCurrentGeneration(generation) || stopped || state == State.DESTROYED) {
            BgsLog.info(TAG, "id:" + previewId + ", generation=" + generation
                    + " decoder unavailable ignored, reason=" + reason);
            return;
        }
        int nextStep = decoderStepIndex + 1;
        if (nextStep >= decoderSteps.length) {
            notifyDecoderRetryFailed(reason);
            return;
        }
        DecoderStep step = decoderSteps[nextStep];
        BgsLog.warn(TAG, "id:" + previewId + ", generation=" + generation
                + " decoder retry next step, failedStep=" + decoderSteps[decoderStepIndex].label
                + ", nextStep=" + step.label
                + ", reason=" + reason);
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        applyDecoderStep(nextStep);
        setupDecoder(generation);
        pendingRetryStep = nextStep;
        if (state == State.STREAMING) {
            enqueuePacket(1, 6, buildAvFmtPayload(videoFormat, streamWidth, streamHeight, fps, bitrate));
            BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                    + " decoder retry avfmt sent, step=" + step.label
                    + ", currentVideoFormat=" + videoFormat);
        }
    }

    /**
     * Looks for an exact match on format and software flag first, then format alone, then falls
     * back to 0. For example, requesting format 2 with forced software decoding on the software
     * ladder finds index 1.
     */
    private int findDecoderStep(int videoFormat, boolean useSWDecode) {
        for (int i = 0; i < decoderSteps.length; i++) {
            DecoderStep step = decoderSteps[i];
            if (step.videoFormat == videoFormat && step.useSWDecode == useSWDecode) {
                return i;
            }
        }
        for (int i = 0; i < decoderSteps.length; i++) {
            if (decoderSteps[i].videoFormat == videoFormat) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An out-of-range index falls back to step 0. Applying a step rewrites the format sent to the
     * server and the decoder flags used by the next setupDecoder.
     */
    private void applyDecoderStep(int stepIndex) {
        if (decoderSteps.length == 0) {
            return;
        }
        if (stepIndex < 0 || stepIndex >= decoderSteps.length) {
            stepIndex = 0;
        }
        DecoderStep step = decoderSteps[stepIndex];
        decoderStepIndex = stepIndex;
        videoFormat = step.videoFormat;
        forceEncodeType = step.videoFormat;
        useSWDecode = step.useSWDecode;
        allowSoftwareDecode = step.allowSoftwareDecode;
        allowHardwareDecode = step.allowHardwareDecode;
        BgsLog.debug(TAG, "id:" + previewId + ", decoder retry step applied"
                + ", index=" + stepIndex
                + ", step=" + step.label
                + ", videoFormat=" + step.videoFormat
                + ", useSWDecode=" + useSWDecode
                + ", allowSoftwareDecode=" + allowSoftwareDecode
                + ", allowHardwareDecode=" + allowHardwareDecode);
    }

    /**
     * Looks only at the first errorList entry. A missing or zero errorCode becomes
     * ERROR_CONNECT_HTTP. An empty, malformed or error-free response returns null, and any
     * structural problem then shows up in parseScreenEndpoint.
     */
    private ConnectError parseConnectError(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            JSONArray errorList = data == null ? null : data.optJSONArray("errorList");
            if (errorList == null || errorList.length() == 0) {
                return null;
            }
            JSONObject errorItem = errorList.optJSONObject(0);
            if (errorItem == null) {
                return null;
            }
            int code = errorItem.optInt("errorCode", ERROR_CONNECT_HTTP);
            if (code == 0) {
                code = ERROR_CONNECT_HTTP;
            }
            return new ConnectError(code, "preview connect error: code=" + code
                    + ", msg=" + errorItem.optString("errorMsg")
                    + ", serverToken=" + errorItem.optString("serverToken"));
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Runs on the control thread for the HTTP reply. It is accepted only for the live generation
     * while still CONNECTING, so replies to cancelled or superseded requests are dropped. An HTTP
     * failure, a server error, a missing endpoint or a JSON error each lead to a retry flagged as
     * a connect failure.
     */
    private void handleConnectInfoResponse(int generation, int result, String response) {
        BgsLog.info(TAG, "id:" + previewId + ", generation=" + generation
                + " handleConnectInfoResponse enter"
                + ", result=" + result
                + ", responseEmpty=" + TextUtils.isEmpty(response));
        if (!isCurrentGeneration(generation) || stopped || state != State.CONNECTING) {
            BgsLog.info(TAG, "id:" + previewId + ", generation=" + generation
                    + " handleConnectInfoResponse ignored"
                    + ", result=" + result
                    + ", response=" + response);
            return;
        }
        // The request has finished, so there is nothing left for teardown to cancel.
        connectRequest = null;
        if (result != 0) {
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                    + " handleConnectInfoResponse http failed"
                    + ", result=" + result
                    + ", response=" + response);
            reconnect(ERROR_CONNECT_HTTP, response, true);
            return;
        }
        BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                + " handleConnectInfoResponse success"
                + ", result=" + result
                + ", response=" + response);
        logConnectInfoShape(response);
        ConnectError err = parseConnectError(response);
        if (err != null) {
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                    + " handleConnectInfoResponse server error"
                    + ", code=" + err.code
                    + ", error=" + err.message);
            reconnect(err.code, err.message, true);
            return;
        }
        try {
            ScreenEndpoint screen = parseScreenEndpoint(response);
            if (screen == null) {
                BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                        + " handleConnectInfoResponse endpoint empty"
                        + ", response=" + response);
                reconnect(ERROR_SCREEN_EMPTY, "preview screenList is empty", true);
                return;
            }
            endpoint = screen;
            BgsLog.debug(TAG, "id:" + previewId + ", generation=" + generation
                    + " handleConnectInfoResponse endpoint parsed, "
                    + describeEndpoint(screen));
            // The decoder is built before the socket opens, so video arriving right after the
            // handshake has a decoder waiting. The connect timer is armed before the connect
            // thread starts.
            state = State.STARTING;
            activeGeneration = generation;
            setupDecoder(generation);
            scheduleConnectTimeout(generation);
            transportManager.ensureStarted();
            // The blocking connect runs on its own thread named with the preview id. Its result
            // comes back through onTransportConnected or onTransportConnectFailed with this
            // generation.
            new Thread(new ConnectTask(
                    transportManager,
                    screen.host,
                    this,
                    generation,
                    screen.port
            ), "PureNioTransport-Connect-" + getTransportPreviewId()).start();
        } catch (JSONException e) {
            BgsLog.error(TAG, "id:" + previewId + ", generation=" + generation
                    + " handleConnectInfoResponse parse failed"
                    + ", error=" + e.getMessage()
                    + ", response=" + response);
            reconnect(ERROR_CONNECT_PARSE, "preview connect info parse fail: " + e.getMessage(), true);
        }
    }

    /**
     * Diagnostic only: logs the shape of the reply by following the first element at each level
     * and never changes session state. JSON errors are logged and ignored.
     */
    private void logConnectInfoShape(String response) {
        if (TextUtils.isEmpty(response)) {
            BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape empty response");
            return;
        }
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            JSONArray successList = data == null ? null : data.optJSONArray("successList");
            JSONArray errorList = data == null ? null : data.optJSONArray("errorList");
            BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape root"
                    + ", code=" + root.optInt("code")
                    + ", msg=" + root.optString("msg")
                    + ", data=" + (data != null)
                    + ", successListLen=" + (successList == null ? -1 : successList.length())
                    + ", errorListLen=" + (errorList == null ? -1 : errorList.length()));
            if (errorList != null && errorList.length() > 0) {
                JSONObject firstError = errorList.optJSONObject(0);
                BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape error"
                        + ", errorCode=" + (firstError == null ? 0 : firstError.optInt("errorCode"))
                        + ", errorMsg=" + (firstError == null ? "" : firstError.optString("errorMsg"))
                        + ", hasServerToken=" + (firstError != null && !TextUtils.isEmpty(firstError.optString("serverToken"))));
            }
            if (successList == null || successList.length() == 0) {
                return;
            }
            JSONObject successItem = successList.optJSONObject(0);
            JSONObject connData = successItem == null ? null : successItem.optJSONObject("connData");
            JSONArray screenList = connData == null ? null : connData.optJSONArray("screenList");
            BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape success"
                    + ", successIndex=" + 0
                    + ", successItem=" + (successItem != null)
                    + ", connData=" + (connData != null)
                    + ", screenListLen=" + (screenList == null ? -1 : screenList.length()));
            if (screenList == null || screenList.length() == 0) {
                return;
            }
            JSONObject screen = screenList.optJSONObject(0);
            JSONArray screenInfoList = screen == null ? null : screen.optJSONArray("screenInfoList");
            BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape screen"
                    + ", screen=" + (screen != null)
                    + ", screenInfoListLen=" + (screenInfoList == null ? -1 : screenInfoList.length()));
            if (screenInfoList == null || screenInfoList.length() == 0) {
                return;
            }
            JSONObject screenInfo = screenInfoList.optJSONObject(0);
            BgsLog.info(TAG, "id:" + previewId + ", logConnectInfoShape screenInfo"
                    + ", screenIp=" + (screenInfo == null ? "" : screenInfo.optString("screenIp"))
                    + ", screenPort=" + (screenInfo == null ? 0 : screenInfo.optInt("screenPort")));
        } catch (JSONException e) {
            BgsLog.warn(TAG, "id:" + previewId + ", logConnectInfoShape failed, error=" + e.getMessage());
        }
    }

    /**
     * Follows data, then the first successList item when present, then connData, the first
     * screenList item and the first screenInfoList item. Host and port come from that last item,
     * padCode and sessionId from the data level with connData as fallback, and the rest from
     * current settings. A non-object list element throws JSONException, which the caller turns
     * into ERROR_CONNECT_PARSE.
     */
    private ScreenEndpoint parseScreenEndpoint(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint empty response");
            return null;
        }
        JSONObject root = new JSONObject(response);
        // A non-numeric code value throws JSONException here rather than being treated as 0.
        if (root.has("code") && root.getInt("code") != 0) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint non-zero code"
                    + ", code=" + root.getInt("code")
                    + ", msg=" + root.optString("msg"));
            return null;
        }
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint missing data"
                    + ", response=" + response);
            return null;
        }
        // When successList is missing or empty, connData is looked up directly under data.
        if (data.has("successList")) {
            JSONArray successList = data.optJSONArray("successList");
            if (successList != null && successList.length() > 0) {
                data = successList.getJSONObject(0);
            }
        }
        JSONObject connData = data.optJSONObject("connData");
        if (connData == null) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint missing connData"
                    + ", data=" + data.toString());
            return null;
        }
        JSONArray screenList = connData.optJSONArray("screenList");
        if (screenList == null || screenList.length() == 0) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint empty screenList"
                    + ", connData=" + connData.toString());
            return null;
        }
        JSONObject screen = screenList.getJSONObject(0);
        JSONArray screenInfoList = screen.optJSONArray("screenInfoList");
        if (screenInfoList == null || screenInfoList.length() == 0) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint empty screenInfoList"
                    + ", screen=" + screen.toString());
            return null;
        }
        JSONObject screenInfo = screenInfoList.getJSONObject(0);
        ScreenEndpoint endpoint = new ScreenEndpoint();
        endpoint.host = screenInfo.optString("screenIp");
        endpoint.port = screenInfo.optInt("screenPort", 0);
        endpoint.padCode = data.optString("instanceCode", connData.optString("padCode"));
        endpoint.sessionId = data.optString("sessionId", connData.optString("sessionId"));
        endpoint.userId = data.optInt("userId", 0);
        endpoint.token = serverToken;
        endpoint.packageName = packageName;
        endpoint.width = streamWidth;
        endpoint.height = streamHeight;
        endpoint.bitrate = parseIntOr(screenInfo.optString("bitrate"), bitrate);
        endpoint.fps = parseIntOr(screenInfo.optString("fps"), fps);
        // An empty host, or a port outside 1..65535, counts as no endpoint; the caller then
        // retries with ERROR_SCREEN_EMPTY.
        if (TextUtils.isEmpty(endpoint.host) || endpoint.port <= 0 || endpoint.port > 65535) {
            BgsLog.error(TAG, "id:" + previewId + ", parseScreenEndpoint invalid endpoint"
                    + ", " + describeEndpoint(endpoint));
            return null;
        }
        BgsLog.info(TAG, "id:" + previewId + ", parseScreenEndpoint success, " + describeEndpoint(endpoint));
        return endpoint;
    }

    /**
     * An empty or non-numeric string gives the default. For example, "abc" with default 15 returns
     * 15.
     */
    private int parseIntOr(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Every cross-thread hop goes through this one handler. The boolean from Handler.post is not
     * checked by any caller.
     */
    private boolean postToControl(Runnable task) {
        return controlHandler.post(task);
    }

    /**
     * Returns the value only when it is boxed as an Integer. A Long 30L or the string "30" returns
     * the default.
     */
    private static int getInt(HashMap<String, Object> params, String key, int defaultValue) {
        if (params == null) {
            return defaultValue;
        }
        Object obj = params.get(key);
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return defaultValue;
    }

    private static boolean getBoolean(HashMap<String, Object> params, String key, boolean defaultValue) {
        if (params == null) {
            return defaultValue;
        }
        Object obj = params.get(key);
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return defaultValue;
    }

    private static String getString(HashMap<String, Object> params, String key, String defaultValue) {
        if (params == null) {
            return defaultValue;
        }
        Object obj = params.get(key);
        if (obj instanceof String) {
            return (String) obj;
        }
        return defaultValue;
    }

    /**
     * One-line summary used in logs. It includes the endpoint token as stored.
     */
    private String describeEndpoint(ScreenEndpoint endpoint) {
        if (endpoint == null) {
            return "endpoint=null";
        }
        return "host=" + endpoint.host
                + ", port=" + endpoint.port
                + ", padCode=" + endpoint.padCode
                + ", sessionId=" + endpoint.sessionId
                + ", userId=" + endpoint.userId
                + ", token=" + endpoint.token
                + ", packageName=" + endpoint.packageName
                + ", size=" + endpoint.width + "x" + endpoint.height
                + ", bitrate=" + endpoint.bitrate
                + ", fps=" + endpoint.fps;
    }

    /**
     * Lifecycle values: IDLE before or after a failed init, WAITING after init, CONNECTING during
     * the HTTP lookup, STARTING once an endpoint is chosen, STREAMING after the handshake,
     * DESTROYED after a stop.
     */
    private interface State {
        int IDLE = 0;
        int WAITING = 1;
        int CONNECTING = 2;
        int STARTING = 3;
        int STREAMING = 4;
        int DESTROYED = 5;
    }

    /**
     * Creates control threads lazily, up to four, under its lock and keeps them for the life of
     * the process. For example, preview 6 uses slot 2, the same thread as preview 2.
     */
    public static final class HandlerPool {
        private final Object lock = new Object();
        private final Handler[] handlers = new Handler[4];

        private HandlerPool() {
        }

        public Handler obtain(int previewId) {
            int index = previewId % 4;
            synchronized (lock) {
                if (handlers[index] == null) {
                    HandlerThread thread = new HandlerThread("BgsPreview-Control-" + index);
                    thread.start();
                    handlers[index] = new Handler(thread.getLooper());
                }
                return handlers[index];
            }
        }
    }

    /**
     * One immutable rung of the decoder ladder: the stream format to request and the decoder flags
     * to build with.
     */
    public static final class DecoderStep {
        final int videoFormat;
        final boolean useSWDecode;
        final boolean allowSoftwareDecode;
        final boolean allowHardwareDecode;
        final String label;

        public DecoderStep(int videoFormat, boolean useSWDecode, boolean allowSoftwareDecode, boolean allowHardwareDecode, String label) {
            this.videoFormat = videoFormat;
            this.useSWDecode = useSWDecode;
            this.allowSoftwareDecode = allowSoftwareDecode;
            this.allowHardwareDecode = allowHardwareDecode;
            this.label = label;
        }
    }

    /**
     * Mutable connection details from the connect reply. The shakeAndPlay reply later overwrites
     * width, height and fps.
     */
    public static final class ScreenEndpoint {
        String host = "";
        int port = 0;
        String padCode = "";
        String sessionId = "";
        int userId = 0;
        String token = "";
        String packageName = "";
        int width = 0;
        int height = 0;
        int bitrate = 0;
        int fps = 0;

        private ScreenEndpoint() {
        }
    }

    /**
     * Thin forwarder to DecoderLog. Verbose and warn use DecoderLog.log with the Android priority
     * constants, so every preview log obeys the level set in preLoad.
     */
    public abstract static class BgsLog {
        public static void info(String tag, String msg) {
            DecoderLog.info(tag, msg);
        }

        public static void error(String tag, String msg) {
            DecoderLog.error(tag, msg);
        }

        public static void debug(String tag, String msg) {
            DecoderLog.debug(tag, msg);
        }

        public static void verbose(String tag, String msg) {
            DecoderLog.log(Log.VERBOSE, tag, msg, null);
        }

        public static void warn(String tag, String msg) {
            DecoderLog.log(Log.WARN, tag, msg, null);
        }
    }

    public static class ConnectError {
        final int code;
        final String message;

        public ConnectError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Carries the generation of the request it belongs to. Whatever thread SWHttp calls back on,
     * handling is moved to the control thread, where a generation mismatch discards the reply.
     */
    private static class ResponseCallback implements SWHttp.RequestCallback {
        private final BgsPreview previewPhone;
        private final int generation;

        public ResponseCallback(BgsPreview previewPhone, int generation) {
            this.previewPhone = previewPhone;
            this.generation = generation;
        }

        public void onResponse(final int result, final String response) {
            previewPhone.postToControl(new Runnable() {
                @Override
                public void run() {
                    previewPhone.handleConnectInfoResponse(generation, result, response);
                }
            });
        }
    }
}
