package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.BaseViewModel

/**
 * Posts the check result on every call, true on success and false otherwise.
 */
internal suspend fun MineViewModel.unbindAli() {
    mineRepository.mineService.requestUnBindAli().let {
        unbindAliLiveData.i(BaseViewModel.checkResponseOrToast(this, it))
    }
}
