/*
 * Turns the system property log.tag.tcr.log-level into an android.util.Log priority constant.
 */
package com.tencent.tcr.sdk.hide;

import android.text.TextUtils;
import android.util.Log;

import app.util.PropertyUtils;

public abstract class LogConfig {
    public static int resolveLogLevel() {
        String logLevelStr = PropertyUtils.getProperty("log.tag.tcr.log-level", null);
        // Each of the letters V, D, I, W and E maps to its matching Log priority. A null or unset
        // property, or any other value (for example "X" or a lowercase "d"), falls through to
        // Log.DEBUG, so the default is the same as the D case.
        if (!TextUtils.equals(logLevelStr, "V")) {
            if (!TextUtils.equals(logLevelStr, "D")) {
                if (!TextUtils.equals(logLevelStr, "I")) {
                    if (!TextUtils.equals(logLevelStr, "W")) {
                        if (!TextUtils.equals(logLevelStr, "E")) {
                            return Log.DEBUG;
                        }
                        return Log.ERROR;
                    }
                    return Log.WARN;
                }
                return Log.INFO;
            }
            return Log.DEBUG;
        }
        return Log.VERBOSE;
    }
}
