/*
 * Runs one small job picked by the int kind fixed at construction: nothing for 0, unblocking
 * SIGQUIT through the native crash handler with true (1) or false (2), a traced call on j_2 (3),
 * or a sweep over a map of scheduled executors for any other kind. Each call to run performs one
 * branch and returns.
 */
package app.worker2;

import O.k_2;

import android.os.Trace;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import e0.j_2;

import io.reactivex.internal.schedulers.q_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) { this.kind = kind; }

    @Override
    public String toString() {
        // Only kind 0 gets a readable name; every other kind falls back to Object's
        // class-name-and-hash text.
        switch (kind) {
            case 0: return "EmptyRunnable";
            default: return super.toString();
        }
    }

    private final void idle() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                break;
            case 1: {
                NativeCrashHandler.getInstance().unBlockSigquit(true);
                return;
            }
            case 2: {
                NativeCrashHandler.getInstance().unBlockSigquit(false);
                return;
            }
            case 3: {
                int n;
                try {
                    // the read only makes sure k_2 is initialized before tracing
                    n = k_2.a;
                    // This begin is matched by the endSection in the finally block, so a throw
                    // from c() still closes the section on this thread.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (j_2.j != null) {
                        j_2.a().c();
                    }
                }
                finally {
                    n = k_2.a;
                    Trace.endSection();
                }
                return;
            }
            default: {
                // The keys are first copied into a new list, so entries can be removed from q_2.d
                // inside the loop without changing the set being iterated.
                Iterator iterator = new ArrayList(((AbstractMap) q_2.d).keySet()).iterator();
                while (iterator.hasNext()) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)iterator.next();
                    // Executors that are shut down are dropped from the map; live ones get
                    // purge(), which clears cancelled tasks from their work queue.
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        q_2.d.remove(scheduledThreadPoolExecutor);
                        continue;
                    }
                    scheduledThreadPoolExecutor.purge();
                }
                return;
            }
        }
    }
}
