package com.bridezo.cloud_phone.common.utils

import kotlin.jvm.internal.Ref

// Hands the current download progress to the listener
class DownloadProgressLambda(private val listener: FileResultCallback, private val progress: Int, private val contentLength: Long, private val downloaded: Ref.LongRef) {

    fun reportProgress() {
        listener.callback(progress)
    }

}
