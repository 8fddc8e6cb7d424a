/*
 * Handles renderer callbacks for a render view and observes its session; the constructor registers
 * it with the session. On a rendered first frame it notifies the view observer and reports timing
 * from the shared SDP tracker. The first time the tracker is not stream-ready, it also records
 * perf data and a metric. On this handler's first frame it also starts the low-FPS detector.
 * Resolution changes go to session observers and the viewport on the main thread, and a connected
 * session resets the view's render state.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.data.VideoStreamConfig;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.ObservableHub;
import com.tencent.tcr.sdk.hide.ViewPort;
import com.tencent.tcr.sdk.hide.ViewPortSizeTask;
import com.tencent.tcr.sdk.plugin.manager.ReportEventManagerHolder;
import com.tencent.tcr.sdk.plugin.manager.FpsDetectorHolder;
import com.tencent.tcr.sdk.plugin.manager.LowFpsDetector;
import com.tencent.tcr.sdk.plugin.manager.NetworkQueueHolder;
import com.tencent.tcr.sdk.plugin.webrtc.Defaults;

import java.util.HashMap;

import org.twebrtc.RendererCommon;

import app.util.Logger;
import app.util.ThreadUtils2;

public final class RendererEventHandler implements RendererCommon.RendererEvents, TcrSession.Observer {
  public final TcrRenderViewImpl owner;
  public final TcrSessionImpl session;
  public boolean firstFrame;

  public RendererEventHandler(TcrRenderViewImpl view, TcrSessionImpl session) {
    this.firstFrame = true;
    this.owner = view;
    this.session = session;
    session.addObserver((TcrSession.Observer) this);
  }

  @Override
  public final void onFirstFrameRendered() {
    TcrRenderView.Observer observer = owner.getObserver();
    if (observer != null) {
      observer.onFirstFrameRendered();
    }

    SdpTimeTracker tracker = ErrorCodes.tracker;
    long now = System.currentTimeMillis();
    // The time runs from lastTime when that is positive, otherwise from setSdpTime. For example,
    // with setSdpTime 1000, lastTime 0 and now 1800, the result is 800 ms.
    long costUserTime = now - (tracker.lastTime > 0 ? tracker.lastTime : tracker.setSdpTime);
    HashMap<String, Object> event = new HashMap();
    event.put("event_code", "first_frame_render");
    event.put("consume_time", costUserTime);
    // i1 is 1 only when this frame is the first since the tracker became stream-ready.
    event.put("i1", !tracker.streamReady ? 1 : 0);
    ReportEventManagerHolder.instance.addEvent(event);

    // streamReady lives on the static tracker, so this block runs only while it is false and then
    // sets it true. That keeps the perf data and metric from being overwritten.
    if (!tracker.streamReady) {
      tracker.streamReady = true;
      long costTime = now - tracker.setSdpTime;
      Logger.log(Log.INFO, "TimeCost", "onFirstFrameRendered now=" + now + " cost=" + costTime + " cost_user=" + costUserTime);
      Defaults.DEFAULT.perfData.firstFrameRenderDelayMs = costTime;
      NetworkQueueHolder.instance.reportMetric("first_frame", costTime);
    }

    // firstFrame belongs to this handler, so the detector's running and notified flags are set
    // once per handler. They are changed under the detector's monitor.
    if (this.firstFrame) {
      LowFpsDetector detector = FpsDetectorHolder.instance;
      synchronized (detector) {
        detector.notified = false;
        detector.running = true;
      }
    }
    this.firstFrame = false;
  }

  @Override
  public final void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    // The renderer callback is moved to the main thread before observers and the viewport are
    // updated.
    ThreadUtils2.runOnMainThread(() -> {
      onVideoSizeChanged(videoWidth, videoHeight, rotation);
    });
  }

  @Override
  public final void onFrozenUpdated(boolean frozen) {
  }

  @Override
  public final void onStats(int downloadBandwidthKbps, int networkRttMs, float fps, long decodedFrameCount, long droppedFrameCount) {
  }

  public final void onVideoSizeChanged(int videoWidth, int videoHeight, int rotation) {
    TcrSessionImpl tcrSession = session;
    Logger.log(Log.INFO, "TcrSessionImpl", "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ",rotation=" + rotation);
    tcrSession.notifyObservers(TcrSession.Event.VIDEO_STREAM_CONFIG_CHANGED, new VideoStreamConfig(videoWidth, videoHeight));
    ViewPort viewPort = ObservableHub.viewPort;
    // The viewport resize is posted as a separate main-thread task, not run inline.
    ThreadUtils2.runOnMainThread(new ViewPortSizeTask(viewPort, videoWidth, videoHeight));
  }

  @Override
  public final void onEvent(TcrSession.Event event, Object eventData) {
    // Other session events are ignored.
    if (event == TcrSession.Event.STATE_CONNECTED) {
      Logger.log(Log.INFO, "RendererEventHandler", "onEvent() event=" + event);
      if (owner != null) {
        owner.resetRenderState();
      }
    }
  }
}
