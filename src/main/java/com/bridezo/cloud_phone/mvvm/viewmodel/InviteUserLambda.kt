package com.bridezo.cloud_phone.mvvm.viewmodel

suspend fun MineViewModel.inviteUser() {
    // Null data and any exception both give an empty list; nothing is thrown to the caller.
    try {
        val response = mineRepository.getMineService().requestInviteUser()
        inviteUserList.i(response.data ?: arrayListOf())
    } catch (e: Exception) {
        inviteUserList.i(arrayListOf())
    }
}
