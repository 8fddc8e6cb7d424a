/*
 * Loads the Monet native library by calling System.load on libmonet.so inside the directory given
 * to the constructor; it returns true on success, and logs and returns false when loading throws.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.monet.api.IMonetNativeExternalLoader;

import app.util.Logger;

/**
 * Monet 依赖的 Native 库加载器
 */
public final class MonetLibLoader implements IMonetNativeExternalLoader {
    public final String libDirectory;

    public MonetLibLoader(String libDirectory) {
        this.libDirectory = libDirectory;
    }

    @Override
    public final boolean loadLib(String libName, String libPath) {
        try {
            System.load(libDirectory + "/libmonet.so");
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Logger.error("TcrSdkPlugin", "load libmonet.so failed," + e.getMessage());
            return false;
        }
    }
}
