/*
 * Runs as a coroutine body that requests one runtime permission through the activity's
 * RxPermissions instance and passes each emitted grant result to a PermissionResultCallback.
 */
package com.bridezo.cloud_phone.device.ui.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中申请单个权限，结果交给 PermissionResultCallback 处理
 */
class PermissionRequestTask(
    private val activity: CloudPhoneControlActivity,
    private val permission: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = PermissionResultCallback(permission, activity)
        activity.mRxPermissions
            .request(permission)
            .subscribe { granted: Boolean -> callback(granted) }
    }
}
