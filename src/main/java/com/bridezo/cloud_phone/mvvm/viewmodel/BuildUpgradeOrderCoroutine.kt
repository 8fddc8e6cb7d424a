/*
 * Sends an upgrade order request for one device and, when the response check passes, publishes the
 * returned order data to payOrderLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.BuildUpgradeOrderBody

/**
 * 构建实例升级套餐
 */
internal suspend fun CloudPhoneViewModel.buildUpgradeOrderCoroutine(
    skuId: Int, totalAmount: Double, payType: Int, deviceId: Long, isUpgradeWithApplication: Int
) {
    val data = BuildUpgradeOrderBody(
        skuId, totalAmount, payType, deviceId, isUpgradeWithApplication = isUpgradeWithApplication
    )
    val baseResponse = repository.cloudPhoneService.requestBuildUpgradeOrder(data)
    baseResponse.also { response ->
        if (checkResponseOrToast(this, response)) {
            // On a failed check nothing is posted, so observers keep the previous order value.
            payOrderLiveData.setValue(response.data)
        }
    }
}
