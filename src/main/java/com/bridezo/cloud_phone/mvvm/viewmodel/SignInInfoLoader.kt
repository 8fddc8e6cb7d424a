/*
 * Loads the sign-in information and stores the response data in signInState on success. On failure
 * it shows a styled toast with the server message or a fixed fallback text.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import app.toast.Strings
import com.bridezo.cloud_phone.R

class SignInInfoLoader(private val viewModel: CloudPhoneViewModel) {

    suspend operator fun invoke() {
        val response = viewModel.repository.cloudPhoneService.requestSignInInfo()
        when {
            response.isSuccess -> viewModel.signInState.value = response.data
            else -> Strings.makeStyledToast(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(response.msg ?: "获取签到信息失败,请稍候重试!")
        }
    }
}
