/*
 * Wraps Handler calls so that each one is skipped when the handler is null. This lets callers
 * post, delay or cancel messages by their what code after the handler is released, without checks
 * of their own.
 */
package com.garritor;

import android.os.Handler;
import android.os.Message;

/** Messages to the play SDK's worker handler; a handler already released (null) takes nothing. */
public class MessageDispatcher {
    public static void post(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void postDelayed(Handler handler, int what, long delayMs) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMs);
        }
    }

    public static void postMessage(Handler handler, Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Removes every pending message with this what code, including delayed ones queued by
     * postDelayed.
     */
    public static void cancel(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
