// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api;

import com.tencent.monet.api.inputstream.IMonetSurfaceInputStream;
import com.tencent.monet.api.module.IMonetSingleInputModule;
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream;

public interface IMonetProcessor {
    MonetContext initialize();
    void loadModule(IMonetSingleInputModule module, IMonetSurfaceInputStream input, IMonetSurfaceOutputStream output);
    void run();
    void destroy();
}
