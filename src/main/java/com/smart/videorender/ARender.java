/*
 * Abstract base for a renderer that draws video into a Surface and supplies a texture id for it.
 * Subclasses must implement createVideoTexture and setCallback, and may override the empty hooks
 * for texture setup, format changes, resizing, bitmap capture and drawing. The base stores the
 * video and view sizes and the Surface, which release frees. Orientation and display size come
 * from a SurfaceCallback set from outside.
 */
package com.smart.videorender;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * @file 　　　　　: ARender.java
 * @function 　　:   自定义的SurfaceView里面的内容绘制由此类操作
 * */
public abstract class ARender {

    public interface BaseCallback {
        boolean onTouchEvent(MotionEvent event, boolean ui);
        void collectVideoRenderer();
    }

    public interface SurfaceCallback {
        boolean isPortrait();
        void onFrameAvailable(SurfaceTexture surfaceTexture);
        int getDisplayHeight();
        int getDisplayWidth();
        void queueEvent(Runnable r);
    }

    protected int mId;
    protected int programHandle = 0;
    protected int textureId;

    protected boolean needInit = true;
    protected int videoWidth = 0;
    protected int videoHeight = 0;
    protected int viewWidth = 0;
    protected int viewHeight = 0;

    protected Surface surface = null;
    protected SurfaceCallback surfaceCallback = null;

    public Surface getSurface() {
        return surface;
    }

    public abstract void setCallback(Object callback);

    /**
     * Reports portrait when no SurfaceCallback has been set.
     */
    public boolean isPortrait() {
        if (surfaceCallback != null) {
            return surfaceCallback.isPortrait();
        }
        return true;
    }

    public abstract int createVideoTexture();

    public void initTexture(boolean reset) {

    }

    public void handlerFormat(MediaFormat format, String mime) {

    }

    public Bitmap prepareBitmap(int width, int height) {
        return null;
    }

    public void onSurfaceChanged(int width, int height) {

    }

    public void onDrawFrame() {

    }



    public void setSurfaceCallback(SurfaceCallback callback) {
        this.surfaceCallback = callback;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Releases the Surface and nulls it, so a second call does nothing. The texture and program
     * handles are not touched here.
     */
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
