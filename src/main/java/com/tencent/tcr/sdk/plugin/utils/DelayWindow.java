package com.tencent.tcr.sdk.plugin.utils;

import java.util.ArrayList;

/** The last few delay samples of a session (at most five kept by StatsObserver2); cleared on reconnect. */
public final class DelayWindow {
    public final ArrayList<Long> samples = new ArrayList<>();
}
