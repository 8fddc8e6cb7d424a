package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.SignInInfo

/**
 * @description: 签到（周）
 */
class WeekSignInLambda(
    private val viewModel: CloudPhoneViewModel,
    private val info: SignInInfo,
    private val isNormalSignIn: Boolean,
    private val week: Int
) :
    suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = viewModel.repository.getCloudPhoneService().requestWeekSignIn(info)
            if (response.isSuccess()) {
                // A normal sign-in publishes info.isDoubling, otherwise 0.
                viewModel.signInLiveData.value = if (isNormalSignIn) info.isDoubling else 0
            } else {
                viewModel.handleSignInResult(response.msg, info, week, isNormalSignIn)
            }
        } catch (t: Exception) {
            // Exceptions reuse the rejection handler, passing null in place of a server message.
            viewModel.handleSignInResult(null, info, week, isNormalSignIn)
        }

    }
}
