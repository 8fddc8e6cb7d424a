package com.garritor;

/**
 * Holds connection flags, a status code and timestamps. Only stopping and paused are volatile, so
 * they are the only fields whose writes are guaranteed to be seen by other threads without other
 * synchronization.
 */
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
     * Any code other than -1 also stamps lastTime with the current time and sets paused. Passing
     * -1 sets status to -1 and leaves both untouched.
     */
    public void setStatus(int code) {
        if (code != -1) {
            status = code;
            setLastTime(System.currentTimeMillis());
            setPaused(true);
        }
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
    private volatile boolean stopping = false;
    private volatile boolean paused = false;
    /**
     * -1 is the value setStatus treats as no status.
     */
    private int status = -1;
    private long lastTime = -1;
    private long endTime = -1;
    private ConnectionStats stats = new ConnectionStats();
    private int count = 0;
    private boolean active = true;
}
