/*
 * Downloads a file from an instance's operator address, writes it to a local file, then reports
 * the local path. getUrl builds the address from accessInfo plus the instance_id and path read in
 * the constructor. parseNetworkResponse writes the body to file on Volley's worker thread, and
 * deliverResponse passes the file's absolute path to callback.onSuccess. Errors go to the
 * BitmapResponseListener given to the superclass, and onDownloadError routes a VolleyError to
 * NetworkRequest.handleError.
 */
package com.tencent.tcr.sdk.plugin.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.plugin.impl.BitmapResponseListener;

import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载请求
 */
public final class DownloadRequest extends Request {
    public final String instanceId;
    public final String path;
    public final File file;
    public final AsyncCallback callback;
    public final InstanceAccessInfo accessInfo;

    public DownloadRequest(
            JsonObject downloadFile,
            File filePath,
            InstanceAccessInfo accessInfo,
            AsyncCallback callback) {
        // The URL is passed as null because getUrl is overridden. downloadFile must contain
        // instance_id and path: a missing member makes get return null, and the constructor then
        // throws.
        super(Request.Method.GET, null, new BitmapResponseListener(callback, 2));
        this.instanceId = downloadFile.get("instance_id").getAsString();
        this.path = downloadFile.get("path").getAsString();
        this.file = filePath;
        this.callback = callback;
        this.accessInfo = accessInfo;
    }

    @Override
    public void deliverResponse(Object response) {
        callback.onSuccess(file.getAbsolutePath());
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/octet-stream");
        return headers;
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call from accessInfo, so the current Token is used. Uri.Builder
        // percent-encodes each query value, so a path with spaces arrives encoded.
        Uri downloadUri = Uri.parse(accessInfo.OperatorAddress + "/CAIDownload");
        Uri.Builder builder = downloadUri.buildUpon();

        builder.appendQueryParameter("instance_id", instanceId);
        builder.appendQueryParameter("path", path);
        builder.appendQueryParameter("token", accessInfo.Token);

        return builder.build().toString();
    }

    @Override
    public Response parseNetworkResponse(final NetworkResponse response) {
        try {
            // FileOutputStream truncates an existing file, so each response replaces its contents
            // in a single write of response.data.
            FileOutputStream outputStream = new FileOutputStream(file);

            try {
                // The whole body is held in response.data and written in one call. close runs even
                // when the write fails.
                outputStream.write(response.data);
            } finally {
                outputStream.close();
            }

            Logger.log(Log.DEBUG, "DownloadRequest", "get response for DownloadRequest");
            final Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(null, cacheEntry);
        } catch (IOException e) {
            // A write failure becomes a Volley error result, so the error listener runs instead of
            // deliverResponse.
            VolleyError volleyError = new VolleyError("File write error: " + e.getMessage());
            return Response.error(volleyError);
        }
    }

    public static void onDownloadError(AsyncCallback callback, VolleyError error) {
        NetworkRequest.handleError(error, callback, "DownloadRequest");
    }
}
