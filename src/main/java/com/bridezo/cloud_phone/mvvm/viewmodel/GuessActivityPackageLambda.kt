/*
 * Fetches the guess-activity package list as a suspend lambda, and gives packageListLiveData an
 * empty list when the check fails, the data is null or the call throws.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class GuessActivityPackageLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response = viewModel.mineRepository.mineService.requestGuessActivityPackage()
            if (viewModel.checkResponseOrToast(response)) {
                viewModel.packageListLiveData.value = response.data ?: arrayListOf()
            } else {
                viewModel.packageListLiveData.value = arrayListOf()
            }
        } catch (e: Exception) {
            // Any thrown Exception ends in the same empty list and does not reach the caller.
            viewModel.packageListLiveData.value = arrayListOf()
        }
    }
}
