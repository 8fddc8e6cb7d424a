package com.garritor;

import org.json.JSONObject;

/** Play-session trace flags and small readers of the stream statistics. */
public class StringUtil {
    private static boolean traceFlag;
    private static boolean traceEnabled;
    private static long cachedDelay = -1;
    private static int lastProfileLevel = -1;
    private static boolean profileChanged;

    public static void setTraceFlag(boolean value) {
        traceFlag = value;
    }

    public static void setTraceEnabled(boolean value) {
        traceEnabled = value;
    }

    public static void resetCachedDelay() {
        cachedDelay = -1;
    }

    public static void clearTrace() {
        traceFlag = false;
        profileChanged = false;
    }

    public static void recordProfileChange(boolean changed, int levelId) {
        profileChanged = changed;
        lastProfileLevel = levelId;
    }

    /** The remote address named in a WebRTC statistics JSON ("ip"), empty when it has none. */
    public static String parseDelayTime(String statsJson) {
        try {
            return new JSONObject(statsJson).optString("ip", "");
        } catch (Exception e) {
            return "";
        }
    }
}
