/*
 * Appends a boolean to the given builder, then logs the builder's whole text at warning level
 * under the tag.
 */
package com.tencent.tcr.sdk.api.view;

import android.util.Log;

import app.util.Logger;

public abstract class LoggingStringBuilder {

    public static void appendBooleanAndLog(StringBuilder sb, boolean condition, String tag) {
        sb.append(condition);
        Logger.log(Log.WARN, tag, sb.toString());
    }
}
