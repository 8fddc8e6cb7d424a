// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

/** The EGL context the renderers share. Without the native GL setup it only carries an identity. */
public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3038};
    int[] CONFIG_RGBA = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3021, 8, 0x3038};

    static EglBase create(Context sharedContext, int[] configAttributes) {
        android.opengl.EGLContext raw = sharedContext instanceof EglBase14.Context ? ((EglBase14.Context) sharedContext).getRawContext() : null;
        return new EglBase14(raw, configAttributes);
    }

    static EglBase14 createEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase14(sharedContext, configAttributes);
    }

    Context getEglBaseContext();

    void release();
}
