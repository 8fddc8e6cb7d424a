/*
 * Computes the output frame rate from the frame count that RenderFrameCounter adds to the shared
 * MonetRenderState. Each run takes the count and timestamp under the state's lock and resets both,
 * so every run measures only the window since the previous run. The result is stored in the
 * default performance data.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.plugin.webrtc.Defaults;

import java.util.concurrent.TimeUnit;

public final class FpsCalculator implements Runnable {
  public final MonetRenderState state;

  public FpsCalculator(MonetRenderState state) {
    this.state = state;
  }

  @Override
  public final void run() {
    long now = System.nanoTime();
    long lastFpsTimeNanos;
    int frameCount;

    // The read and reset happen in one locked block, so frames counted during the calculation fall
    // into the next window instead of being lost.
    synchronized (state.lock) {
      lastFpsTimeNanos = state.lastFpsTimeNanos;
      frameCount = state.frameCount;

      state.lastFpsTimeNanos = now;
      state.frameCount = 0;
    }

    long timeElapsed = now - lastFpsTimeNanos;
    // A zero or backwards interval would divide by zero or give a negative rate, so the run stores
    // nothing.
    if (timeElapsed <= 0) {
      return;
    }
    long nanosInSecond = TimeUnit.SECONDS.toNanos(1);
    // For example, 45 frames over 1,500,000,000 ns gives 1e9 × 45 / 1.5e9 = 30 fps. The cast to
    // int then drops any fraction.
    float fps = (float) (nanosInSecond * frameCount) / timeElapsed;
    Defaults.DEFAULT.perfData.srFrameRateOutput = (int) fps;
  }
}
