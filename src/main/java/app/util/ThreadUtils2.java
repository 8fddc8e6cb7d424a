/*
 * Runs work on the main thread: inline when the caller is already on it, otherwise posted to the
 * main looper's queue. A caller on another thread therefore returns before the work has run.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

public abstract class ThreadUtils2 {
    public static final Thread mainThread = Looper.getMainLooper().getThread();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        new WeakHashMap();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (mainThread == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
