/*
 * Holds the state shared between RenderFrameCounter, which adds to frameCount on each rendered
 * frame, and FpsCalculator, which takes and resets that count. It also holds the Monet processor,
 * output stream, surface texture and the scheduled FPS task.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.monet.api.IMonetProcessor;
import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream;

import java.util.concurrent.ScheduledFuture;

public final class MonetRenderState {
  /**
   * frameCount and lastFpsTimeNanos are read and written only while holding this lock.
   */
  public final Object lock;
  public long lastFpsTimeNanos;
  public int frameCount;
  public final RenderFrameCounter frameListener;
  public final FpsCalculator fpsCalculator;
  public IMonetProcessor processor;
  public IMonetSurfaceOutputStream outputStream;
  public MonetSurfaceTexture surfaceTexture;
  public ScheduledFuture fpsTask;

  public MonetRenderState() {
    this.surfaceTexture = null;
    this.lock = new Object();
    // Both helpers get this object while it is still being built. They read lock only later, when
    // their callbacks run.
    this.frameListener = new RenderFrameCounter(this);
    this.fpsCalculator = new FpsCalculator(this);
  }
}
