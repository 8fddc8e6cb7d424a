/*
 * Queries coupons usable for a package and order type, then posts the list to couponData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

/**
 * 查询当前套餐下可用的优惠券
 */
internal suspend fun DeviceManageViewModel.canUseCouponCoroutine(packageId: Long, orderType: Int) {
    val baseResponse = repository.commonService.requestCanUseCoupon(packageId, orderType)
    baseResponse.also { response ->
        if (response.isSuccess()) {
            // A failure or null data both post an empty list, so couponData never receives null
            // from here.
            couponData.setValue(response.data ?: arrayListOf())
        } else {
            couponData.setValue(arrayListOf())
        }
    }
}
