// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api;

import com.tencent.monet.api.inputstream.IMonetSurfaceInputStream;
import com.tencent.monet.api.module.IMonetSingleInputModule;
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream;

public interface IMonetProxyFactory {
    IMonetProcessor createMonetProcessor();
    IMonetSurfaceInputStream createSurfaceInputStream(MonetContext context);
    IMonetSurfaceOutputStream createSurfaceOutputStream(MonetContext context);
    IMonetSingleInputModule createSingleInputModule(MonetContext context, String moduleType);
}
