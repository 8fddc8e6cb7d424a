/*
 * Holds one shared TcrReporter, created when this class first loads.
 */
package com.tencent.tcr.sdk.plugin.manager;

public abstract class NetworkQueueHolder {
    public static final TcrReporter instance = new TcrReporter();
}
