/*
 * Submits a weekly sign-in and, on success, publishes a value to signInSuccess. Rejections and
 * exceptions both go to onSignInFailed, passing the same info, week and flag.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.SignInInfo

/**
 * @description: 签到（周）
 */
class WeekSignInLambda(
    private val viewModel: DeviceManageViewModel,
    private val info: SignInInfo,
    private val isNormalSignIn: Boolean,
    private val week: Int
) :
    suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = viewModel.repository.cloudPhoneService.requestWeekSignIn(info)
            if (response.isSuccess()) {
                // A normal sign-in publishes info.isDoubling; any other kind publishes 0.
                viewModel.signInSuccess.value = if (isNormalSignIn) info.isDoubling else 0
            } else {
                viewModel.onSignInFailed(response.msg, info, week, isNormalSignIn)
            }
        } catch (t: Exception) {
            // A thrown exception has no server message, so null is passed in its place.
            viewModel.onSignInFailed(null, info, week, isNormalSignIn)
        }

    }
}
