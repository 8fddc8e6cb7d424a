// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.opengl.EGLContext;

public class EglBase14 implements EglBase {
    public static class Context implements EglBase.Context {
        private final EGLContext egl14Context;

        public Context(EGLContext egl14Context) {
            this.egl14Context = egl14Context;
        }

        public EGLContext getRawContext() {
            return egl14Context;
        }

        public long getNativeEglContext() {
            return 0;
        }
    }

    private final Context context;
    public final int[] configAttributes;

    public EglBase14(EGLContext sharedContext, int[] configAttributes) {
        this.context = new Context(sharedContext);
        this.configAttributes = configAttributes;
    }

    public EglBase.Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
