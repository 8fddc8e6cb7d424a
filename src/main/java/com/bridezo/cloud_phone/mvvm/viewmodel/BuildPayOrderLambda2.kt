/*
 * Builds a payment order from the package, amount, count, pay type, renewal ids and coupon ids,
 * sends it to the common service, and publishes the returned order on payOrderLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import java.util.ArrayList

internal suspend fun buildPayOrder(
    viewModel: DeviceManageViewModel,
    packageId: Int,
    totalAmount: Double,
    count: Int, payType: Int,
    renewIds: ArrayList<Long>?,
    couponId: Long?,
    couponIds: ArrayList<Long>?
) {
    val body = BuildPayOrderBody(
        packageId = packageId,
        totalAmount = totalAmount,
        count = count,
        payType = payType,
        renewIds = renewIds,
        couponId = couponId,
        couponIds = couponIds
    )
    val response = viewModel.repository.commonService.requestBuildPayOrder(body)
    if (viewModel.checkResponseOrToast(response)) {
        val acPayOrder = response.data
        if (acPayOrder != null) {
            // The chosen pay type is copied onto the returned order, so observers read the payment
            // way from the order itself.
            acPayOrder.payWay = payType
            viewModel.payOrderLiveData.value = acPayOrder
        }
    }
}
