/*
 * Routes SDK log lines to logcat, the log file and an optional external TcrLogger. When no logger
 * is set, or forceFileLog is true, messages at or above minLevel go to logcat in 4000-character
 * chunks and are queued as a LogWriteTask on the shared LogFileWriter's handler. flush is posted
 * to the same handler, so it runs after the writes queued before it.
 */
package com.tencent.tcr.sdk.hide;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.TcrLogger;

public final class LogPrinter implements app.util.LogPrinter {
    public TcrLogger logger;
    public int minLevel;
    public boolean forceFileLog;

    @Override
    public final void println(int priority, String tag, String msg) {
        // Null or empty messages are dropped before any sink sees them.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        tag = "[TCR]" + tag;

        if (logger == null || forceFileLog) {
            if (minLevel <= priority) {
                // 分块打印
                printChunked(priority, tag, msg);

                LogFileWriter logWriter = LogWriterHolder.logWriter;
                logWriter.handler.post(new LogWriteTask(logWriter, priority, tag, msg));
            }
        }

        // The logger receives every message whatever minLevel is; priorities outside VERBOSE
        // through ERROR, such as ASSERT, are not forwarded to it.
        if (logger != null) {
            if (priority == Log.VERBOSE) {
                logger.v(tag, msg);
            } else if (priority == Log.DEBUG) {
                logger.d(tag, msg);
            } else if (priority == Log.INFO) {
                logger.i(tag, msg);
            } else if (priority == Log.WARN) {
                logger.w(tag, msg);
            } else if (priority == Log.ERROR) {
                logger.e(tag, msg);
            }
        }
    }

    public static void printChunked(int priority, String tag, String message) {
        // Recurses on the remainder, so a 9000-character message prints as pieces of 4000, 4000
        // and 1000 characters.
        if (message.length() > 4000) {
            Log.println(priority, tag, message.substring(0, 4000));
            printChunked(priority, tag, message.substring(4000));
        } else {
            Log.println(priority, tag, message);
        }
    }

    @Override
    public final void flush() {
        LogFileWriter logWriter = LogWriterHolder.logWriter;
        logWriter.handler.post(() -> {
            if (logWriter.writer != null) {
                logWriter.writer.flush();
            }
        });
    }
}
