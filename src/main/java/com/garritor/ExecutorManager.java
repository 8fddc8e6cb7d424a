/*
 * Process-wide holder for a lazily started thread pool, reached through the nested Holder's static
 * instance. start builds the pool only when none exists, and shutdown stops it and clears the
 * field. So start and shutdown can be called again in turn.
 */
package com.garritor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    private ExecutorService executor;

    public static class Holder {
        private static ExecutorManager instance = new ExecutorManager();

        public static ExecutorManager getInstance() {
            return instance;
        }
    }

    public static ExecutorManager getInstance() {
        return Holder.getInstance();
    }

    public void start() {
        if (executor == null) {
            // Two core threads, growing to four under load, with idle extra threads dropped after
            // 60 seconds. Once four threads are busy and three tasks are queued, CallerRunsPolicy
            // runs new work on the submitting thread.
            executor = new ThreadPoolExecutor(2, 4, 60, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>(3),
                    Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
        }
    }

    /**
     * 关闭线程池
     */
    public void shutdown(){
        if (executor != null) {
            executor.shutdown();
            // Nulling the field lets a later start create a fresh pool.
            executor = null;
        }
    }

    private ExecutorManager() {
    }
}
