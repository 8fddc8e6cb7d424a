/*
 * A Runnable that sets a SurfaceRenderer's width and height, then has its SurfaceHolder take its
 * size from the layout and requests a new layout.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import org.twebrtc.ThreadUtils;

public final class ViewSizeUpdater implements Runnable {
    public final SurfaceRenderer view;
    public final int width;
    public final int height;

    public ViewSizeUpdater(SurfaceRenderer view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceRenderer surfaceRenderer = this.view;
        surfaceRenderer.width = this.width;
        surfaceRenderer.height = this.height;
        // The main-thread check comes before any use of the SurfaceHolder or any layout call.
        ThreadUtils.checkIsOnMainThread();
        surfaceRenderer.getHolder().setSizeFromLayout();
        surfaceRenderer.requestLayout();
    }
}
