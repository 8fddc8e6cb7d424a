/*
 * Defers a reconnect log line to the handler that runs it; the task keeps the attempt's server
 * code, retry count and error.
 */
package com.nortetec.commonplaysdk;

/** MultiSdk handler step that logs a multi-control server's reconnect attempt (kind 0). */
final class MultiSdkReconnectTask implements Runnable {
    private final String code;
    private final int retry;
    private final int error;
    private final int kind;

    MultiSdkReconnectTask(String code, int retry, int error, int kind) {
        this.code = code;
        this.retry = retry;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 0) {
            ManageListener.logReconnect(retry, error, code);
        }
    }
}
