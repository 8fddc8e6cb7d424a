package com.baidu.armvm.log;

/** Debug log of the Bgs SDK; goes to SWLog. */
public final class BLog {
    private BLog() {
    }

    public static void d(String tag, String msg) {
        SWLog.d(tag, msg);
    }
}
