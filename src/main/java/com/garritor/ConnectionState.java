/*
 * Holds the flags, timestamps, counters and stats of one streaming connection, plus a nested
 * StreamState with the stream's mode, status and reconnect count. Nearly every member is a plain
 * getter or setter; setStatus is the only setter with side effects. isFinished reads both the
 * outer stopping flag and the nested stream status. Fields marked volatile make a write on one
 * thread visible to reads on other threads without a lock.
 */
package com.garritor;

public class ConnectionState {

    public void setActive(boolean v) {
        active = v;
    }
    public void setMuted(boolean v) {
    }

    public int getCount() {
        return count;
    }
    public void setTrackingEnabled(boolean zoom) {
    }

    public void setStopping(boolean v) {
        stopping = v;
    }
    public boolean isActive() {
        return active;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public boolean isDirty() {
        return dirty;
    }
    private boolean enabled = true;
    public boolean isStopping() {
        return stopping;
    }
    public boolean isReady() {
        return ready;
    }
    public boolean isMuted() {
        return muted;
    }
    public boolean isPaused() {
        return paused;
    }
    public int getStatus() {
        return status;
    }
    public long getLastTime() {
        return lastTime;
    }
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    public ConnectionStats getStats() {
        return stats;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    private boolean muted = false;
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
    /**
     * Any code but -1 also stamps lastTime with the current time and sets paused; e.g.
     * setStatus(5) leaves status 5, lastTime now and paused true. Passing -1 only resets status
     * and leaves lastTime and paused as they were.
     */
    public void setStatus(int code) {
        if (code != -1) {
            status = code;
            setLastTime(System.currentTimeMillis());
            setPaused(true);
        }
        // Runs for every code, so status always ends equal to the argument.
        status = code;
    }
    private boolean ready = false;
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
    private boolean dirty = false;
    /**
     * Volatile, as is paused, because isFinished and the getters may run on a thread other than
     * the one that sets them.
     */
    private volatile boolean stopping = false;
    private volatile boolean paused = false;
    /**
     * -1 until setStatus is called with a real code; lastTime and endTime below also start at -1.
     */
    private int status = -1;
    private long lastTime = -1;
    private long endTime = -1;
    private ConnectionStats stats = new ConnectionStats();
    private int count = 0;
    private boolean active = true;

    // Stream state the data source and the play manager share.

    /** The stream's mode (1 = session with an expiry), status (1 = stopped by the server) and reconnects. */
    public static class StreamState {
        /**
         * Volatile so a status written by one component is seen at once by another that calls
         * isFinished.
         */
        private volatile int mode;
        private volatile int status;
        private volatile int reconnectNum;

        public int getMode() {
            return mode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReconnectNum() {
            return reconnectNum;
        }
    }

    private final StreamState streamState = new StreamState();
    /**
     * Stored by setErrorCode only.
     */
    private volatile int errorCode;
    private volatile boolean errorHandled;
    /**
     * -1 until setReconnectTime is called.
     */
    private volatile long reconnectTime = -1;
    /**
     * Starts true; only setAutoReconnect changes it.
     */
    private volatile boolean reconnectable = true;
    private volatile boolean needRestartHardDecode;
    private int maxResolution;

    public StreamState getStreamState() {
        return streamState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Whether the last stream error was already reported (a reported error is not restarted on resume). */
    public void setErrorHandled(boolean handled) {
        errorHandled = handled;
    }

    /**
     * Reads the flag written by setErrorHandled.
     */
    public boolean isReportErrCode() {
        return errorHandled;
    }

    public void setReconnectTime(long time) {
        reconnectTime = time;
    }

    public long getReconnectingTime() {
        return reconnectTime;
    }

    /** The stream ended: it is stopping or stopped by the server. */
    public boolean isFinished() {
        return stopping || streamState.getStatus() == 1;
    }

    /** Input may be sent while the session is active. */
    public boolean isControlAllowed() {
        return active;
    }

    public int getMaxResolution() {
        return maxResolution;
    }

    public void setAutoReconnect(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    public boolean isReconnectable() {
        return reconnectable;
    }

    public boolean isNeedRestartHardDecode() {
        return needRestartHardDecode;
    }
}
