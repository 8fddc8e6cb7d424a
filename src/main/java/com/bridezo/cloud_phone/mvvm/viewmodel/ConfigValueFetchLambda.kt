/*
 * Fetches the system config value for configKey into MineViewModel's configValueLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.base.BaseViewModel

/**
 * As a suspend () -> Unit, an instance can be passed wherever a suspend block is expected.
 */
class ConfigValueFetchLambda(
    private val viewModel: MineViewModel,
    private val configKey: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            mineRepository.commonService.requestSysConfigValue(configKey).let {
                if (checkResponseOrToast(this, it))
                    // Null data also becomes an empty string, so observers never receive null.
                    configValueLiveData.setValue(it.data ?: "")
                else
                    configValueLiveData.setValue("")
            }
        }
    }
}
