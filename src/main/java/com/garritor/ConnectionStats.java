package com.garritor;

public class ConnectionStats {
    private int stopState;
    private int releaseState;
    private int startState;
    private int runState;
    private int pauseState;

    public void setStopState(int value) {
        stopState = value;
    }

    public void setReleaseState(int value) {
        releaseState = value;
    }

    public void setStartState(int value) {
        startState = value;
    }

    public void setRunState(int value) {
        runState = value;
    }

    public int getPauseState() {
        return pauseState;
    }


    /** Back to the states of a session not yet started. */
    public void reset() {
        stopState = 0;
        releaseState = 0;
        startState = 0;
        runState = 0;
        pauseState = 0;
    }
}
