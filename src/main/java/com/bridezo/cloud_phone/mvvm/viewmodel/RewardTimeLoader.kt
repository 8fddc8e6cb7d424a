package com.bridezo.cloud_phone.mvvm.viewmodel

class RewardTimeLoader(private val viewModel: MineViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.mineRepository.getMineService().requestRewardTime()
        if (viewModel.checkResponseOrToast(result)) {
            viewModel.rewardTimeLiveData.value.i(result.data)
            // InviteAccountsCoroutine is launched only after a passing reward-time check, never on
            // failure.
            val coroutine = InviteAccountsCoroutine(viewModel, 1, 1000)
            viewModel.launchSafely(false, coroutine)
        }
    }
}
