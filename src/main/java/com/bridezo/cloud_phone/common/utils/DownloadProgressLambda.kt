package com.bridezo.cloud_phone.common.utils

import kotlin.jvm.internal.Ref

// Hands the current download progress to the listener
class DownloadProgressLambda(private val listener: FileResultCallback, private val progress: Int, private val contentLength: Long, private val downloaded: Ref.LongRef) {

    fun reportProgress() {
        // Reads the shared counter's value at call time, not when this object was built.
        val downloadedBytes = downloaded.element
        listener.callback(progress)
    }

}
