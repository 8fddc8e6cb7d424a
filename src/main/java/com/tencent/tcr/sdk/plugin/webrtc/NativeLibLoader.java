package com.tencent.tcr.sdk.plugin.webrtc;

import android.text.TextUtils;
import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;

import org.twebrtc.NativeLibraryLoader;
import app.util.Logger;

public final class NativeLibLoader implements NativeLibraryLoader {
    public final String libDir;

    @Override
    public final boolean load(String str) {
        // A null or empty name returns false without attempting a load.
        if (TextUtils.isEmpty(str)) {
            Logger.error("LibLoader", "load() lib=null");
            return false;
        }

        // Example: libDir "/data/app/x" and name "foo" give "/data/app/x/libfoo.so".
        String sb = ViewUtils.appendFourAndBuild(
                new StringBuilder(), this.libDir, "/lib", str, ".so");
        try {
            Logger.log(Log.DEBUG, "LibLoader", "Loading lib: " + sb);
            System.load(sb);
            return true;
        } catch (UnsatisfiedLinkError e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Failed to load native library: ");
            sb2.append(str);
            sb2.append(" ");
            Logger.error("LibLoader", sb2.toString() + e);
            return false;
        }
    }

    public NativeLibLoader(String str) {
        this.libDir = str;
    }
}
