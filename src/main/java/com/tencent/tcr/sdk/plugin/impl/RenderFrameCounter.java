/*
 * A Monet render callback that adds one to the shared frame count for each rendered frame, under
 * the state's lock, for FpsCalculator to take.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.monet.api.outputstream.RenderFrameListener;

public final class RenderFrameCounter implements RenderFrameListener {
  public final MonetRenderState state;

  public RenderFrameCounter(MonetRenderState state) {
    this.state = state;
  }

  @Override
  public final void onFrameRendered() {
    synchronized (state.lock) {
      state.frameCount++;
    }
  }
}
