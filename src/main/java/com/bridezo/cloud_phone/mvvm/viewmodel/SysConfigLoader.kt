/*
 * Reads one system config value by key and publishes it, using an empty string both on failure and
 * for null data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class SysConfigLoader(private val viewModel: CloudPhoneViewModel, private val configKey: String) {

    suspend operator fun invoke() {
        val response = viewModel.repository.commonService.requestSysConfigValue(configKey)
        viewModel.sysConfigLiveData.value = if (response.isSuccess) response.data ?: "" else ""
    }
}
