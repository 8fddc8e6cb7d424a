/*
 * Loads the cashable channel balance for the user id stored under SP_USER_ID and always publishes
 * a Double to channelWithdrawalLiveData, falling back to 0.0.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import kotlin.coroutines.Continuation

import com.blankj.utilcode.util.SPUtils

class ChannelCashableLoader(private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val requestCashAble = viewModel.mineRepository.mineService
                .requestChannelCashAble(SPUtils.getInstance().getInt("SP_USER_ID"))

            // A value counts only with code 200 and exactly one row. Two rows or an empty list
            // give 0.0, and so does a null cashableAccount.
            val double = if (requestCashAble.code == 200 && requestCashAble.rows.isNotEmpty() && requestCashAble.rows.size <= 1) {
                requestCashAble.rows[0].cashableAccount ?: 0.0
            } else {
                0.0
            }
            viewModel.channelWithdrawalLiveData.value = double
        } catch (e: Exception) {
            viewModel.channelWithdrawalLiveData.value = 0.0
        }
    }
}
