/*
 * Downloads a URL into a local file with OkHttp and reports to a FileResultCallback, switching to
 * the main thread for every callback. download only launches downloadSuspend on the IO dispatcher.
 * That method runs the blocking call, works out the total size from the headers and reports it
 * through onResponse. It then hands the body to copyStreamWithProgress, which writes the file and
 * reports whole-percent progress. A run ends with onFileResult, or with onError after a failed
 * call, a failed status or an IOException while copying, and nothing follows the onError.
 */
package com.bridezo.cloud_phone.common.utils

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloader {

    val client = OkHttpClient()

    private suspend fun downloadSuspend(
        url: String,
        file: File,
        listener: FileResultCallback
    ) {
        val request = Request.Builder().url(url).build()
        // execute blocks, which is why this runs on the IO dispatcher; a connection failure is
        // reported and ends the download.
        val response: Response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                listener.onError(e)
            }
            return
        }

        val header = response.header("Content-Range")
        val index = header?.lastIndexOf('/') ?: -1
        val endIndex = response.header("Content-Length")?.toLong() ?: -1L

        // Total size in bytes. A 200 answer uses Content-Length. Otherwise the number after the
        // last '/' of Content-Range wins, so "bytes 0-999/5000" on a 206 gives 5000 instead of its
        // Content-Length of 1000. Content-Length is the last fallback, and -1 means unknown.
        val size = when {
            response.code == 200 && endIndex != -1L -> endIndex
            index != -1 && !header.isNullOrEmpty() -> header.substring(index + 1).toLong()
            endIndex != -1L -> endIndex
            else -> -1L
        }

        // A failed status stops here, before the file is opened; onError runs on the main thread.
        // An unknown size (-1, e.g. a chunked answer) is downloaded without progress.
        if (!response.isSuccessful) {
            response.close()
            withContext(Dispatchers.Main) {
                listener.onError(IOException("Unexpected code $response"))
            }
            return
        }

        // onResponse always comes before the first progress callback, and it carries the same size
        // that progress is computed against.
        withContext(Dispatchers.Main) {
            listener.onResponse(size)
        }

        try {
            copyStreamWithProgress(
                stream = response.body?.byteStream(),
                file = file,
                length = size,
                listener = listener
            )
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                listener.onError(e)
            }
            return
        }
        withContext(Dispatchers.Main) {
            listener.onFileResult(file)
        }
    }

    fun download(url: String, file: File, listener: FileResultCallback) {
        // Returns at once; each call gets its own coroutine, and the caller learns the outcome
        // only through the listener.
        CoroutineScope(Dispatchers.IO).launch {
            downloadSuspend(url, file, listener)
        }
    }

    internal suspend fun copyStreamWithProgress(
        stream: InputStream?,
        file: File,
        length: Long,
        listener: FileResultCallback
    ) {
        // With no body, nothing is written and the method returns normally.
        if (stream == null) return

        stream.use { input ->
            RandomAccessFile(file, "rw").use { raf ->
                // An unknown length (-1, e.g. a chunked answer) starts from an empty file.
                raf.setLength(length.coerceAtLeast(0))

                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalBytesRead = 0L
                var lastProgress = 0

                // read returns how many bytes it filled, up to 8192, or -1 at end of stream; only
                // the filled part of the buffer is written.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    raf.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // Whole percent, e.g. 5,000 of 20,000 bytes gives 25; the callback fires only
                    // when this number changes, so at most about 100 main-thread switches. An
                    // unknown length reports no progress.
                    val progress = if (length > 0) (totalBytesRead * 100 / length).toInt() else lastProgress
                    if (progress != lastProgress) {
                        lastProgress = progress
                        withContext(Dispatchers.Main) {
                            listener.callback(progress)
                        }
                    }
                }
            }
        }
    }

}
