package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 提现记录加载动作实现
 */
suspend fun withdrawalRecordLoader(viewModel: MineViewModel) {
    val response = viewModel.mineRepository.getMineService().requestWithdrawalRecord()
    if (checkResponseOrToast(viewModel, response)) {
        val data = response.data
        // A null payload and a failed check both give an empty list, never null.
        viewModel.withdrawalRecordLiveData.i(data ?: arrayListOf())
    } else {
        viewModel.withdrawalRecordLiveData.i(arrayListOf())
    }
}
