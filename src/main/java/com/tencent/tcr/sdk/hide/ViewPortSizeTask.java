/*
 * Runnable that applies a new video size to a ViewPort and recomputes only when the size differs,
 * so a repeated size sends no new notification.
 */
package com.tencent.tcr.sdk.hide;

import android.util.Log;

import app.toast.Strings;
import app.util.Logger;

/**
 * vp size task
 */
public final class ViewPortSizeTask implements Runnable {
    public final ViewPort viewPort;
    public final int width;
    public final int height;

    /**
     * vp size task
     *
     * @param viewPort vp
     * @param width    vw
     * @param height   vh
     */
    public ViewPortSizeTask(ViewPort viewPort, int width, int height) {
        this.viewPort = viewPort;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // Compares the raw, unrotated dimensions; updateViewPort runs on whichever thread executes
        // this task.
        if (viewPort.videoWidth != width || viewPort.videoHeight != height) {
            viewPort.videoWidth = width;
            viewPort.videoHeight = height;
            Logger.log(Log.DEBUG, "ViewPort", Strings.concatFive("setVideoSize[", width, ",", height, "]"));
            viewPort.updateViewPort();
        }
    }
}
