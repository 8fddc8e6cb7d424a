/*
 * Fetches the config value for configKey and passes it to lazyLiveData1.value.i, using an empty
 * string on rejection or null data.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.BaseViewModel

internal suspend fun MainViewModel.configValueLiveData(configKey: String) {
    mainRepository.commonService.requestSysConfigValue(configKey).let {
        if (BaseViewModel.checkResponseOrToast(this, it))
            lazyLiveData1.value.i(it.data ?: "")
        else
            lazyLiveData1.value.i("")
    }
}
