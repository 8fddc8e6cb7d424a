package com.tencent.tcr.sdk.hide;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's one log file writer: files "<time>_tcrsdk.log" in the app's files dir "tcr_log", written
 * in order on their own thread.
 */
public abstract class LogWriterHolder {
    public static final LogFileWriter logWriter = new LogFileWriter();

    static {
        HandlerThread thread = new HandlerThread("TcrLogWriter");
        thread.start();
        logWriter.handler = new Handler(thread.getLooper());
        logWriter.context = TcrSdkContext.context;
        logWriter.dirName = "tcr_log";
        logWriter.prefix = "tcrsdk";
        logWriter.tag = "TcrLogWriter";
    }
}
