/*
 * Manages a log directory and an appending PrintWriter into a rolling set of .log files. getLogDir
 * finds the directory under the app's external files dir, or under its internal files dir. open
 * prunes old files through deleteOldFiles, reuses the newest .log file unless it has reached
 * 20971520 bytes (20 MiB), and otherwise creates a timestamped file. It then writes a dump of
 * Build's static fields as a header. The fields prefix, dirName, context, tag and handler must be
 * set before use. LogPrinter and LogWriteTask do all writing and flushing through tasks posted to
 * handler.
 */
package com.tencent.tcr.sdk.hide;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import app.util.Logger;

import com.tencent.tcr.sdk.api.TextUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class LogFileWriter {
    /**
     * Millisecond timestamp pattern that LogWriteTask puts at the start of every record.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public String prefix;

    public String dirName;

    public Handler handler;

    public Context context;

    /**
     * Null until open succeeds, and set back to null when LogWriteTask rotates at the size cap;
     * volatile, so a thread that reads it sees the latest reference.
     */
    public volatile PrintWriter writer;

    /**
     * The file the writer appends to; open sets it, and LogWriteTask checks its length against the
     * 20 MiB cap.
     */
    public File file;

    /**
     * Passed to Log.isLoggable, which decides how many log files open keeps.
     */
    public String tag;

    /**
     * 返回日志目录 {@link File}。
     * <p>优先使用 getExternalFilesDir，为 null 时使用 getFilesDir。</p>
     * <p>目录不存在且创建失败时返回 null。</p>
     *
     * @return 日志目录
     */
    public final File getLogDir() {
        if (context == null) {
            Log.e("LogFileWriter", "Context is null!!");
            return null;
        }

        // Any storage state other than "mounted" makes the method return null before either
        // directory is tried.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            Log.e("LogFileWriter", "SDCard unavailable!!");
            return null;
        }

        File runPath = context.getExternalFilesDir(null);
        if (runPath == null) {
            Logger.log(Log.WARN, "LogFileWriter", "externalFilesDir is null, log stored in app data path");
            runPath = context.getFilesDir();
        }

        String path = runPath.getAbsolutePath() + File.separator + dirName;
        File logDir = new File(path);
        if (!logDir.exists()) {
            // mkdir creates only this last level, and a false result becomes null, which callers
            // treat as having no log directory.
            return logDir.mkdir() ? logDir : null;
        }

        return logDir;
    }

    /**
     * 初始化 writer {@link PrintWriter}。
     *
     * @throws IOException 创建或打开日志文件失败时
     */
    public final void open() throws IOException {
        String msg;

        File logDir = getLogDir();
        // Returning here leaves writer null, so LogWriteTask drops the record it was about to
        // write.
        if (logDir == null) {
            msg = "parent dir is not exists.";
            Log.e("LogFileWriter", msg);
            return;
        }

        // Keeps up to 10 files when tag is loggable at DEBUG, and 2 otherwise. deleteOldFiles gets
        // one less, leaving room for a file that may be created below. Example: with 12 files and
        // DEBUG loggable, maxFileNum is 9 and the 3 lowest sorted names are deleted.
        int logFileMaxNum = Log.isLoggable(tag, Log.DEBUG) ? 10 : 2;

        deleteOldFiles(logDir, logFileMaxNum - 1);

        // When files exist, the last name in sorted order is reused so logging keeps appending to it.
        String[] logFileList = logDir.list((dir, name) -> name.endsWith(".log"));
        if (logFileList != null && logFileList.length >= 1) {
            // Names created below start with yyyyMMdd_HHmmss, so lexical order follows creation
            // time and the last entry is the newest.
            Arrays.sort(logFileList);
            msg = logFileList[logFileList.length - 1];
            file = new File(logDir, msg);
        }
        // A new file is needed when there are no files or the newest one has reached 20971520
        // bytes. file is read only when the list is non-empty, because the first two tests
        // short-circuit.
        if (logFileList == null || logFileList.length < 1
                || file.length() >= 20971520L) {
            // Builds a name of the form yyyyMMdd_HHmmss_ followed by prefix and ".log".
            msg = TextUtil.concat(new StringBuilder()
                    .append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).append("_"),
                    prefix, ".log");
            file = new File(logDir, msg);
            // createNewFile returns false when the name already exists, as with two files created
            // in the same second; writer then stays null.
            if (!file.createNewFile()) {
                msg = "create log file failed， cannot create writer.";
                Log.e("LogFileWriter", msg);
                return;
            }
        }

        // Append mode keeps a reused file's earlier content. Because of the BufferedWriter, text
        // reaches disk only on flush or close.
        writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));

        PrintWriter printWriter = writer;
        StringBuilder sb = new StringBuilder();

        // Writes each readable non-null field of Build as a line of the form name, tab, value, so
        // each block the writer opens starts with device details.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field f : fields) {
            if (f != null) {
                f.setAccessible(true);

                Object value = null;
                try {
                    // A null receiver works only for static fields; any exception is logged and
                    // that field is skipped.
                    value = f.get(null);
                } catch (Exception ex) {
                    Logger.log(Log.WARN, "SystemUtil", "sysInfo() e:" + ex.getMessage());
                }

                if (value != null) {
                    sb.append(f.getName());
                    sb.append("\t");
                    sb.append(value);
                    sb.append("\n");
                }
            }
        }

        msg = sb.toString();
        printWriter.write(msg);
    }

    /**
     * 看情况删除旧日志
     *
     * @param logDir     日志目录
     * @param maxFileNum 最大文件数
     */
    public static void deleteOldFiles(File logDir, int maxFileNum) {
        String msg;
        if (logDir == null) {
            msg = "failed to remote log files, parent dir is not exists.";
            Log.e("LogFileWriter", msg);
            return;
        }

        String[] logFileList = logDir.list((dir, name) -> name.endsWith(".log"));
        // Sorts the names and deletes the lowest ones until maxFileNum remain, ignoring delete
        // results. Example: 5 files with maxFileNum 1 deletes the first 4 sorted names.
        if (logFileList != null && logFileList.length > maxFileNum) {
            Arrays.sort(logFileList);
            for (int index = 0; index < logFileList.length - maxFileNum; index++) {
                String fileName = logFileList[index];
                File file = new File(logDir.getAbsolutePath() + File.separator + fileName);
                file.delete();
            }
        }
    }
}
