/*
 * Holds one shared PerfValueCollector instance, created once when the class loads.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

public abstract class Defaults {
    public static final PerfValueCollector DEFAULT = new PerfValueCollector();
}
