/*
 * A TextureView that shows WebRTC video frames by forwarding them to a SurfaceTextureEglRenderer,
 * which draws into the view's SurfaceTexture. The view is its own SurfaceTextureListener and
 * passes each surface lifecycle event to the EGL renderer. It measures itself from the rotated
 * frame size through VideoLayoutMeasure. When a resolution change is reported, a
 * TextureSizeUpdater stores the rotated size on the main thread and requests a layout, and
 * onLayout then gives the view's aspect ratio back to the EGL renderer. First-frame and resolution
 * events are passed on to an optional RendererEventHandler.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import com.tencent.tcr.sdk.plugin.impl.RendererEventHandler;

import org.twebrtc.EglRenderer;
import org.twebrtc.RendererCommon;
import org.twebrtc.SurfaceTextureEglRenderer;
import org.twebrtc.ThreadUtils;
import org.twebrtc.VideoFrame;
import org.twebrtc.VideoSink;
import app.util.Logger;

public final class TextureViewRenderer extends TextureView implements
        TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents {
    /**
     * Optional; each callback checks it for null and drops the event when it is unset.
     */
    public RendererEventHandler eventListener;
    public final RendererCommon.VideoLayoutMeasure layoutMeasure =
            new RendererCommon.VideoLayoutMeasure();
    /**
     * Written only by TextureSizeUpdater on the main thread, and 0 until the first resolution
     * change.
     */
    public int frameWidth;
    public int frameHeight;
    public final SurfaceTextureEglRenderer eglRenderer;

    public TextureViewRenderer(Context context) {
        super(context);
        // The renderer's name is the view's resource entry name, or an empty name when no resource
        // matches the view id.
        this.eglRenderer = new SurfaceTextureEglRenderer(getResourceName());
        setSurfaceTextureListener(this);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Example: a layout 1080 wide and 1920 tall gives an aspect ratio of 0.5625. The division
        // is done in float, so a height of zero yields Infinity or NaN rather than an exception.
        this.eglRenderer.setLayoutAspectRatio((right - left) / ((float) (bottom - top)));
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        // The layout measure works from the size stored by TextureSizeUpdater, not from the raw
        // frame size.
        Point measure = this.layoutMeasure.measure(widthSpec, heightSpec, this.frameWidth, this.frameHeight);
        setMeasuredDimension(measure.x, measure.y);
        Logger.log(Log.DEBUG, "TextureViewRendererWithMonet",
                "onMeasure(). New size: " + measure.x + "x" + measure.y);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Logger.log(Log.INFO, "TextureViewRendererWithMonet",
                "onSurfaceTextureAvailable() width: " + width + " height: " + height);
        this.eglRenderer.onSurfaceTextureAvailable(surfaceTexture, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger.log(Log.INFO, "TextureViewRendererWithMonet", "onSurfaceTextureDestroyed()");
        // The boolean from the EGL renderer is returned to TextureView, which uses it to decide
        // whether it releases the SurfaceTexture itself.
        return this.eglRenderer.onSurfaceTextureDestroyed(surfaceTexture);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.eglRenderer.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    // android.view.TextureView.SurfaceTextureListener
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        this.eglRenderer.onSurfaceTextureUpdated(surfaceTexture);
    }

    @Override
    public final void onFirstFrameRendered() {
        RendererEventHandler listener = this.eventListener;
        if (listener != null) {
            listener.onFirstFrameRendered();
        }
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        this.eglRenderer.onFrame(videoFrame);
    }

    @Override
    public final void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        RendererEventHandler listener = this.eventListener;
        if (listener != null) {
            listener.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        int layoutHeight;
        // Example: a 1280x720 frame at rotation 90 gives a layout of 720x1280, while rotation 0 or
        // 180 keeps 1280x720; any rotation other than 0 or 180 swaps the two sides.
        int layoutWidth = (rotation == 0 || rotation == 180) ? videoWidth : videoHeight;
        if (rotation == 0 || rotation == 180) {
            layoutHeight = videoHeight;
        } else {
            layoutHeight = videoWidth;
        }
        Runnable textureSizeUpdater = new TextureSizeUpdater(this, layoutWidth, layoutHeight);
        // On the main thread the size is applied at once; from any other thread the updater is
        // posted to the view, because the size fields and requestLayout belong to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            textureSizeUpdater.run();
        } else {
            post(textureSizeUpdater);
        }
    }

    @Override
    public final void onFrozenUpdated(boolean frozen) {
    }

    public void setScaleType(EglRenderer.ScaleType scaleType) {
        this.eglRenderer.setScaleType(scaleType);
    }

    public void setVideoRotation(int degree) {
        this.eglRenderer.setDegree(degree);
    }

    @Override
    public final void onStats(int downloadBandwidthKbps, int networkRttMs, float fps, long decodedFrameCount, long droppedFrameCount) {
    }
}
