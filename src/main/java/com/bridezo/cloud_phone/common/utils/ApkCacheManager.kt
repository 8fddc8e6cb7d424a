/*
 * Copies the APK content behind a content URI into the app cache directory and reuses that copy
 * when the same URI is requested again. getCachedApk names the file from an MD5 of the URI string.
 * It checks any existing copy against a JSON .meta file through isMetadataValid. If the check
 * fails, it copies afresh with copyUriToFile, writes new metadata and calls trimCache. The lock
 * covers every getCachedApk call, so copying, metadata writes and trimming never overlap between
 * threads sharing one instance. cachedFiles holds the .apk files ordered by modification time, and
 * a timestamp change on a held file happens only between removing and re-adding it.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Comparator
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONException
import org.json.JSONObject

/**
 * APK 缓存管理器 —— 管理应用内 APK 文件的缓存存储。
 *
 * 所有 APK 以 `apk_{md5hash}.apk` 命名存储在应用缓存目录中，
 * 并附带 `.meta` 元数据文件用于校验文件完整性。
 *
 * **缓存上限**：1 GB，超出时按 lastModified 升序删除最旧文件。
 */
class ApkCacheManager(activity: FragmentActivity) {


    /** 应用缓存目录（Context.getCacheDir()） */
    val cacheDir: File

    /** ContentResolver，用于读取 URI 数据 */
    private val contentResolver: ContentResolver

    /** 可重入锁，保证多线程环境下缓存读写的原子性 */
    private val lock: ReentrantLock = ReentrantLock()

    /** 已缓存文件跟踪集，按 lastModified 排序 */
    private val cachedFiles: ConcurrentSkipListSet<File>

    /**
     * Keeps only the application context's cache directory and ContentResolver, not the activity.
     * The startup scan seeds cachedFiles with every .apk already cached; .meta files end in
     * .apk.meta and so are left out.
     */
    init {
        val context = activity.applicationContext
        this.cacheDir = context.getCacheDir()
        this.contentResolver = context.getContentResolver()
        this.cachedFiles = ConcurrentSkipListSet<File>(
            Comparator.comparingLong<File> { f -> f.lastModified() }
        )
        // 初始化时扫描已有的 .apk 文件
        val existing: Array<File>? = cacheDir.listFiles(
            FileFilter { f ->
                f.name.endsWith(".apk")
            }
        )
        // listFiles returns null when the directory cannot be listed, and the set then starts
        // empty.
        if (existing != null) {
            for (f in existing) {
                cachedFiles.add(f)
            }
        }
    }

    /**
     * 获取或创建 APK 缓存文件。
     *
     * 流程：
     * 1. 通过 URI 的 MD5 哈希查找已缓存文件
     * 2. 校验元数据（URI、文件大小、最后修改时间）
     * 3. 命中缓存：更新访问时间戳并返回
     * 4. 未命中：复制 URI 内容到本地文件，记录元数据，必要时触发 [trimCache]
     *
     * MD5 计算失败时回退到基于 URI 字符串 hashCode 的备用文件名。
     *
     * @param apkUri APK 文件的内容 URI
     * @return 本地缓存文件对象
     * @throws IOException 缓存复制失败时向上抛出
     */
    @Throws(IOException::class)
    fun getCachedApk(apkUri: Uri): File {
        // 生成唯一文件名（优先 MD5，回退到 URI 字符串哈希）
        var fileName: String
        // Each of the 16 digest bytes becomes two lowercase hex digits, so the name is apk_ plus
        // 32 hex characters plus .apk; a byte of 10 is written as 0a and a byte of -1 as ff. The
        // same URI string always maps to the same name, which is how a later call finds the copy.
        // The fallback formats a Double, so a hashCode of -42 yields apk_42.0.apk.
        try {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            val hash: ByteArray = digest.digest(apkUri.toString().toByteArray(Charsets.UTF_8))
            val hexBuilder: StringBuilder = StringBuilder()
            for (b in hash) {
                hexBuilder.append(String.format("%02x", b))
            }
            fileName = "apk_$hexBuilder.apk"
        } catch (e: NoSuchAlgorithmException) {
            // 理论上不会触发（MD5 是必选算法）
            fileName = "apk_" + Math.abs(apkUri.toString().hashCode().toDouble()) + ".apk"
        }

        // The meta name is the APK name plus .meta, the same name trimCache rebuilds when it
        // deletes a file's metadata.
        val cacheFile: File = File(cacheDir, fileName)
        val metaFile: File =
            File(cacheDir, "$fileName.meta")
        // 加锁保证原子性：lock 用于防止多线程环境下重复 copy 同一文件
        lock.lock()
        // The hit check, cleanup and copy all run under the lock, so two threads asking for one
        // URI cannot copy into the same file at once; requests for different URIs also wait for
        // each other, even during a long copy.
        try {
            if (cacheFile.exists() && isMetadataValid(cacheFile, metaFile, apkUri)) {
                // 缓存命中：更新 lastModified 实现 LRU 排序
                cachedFiles.remove(cacheFile)
                // The file was taken out of the set while its old timestamp could still locate it
                // in the time-ordered set; changing the mtime first would leave an entry the set
                // can no longer find.
                cacheFile.setLastModified(System.currentTimeMillis())
                // Rewriting the metadata stores the new mtime; without it the next isMetadataValid
                // call would see a mismatched lastModified and force a fresh copy.
                writeMetadata(metaFile, apkUri, cacheFile)
                cachedFiles.add(cacheFile)
                return cacheFile
            }
            // 缓存未命中且文件已损坏或无元数据：清理后重新 copy
            if (cacheFile.exists()) {
                // Reached when the copy failed validation or one of the pair is missing; leftovers
                // are removed so the copy starts clean and no stale .meta survives.
                cacheFile.delete()
            }
            if (metaFile.exists()) {
                metaFile.delete()
            }
            // ── 未命中，copy 文件 ──
            val copied: File? = copyUriToFile(apkUri, cacheFile)
            // copyUriToFile reports failure as null instead of throwing, so this IOException is
            // what callers see.
            if (copied == null) {
                throw IOException("复制文件失败")
            }
            // 写入元数据：uri=源URI，size=复制后大小，lastModified=文件修改时间
            writeMetadata(metaFile, apkUri, copied)
            // The fresh copy carries the newest timestamp, so trimCache deletes every older .apk
            // before reaching it.
            cachedFiles.add(copied)
            trimCache()
            return copied
        } finally {
            lock.unlock()
        }
    }

    /**
     * 校验元数据与缓存文件是否一致。
     *
     * @param cacheFile      缓存文件
     * @param metaFile       元数据文件
     * @param uri            期望匹配的源 URI
     * @return true 表示元数据可信，缓存可复用；false 表示需重新复制源文件
     */
    fun isMetadataValid(cacheFile: File, metaFile: File, uri: Uri): Boolean {
        // Without a .meta file the copy is treated as unverified and is recopied, even if the .apk
        // is intact.
        if (!metaFile.exists()) {
            return false
        }
        try {
            val metaText: String = readText(metaFile)
            // JSONObject throws JSONException on unparsable text or a missing key, and the catch
            // below turns that into false.
            val meta: JSONObject = JSONObject(metaText)
            val storedSize: Long = meta.getLong("size")
            val storedLastMod: Long = meta.getLong("lastModified")

            // URI 必须匹配
            if (meta.getString("uri") != uri.toString()) {
                return false
            }
            // 当前文件大小必须等于 meta 记录的复制后大小 —— 检测部分复制/篡改
            val actualSize: Long = cacheFile.length()
            if (actualSize != storedSize) {
                return false
            }
            // lastModified 必须匹配
            val actualLastMod: Long = cacheFile.lastModified()
            // Example: if the meta holds 5000 but the file now reports an mtime of 6000, the check
            // returns false and the caller recopies.
            return actualLastMod == storedLastMod
        } catch (e: Exception) {
            // 读写异常或格式损坏视为缓存失效，但用 WARN 日志便于排查
            Log.w(LOG_TAG, "元数据校验失败", e)
            return false
        }
    }

    /**
     * 将 URI 内容复制到本地缓存文件。
     *
     * 优先尝试 FileDescriptor 方式，
     * 若失败则回退到 InputStream 方式。
     *
     * @param uri      源 URI
     * @param cacheFile 目标缓存文件
     * @return 复制成功返回缓存文件，失败返回 null（输入流为空或异常）
     */
    private fun copyUriToFile(uri: Uri, cacheFile: File): File? {
        // One 8 KB buffer serves both attempts; a 20000-byte source is written as 8192, 8192 and
        // 3616 bytes before read returns -1.
        val buffer: ByteArray = ByteArray(8192)

        // 方式一：FileDescriptor 方式
        try {
            // A null descriptor makes !! throw, and the catch below handles it like any other
            // failure by falling through to the stream attempt.
            contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
                FileInputStream(pfd.getFileDescriptor()).use { inputStream ->
                    FileOutputStream(cacheFile).use { outputStream ->
                        var bytesRead: Int
                        while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
                // use 保证 ParcelFileDescriptor 和 Stream 的自动关闭
            }
            return cacheFile
        } catch (e: Exception) {
            Log.e(LOG_TAG, "复制失败（FD方式）", e)
        }

        // 方式二：InputStream 方式（FD 方式失败时回退）
        try {
            // FileOutputStream truncates cacheFile, so bytes partly written by the failed
            // descriptor attempt are overwritten, not appended to.
            contentResolver.openInputStream(uri).use { inputStream ->
                if (inputStream == null) {
                    // 输入流为空：创建空的目标文件后返回 null
                    FileOutputStream(cacheFile).use { }
                    // getCachedApk turns this null into an IOException.
                    return null
                }
                var bytesRead: Int
                FileOutputStream(cacheFile).use { outputStream ->
                    while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
            return cacheFile
        } catch (e: Exception) {
            Log.e(LOG_TAG, "复制失败（InputStream方式）", e)
            // 两种方式都失败，清理可能已创建/部分写入的文件
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            return null
        }
    }

    /**
     * 清理超出 [MAX_CACHE_SIZE] 的缓存。
     *
     * 按 lastModified 升序（最旧优先）排序，从头删除文件
     * 直到总大小回到上限以内。每个被删文件同步删除对应的 .meta 文件。
     *
     * 时间复杂度：O(n log n) —— 排序成本。
     */
    private fun trimCache() {
        // 计算所有已缓存 .apk 文件的总大小
        var totalSize: Long = 0L
        // Totals only names ending in .apk, so .meta files, which end in .apk.meta, never count
        // toward the limit.
        for (f in cacheDir.listFiles()!!) {
            if (f.isFile() && f.getName().endsWith(".apk")) {
                totalSize += f.length()
            }
        }
        // Example: 900 MB of APKs is within the 1073741824-byte limit, and nothing is deleted.
        if (totalSize <= MAX_CACHE_SIZE) {
            return
        }

        // 获取所有 .apk 文件并按 lastModified 升序排序
        val allFiles: Array<File>? = cacheDir.listFiles(
            FileFilter { f ->
                f.name.endsWith(".apk")
            }
        )
        if (allFiles == null) {
            return
        }
        // Ascending order puts the least recently used file first, because a cache hit refreshes
        // that file's mtime.
        java.util.Arrays.sort(
            allFiles,
            Comparator.comparingLong<File> { f -> f.lastModified() }
        )

        // 从头累积删除，直到总大小回到上限（curSize 仅在成功删除后更新）
        var curSize: Long = totalSize
        // Example: with 1.2 GB in total and a 300 MB oldest file, only that file is removed; 0.9
        // GB remains, and the next check stops the loop.
        for (f in allFiles) {
            if (curSize <= MAX_CACHE_SIZE) {
                break
            }
            var fileSize = f.length()
            // 对应的 .meta 文件
            val metaFile: File =
                File(cacheDir, "${f.name}.meta")
            // A failed delete leaves curSize unchanged, so the loop moves on to the next file. The
            // .meta file and the set entry go only after the .apk itself is gone.
            if (f.delete()) {
                curSize -= fileSize
                if (metaFile.exists()) {
                    metaFile.delete()
                }
                cachedFiles.remove(f)
            }
        }
    }

    companion object {
        /** 单例实例 */
        @Volatile
        @JvmField
        var instance: ApkCacheManager? = null

        /** 日志标签 */
        private const val LOG_TAG = "ApkCacheManager"

        /** 缓存总大小上限：1 GB */
        private const val MAX_CACHE_SIZE = 1073741824L

        /** 读取文件内容为 UTF-8 字符串 */
        @Throws(IOException::class)
        fun readText(file: File): String {
            // Reads into a buffer sized from file.length() and decodes it as UTF-8;
            // isMetadataValid uses this to load the .meta JSON.
            FileInputStream(file).use { fis ->
                val bytes: ByteArray = ByteArray(file.length().toInt())
                fis.read(bytes)
                return String(bytes, Charset.forName("UTF-8"))
            }
        }

        /**
         * 写入元数据文件，格式为简单 JSON 文本。
         *
         * 格式：`{"uri":"content://...","size":4096,"lastModified":1700000000000}`
         *
         * 时间复杂度：O(1) —— 固定长度字段。
         *
         * @param metaFile       元数据文件
         * @param uri            源 URI
         * @param cachedFileSize 缓存文件的字节数
         */
        @Throws(IOException::class)
        private fun writeMetadata(metaFile: File, uri: Uri, cachedFileSize: Long) {
            val meta: JSONObject = JSONObject()
            try {
                meta.put("uri", uri.toString())
                meta.put("size", cachedFileSize)
                meta.put("lastModified", System.currentTimeMillis())
            } catch (e: JSONException) {
                throw IOException("创建元数据失败", e)
            }
            // 将字符串以 UTF-8 格式写入文件
            FileOutputStream(metaFile).use { fos ->
                fos.write(meta.toString().toByteArray(Charset.forName("UTF-8")))
            }
        }

        /** 写入元数据，lastModified 取缓存文件自身的修改时间 */
        @Throws(IOException::class)
        private fun writeMetadata(metaFile: File, uri: Uri, cachedFile: File) {
            // Records the file's own length and mtime, the two values isMetadataValid later
            // compares against the live file; it runs both after a copy and after a hit refreshes
            // the timestamp.
            val meta: JSONObject = JSONObject()
            try {
                meta.put("uri", uri.toString())
                meta.put("size", cachedFile.length())
                meta.put("lastModified", cachedFile.lastModified())
            } catch (e: JSONException) {
                throw IOException("创建元数据失败", e)
            }
            // FileOutputStream truncates an existing .meta, so each write replaces the previous
            // record.
            FileOutputStream(metaFile).use { fos ->
                fos.write(meta.toString().toByteArray(Charset.forName("UTF-8")))
            }
        }
    }
}
