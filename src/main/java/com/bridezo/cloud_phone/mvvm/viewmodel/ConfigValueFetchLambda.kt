package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.BaseViewModel

/**
 * Always emits exactly once. A failed check and a null value both become "", so observers cannot
 * tell an error from an empty config.
 */
internal suspend fun MineViewModel.configValueFetch(configKey: String) {
    mineRepository.commonService.requestSysConfigValue(configKey).let {
        if (BaseViewModel.checkResponseOrToast(this, it))
            secondaryLiveData.i(it.data ?: "")
        else
            secondaryLiveData.i("")
    }
}
