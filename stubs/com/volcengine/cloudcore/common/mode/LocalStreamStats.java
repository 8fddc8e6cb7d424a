// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudcore.common.mode;

/** Statistics of the stream sent from this device (camera / microphone). */
public class LocalStreamStats {
    public int sentKBitrate;

    @Override
    public String toString() {
        return "LocalStreamStats{sentKBitrate=" + sentKBitrate + "}";
    }
}
