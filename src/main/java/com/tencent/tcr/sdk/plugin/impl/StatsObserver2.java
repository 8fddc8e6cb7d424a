/*
 * Receives each PerfValue sample as an Observer update and passes it, in order, to the shared
 * low-fps detector, the shared report queue, the session's CLIENT_STATS observers, the server
 * heartbeat and the debug view. The detector is locked while it is read and written. The session
 * holds the state kept between calls: lastStatsTime limits how often stats events fire, and
 * delayWindow keeps recent delay samples so the smallest one can be reported. Records for the
 * report queue and heartbeats are produced on every update. Stats events depend on the configured
 * interval, and the debug view is updated only while it is shown and its toggle is checked.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.data.StatsInfo;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.HeartBeatRequest;
import com.tencent.tcr.sdk.plugin.bean.RttDetection;
import com.tencent.tcr.sdk.plugin.bean.ServerSession;
import com.tencent.tcr.sdk.plugin.constant.PerfValue;
import com.tencent.tcr.sdk.plugin.debug.DebugView;
import com.tencent.tcr.sdk.plugin.debug.DebugViewManager;
import com.tencent.tcr.sdk.plugin.manager.FpsDetectorHolder;
import com.tencent.tcr.sdk.plugin.manager.LowFpsConfig;
import com.tencent.tcr.sdk.plugin.manager.LowFpsDetector;
import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;
import com.tencent.tcr.sdk.plugin.manager.TcrReporter;
import com.tencent.tcr.sdk.plugin.utils.DelayWindow;

import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Dispatches collected performance data to the fps detector, the reporter,
 * the session observers, the server heartbeat and the debug view.
 */
public final class StatsObserver2 implements Observer {
    /**
     * Session whose config, stats timestamp, delay window, server session, control channel and
     * observers are read or updated on each update.
     */
    public final TcrSessionImpl session;

    public StatsObserver2(TcrSessionImpl session) {
        this.session = session;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The data argument must be a PerfValue; any other type throws ClassCastException here.
        final PerfValue perfValue = (PerfValue) data;

        // low fps detection, checked at most once per second
        LowFpsDetector detector = FpsDetectorHolder.instance;
        long fps = perfValue.getFps();
        // Runs only while rules are registered. A lastCheckTime of 0 triggers an immediate
        // check; after that, checks happen at most once per 1000 ms.
        synchronized (detector) {
            if (detector.configs.size() != 0) {
                detector.fps = fps;
                if (detector.lastTimestamp == 0L || System.currentTimeMillis() - detector.lastTimestamp >= 1000L) {
                    detector.lastTimestamp = System.currentTimeMillis();
                    for (int i = 0; i < detector.configs.size(); i++) {
                        detector.checkNotifyLowFps((LowFpsConfig) detector.configs.get(i));
                    }
                    // The zero-fps warning is logged only on a check pass, so it appears at most
                    // once per second.
                    if (detector.fps == 0L) {
                        Logger.log(Log.WARN, "LowFpsDetector", "fps is zero");
                    }
                }
            }
        }

        TcrReporter reporter = NetworkQueueHolder.instance;
        // An empty map queues no record; otherwise the common params go in first, then the
        // timestamp, then the sample's own entries.
        HashMap report = perfValue.toMap();
        if (!report.isEmpty()) {
            JSONObject object = new JSONObject();
            TcrReporter.putAllParams(object, reporter.commonParams);
            TcrReporter.putParam(object, "timestamp", Long.valueOf(System.currentTimeMillis()));
            TcrReporter.putAllParams(object, report);
            reporter.addRecord(object);
        }

        // notify observers, controlled by statsInterval
        long currentTimeMillis = System.currentTimeMillis();
        // statsInterval is in seconds, so a value of 2 emits at most one CLIENT_STATS event per
        // 2000 ms; lastStatsTime moves only when an event is emitted.
        if (currentTimeMillis - session.lastStatsTime >= session.config.statsInterval * 1000L) {
            session.lastStatsTime = currentTimeMillis;
            // With no server session or no proxy, no proxy delay is subtracted.
            long proxyDelay = session.serverSession != null && session.serverSession.sessionProxy != null
                    ? session.serverSession.sessionProxy.proxyDelay : 0L;
            // Proxy delay is subtracted, the result is raised to at least 5 and then capped at
            // rawRtt. For example, rawRtt 40 with proxy 30 gives 10, and proxy 38 gives 2, which
            // is raised to 5. With rawRtt 3 the 5 is capped back to 3. With rawRtt 0 the result is
            // 0.
            long delay = perfValue.rawRtt - proxyDelay;
            if (delay < 5L) {
                delay = 5L;
            }
            if (delay > perfValue.rawRtt) {
                delay = perfValue.rawRtt;
            }
            // minimum of the last five delays
            DelayWindow delayWindow = session.delayWindow;
            long minDelay = 0L;
            // Only a positive delay enters the window; otherwise the window is left unchanged and
            // minDelay is reported as 0.
            if (delay > 0L) {
                // The window keeps at most five samples, dropping the oldest before adding the new
                // one.
                if (delayWindow.samples.size() >= 5) {
                    delayWindow.samples.remove(0);
                }
                delayWindow.samples.add(Long.valueOf(delay));
                minDelay = Long.MAX_VALUE;
                for (Long sample : (ArrayList<Long>) delayWindow.samples) {
                    if (sample < minDelay) {
                        minDelay = sample;
                    }
                }
            }
            // Video packets lost of all sent, e.g. 5 lost and 95 received give 0.05.
            long packets = perfValue.packetsLost + perfValue.packetsReceived;
            // With no packets at all, the rate is 0 instead of a division by zero.
            float packetLossRate = packets > 0 ? perfValue.packetsLost / (float) packets : 0F;
            // The smoothed minDelay is reported as the delay, alongside both rawRtt and rtt.
            StatsInfo info = new StatsInfo(perfValue.cpuUsage, perfValue.gpuUsage, perfValue.getFps(), minDelay, perfValue.rawRtt,
                    perfValue.rtt, perfValue.bitrate, perfValue.framesDecoded, perfValue.framesReceived,
                    perfValue.framesDropped, packetLossRate, perfValue.packetsLost, perfValue.audioPacketsLost,
                    perfValue.audioPacketsReceived, perfValue.jitterBufferMs, perfValue.packetsReceived, perfValue.frameWidth,
                    perfValue.frameHeight, perfValue.decodeMs, perfValue.nackCount);
            session.notifyObservers(TcrSession.Event.CLIENT_STATS, info);
        }

        // send heartbeat to server
        if (!session.heartbeatDisabled) {
            // Heartbeats are not limited by statsInterval, so one is sent for every sample unless
            // heartbeats are disabled.
            HeartBeatRequest request = new HeartBeatRequest();
            request.timestamp = System.currentTimeMillis();
            request.fps = String.valueOf(perfValue.getFps());
            request.rtt = perfValue.rtt;
            request.delay = String.valueOf(perfValue.currentDelayMs);
            request.cpu = perfValue.cpuUsage;
            request.connectTime = perfValue.connectTime;
            // The English locale keeps a dot as the decimal separator on every device; a bitrate
            // of 1234 becomes "1234.00".
            request.bitrate = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(perfValue.bitrate * 1.0));
            request.packetLost = String.valueOf(perfValue.packetsLost);
            request.packetReceived = String.valueOf(perfValue.packetsReceived);
            request.nack = String.valueOf(perfValue.nackCount);
            request.gpu = perfValue.gpuUsage;
            request.inputDelay = perfValue.responseCost;
            request.rttDetect = new RttDetection();
            // The request is serialized with Gson and sent on the control channel under the "hb"
            // message type.
            session.controlChannel.sendMessage("hb", JsonHelper.gson.toJson(request));
        }

        // display debug view
        ServerSession s = session.serverSession;
        DebugView view;
        // With no debug view attached, or its reference returning null, view stays null and the
        // display step is skipped.
        if (DebugViewManager.viewRef == null) {
            view = null;
        } else {
            view = (DebugView) DebugViewManager.viewRef.get();
        }
        // Stats are posted only while the debug view is visible and its toggle box is checked.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            CompoundButton toggleBox = view.toggleBox;
            if (toggleBox != null && toggleBox.isChecked()) {
                view.postStats(perfValue, s);
            }
        }
    }
}
