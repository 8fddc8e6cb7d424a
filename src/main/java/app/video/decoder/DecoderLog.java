package app.video.decoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the preview SDK (BgsPreview and its decoder and transport). Messages at or above level
 * (android.util.Log priorities, 2 verbose .. 6 error) go to logcat and, with writeToFile and a
 * logDir, to that day's file in logDir, written on the file thread.
 */
public final class DecoderLog {
    public static final Object LOCK = new Object();
    public static int level = 4;
    public static boolean writeToFile;
    public static String logDir = "";
    private static Handler fileHandler;

    private DecoderLog() {
    }

    /** The handler of the file thread, started on first use. */
    public static Handler getFileHandler() {
        synchronized (LOCK) {
            if (fileHandler == null) {
                HandlerThread thread = new HandlerThread("BgsPreview-Log");
                thread.start();
                fileHandler = new Handler(thread.getLooper());
            }
            return fileHandler;
        }
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void log(int priority, String tag, String msg, Throwable tr) {
        final String dir;
        synchronized (LOCK) {
            if (priority < level) {
                return;
            }
            dir = writeToFile ? logDir : null;
        }
        String text = tr == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
        if (dir == null || dir.isEmpty()) {
            return;
        }
        final long now = System.currentTimeMillis();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now))
                + " " + priority + " " + tag + ": " + text + "\n";
        getFileHandler().post(() -> {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return;
            }
            File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)) + ".log");
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(line);
            } catch (IOException ignored) {
                // a log line that can't be written is dropped
            }
        });
    }
}
