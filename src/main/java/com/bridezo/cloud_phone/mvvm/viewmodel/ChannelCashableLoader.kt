package com.bridezo.cloud_phone.mvvm.viewmodel

import com.blankj.utilcode.util.SPUtils

class ChannelCashableLoader(private val viewModel: MineViewModel) {

    suspend operator fun invoke() {
        try {
            val requestCashAble = viewModel.mineRepository.getMineService()
                .requestChannelCashAble(SPUtils.getInstance().getInt("SP_USER_ID"))

            // Only a 200 code with exactly one row counts; empty or multiple rows give 0.0.
            val double = if (requestCashAble.code == 200 && requestCashAble.rows.isNotEmpty() && requestCashAble.rows.size <= 1) {
                requestCashAble.rows[0].cashableAccount ?: 0.0
            } else {
                0.0
            }
            viewModel.channelCashableLiveData.value = double
        } catch (e: Exception) {
            viewModel.channelCashableLiveData.value = 0.0
        }
    }
}
