/*
 * Holds five groups of public integer counters (delay, samples, loss, bitrate and elapsed time),
 * each with some of limit, sum, count, maximum, minimum, average and history fields; nothing here
 * updates them, and toString turns every public field into JSON through Gson.
 */
package com.garritor;

public class NetworkStats {
    public int delayLimit;
    public int delaySum;
    public int delayCount;
    public int maxDelay;
    public int avgDelay;
    public int sampleLimit;
    public int sampleSum;
    public int sampleCount;
    public int maxSample;
    public int avgSample;
    public int lossLimit;
    public int lossSum;
    public int lossCount;
    public int maxLoss;
    public int avgLoss;
    public int bitrateSum;
    public int bitrateCount;
    public int maxBitrate;
    public int minBitrate;
    public int avgBitrate;
    public int bitrateHistory;
    public int elapsedSum;
    public int maxElapsed;
    public int minElapsed;
    public int avgElapsed;
    public int elapsedHistory;

    /** The samples as JSON: ReportInfo reads it back as the report's statisticalInfo object. */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
