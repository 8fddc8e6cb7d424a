package com.bridezo.cloud_phone.mvvm.viewmodel

//region 个人中心 - GBRecord requestNewGBRecord

internal suspend fun MineViewModel.newGBRecord() =
    mineRepository.getMineService().requestNewGBRecord().let {
        if (it.isSuccess) newGBRecordLiveData.value.i(it.data ?: arrayListOf())
        else newGBRecordLiveData.value.i(arrayListOf())
    }

//endregion
