/*
 * Receives the answer to an image captcha and uses it either to sign in or to claim a device,
 * depending on the isSignIn flag of the ImageVerify it was built with. Both paths start work
 * through launchSafely(false), which runs a continuation object against the fragment's view model.
 * reGetVerify asks the view model for a new captcha for the same purpose.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Build
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.base.VerifyCallback
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.mvvm.viewmodel.ImageVerifyLoader
import com.bridezo.cloud_phone.mvvm.viewmodel.ReceiveDeviceLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.SignInContinuation
import java.util.Locale

/**
 * 图形验证码回调
 */
class SetObserverVerifyCallback(
    private val fragment: CloudPhoneFragment,
    private val data: ImageVerify
) : VerifyCallback {
    override fun callback(uuid: String, verifyCode: String) {
        //拿到uuid和验证码之后进行签到或者领取
        if (data.isSignIn) {
            val viewModel = fragment.viewModel
            // The third sign-in field is always sent as an empty string.
            val body = SignInBody(uuid, verifyCode, "")
            viewModel.launchSafely(false) { SignInContinuation(viewModel, body)() }
        } else {
            // The brand is uppercased with the default locale before the compare, so "Huawei" and
            // "huawei" both take this branch. This branch passes true as the third ReceiveBody
            // argument, while other brands leave that argument to its constructor default.
            if (Build.BRAND.uppercase(Locale.getDefault()) == "HUAWEI") {
                val viewModel = fragment.viewModel
                val body = ReceiveBody(uuid, verifyCode, true)
                viewModel.launchSafely(false) { ReceiveDeviceLambda(viewModel, body)() }
            } else {
                val viewModel = fragment.viewModel
                val body = ReceiveBody(uuid, verifyCode)
                viewModel.launchSafely(false) { ReceiveDeviceLambda(viewModel, body)() }
            }
        }
    }

    override fun reGetVerify() {
        val viewModel = fragment.viewModel
        // The isSignIn flag is passed along so the new captcha serves the same action as the one
        // being replaced.
        viewModel.loadImageVerify(data.isSignIn)
    }
}
