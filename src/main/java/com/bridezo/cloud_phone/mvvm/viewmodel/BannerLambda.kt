/*
 * Fills bannerLiveData from the common service, and uses an empty list on failure or null data
 * instead of null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

internal suspend fun banner(viewModel: CloudPhoneViewModel) {
    val response = viewModel.repository.commonService.requestBanner()
    if (response.isSuccess) {
        viewModel.bannerLiveData.value = response.data ?: arrayListOf()
    } else {
        viewModel.bannerLiveData.value = arrayListOf()
    }
}
