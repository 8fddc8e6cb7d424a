/*
 * Helpers for picking recent files, grouping phone models and putting a screenshot into the
 * gallery. listRecentMediaFiles walks a directory tree and keeps small, recent, non-empty images,
 * text files and archives, using getMimeType to classify them. groupByBrand buckets PhoneModel
 * entries by their brand. saveScreenshot registers a file with MediaStore in one of two ways,
 * chosen by the Android version. The functions share no state.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.bridezo.cloud_phone.device.data.PhoneModel
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileInputStream

object MediaFileUtils {


    /**
     * 获取最近一天的图片、文本或者压缩包
     */
    fun listRecentMediaFiles(directory: File): ArrayList<File> {
        val list = ArrayList<File>()
        // The true flag makes the listing recursive, so files in subfolders are checked too.
        val listFilesInDir = ArrayList<File>(FileUtils.listFilesInDir(directory, true))
        if (listFilesInDir.isNotEmpty()) {
            for (file in listFilesInDir) {
                val length = file.length()
                if (length > 0) {
                    val mimeType = getMimeType(file.absolutePath)
                    // && binds tighter than ||, so the txt check applies only to text MIME types,
                    // while names ending in zip, rar or 7z pass whatever their MIME type.
                    if (mimeType.startsWith("image")
                        || mimeType.startsWith("text") && file.name.endsWith("txt")
                        || file.name.endsWith("zip")
                        || file.name.endsWith("rar")
                        || file.name.endsWith("7z")
                    ) {
                        //小于1天
                        val time =
                            (System.currentTimeMillis() - file.lastModified()) / 1000 / 60 / 60
                        // time is in whole hours, truncated, so a file 24 h 59 min old still gives
                        // 24 and is kept.
                        if (time <= 24) {
                            //且小于2GB
                            if (length < 2 * 1024 * 1024 * 1024L) {
                                // Reached only for files under 2,147,483,648 bytes; the L on the
                                // last factor makes the product a Long, so it does not overflow
                                // Int.
                                list.add(file)
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 根据品牌分组
     */
    fun groupByBrand(phoneModels: ArrayList<PhoneModel>): HashMap<String, ArrayList<PhoneModel>> {
        val hashMap = HashMap<String, ArrayList<PhoneModel>>()
        if (phoneModels.isNotEmpty()) {
            // Each model is added to its brand's list through getOrPut, so a brand that reappears
            // later in the input joins its earlier list, and currentBrand does not change the
            // result. Input order is kept within each list, and an empty input gives an empty map.
            var currentBrand = phoneModels[0].brand
            hashMap[currentBrand] = arrayListOf()

            for (model in phoneModels) {
                if (model.brand == currentBrand) {
                    hashMap.getOrPut(currentBrand) { arrayListOf() }.add(model)
                } else {
                    currentBrand = model.brand
                    hashMap.getOrPut(currentBrand) { arrayListOf() }.add(model)
                }
            }
        }
        return hashMap
    }

    fun getMimeType(url: String): String {
        // The extension is read from the path text; an unknown extension yields an empty string,
        // which matches none of the prefix checks in listRecentMediaFiles.
        return MimeTypeMap.getFileExtensionFromUrl(url).let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: ""
        }
    }

    /**
     * 保存截图到相册
     */
    fun saveScreenshot(context: Context, file: File) {
        val values = ContentValues()
        // Before Android Q, the row points at the existing file through DATA and a media-scan
        // broadcast is sent for the returned URI, with no copy. From Q on, a new entry under
        // Pictures/AcScreenShoot is created and the bytes are copied into it. Both paths label the
        // file image/jpeg whatever its content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            val insert = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = insert
            context.sendBroadcast(intent)
        } else {
            values.put(MediaStore.Images.Media.DESCRIPTION, "云手机截图")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/AcScreenShoot"
            )
            val insert = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            if (insert != null) {
                try {
                    context.contentResolver.openOutputStream(insert).use { fos ->
                        FileInputStream(file).use { input -> input.copyTo(fos!!) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the copy fails, the inserted entry is deleted so no partial entry is
                    // left; a null insert saves nothing.
                    context.contentResolver.delete(insert, null, null)
                }
            }
        }
    }

}
