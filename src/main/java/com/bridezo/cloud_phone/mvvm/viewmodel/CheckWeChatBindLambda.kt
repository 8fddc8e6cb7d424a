package com.bridezo.cloud_phone.mvvm.viewmodel

class CheckWeChatBindLambda(private val viewModel: MineViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.getMineService()
            .requestCheckWeChatBind()
        // A rejected response publishes false, so observers cannot tell a failed check from a
        // genuine false result.
        if (viewModel.checkResponse(response, false)) {
            viewModel.weChatBindLiveData.value = response.data
        } else {
            viewModel.weChatBindLiveData.value = false
        }
        // Chain the next bind check once the WeChat result is published
        viewModel.launchSafely(showDialog = false, action = AliBindCheckAction(viewModel))
    }
}
