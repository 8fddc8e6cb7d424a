/*
 * Adapts FileDownloader's callbacks to a DownloadListener: the size from onResponse is kept for
 * the one download and turned, with each percent update, into a byte count.
 */
package com.bridezo.cloud_phone.common.utils

import java.io.File

/**
 * MainViewModel's name for FileDownloader: the same download, reported to a DownloadListener.
 */
class DownloadUtil {

    interface DownloadListener {
        fun onProgress(progress: Int, total: Long, downloaded: Long)
        fun onSuccess(file: File)
        fun onFailure(e: Throwable)
    }

    fun downloadFile(url: String, file: File, listener: DownloadListener) {
        FileDownloader().download(url, file, object : FileResultCallback {
            private var total = -1L

            override fun onResponse(size: Long) {
                total = size
            }

            override fun callback(percent: Int) {
                // Downloaded bytes are derived, not measured: a total of 2000 at 25 percent gives
                // 2000 * 25 / 100 = 500. Multiplying first keeps integer division from rounding to
                // zero, and total stays -1 until onResponse runs.
                listener.onProgress(percent, total, total * percent / 100)
            }

            override fun onFileResult(file: File) = listener.onSuccess(file)

            override fun onError(throwable: Throwable) = listener.onFailure(throwable)
        })
    }
}
