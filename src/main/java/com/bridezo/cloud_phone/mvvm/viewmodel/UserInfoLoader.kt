/*
 * Fetches user info through the common service and passes it to userInfoLiveData only on success;
 * a failure sends nothing.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class UserInfoLoader(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.mainRepository.getCommonService().requestGetUserInfo()
        if (result.isSuccess) {
            viewModel.userInfoLiveData.value.i(result.data)
        }
    }
}
