// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package egl;

import android.opengl.EGLContext;
import org.twebrtc.EglBase;
import org.twebrtc.EglBase14;

/** The fork's EglBase factory (EglBase.create / createEgl14 moved out of the interface). */
public final class EglFactory {
    private EglFactory() {
    }

    public static EglBase create(EglBase.Context sharedContext, int[] configAttributes) {
        EGLContext raw = sharedContext instanceof EglBase14.Context ? ((EglBase14.Context) sharedContext).getRawContext() : null;
        return new EglBase14(raw, configAttributes);
    }

    public static EglBase createFromEglContext(EGLContext sharedContext, int[] configAttributes) {
        return new EglBase14(sharedContext, configAttributes);
    }
}
