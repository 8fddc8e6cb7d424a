/*
 * Stores soft-decoding settings, an enabled flag and a thread count, in SharedPreferences once
 * other code has assigned prefs. Until then, each write is logged and dropped.
 */
package com.tencent.tcr.sdk.plugin.manager;

import android.content.SharedPreferences;
import android.util.Log;

import app.util.Logger;

public final class SoftDecodingPrefs {
    public SharedPreferences prefs;

    public final void putSoftDecodingEnabled(boolean value) {
        if (prefs == null) {
            Logger.log(Log.WARN, "SharedPreferencesManager", "put() mPref=null k:soft_decoding_enabled v:" + value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("soft_decoding_enabled", value);
            // apply() commits to memory at once and writes to disk in the background, returning
            // without waiting.
            editor.apply();
        }
    }

    public final void putSoftDecodingThreadsNum(int value) {
        if (prefs == null) {
            Logger.log(Log.WARN, "SharedPreferencesManager", "put() mPref=null k:soft_decoding_threads_num v:" + value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("soft_decoding_threads_num", value);
            editor.apply();
        }
    }
}
