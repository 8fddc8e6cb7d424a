/*
 * Runnable that formats one log record and appends it to a LogFileWriter's file; LogPrinter posts
 * it to the writer's handler. Each run may measure free storage and trims old files when space is
 * low. It then rotates the writer once the file reaches 20 MiB, reopens it if needed, and writes
 * the line.
 */
package com.tencent.tcr.sdk.hide;

import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;

import app.util.Logger;

import java.io.File;
import java.io.IOException;

public final class LogWriteTask implements Runnable {

    public final LogFileWriter writer;

    public final int level;

    public final String tag;

    public final String message;

    /**
     * 将一条日志写入日志文件的任务
     *
     * @param writer  writer
     * @param level   level
     * @param tag     tag
     * @param message message
     */
    public LogWriteTask(LogFileWriter writer, int level, String tag, String message) {
        this.writer = writer;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        int level = this.level;
        String tag = this.tag;
        String message = this.message;
        int storageState;
        char levelInt;
        // Levels outside VERBOSE through ERROR map to char 0, which is appended to the record as a
        // NUL character.
        switch (level) {
            case Log.VERBOSE:
                levelInt = 'V';
                break;
            case Log.DEBUG:
                levelInt = 'D';
                break;
            case Log.INFO:
                levelInt = 'I';
                break;
            case Log.WARN:
                levelInt = 'W';
                break;
            case Log.ERROR:
                levelInt = 'E';
                break;
            default:
                levelInt = 0;
                break;
        }
        // A record is the timestamp, level letter, pid, tid, tag and trimmed message, joined by
        // spaces and ending in a newline. A DEBUG message with tag [TCR]Net gives "<time> D <pid>
        // <tid> [TCR]Net text".
        String writeMsg = LogFileWriter.dateFormat.format(System.currentTimeMillis()) +
                " " +
                levelInt +
                " " +
                Process.myPid() +
                " " +
                Process.myTid() +
                " " +
                tag +
                " " +
                message.trim() +
                '\n';
        // Stays -1 when free space is not measured or StatFs fails, and -1 is below the threshold,
        // so the cleanup below still runs.
        long freeSpace = -1L;

        // 仅在存储状态为 0 或 1 时统计剩余空间
        boolean checkFreeSpace;
        // Logger.logLevel is used as a cache, with -1 meaning unset. A fresh getStorageState
        // result is stored only when Logger.isEnabled(). Free space is measured only when the
        // state is 0 or 1.
        storageState = Logger.logLevel;
        if (storageState == -1) {
            storageState = Logger.getStorageState();
            if (Logger.isEnabled()) {
                Logger.logLevel = storageState;
            }
        }
        if (storageState == 0) {
            checkFreeSpace = true;
        } else {
            // Reads the cache again; if it is still -1, getStorageState is called a second time.
            storageState = Logger.logLevel;
            if (storageState == -1) {
                storageState = Logger.getStorageState();
                if (Logger.isEnabled()) {
                    Logger.logLevel = storageState;
                }
            }
            checkFreeSpace = storageState == 1;
        }

        if (checkFreeSpace) {
            File logRoot = Environment.getExternalStorageDirectory();
            StatFs statFs = null;
            try {
                statFs = new StatFs(logRoot.getPath());
            } catch (Throwable e) {
                Logger.log(Log.WARN, "StorageUtils", Log.getStackTraceString(e));
            }
            if (statFs != null) {
                long blockSize = statFs.getBlockSize();
                // The int block count times a long block size is computed in long, so 1,000,000
                // blocks of 4096 bytes give 4,096,000,000 without int overflow.
                freeSpace = statFs.getAvailableBlocks() * blockSize;
            }
        }

        // Below 314572800 bytes (300 MiB) only the newest .log file is kept, including when the
        // measurement was skipped.
        if (freeSpace < 314572800L) {
            LogFileWriter.deleteOldFiles(this.writer.getLogDir(), 1);
        }

        // At 20971520 bytes the writer is flushed, closed and nulled. open then finds the newest
        // file at the cap and creates a fresh name.
        if (this.writer.writer != null && this.writer.file.length() >= 20971520L) {
            this.writer.writer.flush();
            this.writer.writer.close();
            this.writer.writer = null;
        }

        try {
            if (this.writer.writer == null) {
                // An IOException is logged and this record is dropped; the record is also dropped
                // when open returns early and leaves writer null.
                this.writer.open();
            }
        } catch (IOException e) {
            Log.e("LogFileWriter", "createWriter failed： " + e);
        }

        if (this.writer.writer != null) {
            this.writer.writer.write(writeMsg);
        }
    }
}
