// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api.outputstream;

import android.view.Surface;

public interface IMonetSurfaceOutputStream {
    void updateSurface(Surface surface);
    void setFrameRenderedListener(RenderFrameListener listener);
}
