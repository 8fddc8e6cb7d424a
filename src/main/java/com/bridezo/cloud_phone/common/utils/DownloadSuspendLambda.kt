package com.bridezo.cloud_phone.common.utils

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

// Downloads url into file and reports the outcome to listener on the main dispatcher
class FileDownloadSuspendLambda(
    private val downloader: FileDownloader,
    private val url: String,
    private val file: File,
    private val listener: FileResultCallback
) {

    /**
     * 内置普通文件下载
     */
    suspend fun download() {
        // execute() blocks the current thread, so this should be called off the main dispatcher.
        try {
            // Create a Request object and use it to make a GET request
            val request = Request.Builder()
                .url(url)
                .build()

            // Execute the request and get a Response object
            val response = downloader.client.newCall(request).execute()

            // Check if the response was successful
            if (!response.isSuccessful) {
                response.close()
                // If the response was not successful, report an error using the listener
                withContext(Dispatchers.Main) {
                    // The message carries the response's protocol, code and URL.
                    listener.onError(IOException("Unexpected code $response"))
                }
            } else {
                // If the response was successful, get the content length of the file
                val contentLength = response.body?.contentLength() ?: 0L

                // Get an InputStream object to read the file content from the response
                val inputStream = response.body?.byteStream()

                // Use the InputStream and file to copy the file content and report download progress
                downloader.copyStreamWithProgress(inputStream, file, contentLength, listener)
                // Report the download completion using the listener
                withContext(Dispatchers.Main) {
                    listener.onFileResult(file)
                }
            }
        } catch (e: Exception) {
            // If an exception occurred, report the error using the listener
            withContext(Dispatchers.Main) {
                // This also catches exceptions thrown by onFileResult on Main, so onError can
                // follow a delivered result.
                listener.onError(e)
            }
        }
    }
}
