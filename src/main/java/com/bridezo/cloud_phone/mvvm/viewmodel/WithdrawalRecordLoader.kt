/*
 * Suspend action that loads withdrawal records from mineService and publishes them to
 * withdrawalRecords, with an empty list as the fallback.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 提现记录加载动作实现
 */
class WithdrawalRecordLoader(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService.requestWithdrawalRecord()
        if (checkResponseOrToast(viewModel, response)) {
            val data = response.data
            // A null data field and a failed check both publish an empty list, so this loader
            // never publishes null.
            viewModel.withdrawalRecords.setValue(data ?: arrayListOf())
        } else {
            viewModel.withdrawalRecords.setValue(arrayListOf())
        }
    }
}
