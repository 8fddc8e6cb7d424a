package com.tencent.tcr.sdk.plugin.debug;

/** What the debug overlay shows: DELAY only the delay figures, VERBOSE every panel. */
public enum DisplayMode {
    VERBOSE,
    DELAY
}
