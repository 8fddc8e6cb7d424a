/*
 * Uploads one or more files to an instance as a multipart/form-data POST and hands the server's
 * text reply to callback.onSuccess. getUrl picks the upload path from isMedia, and getHeaders and
 * getBody share the static boundary. getBody writes a path part and a file part for each item
 * through writeFilePathPart and writeFilePart. parseNetworkResponse decodes the reply and
 * deliverResponse passes it on. Errors go to the BitmapResponseListener or, through onUploadError,
 * to NetworkRequest.handleError.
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

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.api.AndroidInstance;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.plugin.impl.BitmapResponseListener;

import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求
 */
public final class UploadRequest extends Request {
    /**
     * Computed once when the class loads, so every upload in the process shares it. The header
     * from getHeaders and every delimiter in getBody use this same value.
     */
    public static final String boundary =
            "Boundary-" + System.currentTimeMillis();

    public final AndroidInstance.UploadFileItem[] files;
    public final String instanceId;
    public final AsyncCallback callback;
    public final InstanceAccessInfo accessInfo;
    public final boolean isMedia;

    public UploadRequest(
            String instanceId,
            AndroidInstance.UploadFileItem[] files,
            InstanceAccessInfo accessInfo,
            AsyncCallback callback,
            boolean isMedia) {
        super(Request.Method.POST, null, new BitmapResponseListener(callback, 3));

        this.instanceId = instanceId;
        this.files = files;
        this.callback = callback;
        this.accessInfo = accessInfo;
        this.isMedia = isMedia;
    }

    @Override
    public String getUrl() {
        // isMedia selects CAIUploadMedia, otherwise CAIUpload. The address is rebuilt on each call
        // with the current Token.
        String path = isMedia ? "CAIUploadMedia" : "CAIUpload";
        Uri uploadUri = Uri.parse(accessInfo.OperatorAddress + "/" + path);
        Uri.Builder builder = uploadUri.buildUpon();

        builder.appendQueryParameter("instance_id", instanceId);
        builder.appendQueryParameter("token", accessInfo.Token);
        String urlString = builder.build().toString();

        // Only the base address is logged, without the query that holds instance_id and token.
        ViewUtils.sendEventLog(Log.INFO, " url: ", uploadUri.toString(), "UploadRequest");
        return urlString;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        return headers;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int index = 0;
            // Each item gives two parts that share an index. Two files produce file_0_path,
            // file_0, file_1_path and file_1, followed by the closing delimiter.
            for (AndroidInstance.UploadFileItem file : files) {
                writeFilePathPart(dos,file.filePath,index);
                writeFilePart(dos, file.fileName, file.fileBytes,index);
                index++;
            }
            // The closing delimiter ends with "--". An empty files array gives a body made of only
            // this line.
            dos.writeBytes("--" + boundary + "--\r\n");
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            Logger.error("UploadRequest", "构建请求体失败: " + e.getMessage());
            // On IOException the method logs the message and returns null, so no body bytes are
            // returned.
            return null;
        }
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            // response.data is decoded with the charset name from
            // HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"). An unsupported name
            // becomes an error result.
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(parsed, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(
                    new VolleyError("解析响应失败: " + e.getMessage()));
        }
    }

    @Override
    public void deliverResponse(Object response) {
        // parseNetworkResponse supplies a String on success, so the cast holds.
        callback.onSuccess((String) response);
    }

    public static void writeFilePathPart(DataOutputStream dos, String path,int index) throws IOException {
        dos.writeBytes("--" + boundary + "\r\n");
        // writeBytes keeps only the low byte of each char, so it is used for the ASCII header
        // text. The path itself is written as UTF-8 bytes.
        dos.writeBytes("Content-Disposition: form-data; name=" + "\"file_"
                + index +"_path\"\r\n");
        dos.writeBytes("Content-Type: text/plain; charset=UTF-8\r\n");
        dos.writeBytes("\r\n");
        dos.write((  path + "\r\n").getBytes("UTF-8"));
        dos.flush();
    }

    public static void writeFilePart(DataOutputStream dos, String fileName, byte[] fileBytes,int index) throws IOException {
        dos.writeBytes("--" + boundary + "\r\n");
        // The file name may hold non-ASCII characters, so this header line is encoded as UTF-8
        // instead of being written with writeBytes.
        dos.write(("Content-Disposition: form-data; name=" + "\"file_"
                + index +"\"; filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
        dos.writeBytes("Content-Type: application/octet-stream\r\n");
        dos.writeBytes("\r\n");
        dos.write(fileBytes);
        // This CRLF separates the file bytes from the next delimiter.
        dos.writeBytes("\r\n");
        dos.flush();
    }


    public static void onUploadError(AsyncCallback callback, VolleyError error) {
        NetworkRequest.handleError(error, callback, "UploadRequest");
    }
}
