package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/** 拉取已授权记录，失败或异常时发布空列表 */
class AuthorizeRecordRequest(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            try {
                val baseResponse = mineRepository.mineService.requestAuthorizeRecord()
                // recordLiveData always gets a list, never null: missing data, a rejected
                // response and exceptions all become empty lists.
                if (checkResponseOrToast(baseResponse)) {
                    (baseResponse.data ?: ArrayList()).let {
                        recordLiveData.setValue(it)
                    }
                }else {
                    recordLiveData.setValue(ArrayList())
                }
            } catch (e: Exception) {
                recordLiveData.setValue(ArrayList())
            }
        }
    }
}
