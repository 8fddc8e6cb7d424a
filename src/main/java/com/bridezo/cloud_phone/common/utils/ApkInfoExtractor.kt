/*
 * Reads metadata of an APK that the user picked through a content Uri. getApkInfoFromUri first
 * fills name and size through queryFileInfo, which rejects files of 500 MiB or more. It then takes
 * a local copy from ApkCacheManager and parses it with PackageManager to add package name,
 * version, label and ApplicationInfo. ApkInfo is a mutable holder that these steps fill in order,
 * and fields a step cannot find stay null or 0. copyUriToCache is a separate routine that copies a
 * Uri into the app cache directory.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * APK信息提取工具类
 */
object ApkInfoExtractor {
    private const val TAG = "terry"
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes; queryFileInfo rejects any reported size at or above
     * this, and the Long type lets it compare directly with fileSize.
     */
    private const val MAX_SIZE = 500L * 1024 * 1024

    /**
     * APK信息数据类
     */
    class ApkInfo {
        var fileName: String? = null
        var packageName: String? = null
        var versionName: String? = null
        var appName: CharSequence? = null
        /**
         * Stays 0 when no source reports a size, and 0 still passes the MAX_SIZE check.
         */
        var fileSize: Long = 0
        var apkPath: String? = null
        /**
         * When set, its sourceDir and publicSourceDir point at the cached copy rather than an
         * installed package.
         */
        var applicationInfo: ApplicationInfo? = null
    }

    /**
     * 检查文件是否为APK或APK分卷文件
     */
    fun isTargetFile(fileName: String?): Boolean {
        if (fileName == null) return false
        // Lowercasing makes the match case-insensitive, so GAME.APK counts as a target.
        val lowerName = fileName.lowercase(Locale.getDefault())

        if (lowerName.endsWith(".apk")) return true
        // APK分卷文件
        if (lowerName.endsWith(".1") && lowerName.contains(".apk.")) return true

        // Only the first split part qualifies: game.apk.1 passes, while game.apk.2 and game.1 do
        // not.
        return false
    }

    /**
     * 从 URI 获取 APK 信息
     */
    fun getApkInfoFromUri(context: Context, uri: Uri): ApkInfo? {
        val apkInfo = ApkInfo()

        // A false result means the Uri could not be described or is too large, and no cache copy
        // is requested then.
        if (!queryFileInfo(context, uri, apkInfo)) {
            Log.e(TAG, "无法获取文件基本信息")
            return null
        }

        // Only an IOException from the cache manager becomes null here; the !! throws instead if
        // its instance is null.
        val cachedFile: File
        try {
            // 获取缓存文件
            cachedFile = ApkCacheManager.instance!!.getCachedApk(uri)
        } catch (e: IOException) {
            Log.e(TAG, "获取缓存文件失败", e)
            return null
        }

        // 使用缓存文件路径获取包信息
        val pm = context.packageManager
        // Parses the archive on disk and yields null when the file is not a readable APK; the
        // caller then still gets name and size.
        val packageInfo = pm.getPackageArchiveInfo(
            cachedFile.absolutePath,
            PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
        )

        if (packageInfo != null) {
            apkInfo.packageName = packageInfo.packageName
            apkInfo.versionName = packageInfo.versionName

            // 获取应用名称
            val applicationInfo = packageInfo.applicationInfo

            // The archive-parsed ApplicationInfo has no source paths, and setting both to the
            // cached file lets getApplicationLabel read the label from the APK's own resources.
            applicationInfo.sourceDir = cachedFile.absolutePath
            applicationInfo.publicSourceDir = cachedFile.absolutePath

            apkInfo.appName = pm.getApplicationLabel(applicationInfo)
            apkInfo.apkPath = cachedFile.absolutePath
            apkInfo.applicationInfo = applicationInfo
        } else {
            Log.e(TAG, "getPackageArchiveInfo 返回 null")
        }

        // Returned even when parsing failed, so callers must check packageName or apkPath for
        // null.
        return apkInfo
    }

    /**
     * 查询文件基本信息
     */
    private fun queryFileInfo(context: Context, uri: Uri, apkInfo: ApkInfo): Boolean {
        // 首先尝试使用 MediaStore 查询
        try {
            // Each step returns as soon as its query yields a row; later steps run only when a
            // query throws, returns no cursor or returns an empty cursor.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        apkInfo.fileName = cursor.getString(nameIndex)
                    }

                    val sizeIndex = cursor.getColumnIndex(MediaStore.Downloads.SIZE)
                    if (sizeIndex >= 0) {
                        apkInfo.fileSize = cursor.getLong(sizeIndex)
                    }
                    // A missing size column leaves fileSize at 0, which passes; a 600 MiB file
                    // fails here, and the later steps are not tried.
                    return apkInfo.fileSize < MAX_SIZE
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "MediaStore 查询失败，尝试 OpenableColumns", e)
        }

        // 备选方案：使用 OpenableColumns 查询
        try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        apkInfo.fileName = cursor.getString(nameIndex)
                    }

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0) {
                        apkInfo.fileSize = cursor.getLong(sizeIndex)
                    }
                    // Unlike the first step, this one also requires a display name.
                    return apkInfo.fileName != null && apkInfo.fileSize < MAX_SIZE
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "OpenableColumns 查询失败", e)
        }

        // 最后尝试通过文件描述符获取
        try {
            // statSize supplies the size and the Uri's last path segment stands in for the name; a
            // null descriptor skips to the final false.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                apkInfo.fileSize = pfd.statSize
                apkInfo.fileName = uri.lastPathSegment
                return apkInfo.fileSize < MAX_SIZE
            }
        } catch (e: IOException) {
            Log.e(TAG, "openFileDescriptor 失败", e)
            return false
        }

        return false
    }

    /**
     * 复制文件到缓存目录
     */
    private fun copyUriToCache(context: Context, uri: Uri, fileName: String): File? {
        // Copies are keyed only by fileName inside cacheDir, so another source with the same name
        // gets the earlier copy back.
        val cacheDir: File = context.cacheDir
        val cacheFile = File(cacheDir, fileName)

        // 如果文件已存在且可读，直接返回
        if (cacheFile.exists() && cacheFile.canRead()) {
            Utils.showLog("缓存文件已存在，跳过复制: " + cacheFile.absolutePath)
            return cacheFile
        }

        val resolver = context.contentResolver

        try {
            // The first attempt copies through the file descriptor; a SecurityException or
            // IOException falls through to the stream copy below.
            resolver.openFileDescriptor(uri, "r").use { pfd: ParcelFileDescriptor? ->
                FileInputStream(
                    pfd!!.fileDescriptor
                ).use { fis ->
                    FileOutputStream(cacheFile).use { fos ->
                        val buffer = ByteArray(8192)
                        var length: Int
                        while ((fis.read(buffer).also { length = it }) != -1) {
                            fos.write(buffer, 0, length)
                        }
                    }
                }
            }
            return cacheFile
        } catch (e: SecurityException) {
            Log.e(TAG, "权限不足，无法读取 URI: $uri", e)
        } catch (e: IOException) {
            Log.e(TAG, "复制文件失败", e)
        }

        // 备选方案：直接使用 InputStream
        try {
            // FileOutputStream truncates the file, so bytes left by a failed first attempt are
            // overwritten.
            resolver.openInputStream(uri).use { `is` ->
                FileOutputStream(cacheFile).use { fos ->
                    if (`is` == null) return null
                    val buffer = ByteArray(8192)
                    var length: Int
                    // read returns -1 at end of stream, and each pass writes only the length bytes
                    // actually read into the 8 KiB buffer.
                    while ((`is`.read(buffer).also { length = it }) != -1) {
                        fos.write(buffer, 0, length)
                    }
                }
            }
            return cacheFile
        } catch (e: Exception) {
            Log.e(TAG, "备选复制方法也失败", e)
            // 清理不完整的文件
            if (cacheFile.exists()) {
                // Removes a partial copy so that the exists-and-readable check above cannot hand
                // it out later.
                cacheFile.delete()
            }
            return null
        }
    }
}
