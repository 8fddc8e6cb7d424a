/*
 * Loads the devices for a package sku through the MineViewModel's service and publishes a list to
 * packageDevices on every path.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class RequestDeviceByPackageLambda(
    private val viewModel: MineViewModel,
    private val skuId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            val response =
                mineRepository.mineService.requestDeviceByPackage(skuId)
            if (checkResponseOrToast(response)) {
                // Null data and a rejected response both become an empty list, so observers never
                // receive null.
                packageDevices.setValue(response.data ?: arrayListOf())
            } else {
                packageDevices.setValue(arrayListOf())
            }
        }
    }
}
