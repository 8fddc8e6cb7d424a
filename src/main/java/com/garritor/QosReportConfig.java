/*
 * Plain holder of one instance's report settings. The four chained setters return this, while
 * lastReportTime is set on its own through a void setter.
 */
package com.garritor;

/** The QoS report settings the statistics host returns for an instance (play-qos-report-config). */
public class QosReportConfig {
    private String instanceNo;
    private boolean openReport;
    private String reportUrl;
    /**
     * Stays 0 until setLastReportTime is called; nothing here compares it with reportCycle.
     */
    private long lastReportTime;
    /** Seconds between two QoS reports. */
    private long reportCycle;

    public QosReportConfig setInstanceNo(String value) {
        instanceNo = value;
        return this;
    }

    public QosReportConfig setOpenReport(boolean value) {
        openReport = value;
        return this;
    }

    public QosReportConfig setReportCycle(long value) {
        reportCycle = value;
        return this;
    }

    public QosReportConfig setReportUrl(String value) {
        reportUrl = value;
        return this;
    }

    public boolean isOpenReport() {
        return openReport;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public long getLastReportTime() {
        return lastReportTime;
    }

    public long getReportCycle() {
        return reportCycle;
    }

    /**
     * Returns void, so it cannot sit in a setter chain.
     */
    public void setLastReportTime(long value) {
        lastReportTime = value;
    }
}
