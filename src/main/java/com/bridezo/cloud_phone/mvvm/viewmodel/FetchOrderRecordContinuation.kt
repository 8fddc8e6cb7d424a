/*
 * Loads one page of order records with the given index and size and publishes it to
 * buyRecordLiveData when invoked as a suspend lambda.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.base.checkResponseOrToast

internal class FetchOrderRecordContinuation(
    private val viewModel: MineViewModel,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val body = BasePagingBody(pageIndex, pageSize)
            val baseResponse = viewModel.mineRepository.mineService.requestOrderRecord(body)
            // A rejected response and any exception both publish null, so observers must treat
            // null as failure, not as an empty page.
            if (checkResponseOrToast(viewModel, baseResponse)) {
                viewModel.buyRecordLiveData.setValue(baseResponse.data)
            } else {
                viewModel.buyRecordLiveData.setValue(null)
            }
        } catch (e: Exception) {
            viewModel.buyRecordLiveData.setValue(null)
        }
    }
}
