/*
 * Loads the current user's info as a suspend lambda; userInfoData gets the response data on
 * success and null when the response fails or the call throws.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class UserInfoLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response = viewModel.mineRepository.commonService.requestGetUserInfo()
            if (response.isSuccess) {
                viewModel.userInfoData.value = response.data
            } else {
                viewModel.userInfoData.value = null
            }
        } catch (e: Exception) {
            viewModel.userInfoData.value = null
        }
    }
}
