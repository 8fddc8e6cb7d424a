/*
 * Requests a verification code for the given body and reports the outcome through
 * verifyCodeSentLiveData, showing a centered toast that the code was sent to the phone on success.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.R
import app.toast.Strings

class VerifyCodeLambda(
    private val viewModel: MineViewModel,
    private val body: GetVerifyCodeBody,
) : suspend () -> Unit {
    override suspend fun invoke() {
            val response = viewModel.mineRepository.commonService.requestVerifyCode(body)
            val success = checkResponseOrToast(viewModel, response)
            // verifyCodeSentLiveData is true only after the code was sent, and false for any failed
            // response.
            if (success) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("验证码已发送至您的手机")
                // Uses setValue, so invoke must run on the main thread.
                viewModel.verifyCodeSentLiveData.value = true
            } else {
                viewModel.verifyCodeSentLiveData.value = false
            }
    }
}
