/*
 * Runs as a coroutine body that requests read and write external storage together through
 * RxPermissions. It hands the single emitted result, which is true only when both are granted, to
 * a StoragePermissionCallback along with downUrl.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中申请存储读写权限，结果交给 StoragePermissionCallback 处理
 */
class StoragePermissionRequestTask(
    private val activity: CloudPhoneControlActivity,
    private val downUrl: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = StoragePermissionCallback(activity, downUrl)
        activity.mRxPermissions
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted: Boolean -> callback(granted) }
    }
}
