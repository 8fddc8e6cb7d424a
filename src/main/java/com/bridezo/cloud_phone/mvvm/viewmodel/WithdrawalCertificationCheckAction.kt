/*
 * Checks whether the user is certified before a withdrawal. A passing response whose data is true
 * starts WithdrawalLambda with the same amount, type and source in a separate launchSafely call.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.base.launchSafely

/**
 * 提现认证接口
 */
class WithdrawalCertificationCheckAction(
    private val viewModel: MineViewModel,
    private val amount: Double,
    private val withdrawalType: Int,
    private val withdrawalSource: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService
            .requestCheckCertification()
        if (viewModel.checkResponseOrToast(response)) {
            if (response.data == true) {
                viewModel.launchSafely(false, WithdrawalLambda(viewModel, amount, withdrawalType, withdrawalSource))
            } else {
                // This branch runs for false or null data. When the check itself fails, no
                // LiveData is set here.
                viewModel.withdrawalResult.value = false
            }
        }
    }

}
