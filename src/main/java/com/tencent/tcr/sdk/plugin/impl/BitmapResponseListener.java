/*
 * Volley listener that hands a successful response to the AsyncCallback as a Bitmap, and sends a
 * failure to one of three error handlers chosen by kind. The same class serves image, download and
 * upload requests, so only the kind given to the constructor tells them apart.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.graphics.Bitmap;

import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.plugin.network.DownloadRequest;
import com.tencent.tcr.sdk.plugin.network.UploadRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BitmapResponseListener
    implements Response.Listener, Response.ErrorListener {

    public final int kind;
    public final AsyncCallback callback;

    /**
     * The argument order is callback first and kind second, the reverse of the field order.
     */
    public BitmapResponseListener(AsyncCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        callback.onSuccess((Bitmap) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 1 goes to AndroidInstanceImpl, kind 2 to the download handler, and any other kind to
        // the upload handler.
        switch (kind) {
            case 1:
                AndroidInstanceImpl.onImageError(callback, error);
                break;
            case 2:
                DownloadRequest.onDownloadError(callback, error);
                break;
            default:
                UploadRequest.onUploadError(callback, error);
                break;
        }
    }
}
