/*
 * Suspend callable that loads the invited-user list for a MineViewModel into listLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class InviteUserLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            try {
                val response = mineRepository.mineService.requestInviteUser()
                // A null data field and any caught exception both post an empty list, so observers
                // get a list, never null.
                listLiveData.setValue(response.data ?: arrayListOf())
            } catch (e: Exception) {
                listLiveData.setValue(arrayListOf())
            }
        }
    }
}
