package com.garritor;

import com.smart.sdk.SignatureHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP calls of the statistics and H.265 check code. Every URL goes through
 * app.util.HostSetting, so the setting points it at this machine.
 */
public class HttpClient {

    /** Code 0 with the body for HTTP 200; otherwise the HTTP status (or -1 when no answer came) and what was read. */
    public static class HttpResponse {
        private final int code;
        private final String result;

        HttpResponse(int code, String result) {
            this.code = code;
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "HttpResponse{code=" + code + ", result=" + result + "}";
        }
    }

    /**
     * The signing headers of a statistics request: the access key, the time, and the HmacSHA256
     * (key: the access secret) of "time#" + SHA-256 hex of the body, as SignatureHelper signs.
     */
    public static HashMap<String, String> buildSignMap(String body, String accessKey, String accessSecret, String timestamp) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Platform-Access-Key", accessKey == null ? "" : accessKey);
        headers.put("Platform-Request-DateTime", timestamp);
        String sortStr = timestamp + "#" + SignatureHelper.sha256Hex(body == null ? "" : body);
        headers.put("Platform-Request-Signature", SignatureHelper.hmacSha256Hex(sortStr, accessSecret == null ? "" : accessSecret));
        return headers;
    }

    public static HttpResponse post(String url, Map<String, String> headers, String body) {
        return request("POST", url, headers, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    public static HttpResponse get(String url, Map<String, String> headers, String body) {
        return request("GET", url, headers, null);
    }

    /** Sends the file as the request body; the response body, or "Error: " and the status when it is not 2xx. */
    public static String uploadFile(String method, String url, File file, Map<String, String> headers, Map<String, String> params) throws IOException {
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            data = readAll(in);
        }
        HttpResponse response = request(method, url, headers, data);
        if (response.getCode() != 0) {
            return "Error: " + response.getCode() + " " + response.getResult();
        }
        return response.getResult();
    }

    private static HttpResponse request(String method, String url, Map<String, String> headers, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(app.util.HostSetting.local(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            return new HttpResponse(status >= 200 && status < 300 ? 0 : status, text);
        } catch (IOException e) {
            return new HttpResponse(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
