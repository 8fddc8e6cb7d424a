package com.tencent.tcr.sdk.api.view;

import app.util.Logger;

public abstract class LoggingStringBuilder {

    /**
     * Appends "true" or "false" and logs the whole builder content at level 5.
     */
    public static void appendBooleanAndLog(StringBuilder sb, boolean condition, String tag) {
        sb.append(condition);
        Logger.log(5, tag, sb.toString());
    }
}
