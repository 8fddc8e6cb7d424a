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

/**
 * A TextureView that passes its SurfaceTexture callbacks to a SurfaceTextureEglRenderer and sizes
 * itself to the frame's shape through VideoLayoutMeasure.
 */
public final class TextureViewRenderer extends TextureView implements
        TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents {
    public RendererEventHandler eventListener;
    public final RendererCommon.VideoLayoutMeasure layoutMeasure =
            new RendererCommon.VideoLayoutMeasure();
    public int frameWidth;
    public int frameHeight;
    public final SurfaceTextureEglRenderer eglRenderer;

    public TextureViewRenderer(Context context) {
        super(context);
        this.eglRenderer = new SurfaceTextureEglRenderer(getResourceName());
        setSurfaceTextureListener(this);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        ThreadUtils.checkIsOnMainThread();
        // Example: bounds of 1080x1920 give 1080/1920 = 0.5625. A zero height gives an infinite or
        // NaN ratio rather than an exception.
        this.eglRenderer.setLayoutAspectRatio((i3 - i) / ((float) (i4 - i2)));
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ThreadUtils.checkIsOnMainThread();
        // Frame size is 0x0 until the first resolution change arrives through TextureSizeUpdater.
        Point measure = this.layoutMeasure.measure(i, i2, this.frameWidth, this.frameHeight);
        setMeasuredDimension(measure.x, measure.y);
        Logger.log(Log.DEBUG, "TextureViewRendererWithMonet",
                "onMeasure(). New size: " + measure.x + "x" + measure.y);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Logger.log(Log.INFO, "TextureViewRendererWithMonet",
                "onSurfaceTextureAvailable() width: " + i + " height: " + i2);
        this.eglRenderer.onSurfaceTextureAvailable(surfaceTexture, i, i2);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger.log(Log.INFO, "TextureViewRendererWithMonet", "onSurfaceTextureDestroyed()");
        return this.eglRenderer.onSurfaceTextureDestroyed(surfaceTexture);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        this.eglRenderer.onSurfaceTextureSizeChanged(surfaceTexture, i, i2);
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
        // getId() has no resource entry for views without an id; catching the exception keeps
        // construction from failing.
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
    public final void onFrameResolutionChanged(int i, int i2, int i3) {
        RendererEventHandler listener = this.eventListener;
        if (listener != null) {
            listener.onFrameResolutionChanged(i, i2, i3);
        }
        int i4;
        // At 90 or 270 degrees width and height swap. Example: 1280x720 rotated 90 becomes
        // 720x1280 for layout.
        int i5 = (i3 == 0 || i3 == 180) ? i : i2;
        if (i3 == 0 || i3 == 180) {
            i4 = i2;
        } else {
            i4 = i;
        }
        Runnable textureSizeUpdater = new TextureSizeUpdater(this, i5, i4);
        // Layout may only change on the main thread, so the update runs inline there and is posted
        // otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            textureSizeUpdater.run();
        } else {
            post(textureSizeUpdater);
        }
    }

    @Override
    public final void onFrozenUpdated(boolean z) {
    }

    public void setScaleType(EglRenderer.ScaleType scaleType) {
        this.eglRenderer.setScaleType(scaleType);
    }

    public void setVideoRotation(int degree) {
        this.eglRenderer.setDegree(degree);
    }

    @Override
    public final void onStats(int width, int height, float kbps, long fps, long latt) {
    }
}
