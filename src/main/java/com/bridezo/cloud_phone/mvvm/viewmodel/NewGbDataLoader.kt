/*
 * Requests new GB data from the common service and sets it on newGroupBuyData only on success.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class NewGbDataLoader(private val viewModel: DeviceManageViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repository.commonService.requestNewGBData()
        if (result.isSuccess) {
            viewModel.newGroupBuyData.setValue(result.data)
        }
    }
}
