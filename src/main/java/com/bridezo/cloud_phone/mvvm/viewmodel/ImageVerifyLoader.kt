/*
 * Requests an image verification result, marks it with isSignIn and sets it on imageVerify when
 * checkResponseOrToast passes.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class ImageVerifyLoader(private val viewModel: CloudPhoneViewModel, private val isSignIn: Boolean) {

    suspend operator fun invoke() {
        val result = viewModel.repository.cloudPhoneService.requestImageVerify()
        if (viewModel.checkResponseOrToast(result)) {
            // The flag is set before publishing, so observers receive it.
            result.data!!.isSignIn = isSignIn
            viewModel.imageVerify.setValue(result.data!!)
        }
    }
}
