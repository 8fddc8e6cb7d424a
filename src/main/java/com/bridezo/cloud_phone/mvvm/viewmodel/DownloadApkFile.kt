/*
 * Downloads fileUrl into the app's private files directory as ACCloudPhone_<version>.apk, and
 * reports progress and the result to viewModel through DownApkListener.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.content.Context
import com.bridezo.cloud_phone.common.utils.DownloadUtil
import java.io.File

fun downloadApkFile(context: Context, version: String, fileUrl: String, viewModel: MineViewModel) {
    val file = File(context.filesDir, "ACCloudPhone_${version}.apk")
    val downloadUtil = DownloadUtil()
    downloadUtil.downloadFile(fileUrl, file, DownApkListener(viewModel))
}
