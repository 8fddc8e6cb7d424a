/*
 * Shows a session's video and connects it to the rest of the plugin. The constructor picks a
 * SurfaceRenderer or TextureViewRenderer to match the view type. It initializes that renderer's
 * EGL renderer on the plugin's shared EGL context, with a RendererEventHandler as its event
 * listener. It then registers the renderer as the session's video sink, adds a debug view and
 * applies the shared viewport's scale and rotation. Every later operation branches on the view
 * type in the same way, because mRenderView holds one of the two renderer classes. Attaching to
 * and detaching from a window update the shared activity tracker. release frees the EGL renderer
 * and removes the event handler from the session's observer list.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;

import com.tencent.tcr.sdk.api.TcrSdk;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.view.MobileTouchListener;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.ObservableHub;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.ViewPort;
import com.tencent.tcr.sdk.plugin.debug.DebugView;
import com.tencent.tcr.sdk.plugin.debug.DebugViewManager;
import com.tencent.tcr.sdk.plugin.manager.ActivityTracker;
import com.tencent.tcr.sdk.plugin.manager.ActivityTrackerHolder;
import com.tencent.tcr.sdk.plugin.webrtc.Defaults;
import com.tencent.tcr.sdk.plugin.webrtc.LatchCountDownRunnable;
import com.tencent.tcr.sdk.plugin.webrtc.MonetSuperResolutionRenderer;
import com.tencent.tcr.sdk.plugin.webrtc.SurfaceRenderer;
import com.tencent.tcr.sdk.plugin.webrtc.TextureViewRenderer;

import app.util.Logger;
import app.util.PropertyUtils;

import java.util.concurrent.CountDownLatch;

import org.twebrtc.EglBase;
import org.twebrtc.EglRenderer;
import org.twebrtc.GlRectDrawer;
import org.twebrtc.ThreadUtils;
import org.twebrtc.VideoSink;

public final class TcrRenderViewImpl extends TcrRenderView {
    /**
     * Created lazily by setEnableFrameCallback and cleared again by a negative interval; the
     * renderer's frame listener receives whatever this holds.
     */
    public FrameForwarder frameCallback;
    /**
     * Receives the renderer's events for this view and its session; release removes it from the
     * session's observer list.
     */
    public final RendererEventHandler sessionBridge;

    public TcrRenderViewImpl(Context context, TcrRenderViewType tcrRenderViewType, TcrSession session) {
        super(context, tcrRenderViewType, session);

        // The session must be a TcrSessionImpl, otherwise this cast throws ClassCastException.
        TcrSessionImpl sessionImpl = (TcrSessionImpl) session;
        this.sessionBridge = new RendererEventHandler(this, sessionImpl);
        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer) mRenderView;
            EglBase.Context sharedContext = TcrSdkPlugin.getInstance().getEglBaseContext();
            int[] configAttrs = EglBase.CONFIG_PLAIN;
            GlRectDrawer glDrawer = new GlRectDrawer();
            // The view must be constructed on the main thread, because this check fails on any
            // other thread.
            ThreadUtils.checkIsOnMainThread();
            surfaceRenderer.rendererEvents = sessionBridge;
            surfaceRenderer.width = 0;
            surfaceRenderer.height = 0;
            // The EGL renderer runs on the plugin-wide shared EGL context, with a plain config and
            // a rectangle drawer.
            surfaceRenderer.eglRenderer.init(sharedContext, surfaceRenderer, configAttrs, glDrawer);
        } else {
            TextureViewRenderer textureViewRenderer = (TextureViewRenderer) mRenderView;
            EglBase.Context sharedContext = TcrSdkPlugin.getInstance().getEglBaseContext();
            int[] configAttrs = EglBase.CONFIG_PLAIN;
            GlRectDrawer glDrawer = new GlRectDrawer();
            ThreadUtils.checkIsOnMainThread();
            textureViewRenderer.eventListener = sessionBridge;
            textureViewRenderer.frameWidth = 0;
            textureViewRenderer.frameHeight = 0;
            textureViewRenderer.eglRenderer.init(sharedContext, textureViewRenderer, configAttrs, glDrawer);
        }

        VideoSink videoSink = (VideoSink) this.mRenderView;
        // The holder keeps a single sink, so building another view for the same session replaces
        // this renderer as the frame target.
        sessionImpl.videoSinkHolder.sink = videoSink;
        Logger.log(Log.INFO, "TcrSessionImpl", "setVideoSink() videoSink=" + videoSink);

        // init debug view
        DebugView debugView = new DebugView(context);
        addView(debugView);
        // Registering the view here is what lets StatsObserver2 post stats to it and
        // setDisplayDebugView show or hide it.
        DebugViewManager.attachView(debugView);

        // init viewport
        ViewPort viewPort = ObservableHub.viewPort;
        // The shared viewport's current scale and rotation are applied so a new view matches them.
        // Because the values are unchanged, the setters only update the renderer and do not call
        // updateViewPort.
        this.setVideoScaleType(viewPort.scaleType);
        this.setVideoRotation(viewPort.rotation);

        if (TcrSdkContext.sdkType == TcrSdk.SdkType.CloudPhone || TcrSdkContext.sdkType == TcrSdk.SdkType.CloudStream) {
            // Touch input is forwarded to the session only for the CloudPhone and CloudStream SDK
            // types.
            setOnTouchListener(new MobileTouchListener(session));
        }
    }

    public static TcrRenderView.Observer peekObserver(TcrRenderViewImpl tcrRenderViewImpl) {
        // Returns the same mObserver as fetchObserver and getObserver.
        return tcrRenderViewImpl.mObserver;
    }

    public static TcrRenderView.Observer fetchObserver(TcrRenderViewImpl tcrRenderViewImpl) {
        return tcrRenderViewImpl.mObserver;
    }

    @Override
    public final View createRenderView(TcrRenderViewType tcrRenderViewType) {
        // SURFACE yields a SurfaceRenderer; any other type yields a TextureViewRenderer, matching
        // the casts used throughout.
        return (tcrRenderViewType == TcrRenderViewType.SURFACE) ? new SurfaceRenderer(getContext()) : new TextureViewRenderer(getContext());
    }

    public TcrRenderView.Observer getObserver() {
        return mObserver;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log(Log.INFO, "TcrRenderView", "onAttachedToWindow()");

        Context context = getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found. A themed wrapper around an
        // activity is unwrapped once, while a base context that is not a wrapper ends the loop
        // with activity still null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity != null) {
            ActivityTracker tracker = ActivityTrackerHolder.tracker;
            tracker.attachActivity(activity);
            // The attached flag is set only when an activity was found; the matching detach
            // happens in onDetachedFromWindow.
            tracker.attached = true;
        } else {
            Logger.error("TcrRenderView", "onAttachedToWindow() but activity=null");
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log(Log.INFO, "TcrRenderView", "onDetachedFromWindow()");
        ActivityTrackerHolder.tracker.detachActivity();
    }

    @Override
    public final void release() {
        Logger.log(Log.DEBUG, "TcrRenderView", "release " + this);

        // renderer
        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            ((SurfaceRenderer) mRenderView).eglRenderer.release();
        } else {
            ((TextureViewRenderer) mRenderView).eglRenderer.release();
        }

        // release event listener
        RendererEventHandler handler = this.sessionBridge;
        // The handler is removed while holding the observers list lock, so code that synchronizes
        // on the same list sees a consistent state.
        TcrSessionImpl sessionImpl = handler.session;
        synchronized (sessionImpl.observers) {
            sessionImpl.observers.removeElement(handler);
        }
    }

    @Override
    public void setDisplayDebugView(boolean enableDebugChecked) {
        // The system property "log.tag.tcr.enable-debug-view", matched case-insensitively to
        // "true", turns the view on even when false is passed.
        boolean enabled = enableDebugChecked
                || "true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.enable-debug-view", ""));

        DebugView debugView;
        if (DebugViewManager.viewRef == null) {
            debugView = null;
        } else {
            debugView = (DebugView) DebugViewManager.viewRef.get();
        }
        // This does nothing when no debug view is registered or its reference returns null.
        if (debugView != null) {
            debugView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEnableFrameCallback(float intervalMs) {
        // a negative interval releases the callback
        if (intervalMs >= 0) {
            // An interval of zero or more reuses any existing forwarder. The interval itself is
            // always passed to the renderer, so -1 results in setFrameListener(null, -1).
            if (this.frameCallback == null) {
                this.frameCallback = new FrameForwarder(this);
            }
        } else {
            this.frameCallback = null;
        }

        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer) this.mRenderView;
            surfaceRenderer.eglRenderer.setFrameListener(this.frameCallback, intervalMs);

        } else {
            TextureViewRenderer textureViewRenderer = (TextureViewRenderer) this.mRenderView;
            textureViewRenderer.eglRenderer.setFrameListener(this.frameCallback, intervalMs);
        }
    }

    @Override
    public void setEnableSuperResolution(boolean enable) {
        if (mTcrRenderViewType != TcrRenderViewType.SURFACE) {
            // Super resolution exists only on the surface renderer; a texture view throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
        MonetSuperResolutionRenderer renderer = ((SurfaceRenderer) mRenderView).eglRenderer;
        if (renderer.eglBase == null) {
            // Before the renderer has an EGL base, only the flag is stored for later use.
            renderer.enabled = enable;
        } else {
            if (renderer.enabled != enable) {
                // the EGL surface is released and awaited before switching the mode
                CountDownLatch latch = new CountDownLatch(1);
                // When the mode changes, the EGL surface is released on the render side and the
                // caller blocks until the runnable counts the latch down. If the mode is
                // unchanged, the call goes straight to enableSuperResolution.
                renderer.releaseEglSurface(new LatchCountDownRunnable(latch));
                ThreadUtils.awaitUninterruptibly(latch);
            }
            renderer.enableSuperResolution(enable);
        }

        // The shared perf data records the requested state on both paths.
        Defaults.DEFAULT.perfData.srEnabled = enable;
    }

    @Override
    public void setVideoRotation(TcrRenderView.VideoRotation videoRotation) {
        Logger.log(Log.INFO, "TcrRenderView", "setVideoRotation " + videoRotation);

        // update viewport
        ViewPort viewPort = ObservableHub.viewPort;
        // The viewport is updated only when the rotation changes, but the renderer receives the
        // rotation on every call.
        if (viewPort.rotation != videoRotation) {
            viewPort.rotation = videoRotation;
            Logger.log(Log.DEBUG, "ViewPort", "setVideoRotation[" + videoRotation.getValue() + "]");
            viewPort.updateViewPort();
        }

        // update renderer
        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer) mRenderView;
            // The renderer takes the rotation as the enum's integer value.
            surfaceRenderer.setVideoRotation(videoRotation.getValue());
        } else {
            TextureViewRenderer textureRenderer = (TextureViewRenderer) mRenderView;
            textureRenderer.setVideoRotation(videoRotation.getValue());
        }
    }

    @Override
    public void setVideoScaleType(TcrRenderView.ScaleType scaleType) {
        Logger.log(Log.DEBUG, "TcrRenderView", "setScalingType:" + scaleType);

        // update viewport
        ViewPort viewPort = ObservableHub.viewPort;
        // As with rotation, the viewport changes only on a new value while the renderer is always
        // updated.
        if (viewPort.scaleType != scaleType) {
            viewPort.scaleType = scaleType;
            Logger.log(Log.DEBUG, "ViewPort", "setVideoScaleType[" + scaleType + "]");
            viewPort.updateViewPort();
        }

        // update renderer
        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            // FILL maps to SCALE_FILL, FIT to SCALE_FIT and CROP to SCALE_CROP; any other value is
            // logged and the renderer keeps its current scale.
            switch (scaleType) {
                case SCALE_ASPECT_FILL:
                    ((SurfaceRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_FILL);
                    break;
                case SCALE_ASPECT_FIT:
                    ((SurfaceRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_FIT);
                    break;
                case SCALE_ASPECT_CROP:
                    ((SurfaceRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_CROP);
                    break;
                default:
                    Logger.log(Log.WARN, "TcrRenderView", "cannot set:" + scaleType);
                    break;
            }
        } else {
            switch (scaleType) {
                case SCALE_ASPECT_FILL:
                    ((TextureViewRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_FILL);
                    break;
                case SCALE_ASPECT_FIT:
                    ((TextureViewRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_FIT);
                    break;
                case SCALE_ASPECT_CROP:
                    ((TextureViewRenderer) mRenderView).setScaleType(EglRenderer.ScaleType.SCALE_CROP);
                    break;
                default:
                    Logger.log(Log.WARN, "TcrRenderView", "cannot set:" + scaleType);
                    break;
            }
        }
    }

    public final void resetRenderState() {
        // Delegates to resetState on whichever EGL renderer backs this view.
        if (mTcrRenderViewType == TcrRenderViewType.SURFACE) {
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer) mRenderView;
            surfaceRenderer.eglRenderer.resetState();
        } else {
            TextureViewRenderer textureViewRenderer = (TextureViewRenderer) mRenderView;
            textureViewRenderer.eglRenderer.resetState();
        }
    }
}
