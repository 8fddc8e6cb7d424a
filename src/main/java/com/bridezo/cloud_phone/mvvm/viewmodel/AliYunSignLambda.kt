/*
 * Fetches signature data; only on success is it tagged with isUpdate and handed to
 * aliYunSignLiveData's value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

//region 获取阿里云签名

internal suspend fun MainViewModel.aliYunSign(isUpdate: Boolean) =
    mainRepository.getMainService().requestAliYunSign().let {
        if (it.isSuccess) {
            var data = it.data
            data?.isUpdate = isUpdate
            aliYunSignLiveData.value.i(data)
        }
    }

//endregion
