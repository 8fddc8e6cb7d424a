package com.bridezo.cloud_phone.mvvm.viewmodel

internal suspend fun userInfo(viewModel: MineViewModel) {
    try {
        val response = viewModel.mineRepository.getCommonService().requestGetUserInfo()
        if (response.isSuccess) {
            viewModel.userInfoLiveData.value = response.data
        } else {
            viewModel.userInfoLiveData.value = null
        }
    } catch (e: Exception) {
        viewModel.userInfoLiveData.value = null
    }
}
