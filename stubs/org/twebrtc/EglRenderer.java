// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

/**
 * The renderer behind the SDK's video views. There is no GL here: each frame is shown as one plain
 * colour on the target surface (the colour of a VideoFrame.PlainBuffer, else black), and the
 * renderer events (first frame, frame size) and frame listener are served as the real renderer
 * serves them.
 */
public class EglRenderer implements VideoSink {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    /** The fork's scale types for the rendered picture. */
    public enum ScaleType { SCALE_FILL, SCALE_FIT, SCALE_CROP }

    protected final String name;
    public EglBase eglBase;
    private RendererCommon.RendererEvents rendererEvents;
    private Object eglSurface;
    private ScaleType scaleType = ScaleType.SCALE_FIT;
    private int degree;
    private float layoutAspectRatio;
    private FrameListener frameListener;
    private float frameListenerIntervalMs;
    private long lastFrameListenerMs = -1;
    private final float[] clearColor = new float[4];
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private int framesReceived;
    private int framesRendered;

    public EglRenderer(String name) {
        this.name = name;
    }

    /**
     * The drawer is not used here. WebRTC's renderer draws each frame with it on a render thread
     * that init starts.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (this) {
            this.rendererEvents = rendererEvents;
            this.eglBase = EglBase.create(sharedContext, configAttributes);
        }
    }

    public synchronized void createEglSurface(Surface surface) {
        eglSurface = surface;
    }

    public synchronized void createEglSurface(SurfaceTexture surfaceTexture) {
        eglSurface = surfaceTexture;
    }

    /**
     * The callback runs at once on the calling thread. WebRTC's renderer runs it on its render
     * thread after releasing the EGL surface.
     */
    public void releaseEglSurface(Runnable completionCallback) {
        synchronized (this) {
            eglSurface = null;
        }
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    public void release() {
        synchronized (this) {
            eglSurface = null;
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
            frameListener = null;
        }
    }

    /**
     * The colour is only stored. Nothing here clears the surface with it, while WebRTC's renderer
     * clears with this colour.
     */
    public synchronized void setGlClearColorValue(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    /** The listener gets the rendered picture at most once every intervalMs; null removes it. */
    public synchronized void setFrameListener(FrameListener listener, float intervalMs) {
        frameListener = listener;
        frameListenerIntervalMs = intervalMs;
        lastFrameListenerMs = -1;
    }

    /**
     * The ratio is only stored. Frames are not cropped to it here, whereas WebRTC's renderer crops
     * them.
     */
    public synchronized void setLayoutAspectRatio(float layoutAspectRatio) {
        this.layoutAspectRatio = layoutAspectRatio;
    }

    public synchronized void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public synchronized ScaleType getScaleType() {
        return scaleType;
    }

    public synchronized void setDegree(int degree) {
        this.degree = degree;
    }

    public synchronized int getDegree() {
        return degree;
    }

    /** Forgets the frame size and the first frame, so the next frame is reported again. */
    public synchronized void resetState() {
        firstFrameRendered = false;
        frameWidth = 0;
        frameHeight = 0;
        frameRotation = 0;
    }

    public synchronized int framesRendered() {
        return framesRendered;
    }

    /**
     * Drawing and the events run at once on the calling thread. WebRTC's renderer hands the frame
     * to its render thread and drops a frame still waiting there when the next one arrives.
     */
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean sizeChanged;
        boolean first = false;
        FrameListener listener = null;
        Object target;
        synchronized (this) {
            framesReceived++;
            if (eglBase == null) {
                return;
            }
            events = rendererEvents;
            int width = frame.getBuffer().getWidth();
            int height = frame.getBuffer().getHeight();
            sizeChanged = width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = frame.getRotation();
            target = eglSurface;
            if (target != null) {
                framesRendered++;
                if (!firstFrameRendered) {
                    firstFrameRendered = true;
                    first = true;
                }
                long now = SystemClock.elapsedRealtime();
                if (frameListener != null && (lastFrameListenerMs < 0 || now - lastFrameListenerMs >= frameListenerIntervalMs)) {
                    lastFrameListenerMs = now;
                    listener = frameListener;
                }
            }
        }
        if (sizeChanged && events != null) {
            events.onFrameResolutionChanged(frameWidth, frameHeight, frame.getRotation());
        }
        if (target == null) {
            return;
        }
        int color = colorOf(frame);
        draw(target, color);
        if (first && events != null) {
            events.onFirstFrameRendered();
        }
        if (listener != null) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, frame.getRotatedWidth()), Math.max(1, frame.getRotatedHeight()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            listener.onFrame(bitmap);
        }
    }

    private static int colorOf(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        return buffer instanceof VideoFrame.PlainBuffer ? ((VideoFrame.PlainBuffer) buffer).color : 0xFF000000;
    }

    private static void draw(Object target, int color) {
        Surface surface = target instanceof Surface ? (Surface) target : new Surface((SurfaceTexture) target);
        try {
            if (!surface.isValid()) {
                return;
            }
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(color);
            surface.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            // the surface went away meanwhile: the frame is not shown
        } finally {
            if (!(target instanceof Surface)) {
                surface.release();
            }
        }
    }
}
