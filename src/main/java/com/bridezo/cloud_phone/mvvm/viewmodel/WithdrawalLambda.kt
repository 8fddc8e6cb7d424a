package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.mine.WithdrawalBody
import com.bridezo.cloud_phone.R
import app.toast.Strings

class WithdrawalLambda(
    private val viewModel: MineViewModel,
    private val amount: Double,
    private val withdrawalType: Int,
    private val withdrawalSource: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val body = WithdrawalBody(amount, withdrawalType, withdrawalSource)

        val response = viewModel.mineRepository.mineService.requestWithdrawal(body)
        // withdrawalResult is only ever set to true. A failure shows the server message, or a
        // fixed fallback when it is null.
        if (response.isSuccess()) {
            viewModel.withdrawalResult.value = true
        } else {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(response.msg ?: "提现失败")
        }
    }
}
