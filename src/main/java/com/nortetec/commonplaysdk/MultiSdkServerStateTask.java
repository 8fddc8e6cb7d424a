package com.nortetec.commonplaysdk;

/**
 * MultiSdk handler step for a multi-control server event: kind 0 a phone's error (reported as a
 * disconnect or connect failure of that phone), kind 1 a fallback, kind 2 a reconnect.
 */
final class MultiSdkServerStateTask implements Runnable {
    private final int code;
    private final int kind;
    private final ManageListener listener;
    private final String name;

    MultiSdkServerStateTask(int code, int kind, ManageListener listener, String name) {
        this.code = code;
        this.kind = kind;
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ManageListener.invokeSlaveDisconnected(listener, name, code);
        } else if (kind == 1) {
            ManageListener.invokeFallback(listener, name, code);
        } else {
            ManageListener.invokeReconnected(listener, name, code);
        }
    }
}
