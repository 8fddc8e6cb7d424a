/*
 * A SurfaceEglRenderer that can send its output through a Monet processor, whose module chain
 * holds an ASR module, before the output reaches the display Surface. When enabled, the EGL
 * surface is created on Monet's input SurfaceTexture and Monet's output stream draws to the
 * Surface. When disabled, or when any Monet setup step fails, the EGL surface is created on the
 * Surface directly. surfaceCreated reapplies the last enabled flag, and onFrame keeps the input
 * texture's buffer size equal to the rotated frame size. While Monet is active, an fps task runs
 * once a second on a shared scheduler.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.monet.api.IMonetProcessor;
import com.tencent.monet.api.IMonetProxyFactory;
import com.tencent.monet.api.MonetContext;
import com.tencent.monet.api.MonetSDK;
import com.tencent.monet.api.inputstream.IMonetSurfaceInputStream;
import com.tencent.monet.api.module.IMonetSingleInputModule;
import com.tencent.monet.api.module.singleinput.IMonetModuleChain;
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.plugin.impl.MonetRenderState;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.twebrtc.SurfaceEglRenderer;
import org.twebrtc.VideoFrame;
import app.util.Logger;

public final class MonetSuperResolutionRenderer extends SurfaceEglRenderer {
    public final Context context;
    /**
     * Holds the last value passed to enableSuperResolution; surfaceCreated reapplies it, so a
     * value set before the Surface exists takes effect when the Surface appears.
     */
    public boolean enabled;
    /**
     * Non-null only from enableSuperResolution(true) until the next releaseMonet. The state is
     * created before the setup steps run, so a partly built state, such as a processor with no
     * streams, stays here until the next release.
     */
    public MonetRenderState monetHolder;
    /**
     * Set by the most recent surfaceCreated and null before it; every
     * createEglSurface(this.surface) call and Monet's output stream use it.
     */
    public Surface surface;
    /**
     * Rotated size of the most recent frame, used to size Monet's input texture; both values are 0
     * before the first frame.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Size that onFrame last compared against, used to detect a change in frame size between
     * frames.
     */
    public int lastFrameWidth;
    public int lastFrameHeight;

    public MonetSuperResolutionRenderer(Context context, String tag) {
        super(tag);
        this.context = context;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surface = surfaceHolder.getSurface();
        enableSuperResolution(enabled);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Monet is released before the base class releases EGL.
        releaseMonet();
        super.surfaceDestroyed(holder);
    }

    /**
     * Teardown order: detach Monet's output from the Surface, destroy the processor, stop the fps
     * task, then drop the state.
     */
    private void releaseMonet() {
        MonetRenderState e = this.monetHolder;
        if (e != null) {
            IMonetSurfaceOutputStream monetSurfaceOutputStream = e.outputStream;
            if (monetSurfaceOutputStream != null) {
                monetSurfaceOutputStream.updateSurface(null);
            }
            IMonetProcessor processor = e.processor;
            if (processor != null) {
                processor.destroy();
                e.processor = null;
            }
            Future future = e.fpsTask;
            if (future != null) {
                // cancel(true) also interrupts the fps task if it is running at that moment.
                future.cancel(true);
            }
            this.monetHolder = null;
        }
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        // The size is stored before the Monet check, so a later enableSuperResolution(true) can
        // size a new texture from it even while Monet is off.
        this.frameWidth = videoFrame.getRotatedWidth();
        this.frameHeight = videoFrame.getRotatedHeight();
        super.onFrame(videoFrame);
        MonetRenderState monet = this.monetHolder;
        // While Monet is off, the last size is not updated, so after enabling, the next frame is
        // compared with the size seen before Monet was off.
        if (monet == null) {
            return;
        }
        // Keep the Monet input texture in step with the rotated frame size
        if ((this.frameWidth != this.lastFrameWidth || this.frameHeight != this.lastFrameHeight)
                && monet.surfaceTexture != null) {
            Logger.log(Log.INFO, "SurfaceEglRendererWithMonet",
                    "update MonetSurfaceTexture buffer size w=" +
                            this.frameWidth + " h=" + this.frameHeight);
            // Example: last size 1280x720 and a new frame of 720x1280 resize the texture once to
            // 720x1280; later frames of the same size skip this block.
            monet.surfaceTexture.setDefaultBufferSize(this.frameWidth, this.frameHeight);
            monet.surfaceTexture.width(this.frameWidth);
            monet.surfaceTexture.height(this.frameHeight);
        }
        // These are updated even when the input texture is null, so a size change seen at that
        // point is not applied later by this block.
        this.lastFrameWidth = this.frameWidth;
        this.lastFrameHeight = this.frameHeight;
    }

    /**
     * With true, any existing Monet state is discarded and rebuilt in a fixed order: processor,
     * context, input and output streams, module chain with the ASR module, load, run, listener,
     * fps task, and finally the EGL surface on Monet's input texture. If a step returns null, a
     * warning is logged and rendering falls back to the Surface directly.
     */
    public final void enableSuperResolution(boolean enable) {
        this.enabled = enable;
        if (enable) {
            // Releasing first means that calling this with true twice does not leave a second
            // processor or fps task running.
            releaseMonet();
            this.monetHolder = new MonetRenderState();
            MonetSDK.initSDK(this.context);
            IMonetProxyFactory monetProxyFactory = MonetSDK.createMonetProxyFactory();
            if (monetProxyFactory == null) {
                Logger.log(Log.WARN, "MonetSuperResolution", "monetProxyFactory=null, MonetSDK need init first");
            } else {
                this.monetHolder.processor = monetProxyFactory.createMonetProcessor();
                IMonetProcessor processor = this.monetHolder.processor;
                // If initialize returns null, no streams are created, but the processor stays in
                // monetHolder until the next release.
                MonetContext monetContext = processor.initialize();
                if (monetContext == null) {
                    Logger.log(Log.WARN, "MonetSuperResolution",
                            "init MonetSuperResolution failed, MonetContext is null");
                } else {
                    IMonetSurfaceInputStream inputStream =
                            monetProxyFactory.createSurfaceInputStream(monetContext);
                    this.monetHolder.outputStream =
                            monetProxyFactory.createSurfaceOutputStream(monetContext);
                    this.monetHolder.surfaceTexture = inputStream.getRenderObject();
                    IMonetSingleInputModule moduleChain =
                            monetProxyFactory.createSingleInputModule(monetContext, "MonetModuleChain");
                    if (moduleChain == null) {
                        Logger.log(Log.WARN, "MonetSuperResolution",
                                "createSingleInputModule failed, singleInputModule=null");
                    } else {
                        IMonetSingleInputModule asrModule =
                                monetProxyFactory.createSingleInputModule(monetContext, "MonetASRModule");
                        if (asrModule == null) {
                            Logger.log(Log.WARN, "MonetSuperResolution",
                                    "createSingleInputModule failed, ASRModule=null");
                        } else {
                            ((IMonetModuleChain) moduleChain).addSingleModule(asrModule);
                            // The ASR module is added to the chain before loadModule ties the
                            // chain to the input and output streams.
                            this.monetHolder.processor.loadModule(moduleChain, inputStream, this.monetHolder.outputStream);
                            this.monetHolder.processor.run();
                            this.monetHolder.outputStream.setFrameRenderedListener(
                                    this.monetHolder.frameListener);
                            // Starts immediately and repeats every 1000 ms; releaseMonet cancels
                            // it.
                            this.monetHolder.fpsTask = ExecutorHolder.scheduler.scheduleAtFixedRate(
                                    this.monetHolder.fpsCalculator, 0L, 1000L, TimeUnit.MILLISECONDS);
                            // The clear colour is opaque black (alpha 1) while Monet is active;
                            // the disable path below uses alpha 0.
                            setGlClearColorValue(0.0f, 0.0f, 0.0f, 1.0f);
                            // Sized from the last frame; if no frame has arrived yet, the size is
                            // 0x0, and the first frame then differs from the stored last size, so
                            // onFrame resizes the texture.
                            this.monetHolder.surfaceTexture.setDefaultBufferSize(this.frameWidth, this.frameHeight);
                            this.monetHolder.surfaceTexture.width(this.frameWidth);
                            this.monetHolder.surfaceTexture.height(this.frameHeight);
                            // From here on, EGL draws into Monet's input texture instead of the
                            // Surface, and Monet's output stream draws to the Surface.
                            createEglSurface(this.monetHolder.surfaceTexture);
                            IMonetSurfaceOutputStream monetSurfaceOutputStream = this.monetHolder.outputStream;
                            if (monetSurfaceOutputStream != null) {
                                // If no Surface has been created yet, this passes null;
                                // surfaceCreated later calls enableSuperResolution again with the
                                // stored flag.
                                monetSurfaceOutputStream.updateSurface(this.surface);
                                return;
                            }
                            return;
                        }
                    }
                }
            }
            // Monet setup failed: render straight to the surface
            createEglSurface(this.surface);
            return;
        }
        // Same release as surfaceDestroyed, but the EGL surface is recreated on the Surface
        // rather than released.
        releaseMonet();
        // The clear colour is transparent while Monet is off.
        setGlClearColorValue(0.0f, 0.0f, 0.0f, 0.0f);
        createEglSurface(this.surface);
    }
}
