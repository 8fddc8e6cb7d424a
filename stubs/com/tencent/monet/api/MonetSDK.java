// Stand-in for the Monet super-resolution SDK (com.tencent.monet; its native library libmonet.so can not be had): called members only.
package com.tencent.monet.api;

import android.content.Context;

/**
 * Entry point: initSDK loads the native library (through the external loader when one is set) and
 * createMonetProxyFactory answers null until that has worked. libmonet.so is not here, so the SDK
 * stays uninitialised and its callers take their no-super-resolution path.
 */
public final class MonetSDK {
    private static IMonetNativeExternalLoader externalLoader;
    private static boolean loaded;

    private MonetSDK() {
    }

    public static synchronized void setExternalLibLoader(IMonetNativeExternalLoader loader) {
        externalLoader = loader;
    }

    public static synchronized void initSDK(Context context) {
        if (loaded) {
            return;
        }
        if (externalLoader != null) {
            loaded = externalLoader.loadLib("monet", null);
            return;
        }
        try {
            System.loadLibrary("monet");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    /** The factory of processors, streams and modules; the native side makes them, so without it there is none. */
    public static synchronized IMonetProxyFactory createMonetProxyFactory() {
        return null;
    }
}
