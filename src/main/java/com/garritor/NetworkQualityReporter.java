/*
 * Updates one play session's statistics in place. The samplers add each reading to running sums,
 * counts, maxima and averages in the session's NetworkStats. The leg methods put a LegEvent and
 * timestamps on the CallLeg. The class keeps no state of its own; callers pass the ReportInfo and
 * CallLeg each time, and finishSession stamps the end time and logs the whole ReportInfo.
 */
package com.garritor;

import com.smart.log.SmartLog;

/** Adds the play session's measurements to its ReportInfo (delay, loss, bitrate samples) and its CallLeg (route, connect). */
public class NetworkQualityReporter {

    public static void recordNetworkType(ReportInfo info, int errorCode) {
        info.getBaseInfo().setErrorCode(errorCode);
    }

    /** The session ended: its end time and length. */
    public static void finishSession(ReportInfo info, CallLeg leg) {
        if (leg == null) {
            return;
        }
        long now = System.currentTimeMillis();
        leg.setEndTime(now);
        // Without a positive start time no duration is set, so the leg keeps whatever duration it
        // already had.
        if (leg.getStartTime() > 0) {
            leg.setDurationMs(now - leg.getStartTime());
        }
        SmartLog.d("NetworkQuality", info.toString());
    }

    /** The decoder moved from one path to another (for example H265HardDecode to H264HardDecode). */
    public static void recordRoute(String from, String to, CallLeg leg) {
        LegEvent event = new LegEvent();
        event.setFrom(from);
        event.setTo(to);
        event.setRoute(from + "->" + to);
        event.setRouteTime(System.currentTimeMillis());
        // Replaces any event the leg held, and a later recordConnected adds its result to this
        // route event.
        leg.setEvent(event);
        leg.setDecodeType(to);
    }

    public static void recordConnected(CallLeg leg, boolean connected) {
        // Reuses the leg's event when there is one, so a route change and the connect result end
        // up in one LegEvent.
        LegEvent event = leg.getEvent() != null ? leg.getEvent() : new LegEvent();
        event.setResult(connected ? 1 : 0);
        event.setConnectedTime(System.currentTimeMillis());
        leg.setEvent(event);
    }

    public static void recordBitrate(ReportInfo info, int bitrate, long elapsedMs) {
        NetworkStats s = info.getStatisticalInfo();
        s.bitrateSum += bitrate;
        s.bitrateCount++;
        s.maxBitrate = Math.max(s.maxBitrate, bitrate);
        // The first sample sets the minimum directly, so a starting value already in the field
        // can't remain the minimum.
        s.minBitrate = s.bitrateCount == 1 ? bitrate : Math.min(s.minBitrate, bitrate);
        // A running average over all samples: bitrates 1000, 1500 and 2000 give 4500 / 3 = 1500.
        // Elapsed times below are averaged over the same count.
        s.avgBitrate = s.bitrateSum / s.bitrateCount;
        s.elapsedSum += (int) elapsedMs;
        s.maxElapsed = Math.max(s.maxElapsed, (int) elapsedMs);
        s.minElapsed = s.bitrateCount == 1 ? (int) elapsedMs : Math.min(s.minElapsed, (int) elapsedMs);
        s.avgElapsed = s.elapsedSum / s.bitrateCount;
    }

    public static void recordTcpInfo(ReportInfo info, String tcpInfo) {
        // Stores as the host whatever StatReport.parseTcpInfo extracts from the tcp info text.
        info.getBaseInfo().setHost(StatReport.parseTcpInfo(tcpInfo));
    }

    /** Packet loss in percent. */
    public static void recordPacketLoss(ReportInfo info, float loss) {
        NetworkStats s = info.getStatisticalInfo();
        // Rounds to a whole percent before summing, so 2.5 becomes 3 and 0.4 becomes 0.
        int value = Math.round(loss);
        s.lossSum += value;
        s.lossCount++;
        s.maxLoss = Math.max(s.maxLoss, value);
        s.avgLoss = s.lossSum / s.lossCount;
    }

    /** The time between two decoded frames, in ms. */
    public static void recordSample(ReportInfo info, int delayMs) {
        NetworkStats s = info.getStatisticalInfo();
        s.sampleSum += delayMs;
        s.sampleCount++;
        s.maxSample = Math.max(s.maxSample, delayMs);
        // An average over every sample so far; no minimum is tracked for these delays.
        s.avgSample = s.sampleSum / s.sampleCount;
    }
}
