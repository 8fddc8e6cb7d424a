/*
 * Loads coupons of the given type and publishes them to couponsLiveData. Every path ends with a
 * list: success with null data, a rejected response and a thrown exception all publish an empty
 * one.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

/**
 * @description: 优惠券列表
 */
class CouponListLambda(
    private val viewModel: MineViewModel,
    private val type: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = viewModel.mineRepository.mineService
                .requestCouponList(type)
            if (response.isSuccess()) {
                // Null data on success still becomes an empty list, so observers never receive
                // null here.
                viewModel.couponsLiveData.value = response.data ?: arrayListOf()
            } else {
                viewModel.couponsLiveData.value = arrayListOf()
            }
        } catch (t: Exception) {
            viewModel.couponsLiveData.value = arrayListOf()
        }
    }
}
