package com.bridezo.cloud_phone.mvvm.viewmodel

class ImageVerifyLoader(private val viewModel: CloudPhoneViewModel, private val isSignIn: Boolean) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getCloudPhoneService().requestImageVerify()
        if (viewModel.checkResponseOrToast(result)) {
            // A passing check is taken to mean non-null data; null here throws.
            result.data!!.signIn = isSignIn
            viewModel.imageVerifyLiveData.value.i(result.data)
        }
    }
}
