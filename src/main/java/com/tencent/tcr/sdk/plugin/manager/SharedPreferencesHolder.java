/*
 * Holds one shared SoftDecodingPrefs, created when this class first loads.
 */
package com.tencent.tcr.sdk.plugin.manager;

public abstract class SharedPreferencesHolder {
    public static final SoftDecodingPrefs instance = new SoftDecodingPrefs();
}
