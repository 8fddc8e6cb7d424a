// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api.inputstream;

import android.graphics.SurfaceTexture;

/** The processor's input texture, with the frame size it is told. */
public class MonetSurfaceTexture extends SurfaceTexture {
    private int width;
    private int height;

    public MonetSurfaceTexture(int texName) {
        super(texName);
    }

    public void width(int width) {
        this.width = width;
    }

    public void height(int height) {
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
