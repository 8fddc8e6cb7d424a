/*
 * Passes each bitmap from the EGL renderer to the owning render view's observer, if there is one.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.graphics.Bitmap;

import org.twebrtc.EglRenderer;

public final class FrameForwarder implements EglRenderer.FrameListener {
  public final TcrRenderViewImpl owner;

  public FrameForwarder(TcrRenderViewImpl owner) {
    this.owner = owner;
  }

  @Override
  public final void onFrame(Bitmap bitmap) {
    // When there is no observer, the frame is dropped.
    if (TcrRenderViewImpl.peekObserver(owner) != null) {
      TcrRenderViewImpl.fetchObserver(owner).onFrame(bitmap);
    }
  }
}
