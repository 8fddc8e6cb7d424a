/*
 * Asks the cloud phone service whether an APK with the given MD5 is already uploaded, and posts
 * the answer with the list position and retry flag.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.ApkIsUploadResp
import com.bridezo.cloud_phone.device.data.GetApkMd5Body
import com.bridezo.cloud_phone.device.data.UploadingApkData

internal suspend fun apkIsUpload(viewModel: DeviceManageViewModel, apkInfo: UploadingApkData, position: Int, isRetry: Boolean) {
    val data = apkInfo.fileMD5
    // A missing MD5 is still sent, as an empty string.
    val body = GetApkMd5Body(data ?: "")
    val response = viewModel.repository.cloudPhoneService.requestApkIsUpload(body)
    if (response.isSuccess && response.data != null) {
        // postValue can be called off the main thread; a failed response or null data posts
        // nothing.
        viewModel.apkIsUploadResult.postValue(ApkIsUploadResp(position, apkInfo, isRetry, response.data!!))
    }
}
