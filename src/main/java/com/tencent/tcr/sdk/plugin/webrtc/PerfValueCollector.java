/*
 * Polls WebRTC statistics once a second and publishes receive-side performance values to
 * Observable observers. startCollecting schedules requestStats on a shared scheduler, which asks
 * the client for both the standard RTCStatsReport and the legacy StatsReport array, with this
 * object as the callback for each. onComplete merges non-zero legacy video values into perfData.
 * onStatsDelivered turns the standard report into a StatsRecord snapshot and fills perfData with
 * totals and with rates computed against the previous snapshot. Each callback sets its own flag,
 * and whichever arrives second publishes perfData and clears both flags, so observers get one
 * update only after both halves of a round have arrived.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.plugin.constant.PerfValue;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.twebrtc.RTCStats;
import org.twebrtc.RTCStatsCollectorCallback;
import org.twebrtc.RTCStatsReport;
import org.twebrtc.StatsObserver;
import org.twebrtc.StatsReport;

import app.util.Logger;

/**
 * 统计性能相关的检测值。
 * 包括码率（上下行的音视频包的码率），延迟，帧率，分辨率等等。
 */
public final class PerfValueCollector extends Observable
        implements StatsObserver, RTCStatsCollectorCallback {
    
    public static final int NONE;
    
    private static final String TAG = "[PerfValueCollector]";
    
    static {
        NONE = 0;
    }
    
    // 获取性能数据的任务。
    public volatile ScheduledFuture statsTask;
    
    // 保存最近10次的freeze duration，用于计算总和。
    public final double[] frameDelayHistory = new double[10];
    
    // 保存最近的数据
    public PerfValue perfData = new PerfValue();
    /**
     * Set by onComplete when the legacy half of a round has arrived; read and cleared together
     * with statsDelivered to decide when to publish.
     */
    public boolean completeReceived = false;
    /**
     * Set by onStatsDelivered when the standard half of a round has arrived; mirror of
     * completeReceived.
     */
    public boolean statsDelivered = false;
    /**
     * First snapshot ever delivered; it is only assigned while null, so it stays fixed and serves
     * as the origin for playTime.
     */
    public StatsRecord baselineSnapshot;
    /**
     * Snapshot from the previous standard round; every rate and delta in PerfValueCalculator is
     * the new snapshot minus this one.
     */
    public StatsRecord lastSnapshot;
    
    /**
     * 启动获取性能数据的任务。
     */
    public void startCollecting(PeerConnectionClient client) {
        // statsTask doubles as the started flag: while it is non-null a repeated call only logs
        // and returns, so one collector never schedules two polling tasks.
        if (statsTask != null) {
            Logger.log(Log.WARN, TAG, "fetching stats is already started!");
            return;
        }
        Logger.log(Log.DEBUG, TAG, "start()");
        // Only perfData is replaced here; baselineSnapshot, lastSnapshot, both flags and
        // frameDelayHistory keep whatever values they already hold.
        perfData = new PerfValue();
        // 定期执行，时间间隔为1秒。
        statsTask = ExecutorHolder.scheduler.scheduleWithFixedDelay(
                // 获取统计值
                () -> requestStats(client),
                // 首次延迟1秒执行
                /*initialDelay=*/1L,
                // 每秒执行一次
                /*delay=*/1L,
                TimeUnit.SECONDS
        );
    }
    
    /**
     * Both requests go out on every tick, and their results return on onStatsDelivered and
     * onComplete in either order; the flag handshake in those callbacks pairs them into one
     * publish.
     */
    public void requestStats(PeerConnectionClient client) {
        // 同时请求两种格式的统计数据。
        client.getStats(this);
        client.getLegacyStats(this);
    }
   
    @Override
    public void onComplete(StatsReport[] reports) {
        // Only receive-direction ssrc reports are read, e.g. an id of "ssrc_12345_recv" passes the
        // pattern while "ssrc_12345_send" or "ssrc_recv" do not.
        for (StatsReport report : reports) {
            Logger.log(Log.VERBOSE, TAG, String.format(Locale.ENGLISH, "StatsReport:%s", report));
            // 只处理接收方向的 ssrc 统计。
            if (report.type.equals("ssrc") && report.id.matches("ssrc_\\d+_recv")) {
                StatsReport.Value[] values = report.values;
                // Defaults of "" and 0 mean "not reported": a field missing from this report fails
                // the empty/zero checks below and leaves perfData's previous value untouched.
                String mediaType = "";
                int targetDelayMs = 0;
                int jitterBufferMs = 0;
                int currentDelayMs = 0;
                int decodeMs = 0;
                int firstFrameReceivedToDecodedMs = 0;
                int maxDecodeMs = 0;
                int renderDelayMs = 0;
                int minPlayoutDelayMs = 0;
                int interframeDelayMax = 0;
                int frameRateOutput = 0;
                int frameRateReceived = 0;
                int frameRateDecoded = 0;
                int frameWidthReceived = 0;
                int frameHeightReceived = 0;
                String codecName = "";
                String codecImplementationName = "";
                for (StatsReport.Value value : values) {
                    if (value.name.equals("mediaType")) {
                        mediaType = value.value;
                    }
                    if (value.name.equals("googCodecName")) {
                        codecName = value.value;
                    }
                    if (value.name.equals("googTargetDelayMs")) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain integer, and nothing here catches it, so it leaves onComplete
                        // before the completeReceived flag is set.
                        targetDelayMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googJitterBufferMs")) {
                        jitterBufferMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("codecImplementationName")) {
                        codecImplementationName = value.value;
                    }
                    if (value.name.equals("googCurrentDelayMs")) {
                        currentDelayMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googDecodeMs")) {
                        decodeMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFirstFrameReceivedToDecodedMs")) {
                        firstFrameReceivedToDecodedMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googMaxDecodeMs")) {
                        maxDecodeMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googRenderDelayMs")) {
                        renderDelayMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googMinPlayoutDelayMs")) {
                        minPlayoutDelayMs = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googInterfameDelayMax")) {
                        interframeDelayMax = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFrameRateOutput")) {
                        frameRateOutput = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFrameRateReceived")) {
                        frameRateReceived = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFrameRateDecoded")) {
                        frameRateDecoded = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFrameWidthReceived")) {
                        frameWidthReceived = Integer.parseInt(value.value);
                    }
                    if (value.name.equals("googFrameHeightReceived")) {
                        frameHeightReceived = Integer.parseInt(value.value);
                    }
                }
                // 只保留视频流的非空值。
                if ("video".equals(mediaType)) {
                    // Only video reports reach perfData; audio ssrc reports are parsed and
                    // dropped. Because zero and empty mean "not reported", a real reading of 0
                    // (e.g. frame rate falling to 0) is not written and the last non-zero value
                    // stays.
                    if (!TextUtils.isEmpty(codecName)) {
                        perfData.codecName = codecName;
                    }
                    if (targetDelayMs != 0) {
                        perfData.targetDelayMs = targetDelayMs;
                    }
                    if (jitterBufferMs != 0) {
                        perfData.jitterBufferMs = jitterBufferMs;
                    }
                    if (!TextUtils.isEmpty(codecImplementationName)) {
                        perfData.codecImplementationName = codecImplementationName;
                    }
                    if (currentDelayMs != 0) {
                        perfData.currentDelayMs = currentDelayMs;
                    }
                    if (decodeMs != 0) {
                        perfData.decodeMs = decodeMs;
                    }
                    if (firstFrameReceivedToDecodedMs != 0) {
                        perfData.firstFrameReceivedToDecodedMs = firstFrameReceivedToDecodedMs;
                    }
                    if (maxDecodeMs != 0) {
                        perfData.maxDecodeMs = maxDecodeMs;
                    }
                    if (renderDelayMs != 0) {
                        perfData.renderDelayMs = renderDelayMs;
                    }
                    if (minPlayoutDelayMs != 0) {
                        perfData.minPlayoutDelayMs = minPlayoutDelayMs;
                    }
                    if (interframeDelayMax != 0) {
                        perfData.interframeDelayMax = interframeDelayMax;
                    }
                    if (frameRateOutput != 0) {
                        perfData.frameRateOutput = frameRateOutput;
                    }
                    if (frameRateReceived != 0) {
                        perfData.frameRateReceived = frameRateReceived;
                    }
                    if (frameRateDecoded != 0) {
                        perfData.frameRateDecoded = frameRateDecoded;
                    }
                    if (frameWidthReceived != 0) {
                        perfData.videoWidth = frameWidthReceived;
                    }
                    if (frameHeightReceived != 0) {
                        perfData.videoHeight = frameHeightReceived;
                    }
                }
            }
        }
        // Legacy half of the handshake. Example: if onStatsDelivered ran first this round,
        // statsDelivered is already true, so this call publishes; otherwise the flag waits for
        // onStatsDelivered to publish.
        completeReceived = true;
        if (this.statsDelivered) {
            // Observable.notifyObservers does nothing unless setChanged was called first, so this
            // call is what makes the update reach observers.
            this.setChanged();
            this.notifyObservers(perfData);
            this.clearChanged();
            Logger.log(Log.VERBOSE, TAG, "update perf:" + perfData);
            // Both flags are cleared so the next publish again waits for both callbacks.
            completeReceived = false;
            statsDelivered = false;
        }
    }
    
    @Override
    public void onStatsDelivered(RTCStatsReport stats) {
        Logger.log(
                Log.VERBOSE,
                TAG,
                "onStatsDelivered.timestampUs:" + stats.getTimestampUs()
        );
        for (RTCStats stat : stats.getStatsMap().values()) {
            Logger.log(
                    Log.VERBOSE,
                    TAG,
                    String.format(Locale.ENGLISH, "onStatsDelivered.stat:%s", stat)
            );
        }
        // A fresh record per round, so counters missing from this report read as 0 rather than
        // carrying over from the previous snapshot.
        StatsRecord newSnapshot = new StatsRecord();
        // 从report中抽取需要的字段，保存在 newSnapshot 中。
        StatsRecordCollector.collect(stats.getStatsMap(), (long) stats.getTimestampUs(), newSnapshot);
        Map<String, RTCStats> statsMap = stats.getStatsMap();
        // 从 statMap 中获取 mimeType.
        Map<String, String> mediaTypeToMimeType = new HashMap<>();
        // Mime types come from a two-pass join: the first pass maps each codec stat's id to its
        // mimeType, the second maps an inbound stream's kind to the mimeType of its codecId.
        // Example: codec id C with "video/H264" plus an inbound-rtp stat with kind "video" and
        // codecId C gives videoMimeType "video/H264".
        Map<String, String> codecIdToMimeType = new HashMap<>();
        // 先遍历所有的，找出 codec 类型的。然后存入 codecIdToMimeType 中。
        for (RTCStats stat : statsMap.values()) {
            if (!"codec".equals(stat.getType())) {
                continue;
            }
            String codecId = stat.getId();
            String mimeType = (String) stat.getMembers().get("mimeType");
            if (mimeType != null) {
                codecIdToMimeType.put(codecId, mimeType);
            }
        }
        // 再遍历一次所有类型 stat。接收类型的 stats。
        for (RTCStats stat : statsMap.values()) {
            if (!"inbound-rtp".equals(stat.getType())) {
                continue;
            }
            Map<String, Object> members = stat.getMembers();
            String mediaType = (String) members.get("kind");
            String codecId = (String) members.get("codecId");
            // Inbound stats lacking kind or codecId cannot be joined and are skipped; if several
            // inbound stats share a kind, the one visited last wins.
            if (mediaType == null || codecId == null) {
                continue;
            }
            String mimeType = codecIdToMimeType.get(codecId);
            if (mimeType != null) {
                mediaTypeToMimeType.put(mediaType, mimeType);
            }
        }
        // Null when no inbound stream of that kind has a codec with a mimeType.
        newSnapshot.audioMimeType = mediaTypeToMimeType.get("audio");
        newSnapshot.videoMimeType = mediaTypeToMimeType.get("video");
        
        if (this.baselineSnapshot == null) {
            // 初始时，将该 stat 保存起来作为 baseline，用于计算播放时长。
            this.baselineSnapshot = newSnapshot;
        }
        // The first delivery has no previous snapshot, so nothing is calculated; that round still
        // publishes perfData, just without snapshot-derived values.
        if (this.lastSnapshot != null) {
            PerfValueCalculator.calculate(
                    this.perfData,
                    newSnapshot,
                    this.lastSnapshot,
                    // 最近 10 次的 freeze duration
                    frameDelayHistory,
                    // 初始化时的 baseline stat.
                    this.baselineSnapshot
            );
        }
        // Replaced only after calculate so this round's deltas use the older snapshot and the next
        // round's use this one.
        this.lastSnapshot = newSnapshot;
        statsDelivered = true;
        if (completeReceived) {
            this.setChanged();
            this.notifyObservers(perfData);
            this.clearChanged();
            Logger.log(Log.VERBOSE, TAG, "update perf:" + perfData);
            completeReceived = false;
            statsDelivered = false;
        }
    }
    
    /**
     * Returns the value only if it is an instance of clazz; otherwise throws a RuntimeException
     * naming the key and class. A missing key also throws, since isInstance(null) is false, which
     * is why callers check for null first. Example: an Integer stored under a key read as
     * Long.class throws.
     */
    public static Object getTypedValue(Class clazz, Map members, String contentKey) {
        Object data = members.get(contentKey);
        if (clazz.isInstance(data)) {
            return clazz.cast(data);
        }
        throw new RuntimeException(
                new StringBuilder("The value of key:").append(contentKey).append(" is not type:")
                        .append(clazz.getName()).toString()
        );
    }
    
    private static class PerfValueCalculator {
        
        /**
         * Copies the new snapshot's cumulative counters into v, then derives playTime, bitrates
         * and freeze figures from the differences between snapshots. All writes go into the shared
         * perfData object that observers receive.
         */
        static void calculate(
                PerfValue v,
                StatsRecord newSnapshot, StatsRecord lastSnapshot,
                double[] frameFreezeDurations,
                StatsRecord baselineSnapshot
        ) {
            v.stunPingRequest = newSnapshot.requestsSent;
            v.stunPingResponse = newSnapshot.responsesReceived;
            v.framesReceived = newSnapshot.framesReceived;
            v.framesDecoded = newSnapshot.framesDecoded;
            v.framesDropped = newSnapshot.framesDropped;
            v.packetsLost = newSnapshot.videoPacketsLost;
            v.nackCount = newSnapshot.nackCount;
            v.packetsReceived = newSnapshot.videoPacketsReceived;
            v.inboundVideoMimeType = newSnapshot.videoMimeType;
            v.audioPacketsLost = newSnapshot.audioPacketsLost;
            v.audioPacketsReceived = newSnapshot.audioPacketsReceived;
            v.audioPacketsSent = newSnapshot.audioPacketsSent;
            v.audioBytesSent = newSnapshot.audioBytesSent;
            v.inboundAudioMimeType = newSnapshot.audioMimeType;
            v.videoPacketsSent = newSnapshot.videoPacketsSent;
            v.videoBytesSent = newSnapshot.videoBytesSent;
            v.frameWidth = newSnapshot.frameWidth;
            v.frameHeight = newSnapshot.frameHeight;
            v.rawRtt = newSnapshot.currentRoundTripTimeMs;
            v.bytesReceived = newSnapshot.transportBytesReceived;
            v.timestamp = newSnapshot.timestampUs;
            // Whole seconds since the baseline, rounded down then plus one. Example: new
            // timestampUs 5_400_000, baseline 1_000_000: 4_400_000 / 1_000_000 = 4, plus 1 gives
            // 5.
            v.playTime = (newSnapshot.timestampUs - baselineSnapshot.timestampUs) / 1000000L + 1L;
            
            // Interval in microseconds; when it is 0 every rate and freeze update below is skipped
            // and v keeps its previous values for them.
            long interval = newSnapshot.timestampUs - lastSnapshot.timestampUs;
            
            if (interval != 0) {
                // Bits per second = byte delta × 8 × 1e6 / interval µs. Example: 250_000 bytes
                // more over 1_000_000 µs gives 250_000 × 8 × 1e6 / 1e6 = 2_000_000. Multiplying by
                // 1E06 switches to double arithmetic before the divide; a zero counter in the new
                // snapshot leaves the old bitrate in v.
                if (newSnapshot.transportBytesReceived != 0) {
                    v.bitrate = (long) (
                            (newSnapshot.transportBytesReceived - lastSnapshot.transportBytesReceived) * 8L * 1E06 / interval
                    );
                }
                if (newSnapshot.videoBytesReceived != 0) {
                    v.videoBitrate = (long) (
                            (newSnapshot.videoBytesReceived - lastSnapshot.videoBytesReceived) * 8L * 1E06 / interval
                    );
                }
                if (newSnapshot.audioBytesReceived != 0) {
                    v.audioBitrate = (long) (
                            (newSnapshot.audioBytesReceived - lastSnapshot.audioBytesReceived) * 8L * 1E06 / interval
                    );
                }
                if (newSnapshot.videoBytesSent != 0) {
                    v.sentVideoBitrate = (long) (
                            (newSnapshot.videoBytesSent - lastSnapshot.videoBytesSent) * 8L * 1E06 / interval
                    );
                }
                if (newSnapshot.audioBytesSent != 0) {
                    v.sentAudioBitrate = (long) (
                            (newSnapshot.audioBytesSent - lastSnapshot.audioBytesSent) * 8L * 1E06 / interval
                    );
                }
                // Freeze figures are reported per interval, as differences of the cumulative
                // counters, and the history array is only touched when the new freezeCount is
                // non-zero.
                if (newSnapshot.freezeCount != 0) {
                    v.freezeCount = newSnapshot.freezeCount - lastSnapshot.freezeCount;
                    v.totalFreezesDuration = newSnapshot.totalFreezesDuration - lastSnapshot.totalFreezesDuration;
                    
                    // Sums all ten stored durations into freezeDuringLast10s while shifting each
                    // slot one place right, dropping slot 9, then puts this interval's duration in
                    // slot 0. So the sum covers the ten previous updates and not the current one;
                    // at the one-second schedule that is roughly the prior ten seconds.
                    v.freezeDuringLast10s = frameFreezeDurations[0];
                    for (int i = frameFreezeDurations.length - 1; i > 0; i--) {
                        v.freezeDuringLast10s += frameFreezeDurations[i];
                        frameFreezeDurations[i] = frameFreezeDurations[i - 1];
                    }
                    frameFreezeDurations[0] = v.totalFreezesDuration;
                }
            }
        }
        
    }
    
    private static class StatsRecordCollector {
        
        /**
         * Visits each stat once and routes it by type and kind into the matching snapshot fields.
         * Fields with no matching stat keep the record's defaults, and when two stats match the
         * same category, the later one visited overwrites the earlier.
         */
        static void collect(
                Map<String, RTCStats> members,
                long timestampUs,
                StatsRecord snapshot
        ) {
            for (Map.Entry<String, RTCStats> e : members.entrySet()) {
                Map<String, Object> groupedMembers = e.getValue().getMembers();
                // stat 的类型。
                String type = e.getValue().getType();
                // 当前流的媒体类型。视频/音频。
                String mediaType = (String) groupedMembers.get("kind");

                // ================= 以下为 video 视频部分相关的 stat ================
                // 接收视频
                if ("inbound-rtp".equalsIgnoreCase(type)
                        && "video".equalsIgnoreCase(mediaType)
                ) {
                    // Every read is guarded by a null check, so getTypedValue throws only on a
                    // type mismatch, not on a missing member.
                    if (groupedMembers.get("packetsReceived") != null) {
                        snapshot.videoPacketsReceived = (Long) getTypedValue(
                                Long.class,
                                // stat 的成员属性集合。
                                groupedMembers,
                                // 成员key。
                                "packetsReceived"
                        );
                    }
                    // packetsLost: 丢包数。
                    if (groupedMembers.get("packetsLost") != null) {
                        // Expected types differ by member: packetsLost is read as Integer, the
                        // other counters as Long, and byte counts as BigInteger; any other stored
                        // type makes getTypedValue throw.
                        snapshot.videoPacketsLost = (Integer) getTypedValue(
                                Integer.class, // 数据类型
                                groupedMembers, // 该类型的数据集合
                                "packetsLost"
                        );
                    }
                    // nacks: 发送的 nack 包的数量。（丢包后会请求重传。）
                    if (groupedMembers.get("nackCount") != null) {
                        snapshot.nackCount = (Long) getTypedValue(
                                Long.class, groupedMembers, "nackCount"
                        );
                    }
                    // 收到的字节数。
                    if (groupedMembers.get("bytesReceived") != null) {
                        // BigInteger.longValue keeps only the low 64 bits, so the byte count fits
                        // the long field used for rate differences.
                        snapshot.videoBytesReceived = ((BigInteger) getTypedValue(BigInteger.class, groupedMembers, "bytesReceived")).longValue();
                    }
                }
                // 接收音频
                if ("inbound-rtp".equalsIgnoreCase(type)
                        && "audio".equalsIgnoreCase(mediaType)
                ) {
                    // The audio branch casts directly instead of using getTypedValue, so a type
                    // mismatch here surfaces as ClassCastException rather than the
                    // RuntimeException with a key message.
                    if (groupedMembers.get("packetsReceived") != null) {
                        snapshot.audioPacketsReceived = (Long) groupedMembers.get("packetsReceived");
                    }
                    // 丢包数。
                    if (groupedMembers.get("packetsLost") != null) {
                        snapshot.audioPacketsLost = (Integer) groupedMembers.get("packetsLost");
                    }
                    // 收到的流数据。
                    if (groupedMembers.get("bytesReceived") != null) {
                        snapshot.audioBytesReceived = ((BigInteger) groupedMembers.get("bytesReceived")).longValue();
                    }
                }
                // bytesReceived: 总的接收到多少音视频数据。
                if ("transport".equalsIgnoreCase(type)
                        && groupedMembers.get("bytesReceived") != null) {
                    // Transport bytes count all media on the connection and feed the overall
                    // bitrate, separate from the per-kind audio and video byte counts.
                    snapshot.transportBytesReceived = ((BigInteger) getTypedValue(BigInteger.class, groupedMembers, "bytesReceived")).longValue();
                }
                // 发出去的音频
                if ("outbound-rtp".equalsIgnoreCase(type)
                        && "audio".equalsIgnoreCase(mediaType)
                ) {
                    if (groupedMembers.get("packetsSent") != null) {
                        snapshot.audioPacketsSent = (Long) getTypedValue(
                                Long.class, groupedMembers, "packetsSent"
                        );
                    }
                    if (groupedMembers.get("bytesSent") != null) {
                        snapshot.audioBytesSent = ((BigInteger) getTypedValue(BigInteger.class, groupedMembers, "bytesSent")).longValue();
                    }
                }
                // 发出去的视频
                if ("outbound-rtp".equalsIgnoreCase(type)
                        && "video".equalsIgnoreCase(mediaType)
                ) {
                    if (groupedMembers.get("packetsSent") != null) {
                        snapshot.videoPacketsSent = (Long) getTypedValue(Long.class, groupedMembers, "packetsSent");
                    }
                    if (groupedMembers.get("bytesSent") != null) {
                        snapshot.videoBytesSent = ((BigInteger) getTypedValue(BigInteger.class, groupedMembers, "bytesSent")).longValue();
                    }
                }
                // Video track stats supply the frame size, the frame counters and the cumulative
                // freeze count and duration used by the freeze calculations.
                if ("track".equalsIgnoreCase(type) && "video".equalsIgnoreCase(mediaType)) {
                    if (groupedMembers.get("frameWidth") != null) {
                        snapshot.frameWidth = (Long) getTypedValue(
                                Long.class,
                                groupedMembers,
                                "frameWidth"
                        );
                    }
                    if (groupedMembers.get("frameHeight") != null) {
                        snapshot.frameHeight = (Long) getTypedValue(
                                Long.class, groupedMembers, "frameHeight"
                        );
                    }
                    if (groupedMembers.get("framesReceived") != null) {
                        snapshot.framesReceived = (Long) getTypedValue(
                                Long.class, groupedMembers, "framesReceived"
                        );
                    }
                    if (groupedMembers.get("framesDecoded") != null) {
                        snapshot.framesDecoded = (Long) getTypedValue(
                                Long.class, groupedMembers, "framesDecoded"
                        );
                    }
                    if (groupedMembers.get("framesDropped") != null) {
                        snapshot.framesDropped = (Long) getTypedValue(
                                Long.class, groupedMembers, "framesDropped"
                        );
                    }
                    if (groupedMembers.get("freezeCount") != null) {
                        snapshot.freezeCount = (Long) getTypedValue(
                                Long.class, groupedMembers, "freezeCount"
                        );
                    }
                    if (groupedMembers.get("totalFreezesDuration") != null) {
                        snapshot.totalFreezesDuration = (Double) getTypedValue(
                                Double.class, groupedMembers, "totalFreezesDuration"
                        );
                    }
                }
                // currentRoundTripTime: 耗时，单位为秒。需要换算为毫秒。
                if ("candidate-pair".equalsIgnoreCase(type)) {
                    if (groupedMembers.get("currentRoundTripTime") != null) {
                        // The value is in seconds; multiplying by 1000 and casting truncates to
                        // whole milliseconds, e.g. 0.0456 s becomes 45 ms.
                        snapshot.currentRoundTripTimeMs = (long) (
                                ((Double) getTypedValue(
                                        Double.class, groupedMembers, "currentRoundTripTime"
                                )) * 1000.0
                        );
                    }
                    // 总的往返耗时。
                    if (groupedMembers.get("totalRoundTripTime") != null) {
                        snapshot.totalRoundTripTime = (Double) getTypedValue(
                                Double.class, groupedMembers, "totalRoundTripTime"
                        );
                    }
                    // 收到的 pong 的数量。
                    if (groupedMembers.get("responsesReceived") != null) {
                        snapshot.responsesReceived = ((BigInteger) getTypedValue(
                                BigInteger.class, groupedMembers, "responsesReceived"
                        )).longValue();
                    }
                    // 发出去的 ping 的数量。
                    if (groupedMembers.get("requestsSent") != null) {
                        snapshot.requestsSent = ((BigInteger) getTypedValue(
                                BigInteger.class, groupedMembers, "requestsSent"
                        )).longValue();
                    }
                }
            }
            // Set after the loop for every call, so even a report with no matching stats yields a
            // snapshot with a valid time and all counters at their defaults.
            snapshot.timestampUs = timestampUs;
        }
        
    }
    
}
