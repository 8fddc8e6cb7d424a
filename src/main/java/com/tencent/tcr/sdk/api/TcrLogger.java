package com.tencent.tcr.sdk.api;

/** Takes the SDK's log lines instead of (or besides) logcat and the SDK's log file. */
public interface TcrLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
