package com.bridezo.cloud_phone.mvvm.viewmodel

class NewGbDataLoader(private val viewModel: CloudPhoneViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getCommonService().requestNewGBData()
        // A failed request leaves newGbLiveData untouched; null data is passed on.
        if (result.isSuccess) {
            viewModel.newGbLiveData.value.i(result.data)
        }
    }
}
