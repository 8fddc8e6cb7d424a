package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal class CanUseCouponContinuation(
    private val viewModel: MineViewModel,
    private val packageId: Long,
    private val orderType: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    /**
     * Every path, including exceptions, hands couponList a non-null list. An empty list
     * therefore stands for both no coupons and any failure.
     */
    override suspend fun invoke() {
        try {
            val baseResponse = viewModel.mineRepository.commonService.requestCanUseCoupon(
                packageId,
                orderType
            )
            if (checkResponseOrToast(viewModel, baseResponse)) {
                viewModel.couponList.setValue(baseResponse.data ?: ArrayList())
            } else {
                viewModel.couponList.setValue(ArrayList())
            }
        } catch (e: Exception) {
            viewModel.couponList.setValue(ArrayList())
        }
    }
}
