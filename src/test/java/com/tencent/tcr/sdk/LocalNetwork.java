package com.tencent.tcr.sdk;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * Volley's transport for the TCR tests: Volley's own BasicNetwork and HurlStack name Apache HttpClient
 * classes that the test runtime lacks, so requests go over a plain HttpURLConnection here.
 */
final class LocalNetwork implements Network {
    static RequestQueue queue() {
        RequestQueue queue = new RequestQueue(new NoCache(), new LocalNetwork());
        queue.start();
        return queue;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : in.readAllBytes();
            NetworkResponse response = new NetworkResponse(code, data, false, 0, Collections.emptyList());
            if (code >= 400) throw new ServerError(response);
            return response;
        } catch (IOException e) {
            throw new NoConnectionError(e);
        }
    }
}
