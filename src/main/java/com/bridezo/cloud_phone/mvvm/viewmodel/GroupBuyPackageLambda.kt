/*
 * Loads the group-buy package list and always gives packageListLiveData a non-null list, so
 * observers never receive null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class GroupBuyPackageLambda(
    private val viewModel: MineViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
            val response = viewModel.mineRepository.mineService.request51GroupBuyPackage("baidu")
            if (checkResponseOrToast(viewModel, response)) {
                // A successful response with null data still yields an empty list.
                viewModel.packageListLiveData.value = response.data ?: arrayListOf()
            } else {
                viewModel.packageListLiveData.value = arrayListOf()
            }
    }
}
