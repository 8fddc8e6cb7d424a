/*
 * Shows remote video on a SurfaceView and hands each frame to a MonetSuperResolutionRenderer. That
 * renderer is registered on the same holder, so it also gets the surface callbacks. Renderer
 * events are passed on to an optional rendererEvents listener. A change of resolution also stores
 * the rotated frame size, which onMeasure gives to the layout measure so the view follows the
 * video's shape. Measure, layout and surface creation must run on the main thread. A resolution
 * change that arrives on another thread is posted to the main thread instead.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.Logger;

import org.twebrtc.EglRenderer;
import org.twebrtc.RendererCommon;
import org.twebrtc.ThreadUtils;
import org.twebrtc.VideoFrame;
import org.twebrtc.VideoSink;

/**
 * The SurfaceView twin of TextureViewRenderer: its surface callbacks go to a
 * MonetSuperResolutionRenderer (which can put super resolution between the frames and the
 * surface), and it sizes itself to the rotated frame through VideoLayoutMeasure.
 */
public final class SurfaceRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink, RendererCommon.RendererEvents {
    public RendererCommon.RendererEvents rendererEvents;
    public final RendererCommon.VideoLayoutMeasure layoutMeasure = new RendererCommon.VideoLayoutMeasure();
    /** The rotated frame size, 0x0 until the first frame (set by ViewSizeUpdater). */
    public int width;
    public int height;
    public final MonetSuperResolutionRenderer eglRenderer;

    public SurfaceRenderer(Context context) {
        super(context);
        // The renderer is named after the view's resource entry name; when the id does not resolve
        // to a resource, it gets an empty name instead.
        this.eglRenderer = new MonetSuperResolutionRenderer(context, getResourceName());
        getHolder().addCallback(this);
        // Both callbacks sit on one holder, so the view and the renderer each hear when the
        // surface is created, changed and destroyed.
        getHolder().addCallback(this.eglRenderer);
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        // Before the first frame, width and height are 0 and the measure has no video shape to
        // follow. Once ViewSizeUpdater has set them, the view is sized to the rotated frame within
        // the specs.
        Point size = this.layoutMeasure.measure(widthSpec, heightSpec, this.width, this.height);
        setMeasuredDimension(size.x, size.y);
        Logger.log(Log.DEBUG, "SurfaceRenderer", "onMeasure(). New size: " + size.x + "x" + size.y);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // This is the laid-out view's width over its height, for example 1080 by 1920 pixels gives
        // 0.5625. Float division means a zero height gives infinity or NaN instead of throwing.
        this.eglRenderer.setLayoutAspectRatio((right - left) / ((float) (bottom - top)));
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();
        // the surface takes the frame's size, or the layout's until a frame has come
        getHolder().setSizeFromLayout();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        this.eglRenderer.onFrame(videoFrame);
    }

    @Override
    public final void onFirstFrameRendered() {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFirstFrameRendered();
        }
    }

    /** Rotated by 90 or 270 degrees the frame's width and height swap for the layout. */
    @Override
    public final void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        boolean upright = rotation == 0 || rotation == 180;
        // For example, a 1280x720 frame at rotation 90 is stored as width 720 and height 1280,
        // while at rotation 0 or 180 it stays 1280x720.
        Runnable sizeUpdater = new ViewSizeUpdater(this, upright ? videoWidth : videoHeight, upright ? videoHeight : videoWidth);
        // onMeasure reads the size fields on the main thread, so when this runs on any other
        // thread the update is posted to the view's queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            sizeUpdater.run();
        } else {
            post(sizeUpdater);
        }
    }

    @Override
    public final void onFrozenUpdated(boolean frozen) {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrozenUpdated(frozen);
        }
    }

    @Override
    public final void onStats(int downloadBandwidthKbps, int networkRttMs, float fps, long decodedFrameCount, long droppedFrameCount) {
        if (this.rendererEvents != null) {
            this.rendererEvents.onStats(downloadBandwidthKbps, networkRttMs, fps, decodedFrameCount, droppedFrameCount);
        }
    }

    public void setScaleType(EglRenderer.ScaleType scaleType) {
        this.eglRenderer.setScaleType(scaleType);
    }

    public void setVideoRotation(int degree) {
        this.eglRenderer.setDegree(degree);
    }
}
