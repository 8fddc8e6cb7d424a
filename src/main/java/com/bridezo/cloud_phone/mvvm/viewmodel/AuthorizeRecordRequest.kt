package com.bridezo.cloud_phone.mvvm.viewmodel

/** 拉取已授权记录，失败或异常时发布空列表 */
suspend fun MineViewModel.requestAuthorizeRecord() {
    try {
        val baseResponse = mineRepository.mineService.requestAuthorizeRecord()
        // authorizeRecordLiveData always gets a list, never null: missing data, a rejected
        // response and exceptions all become empty lists.
        if (checkResponseOrToast(baseResponse)) {
            (baseResponse.data ?: ArrayList()).let {
                authorizeRecordLiveData.i(it)
            }
        }else {
            authorizeRecordLiveData.i(ArrayList())
        }
    } catch (e: Exception) {
        authorizeRecordLiveData.i(ArrayList())
    }
}
