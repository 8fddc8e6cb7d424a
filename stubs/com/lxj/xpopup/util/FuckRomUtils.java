// Stand-in for XPopup's ROM helper (com.lxj.xpopup.util), a library not served here: names the
// device's system build by its maker, as Build reports it.
package com.lxj.xpopup.util;

import android.os.Build;

import java.util.Locale;

public final class FuckRomUtils {
    private FuckRomUtils() {
    }

    public static RomInfo getRomInfo() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return new RomInfo(maker, Build.DISPLAY);
    }

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
