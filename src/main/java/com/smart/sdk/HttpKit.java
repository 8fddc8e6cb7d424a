/*
 * Sends signed JSON POST requests and reports each outcome as a status code plus body text.
 * sendAsync and postAsync load a SignatureHelper with the caller's values, sign it and start an
 * HttpRequestThread. That thread's run calls send and passes the result to the HttpCallback on the
 * worker thread. send reads the URL, body and headers back out of the helper and uses readStream
 * to collect the response.
 */
package com.smart.sdk;

import android.text.TextUtils;

import com.smart.log.SmartLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpKit {

    /**
     * http request result
     */
    public static class HttpResponse {
        /**
         * Zero means success: send stores 0 for HTTP 200, any other HTTP code as is, and -100 when
         * the request throws.
         */
        public int statusCode = 0;
        public String body = "";
    }

    public interface HttpCallback {
        /**
         * Runs on the request's worker thread, not on the thread that started the request.
         */
        void onResult(int statusCode, String response);
    }

    public interface ValueProvider {
        String provide();
    }


    public static class HttpRequestThread extends Thread {
        private final SignatureHelper request;
        private final HttpCallback callback;
        private final int timeout;
        /**
         * Only its monitor is used; it makes the cancelled check and the callback one atomic step.
         */
        private final byte[] lock = new byte[0];
        private boolean cancelled = false;

        public HttpRequestThread(SignatureHelper request, int timeout, HttpCallback callback) {
            this.request = request;
            this.callback = callback;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            // Blocks this thread for the whole request; afterwards the callback is skipped if
            // cancelled is true.
            HttpResponse result = HttpKit.send(request, timeout);
            synchronized (lock) {
                if (!cancelled) {
                    callback.onResult(result.statusCode, result.body);
                }
            }
        }

    }

    public static HttpRequestThread sendAsync(String parameters, String appId, String signKey, String endPoint,
                                            int timeout, HttpCallback callback) {
        // With no callback nothing is sent and null is returned, so callers must check the
        // returned thread for null.
        if (callback == null) {
            return null;
        }
        SignatureHelper request = new SignatureHelper();
        // The access-token slot holds parameters, which send turns into the URL, and the device-id
        // slot holds endPoint, which send writes as the request body.
        request.setAccessToken(parameters);
        request.setDeviceId(endPoint);
        // send later reads the app id, timestamp and signature from the helper for the Platform-*
        // headers.
        request.signRequest(appId, signKey, endPoint);
        HttpRequestThread httpCallbackThread = new HttpRequestThread(request,
                timeout, callback);
        httpCallbackThread.start();
        return httpCallbackThread;
    }

    /**
     * Builds, signs and starts the request exactly as sendAsync does.
     */
    public static HttpRequestThread postAsync(String parameters, String appId, String signKey, String endPoint,
                                              int timeout, HttpCallback callback) {
        if (callback == null) {
            return null;
        }
        SignatureHelper request = new SignatureHelper();
        request.setAccessToken(parameters);
        request.setDeviceId(endPoint);
        request.signRequest(appId, signKey, endPoint);
        HttpRequestThread httpCallbackThread = new HttpRequestThread(request,
                timeout, callback);
        httpCallbackThread.start();
        return httpCallbackThread;
    }

    /**
     * Returns null only for a null helper; every Exception is caught, so otherwise a result always
     * comes back.
     */
    public static HttpResponse send(SignatureHelper signedParams, int timeout) {
        System.currentTimeMillis();
        if (signedParams == null) {
            return null;
        }

        HttpResponse result = new HttpResponse();

        InputStream inputStream;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        String method = "POST";
        URL lastUrl = null;

        try {
            lastUrl = new URL(app.util.HostSetting.local(signedParams.getAccessToken()));
            connection = (HttpURLConnection) lastUrl.openConnection();
            connection.setRequestMethod(method);

            // The same value in milliseconds bounds both connecting and each read: 5000 allows 5 s
            // to connect and 5 s per read.
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);

            connection.setDoOutput(true);
            connection.setDoInput(true);

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Each Platform-* header is added only when it is set, so an empty app id, a zero
            // timestamp or an empty signature leaves that header out.
            if (!TextUtils.isEmpty(signedParams.getAppId())) {
                connection.setRequestProperty("Platform-Access-Key", signedParams.getAppId());
            }
            if (signedParams.getTimestamp() != 0) {
                connection.setRequestProperty("Platform-Request-DateTime", String.valueOf(signedParams.getTimestamp()));
            }
            if (!TextUtils.isEmpty(signedParams.getSignature())) {
                connection.setRequestProperty("Platform-Request-Signature", signedParams.getSignature());
            }
            connection.setRequestProperty("accept", "application/json");

            String inputString = signedParams.getDeviceId();
            // A null or blank body skips both the write and Content-Length. The length is the
            // encoded byte count, so two characters of 3 bytes each give Content-Length 6.
            if (inputString != null && !inputString.trim().isEmpty()) {
                byte[] writeBytes = inputString.getBytes();
                connection.setRequestProperty("Content-Length", String.valueOf(writeBytes.length));
                outputStream = connection.getOutputStream();
                outputStream.write(writeBytes);
                outputStream.flush();
            }

            // Any status other than 200 is read from the error stream, when there is one.
            int responseCode = connection.getResponseCode();
            // For example, 404 stays 404 and carries the error body, or an empty body when there
            // is no error stream.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                result.statusCode = 0;
                inputStream = connection.getInputStream();
                result.body = readStream(inputStream);
            } else {
                result.statusCode = responseCode;
                inputStream = connection.getErrorStream();
                result.body = inputStream != null ? readStream(inputStream) : "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.statusCode = -100;
            result.body = e.toString();

            // An unresolvable host replaces the exception text with a fixed network-unavailable
            // message, which names the host when the URL was already built.
            if (e instanceof UnknownHostException) {
                if (lastUrl != null) {
                    result.body = "网络连接不可用，无法连接到" + lastUrl.getHost();
                } else {
                    result.body = "网络连接不可用";
                }
            }
            SmartLog.e("HttpKit", "request"
                    + ", " + "failed:(" + result.statusCode + "), " + result.body
                    + (lastUrl != null ? lastUrl.getPath() : ""));

        } finally {
            // readStream has already closed the input stream, so only the output stream and the
            // connection are released here.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    private static URL lastUrl = null;

    /**
     * Joins lines with no separator, so "a\nb" becomes "ab"; after a read error it keeps the text
     * read so far. It closes the stream it is given.
     */
    private static String readStream(InputStream inputStream) {
        StringBuilder result = new StringBuilder();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String tempLine;

        try {
            while ((tempLine = bufferedReader.readLine()) != null) {
                result.append(tempLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

}
