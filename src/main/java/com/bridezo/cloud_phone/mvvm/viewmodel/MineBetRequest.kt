package com.bridezo.cloud_phone.mvvm.viewmodel

suspend fun MineViewModel.mineBetRequest() {
    try {
        val response = mineRepository.mineService.requestMineBet()
        if (checkResponseOrToast(response)) {
            mineBetLazy.value.i(response.data)
        } else {
            mineBetLazy.value.i(null)
        }
    } catch (e: Exception) {
        e.message
        mineBetLazy.value.i(null)
    }
}
