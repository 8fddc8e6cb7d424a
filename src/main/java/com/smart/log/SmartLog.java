/*
 * Static logging front end. Each message is stamped with time, level and tag, then queued on
 * LogWriter; errors and warnings are also sent to Android's Log. The overloads that take an int
 * type are filtered: they log only after addLogSwitchTypes has been given a non-empty list that
 * includes that number. They then map the number to a tag through a fixed table, and they drop
 * numbers that have no entry.
 */
package com.smart.log;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SmartLog implements ILogTypes {
    private static final String DEFAULT_TAG = "SmartLog";
    /**
     * SimpleDateFormat is not thread-safe, so write formats under a lock on this object.
     */
    private static SimpleDateFormat logDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Fixed map from type numbers 7 through 22 to tags. A number outside this table logs nothing
     * even when it is switched on.
     */
    protected static HashMap<Integer, String> sLogTypes = new HashMap<>();
    protected static HashMap<Integer, Boolean> sLogSwitchTypes = new HashMap<>();
    private static boolean sSoLoadSuccess = false;
    private static boolean enable = true;
    private static boolean sSetLogTypes = false;

    static {
        sLogTypes.put(7, "NewPhoneParams");
        sLogTypes.put(8, "JoyStickRaw");
        sLogTypes.put(9, "RemoteControl");
        sLogTypes.put(10, "ForcePortrait");
        sLogTypes.put(11, "SendSensor");
        sLogTypes.put(12, "SendAV");
        sLogTypes.put(13, "CutYuv");
        sLogTypes.put(14, "NoOpsTimeOut");
        sLogTypes.put(15, "LoadSo");
        sLogTypes.put(16, "MouseRoller");
        sLogTypes.put(17, "TouchHandler");
        sLogTypes.put(18, "Network");
        sLogTypes.put(19, "GLSurfaceDirection");
        sLogTypes.put(20, "ScreenDirection");
        sLogTypes.put(21, "SoftDecode");
        sLogTypes.put(22, "WebSocket");
    }

    /**
     * Always clears the previous switches. A null or empty string leaves the set empty and
     * sSetLogTypes unchanged, so every int-typed call is then dropped. Example: "7,18,x" enables 7
     * and 18, and "x" fails to parse and is only printed. " 7" with a space also fails
     * Integer.valueOf.
     */
    public static void addLogSwitchTypes(String logTypes) {
        sLogSwitchTypes.clear();
        if (!TextUtils.isEmpty(logTypes)) {
            sSetLogTypes = true;
            for (String logType : logTypes.split(",")) {
                try {
                    Integer type = Integer.valueOf(logType);
                    type.intValue();
                    sLogSwitchTypes.put(type, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void d(String message) {
        d("SmartLog", message);
    }

    public static void e(String message) {
        e("SmartLog", message);
    }

    /**
     * Writes at error level: the caller's message, then the exception's own message if it has one,
     * then one line per stack frame.
     */
    public static void ex(String message, Exception e) {
        e("SmartLog", message);
        if (e != null) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                e("SmartLog", msg);
            }
            StackTraceElement[] elements = e.getStackTrace();
            if (elements != null && elements.length > 0) {
                for (int i = 0; i < elements.length; i++) {
                    StackTraceElement element = elements[i];
                    if (element != null) {
                        e("SmartLog", element.toString());
                    }

                }
            }
        }

    }

    public static void i(String message) {
        i("SmartLog", message);
    }

    /**
     * A new Exception records the current call stack, so this logs where it was called from.
     */
    public static void printTrack(String message) {
        ex(message, new Exception(message));
    }

    public static void setEnable(boolean enable) {
        SmartLog.enable = enable;
    }

    public static void setSoLoadSuccess(boolean isSuccess) {
        sSoLoadSuccess = isSuccess;
    }

    public static void v(String message) {
        v("SmartLog", message);
    }

    public static void w(String message) {
        w("SmartLog", message);
    }

    /**
     * Line format: time, level, tag and message separated by tabs. If no writer thread is running,
     * the line stays in LogWriter's queue.
     */
    private static void write(String level, String tag, String message) {
        String time;
        synchronized (logDataFormat) {
            time = logDataFormat.format(new Date());
        }
        String log = time + "\t" + level + "\t" + tag + "\t" + message;
        LogWriter.enqueue(log);
    }


    /**
     * Example: after addLogSwitchTypes("18"), d(18, "x") is written with tag "Network", while d(7,
     * "y") is dropped.
     */
    public static void d(int logType, String message) {
        if (sSetLogTypes) {
            if (sLogSwitchTypes.get(logType) == null) {
                return;
            }
            String tag = sLogTypes.get(logType);
            if (!TextUtils.isEmpty(tag)) {
                d(tag, message);
            }
        }
    }

    public static void e(int logType, String message) {
        if (sSetLogTypes) {
            if (sLogSwitchTypes.get(logType) == null) {
                return;
            }
            String tag = sLogTypes.get(logType);
            if (!TextUtils.isEmpty(tag)) {
                e(tag, message);
            }
        }
    }

    public static void i(int logType, String message) {
        if (sSetLogTypes) {
            if (sLogSwitchTypes.get(logType) == null) {
                return;
            }
            String tag = sLogTypes.get(logType);
            if (!TextUtils.isEmpty(tag)) {
                i(tag, message);
            }
        }
    }

    public static void v(int logType, String message) {
        if (sSetLogTypes) {
            if (sLogSwitchTypes.get(logType) == null) {
                return;
            }
            String tag = sLogTypes.get(logType);
            if (!TextUtils.isEmpty(tag)) {
                v(tag, message);
            }
        }
    }

    public static void w(int logType, String message) {
        if (sSetLogTypes) {
            if (sLogSwitchTypes.get(logType) == null) {
                return;
            }
            String tag = sLogTypes.get(logType);
            if (!TextUtils.isEmpty(tag)) {
                w(tag, message);
            }
        }
    }

    /**
     * The d, i and v levels go only to the file queue. Only e and w also reach Logcat.
     */
    public static void d(String tag, String message) {
        write("D", tag, message);
    }

    public static void e(String tag, String message) {
        write("E", tag, message);
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        write("I", tag, message);
    }

    public static void v(String tag, String message) {
        write("V", tag, message);
    }

    public static void w(String tag, String message) {
        write("W", tag, message);
        Log.w(tag, message);
    }
}
