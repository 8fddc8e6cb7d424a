/*
 * Downloads the given version into filesDir as ACCloudPhone_<version>.apk, reporting through
 * DownloadCallback with source 0, which routes every event to MainViewModel.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.content.Context
import com.bridezo.cloud_phone.common.utils.FileDownloader
import java.io.File

/**
 * 下载指定版本的APK
 */
suspend fun MainViewModel.downloadApkRequest(downLoadUrl: String, mContext: Context, version: String) {
    val file = File(mContext.filesDir, "ACCloudPhone_${version}.apk")
    FileDownloader().download(downLoadUrl, file, DownloadCallback(this, 0))
}
