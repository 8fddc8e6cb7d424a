package com.bridezo.cloud_phone.mvvm.viewmodel

suspend fun MineViewModel.loginOut() {
    // The response is ignored, so failure is silent and exceptions reach the caller.
    mineRepository.getMineService().requestLoginOut()
}
