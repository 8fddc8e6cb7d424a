/*
 * A suspend-callable request that loads the user's bet records into betRecordLiveData and
 * publishes null for any failure.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

class MineBetRequest(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            // A rejected response and a thrown Exception both end in null, so observers get a
            // single failure value for either case.
            try {
                val response = mineRepository.mineService.requestMineBet()
                if (checkResponseOrToast(response)) {
                    betRecordLiveData.setValue(response.data)
                } else {
                    betRecordLiveData.setValue(null)
                }
            } catch (e: Exception) {
                e.message
                betRecordLiveData.setValue(null)
            }
        }
    }
}
