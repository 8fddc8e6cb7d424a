// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api.inputstream;

public interface IMonetSurfaceInputStream {
    MonetSurfaceTexture getRenderObject();
}
