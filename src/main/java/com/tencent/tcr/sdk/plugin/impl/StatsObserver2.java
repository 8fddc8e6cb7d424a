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
import com.tencent.tcr.sdk.plugin.manager.FpsSample;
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
    public final TcrSessionImpl session;

    public StatsObserver2(TcrSessionImpl session) {
        this.session = session;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The observable must deliver a PerfValue.
        final PerfValue perfValue = (PerfValue) data;

        // low fps detection, checked at most once per second
        LowFpsDetector detector = FpsDetectorHolder.detector;
        long fps = perfValue.getFps();
        // Runs only while samples are registered. A lastCheckTime of 0 triggers an immediate
        // check; after that, checks happen at most once per 1000 ms.
        synchronized (detector) {
            if (detector.samples.size() != 0) {
                detector.currentFps = fps;
                if (detector.lastCheckTime == 0L || System.currentTimeMillis() - detector.lastCheckTime >= 1000L) {
                    detector.lastCheckTime = System.currentTimeMillis();
                    for (int i = 0; i < detector.samples.size(); i++) {
                        detector.checkSample((FpsSample) detector.samples.get(i));
                    }
                    if (detector.currentFps == 0L) {
                        Logger.log(Log.WARN, "LowFpsDetector", "fps is zero");
                    }
                }
            }
        }

        TcrReporter reporter = NetworkQueueHolder.reporter;
        HashMap report = perfValue.toReportMap();
        // An empty report map sends nothing.
        if (!report.isEmpty()) {
            JSONObject object = new JSONObject();
            TcrReporter.putAll(object, reporter.commonParams);
            TcrReporter.put(object, "timestamp", Long.valueOf(System.currentTimeMillis()));
            TcrReporter.putAll(object, report);
            reporter.report(object);
        }

        // notify observers, controlled by statsInterval
        long currentTimeMillis = System.currentTimeMillis();
        // statsInterval is in seconds, so a value of 2 allows at most one CLIENT_STATS event per
        // 2000 ms.
        if (currentTimeMillis - session.lastStatsTime >= session.config.statsInterval * 1000L) {
            session.lastStatsTime = currentTimeMillis;
            long proxyDelay = session.serverSession != null && session.serverSession.sessionProxy != null
                    ? session.serverSession.sessionProxy.proxyDelay : 0L;
            // Subtracts the proxy delay, floors the result at 5, then caps it at rawRtt. With
            // rawRtt 40: proxy 30 gives 10 and proxy 38 gives 5. A rawRtt of 3 gives 3. A rawRtt
            // of 0 skips the window and reports 0.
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
            if (delay > 0L) {
                // Keeps at most five samples by dropping the oldest. Adding 19 to [20,18,25,30,22]
                // gives [18,25,30,22,19], and the minimum is 18.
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
            StatsInfo info = new StatsInfo(perfValue.cpu, perfValue.gpu, perfValue.getFps(), minDelay, perfValue.rawRtt,
                    perfValue.rtt, perfValue.bitrate, perfValue.decodedFrames, perfValue.receivedFrames,
                    perfValue.droppedFrames, perfValue.packetLossRate, perfValue.packetLost, perfValue.audioPacketLost,
                    perfValue.audioPacketReceived, perfValue.jitter, perfValue.packetReceived, perfValue.frameWidth,
                    perfValue.frameHeight, perfValue.decodeDelay, perfValue.nack, perfValue.pliCount);
            session.notifyObservers(TcrSession.Event.CLIENT_STATS, info);
        }

        // send heartbeat to server
        if (!session.heartbeatDisabled) {
            HeartBeatRequest request = new HeartBeatRequest();
            request.timestamp = System.currentTimeMillis();
            request.fps = String.valueOf(perfValue.getFps());
            request.rtt = perfValue.rtt;
            request.delay = String.valueOf(perfValue.delay);
            request.cpu = perfValue.cpu;
            request.connectTime = perfValue.connectTime;
            // Locale.ENGLISH keeps the decimal point as "." on every device; 1234 becomes
            // "1234.00".
            request.bitrate = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(perfValue.bitrate * 1.0));
            request.packetLost = String.valueOf(perfValue.packetLost);
            request.packetReceived = String.valueOf(perfValue.packetReceived);
            request.nack = String.valueOf(perfValue.nack);
            request.gpu = perfValue.gpu;
            request.inputDelay = perfValue.inputDelay;
            // A new RttDetection with no fields set here.
            request.rttDetect = new RttDetection();
            session.signaling.send("hb", JsonHelper.gson.toJson(request));
        }

        // display debug view
        ServerSession s = session.serverSession;
        DebugView view;
        if (DebugViewManager.viewRef == null) {
            view = null;
        } else {
            view = (DebugView) DebugViewManager.viewRef.get();
        }
        // Stats are posted only when the debug view exists, is visible and its toggle is checked.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            CompoundButton toggleBox = view.toggleBox;
            if (toggleBox != null && toggleBox.isChecked()) {
                view.postStats(perfValue, s);
            }
        }
    }
}
