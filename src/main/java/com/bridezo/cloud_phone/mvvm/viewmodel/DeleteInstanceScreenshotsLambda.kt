/*
 * Clears the locally stored screenshot records for one instance code through the view model's
 * localScreenshotDao.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

// 删除实例的本地截图记录，return 类型 Unit
internal suspend fun DeviceManageViewModel.deleteInstanceScreenshots(instanceCode: String) {
    localScreenshotDao.deleteByInstanceCode(instanceCode)
}
