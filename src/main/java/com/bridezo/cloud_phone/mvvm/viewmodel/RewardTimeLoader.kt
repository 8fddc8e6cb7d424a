/*
 * Loads reward time, publishes it, then launches InviteAccountsCoroutine with arguments 1 and 1000
 * through launchSafely.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

import kotlin.coroutines.Continuation

class RewardTimeLoader(private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {

    override suspend fun invoke() {
        val result = viewModel.mineRepository.mineService.requestRewardTime()
        if (viewModel.checkResponseOrToast(result)) {
            viewModel.rewardTimeLiveData.setValue(result.data)
            // This is chained only after a passing check.
            val coroutine = InviteAccountsCoroutine(viewModel, 1, 1000)
            viewModel.launchSafely(false, coroutine)
        }
    }
}
