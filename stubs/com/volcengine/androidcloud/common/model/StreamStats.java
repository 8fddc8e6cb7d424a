// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.androidcloud.common.model;

/** Statistics of the received stream; rtt is the round-trip time in milliseconds. */
public class StreamStats {
    private final int rtt;

    public StreamStats(int rtt) {
        this.rtt = rtt;
    }

    public int getRtt() {
        return rtt;
    }
}
