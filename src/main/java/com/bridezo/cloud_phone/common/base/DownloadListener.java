/*
 * Gives the downloaded File on success, or signals failure without detail.
 */
package com.bridezo.cloud_phone.common.base;

import java.io.File;

public interface DownloadListener {
    void onDownSuccess(File file);
    void onDownFailed();
}
