/*
 * Loads native libraries for WebRTC by absolute file path from one directory set at construction,
 * and reports the result as a boolean rather than throwing.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.text.TextUtils;
import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;

import org.twebrtc.NativeLibraryLoader;
import app.util.Logger;

public final class NativeLibLoader implements NativeLibraryLoader {
    public final String libDir;

    @Override
    public final boolean load(String libName) {
        // Null or empty names return false before any path is built.
        if (TextUtils.isEmpty(libName)) {
            Logger.error("LibLoader", "load() lib=null");
            return false;
        }

        // The path is built from libDir, "/lib", libName and ".so", in that order, because
        // System.load requires a full file path rather than a library name.
        String libPath = ViewUtils.appendFourAndBuild(
                new StringBuilder(), this.libDir, "/lib", libName, ".so");
        try {
            Logger.log(Log.DEBUG, "LibLoader", "Loading lib: " + libPath);
            System.load(libPath);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Logger.error("LibLoader", "Failed to load native library: " + libName + " " + e);
            return false;
        }
    }

    public NativeLibLoader(String libDir) {
        this.libDir = libDir;
    }
}
