/*
 * Folds quality readings and call events into the statistics objects held by a ReportInfo or a
 * CallLeg. The ReportInfo methods create NetworkStats or ChannelState on first use and keep
 * running sums, counts, maxima and averages. Delay, sample and loss readings below a per-metric
 * limit are dropped, and recordBitrate also builds "a->b" histories. recordNetworkType opens a
 * timing span on the base leg, recordConnected and recordRoute stamp its LegEvent, and
 * finishSession closes the span and drops the channel state.
 */
package com.garritor;

import android.text.TextUtils;

import com.smart.log.SmartLog;
import com.umeng.commonsdk.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingUtil {
    public static void recordNetworkDelay(ReportInfo record, String delayData) {
        if (TextUtils.isEmpty(delayData)) {
            return;
        }
        
        // -1 marks that there is no usable reading. It stays -1 when neither key is present or
        // parsing fails, and the check below then discards it.
        int networkDelayValue = -1;
        try {
            // 如果有 delayTime，直接使用该值
            JSONObject json = new JSONObject(delayData);
            if (json.has("delayTime")) {
                // getInt throws JSONException for a value that is not numeric, and the catch turns
                // that into -1. Because the division is on ints, rtt 45 gives 22.
                networkDelayValue = json.getInt("delayTime");
            } else if (json.has("rtt")) {
                // 如果没有 delayTime，则通过 rtt/2 计算出时延
                networkDelayValue = json.getInt("rtt") / 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            networkDelayValue = -1;
        }

        // Zero and negative readings are dropped. A null record drops the reading too, but only
        // after the JSON has been parsed.
        if (networkDelayValue <= 0 || record == null) {
            return;
        }

        NetworkStats stats = record.getStatisticalInfo();
        if (stats == null) {
            stats = new NetworkStats();
            record.setStatisticalInfo(stats);
        }

        // Readings strictly below delayLimit are ignored, while a reading equal to the limit
        // counts.
        if (stats.delayLimit > networkDelayValue) {
            return;
        }

        SmartLog.d("handlerNetWorkDelay networkDelay: " + networkDelayValue);
        stats.delaySum += (long) networkDelayValue;
        ++stats.delayCount;
        stats.maxDelay = networkDelayValue > stats.maxDelay ? networkDelayValue : stats.maxDelay;
        if (stats.delayCount > 0L) {
            // The average is truncated: readings 30 and 45 give a sum of 75 and a count of 2, so
            // avgDelay is 37.
            stats.avgDelay = (int) (stats.delaySum / stats.delayCount);
        }
    }

    /**
     * Same accumulation as the delay path, but with no positive-value check, so 0 or negative
     * samples count whenever they reach sampleLimit.
     */
    public static void recordSample(ReportInfo record, int sample) {
        if (record != null) {
            NetworkStats stats = record.getStatisticalInfo();
            if (stats == null) {
                stats = new NetworkStats();
                record.setStatisticalInfo(stats);
            }

            if (stats.sampleLimit > sample) {
                return;
            }

            stats.sampleSum += (long) sample;
            ++stats.sampleCount;
            stats.maxSample = sample > stats.maxSample ? sample : stats.maxSample;
            if (stats.sampleCount > 0L) {
                stats.avgSample = (int) (stats.sampleSum / stats.sampleCount);
            }
        }

    }

    /**
     * Loss stays a float throughout, so its average is not truncated: 0.5 and 1.0 give an avgLoss
     * of 0.75.
     */
    public static void recordPacketLoss(ReportInfo record, float packetLoss) {
        if (record != null) {
            NetworkStats stats = record.getStatisticalInfo();
            if (stats == null) {
                stats = new NetworkStats();
                record.setStatisticalInfo(stats);
            }

            if (stats.lossLimit > packetLoss) {
                return;
            }

            SmartLog.d("handlerPackageLoss packetLoss: " + packetLoss);
            stats.lossSum += packetLoss;
            ++stats.lossCount;
            stats.maxLoss = packetLoss > stats.maxLoss ? packetLoss : stats.maxLoss;
            if (stats.lossCount > 0) {
                stats.avgLoss = stats.lossSum / stats.lossCount;
            }
        }

    }

    /**
     * No limit applies here. Each call adds one bitrate and one elapsed value, so bitrateCount
     * also serves as the divisor for avgElapsed.
     */
    public static void recordBitrate(ReportInfo record, int bitrate, long elapsed) {
        if (record != null) {
            NetworkStats stats = record.getStatisticalInfo();
            if (stats == null) {
                stats = new NetworkStats();
                record.setStatisticalInfo(stats);
            }

            stats.bitrateSum += (long) bitrate;
            ++stats.bitrateCount;
            stats.maxBitrate = bitrate > stats.maxBitrate ? bitrate : stats.maxBitrate;
            stats.minBitrate = bitrate < stats.minBitrate ? bitrate : stats.minBitrate;
            if (stats.bitrateCount > 0) {
                stats.avgBitrate = (int) (stats.bitrateSum / stats.bitrateCount);
            }

            // The history grows by one entry per call: 800, then 800->1200, then 800->1200->950.
            if (stats.bitrateHistory == null) {
                stats.bitrateHistory = new StringBuilder();
                stats.bitrateHistory.append(bitrate);
            } else {
                stats.bitrateHistory.append("->").append(bitrate);
            }

            stats.elapsedSum += elapsed;
            stats.maxElapsed = elapsed > stats.maxElapsed ? elapsed : stats.maxElapsed;
            stats.minElapsed = elapsed < stats.minElapsed ? elapsed : stats.minElapsed;
            if (stats.bitrateCount > 0) {
                stats.avgElapsed = (int) (stats.elapsedSum / stats.bitrateCount);
            }

            if (stats.elapsedHistory == null) {
                stats.elapsedHistory = new StringBuilder();
                stats.elapsedHistory.append(elapsed);
            } else {
                stats.elapsedHistory.append("->").append(elapsed);
            }

        }
    }

    public static void recordNetworkType(ReportInfo record, int networkType) {
        if (record != null) {
            ChannelState state = record.getErrorCodeInfo();
            if (state == null) {
                state = new ChannelState();
                record.setErrorCodeInfo(state);
            }

            // When a base leg exists, its start time is reset to now and its idle time becomes the
            // gap since its last time. This opens a span that finishSession later closes.
            CallLeg leg = record.getBaseInfo();
            if (leg != null) {
                long now = System.currentTimeMillis();
                leg.setStartTime(now);
                leg.setIdleTime(now - leg.getLastTime());
            }

            state.timestamp = System.currentTimeMillis();
            state.networkType = networkType;
            // The value is classified by the leading digits of its decimal text. For example,
            // 26201 marks the channel unavailable, while any other value, including negatives
            // whose text starts with '-', marks it available.
            String code = String.valueOf(networkType);
            if (code.startsWith("262") || code.startsWith("100") || code.startsWith("131") || code.startsWith("262") || code.startsWith("655")) {
                state.isUnavailable = true;
                state.isAvailable = false;
            } else {
                state.isUnavailable = false;
                state.isAvailable = true;
            }
        }

    }

    /**
     * Does nothing when the leg has no event yet, because only recordRoute creates one.
     */
    public static void recordConnected(CallLeg leg, boolean connected) {
        if (leg != null) {
            LegEvent event = leg.getEvent();
            if (event != null) {
                int result = connected ? 0 : -1;
                event.setResult(result);
                long now = System.currentTimeMillis();
                // Duration is measured from the previous connected time, and then that time moves
                // to now, so the next call measures from this one.
                event.setDuration(now - event.getConnectedTime());
                event.setConnectedTime(now);
            }
        }
    }

    public static void recordRoute(String from, String to, CallLeg leg) {
        if (leg != null) {
            LegEvent event = leg.getEvent();
            if (event == null) {
                event = new LegEvent();
                leg.setEvent(event);
            }

            event.setRouteTime(System.currentTimeMillis());
            event.setFrom(from);
            event.setTo(to);
            String route = event.getRoute();
            // The route is built from both from and to only while it is empty. After that only to
            // is added, so a later call's from reaches setFrom but never the route.
            route = TextUtils.isEmpty(route) ? b_2.n(from, " -> ", to) : b_2.n(route, " -> ", to);
            event.setRoute(route);
        }
    }

    public static void finishSession(ReportInfo record, CallLeg leg) {
        // Only an open span, with a start time above 0, is closed. For example, start 10000, now
        // 16000 and a total of 2000 give a new total of 8000. Zeroing the start time makes a
        // repeated call add nothing.
        if (leg != null && leg.getStartTime() > 0L) {
            long totalDuration = leg.getTotalDuration();
            leg.setTotalDuration(System.currentTimeMillis() - leg.getStartTime() + totalDuration);
            leg.setStartTime(0L);
            leg.setIdleTime(0L);
        }

        if (record != null) {
            // Dropping the ChannelState makes the next recordNetworkType create a fresh one.
            record.setErrorCodeInfo((ChannelState) null);
        }

    }
}
