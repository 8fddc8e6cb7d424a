package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class AliBindCheckAction(private val viewModel: MineViewModel) {

    suspend operator fun invoke() {
        val response = viewModel.mineRepository.getMineService().requestCheckAliBind()
        if (viewModel.checkResponseOrToast(response)) {
            viewModel.aliBindCheckLiveData.value = response.data
        } else {
            // Null is posted on failure so observers drop any earlier bind result.
            viewModel.aliBindCheckLiveData.value = null
        }
    }
}
