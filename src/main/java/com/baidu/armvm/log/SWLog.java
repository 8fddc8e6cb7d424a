package com.baidu.armvm.log;

import android.util.Log;

/** Log of the Bgs SDK: android.util.Log under the tag "SWLog" when no tag is given. */
public final class SWLog {
    private static final String TAG = "SWLog";

    private SWLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /** Verbose log of one SDK module, numbered by the SDK. */
    public static void v(int module, String msg) {
        Log.v(TAG, module + ": " + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs an exception with its stack trace. */
    public static void ex(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
