/*
 * Helpers for browsing, filtering and handing off local files, plus grouping phone models by
 * brand. getMimeType maps a path's extension to a MIME type. That result drives the filters in
 * getFileList and findFilesInLast24Hours, and the intent type in openFile, which shares the file
 * through the provider named by AUTHORITY. saveToAlbum adds a file to the shared image collection,
 * taking one of two paths depending on the SDK level. None of the functions keeps state between
 * calls.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.bridezo.cloud_phone.device.data.PhoneModel
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * openFile passes this to FileProvider.getUriForFile, so it has to match a provider authority the
 * app declares.
 */
private const val AUTHORITY = "com.bridezo.cloud_phone.provider"


/**
 * Returns an empty string instead of null when the extension is missing or unknown, so callers can
 * call contains() directly; for example "a/b.png" gives "image/png".
 */
fun getMimeType(url: String): String {
    var type = ""
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    val mime = MimeTypeMap.getSingleton()
    type = mime.getMimeTypeFromExtension(extension) ?: ""
    return type
}

/**
 * 获取File 目录下的文件列表
 */
@Suppress("UNCHECKED_CAST")
fun getFilesList(selectedItem: File): List<File> {
    //过滤隐藏文件
    val fileList = selectedItem.listFiles()?.filterNot { it.isHidden }
    // At the storage root no parent entry is added; anywhere else the parent directory comes
    // first, followed by the non-hidden children. An unreadable directory yields no children.
    return if (selectedItem == Environment.getExternalStorageDirectory()) {
        fileList?.toList() ?: emptyList()
    } else {
        (listOf(selectedItem.parentFile) + (fileList?.toList() ?: emptyList())) as List<File>
    }
}

/**
 * 获取指定目录下 JPG,PNG,JPEG,TXT文件列表
 */
fun getFileList(selectedItem: File): ArrayList<File> {
    val fileList = arrayListOf<File>()
    val extensionList = arrayListOf("JPG", "PNG", "TXT", "JPEG")
    val listFiles = selectedItem.listFiles()
    // Directories are always kept. A file is kept only if it is non-empty and its MIME type
    // contains "image", or it contains "text" and the name ends in "txt", or its extension is in
    // extensionList.
    listFiles?.forEach {
        if (it.isFile) {
            if (it.length() > 0) {
                val mimeType = getMimeType(it.absolutePath)
                if (mimeType.contains("image") || (mimeType.contains("text") && it.name.endsWith("txt"))) {
                    fileList.add(it)
                } else {
                    // Fallback for extensions MimeTypeMap does not recognise: for "/sdcard/a.JPEG"
                    // the text after the last dot is "JPEG", which is listed. A result of 0 or -1
                    // means there is no usable dot.
                    val filePath = it.absolutePath
                    val extension =
                        filePath.lastIndexOf(".")
                    if (extension > 0) {
                        val fileExtension =
                            filePath.substring(extension + 1).uppercase(Locale.ROOT)
                        if (extensionList.contains(fileExtension)) {
                            fileList.add(it)
                        }
                    }
                }
            }
        } else {
            fileList.add(it)
        }
    }
    return fileList
}

/**
 * 调用第三方应用查看文件
 */
fun openFile(activity: FragmentActivity, selectedItem: File) {
    // The content URI lets another app read the file, and the read-grant flag below applies that
    // permission to this intent only.
    val fileUri =
        FileProvider.getUriForFile(
            activity.applicationContext,
            AUTHORITY, selectedItem
        )
    val mimeType = getMimeType(fileUri.toString())
    val openFile = Intent(Intent.ACTION_VIEW)
    //添加授权
    openFile.addFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION
    )
    openFile.setDataAndType(fileUri, mimeType)
    // Nothing catches the case where no app handles the data and type.
    activity.startActivity(openFile)
}


/**
 * Groups models into per-brand lists and keeps input order inside each list. Both branches add the
 * phone to the list for its own brand, creating that list the first time the brand appears. For
 * brands [A, B, A] the result is A -> [1st, 3rd] and B -> [2nd]. An empty input returns an empty
 * map.
 */
fun getMapByList(phoneModels: ArrayList<PhoneModel>): HashMap<String, ArrayList<PhoneModel>> {
    val dataMap = HashMap<String, ArrayList<PhoneModel>>()
    if (phoneModels.isNotEmpty()) {
        var currentBrand = phoneModels[0].brand
        dataMap[currentBrand] = ArrayList()
        for (phone in phoneModels) {
            if (phone.brand == currentBrand) {
                if (dataMap[currentBrand] == null) {
                    dataMap[currentBrand] = arrayListOf()
                }
                dataMap[currentBrand]!!.add(phone)
            } else {
                if (dataMap[phone.brand] == null) {
                    dataMap[phone.brand] = arrayListOf()
                }
                dataMap[phone.brand]!!.add(phone)
                currentBrand = phone.brand
            }
        }
    }
    return dataMap
}

/**
 * 查找最近24小时变换的附件
 */
fun findFilesInLast24Hours(directory: File): ArrayList<File> {
    val fileList = arrayListOf<File>()

    val allFile = arrayListOf<File>()
    // Passing true makes the listing include subdirectories as well.
    allFile.addAll(FileUtils.listFilesInDir(directory, true))
    if (allFile.isNotEmpty()) {
        for (file in allFile) {
            if (file.length() > 0) {
                val mimeType = getMimeType(file.absolutePath)
                if (mimeType.contains("image") || (mimeType.contains("text") && file.name.endsWith("txt"))) {
                    // Integer division truncates to whole hours, so a file modified 24h59m ago
                    // gives 24 and is kept. A modification time in the future gives a value of 0
                    // or less and also passes.
                    val hourDiff = (System.currentTimeMillis() - file.lastModified()) / (1000 * 60 * 60)
                    // 2147483648L is 2^31 bytes, so only files smaller than 2 GiB are returned.
                    if (hourDiff <= 24 && file.length() < 2147483648L) {
                        fileList.add(file)
                    }
                }
            }
        }
    }
    return fileList
}


/**
 * 保存文件至相册
 */
@Suppress("DEPRECATION")
fun saveToAlbum(context: Context, file: File) {
    // Everything runs inside apply, so this refers to the values map handed to insert; the map is
    // not used after apply returns.
    val values = ContentValues().apply {
        // Below Q, the new row points at the file's existing path through DATA and a scan
        // broadcast follows. From Q on, a new entry is created under Pictures/AcScreenShoot and
        // the bytes are copied into it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.DATA, file.absolutePath)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val data = context.contentResolver.insert(external, this)

            //刷相册
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = data
            context.sendBroadcast(intent)
        } else {
            put(MediaStore.Images.Media.DESCRIPTION, "云手机截图")
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/AcScreenShoot"
            )

            val rootUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val updateUri = context.contentResolver.insert(rootUri, this)
            updateUri?.let {
                try {
                    context.contentResolver.openOutputStream(it).use { output ->
                        FileInputStream(file).use { input ->
                            input.copyTo(output!!)
                        }
                    }
                } catch (e: Exception) {
                    // Deleting the row after a failed copy keeps an empty or partial image entry
                    // from staying in the collection.
                    e.printStackTrace()
                    context.contentResolver.delete(it, null, null)
                }
            }
        }
    }
}
