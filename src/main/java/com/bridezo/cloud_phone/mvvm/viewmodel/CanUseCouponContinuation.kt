package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal class CanUseCouponContinuation(
    private val viewModel: MineViewModel,
    private val packageId: Long,
    private val orderType: Int
) {
    /**
     * Every path, including exceptions, hands canUseCouponLiveData a non-null list. An empty list
     * therefore stands for both no coupons and any failure.
     */
    suspend operator fun invoke() {
        try {
            val baseResponse = viewModel.mineRepository.commonService.requestCanUseCoupon(
                packageId,
                orderType
            )
            if (checkResponseOrToast(viewModel, baseResponse)) {
                viewModel.canUseCouponLiveData.value.i(baseResponse.data ?: ArrayList())
            } else {
                viewModel.canUseCouponLiveData.value.i(ArrayList())
            }
        } catch (e: Exception) {
            viewModel.canUseCouponLiveData.value.i(ArrayList())
        }
    }
}
