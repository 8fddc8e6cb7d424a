/*
 * Wraps versionCode in an UpdateVersionBody and sends it to the common service's update check. It
 * then sets updateVersionLiveData to the returned data, or to null on a failed response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.UpdateVersionBody

/**
 * @description: 检查更新
 */
class CheckUpdateVersionLambda(
    private val viewModel: MineViewModel,
    private val versionCode: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        val body = UpdateVersionBody(versionCode)
        val response = viewModel.mineRepository.commonService.requestCheckUpdateVersion(body)
        if (response.isSuccess()) {
            viewModel.updateVersionLiveData.value = response.data
        } else {
            // Null clears any earlier update result after a failed check.
            viewModel.updateVersionLiveData.value = null
        }
    }
}
