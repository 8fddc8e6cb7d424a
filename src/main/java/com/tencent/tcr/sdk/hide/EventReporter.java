/*
 * Forwards an event's code, extra parameters, URL, reason and message unchanged to
 * Strings.putIntEntries and adds no logic of its own.
 */
package com.tencent.tcr.sdk.hide;

import app.toast.Strings;

import java.util.HashMap;

public abstract class EventReporter {
    public static void report(int eventCode, HashMap exParams, String url,
                              int reason, String msg) {
        Strings.putIntEntries(eventCode, exParams, url, reason, msg);
    }
}
