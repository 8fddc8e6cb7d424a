package com.bridezo.cloud_phone.mvvm.viewmodel

class GroupAndPhoneLoader(private val viewModel: CloudPhoneViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getCommonService().requestGroupAndPhone()
        // Null marks failure, while a successful empty or null result becomes an empty list.
        if (result.isSuccess) {
            viewModel.getPhoneLiveData().i(result.data ?: ArrayList())
        } else {
            viewModel.getPhoneLiveData().i(null)
        }
    }
}
