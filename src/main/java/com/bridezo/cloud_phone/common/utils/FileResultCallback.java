package com.bridezo.cloud_phone.common.utils;

import java.io.File;

/**
 * Receives a produced file, the download progress in percent, or a failure.
 */
public interface FileResultCallback {
    void onFileResult(File file);
    void callback(int percent);
    void onError(Throwable throwable);

    /** The size in bytes of what is about to arrive, or -1 when the server does not give it. */
    default void onResponse(long size) {
    }
}
