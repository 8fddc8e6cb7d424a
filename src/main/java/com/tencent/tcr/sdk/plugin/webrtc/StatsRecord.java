/*
 * Mutable holder for one sample of transport, audio and video counters; its fields are public and
 * are written directly by callers, starting at zero or null. Packet-loss counts are ints, the
 * freeze and total round-trip durations are doubles, the two mime types are strings and every
 * other field is a long.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

public final class StatsRecord {
    public long audioBytesReceived;
    public long audioBytesSent;
    public int audioPacketsLost;
    public long audioPacketsReceived;
    public long audioPacketsSent;
    public long transportBytesReceived;
    public long freezeCount;
    public long framesDecoded;
    public long framesDropped;
    public long framesReceived;
    public long frameWidth;
    public long frameHeight;
    public long nackCount;
    public long responsesReceived;
    public long requestsSent;
    public long currentRoundTripTimeMs;
    public long timestampUs;
    public double totalFreezesDuration;
    public double totalRoundTripTime;
    public long videoBytesReceived;
    public long videoBytesSent;
    public int videoPacketsLost;
    public long videoPacketsReceived;
    public long videoPacketsSent;
    public String videoMimeType;
    public String audioMimeType;

    /**
     * Prints everything on one line for logging. Some keys differ from the field names:
     * timestampUs appears as timestamp, transportBytesReceived as bytesReceived,
     * currentRoundTripTimeMs as rtt, and the mime types as inbound_video_mine_type and
     * inbound_audio_mine_type. requestsSent is the only field not printed.
     */
    @Override
    public final String toString() {
        return "StatsRecord{timestamp=" + this.timestampUs + ", videoPacketsReceived=" + this.videoPacketsReceived + ", videoPacketsLost=" + this.videoPacketsLost + ", nackCount=" + this.nackCount + ", bytesReceived=" + this.transportBytesReceived + ", videoBytesReceived=" + this.videoBytesReceived + ", frameWidth=" + this.frameWidth + ", frameHeight=" + this.frameHeight + ", framesReceived=" + this.framesReceived + ", framesDecoded=" + this.framesDecoded + ", framesDropped=" + this.framesDropped + ", rtt=" + this.currentRoundTripTimeMs + ", freezeCount=" + this.freezeCount + ", totalFreezesDuration=" + this.totalFreezesDuration + ", totalRoundTripTime=" + this.totalRoundTripTime + ", responsesReceived=" + this.responsesReceived + ", inbound_video_mine_type=" + this.videoMimeType + ", audioPacketsReceived=" + this.audioPacketsReceived + ", audioPacketsLost=" + this.audioPacketsLost + ", audioBytesReceived=" + this.audioBytesReceived + ", audioPacketsSent=" + this.audioPacketsSent + ", audioBytesSent=" + this.audioBytesSent + ", inbound_audio_mine_type=" + this.audioMimeType + ", videoPacketsSent=" + this.videoPacketsSent + ", videoBytesSent=" + this.videoBytesSent + "}";
    }
}
