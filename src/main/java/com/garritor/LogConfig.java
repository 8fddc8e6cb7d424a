/*
 * Holds the log-report-config answer in mutable fields: a code, a message, a time value and a
 * nested LogReportConfig with an id and an UploadConfig. UploadConfig describes one upload by URL,
 * method and an array of HeaderConfig key/value pairs. Every field stays null or 0 until its
 * setter fills it.
 */
package com.garritor;

/** The answer of the statistics host's log-report-config request: where and how the session's log file is uploaded. */
public class LogConfig {
    private int code;
    private String msg;
    private long times;
    /**
     * Stays null until setData is called, for example when the answer carried no data.
     */
    private LogReportConfig data;

    public void setCode(int value) {
        code = value;
    }

    public void setMsg(String value) {
        msg = value;
    }

    public void setTimes(long value) {
        times = value;
    }

    public int getCode() {
        return code;
    }

    public void setData(LogReportConfig value) {
        data = value;
    }

    public static class LogReportConfig {
        private String logReportConfigId;
        private UploadConfig uploadConfig;

        public void setLogReportConfigId(String value) {
            logReportConfigId = value;
        }

        public void setUploadConfig(UploadConfig value) {
            uploadConfig = value;
        }
    }

    /** The upload request of a log file: URL, HTTP method and headers. */
    public static class UploadConfig {
        private String url;
        private String method;
        /**
         * Kept as passed in, not copied: getHeaders returns the same array, so a caller's changes
         * to it show here.
         */
        private HeaderConfig[] headers;

        public String getUrl() {
            return url;
        }

        public void setUrl(String value) {
            url = value;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String value) {
            method = value;
        }

        public HeaderConfig[] getHeaders() {
            return headers;
        }

        public void setHeaders(HeaderConfig[] value) {
            headers = value;
        }
    }

    /**
     * One upload header; key and value stay null until set.
     */
    public static class HeaderConfig {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
