package com.nortetec.commonplaysdk;

import com.baidu.armvm.log.SWLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP of the Bgs SDK: JSON POSTs to the SDK's open-API host, each on its own thread. The listener
 * gets status 0 and the body for HTTP 200, the HTTP status and the body for any other answer, and
 * -1 with the error text when the request fails. A cancelled request reports nothing.
 * The host setting (app.util.HostSetting) replaces the scheme, host and port of every URL, so no
 * request leaves this machine while it is set.
 */
public final class SWHttp {
    private static final String TAG = "SWHttp";

    private SWHttp() {
    }

    /** Reply of a request: status 0 = success (HTTP 200), above 0 = HTTP status, below 0 = failure. */
    public interface OnResponseListener {
        void onResponse(int statusCode, String result);
    }

    /** The same reply, under the name the preview uses. */
    public interface RequestCallback extends OnResponseListener {
    }

    /** A request running on its own thread. */
    public static final class RequestThread extends Thread {
        private final String url;
        private final String body;
        private final int timeoutMs;
        private final OnResponseListener listener;
        private volatile boolean cancelled;

        RequestThread(String url, String body, int timeoutMs, OnResponseListener listener) {
            super("SWHttp");
            this.url = url;
            this.body = body;
            this.timeoutMs = timeoutMs;
            this.listener = listener;
        }

        /** Stops the request; its listener is not called any more. */
        public void cancel() {
            cancelled = true;
            interrupt();
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            int status;
            String result;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(localUrl(url)).openConnection();
                conn.setConnectTimeout(timeoutMs);
                conn.setReadTimeout(timeoutMs);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                result = read(in);
                status = code == HttpURLConnection.HTTP_OK ? 0 : code;
            } catch (Exception e) {
                SWLog.w(TAG, "request " + url + " failed: " + e);
                status = -1;
                result = String.valueOf(e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (!cancelled && listener != null) {
                listener.onResponse(status, result);
            }
        }
    }

    /** Posts body to url and returns the running request. */
    public static RequestThread saasConnectRequest(String url, String body, int timeoutMs, OnResponseListener listener) {
        RequestThread thread = new RequestThread(url, body, timeoutMs, listener);
        thread.start();
        return thread;
    }

    /** url with scheme, host and port replaced by the host setting (app.util.HostSetting) when it is set. */
    public static String localUrl(String url) {
        return app.util.HostSetting.local(url);
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = stream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
