package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal suspend fun guessActivityPackage(viewModel: MineViewModel) {
    // Failure, null data or any exception all publish an empty list, never null.
    try {
        val response = viewModel.mineRepository.getMineService().requestGuessActivityPackage()
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.guessActivityPackageLiveData.value = response.data ?: arrayListOf()
        } else {
            viewModel.guessActivityPackageLiveData.value = arrayListOf()
        }
    } catch (e: Exception) {
        viewModel.guessActivityPackageLiveData.value = arrayListOf()
    }
}
