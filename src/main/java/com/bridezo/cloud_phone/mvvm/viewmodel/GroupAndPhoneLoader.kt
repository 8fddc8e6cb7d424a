/*
 * Requests group-and-phone data and stores it in phoneLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class GroupAndPhoneLoader(private val viewModel: DeviceManageViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repository.commonService.requestGroupAndPhone()
        if (result.isSuccess) {
            // Null data on success becomes an empty list, unlike a failure, which sets null.
            viewModel.phoneLiveData.setValue(result.data ?: ArrayList())
        } else {
            viewModel.phoneLiveData.setValue(null)
        }
    }
}
