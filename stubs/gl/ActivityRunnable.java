// Stand-in for the Monet SDK's GL context handle (the type MonetContext keeps; made by libmonet, which can not be had).
package gl;

import android.opengl.EGLContext;

public class ActivityRunnable {
    public final EGLContext eglContext;

    public ActivityRunnable(EGLContext eglContext) {
        this.eglContext = eglContext;
    }
}
