// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.view.SurfaceHolder;

/** Renders onto a SurfaceView's surface while it exists. */
public class SurfaceEglRenderer extends EglRenderer implements SurfaceHolder.Callback {
    public SurfaceEglRenderer(String name) {
        super(name);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        createEglSurface(holder.getSurface());
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseEglSurface(null);
    }
}
