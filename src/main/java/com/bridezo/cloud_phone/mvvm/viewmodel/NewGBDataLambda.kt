package com.bridezo.cloud_phone.mvvm.viewmodel

//region 个人中心 - GBData requestNewGBData

internal suspend fun MineViewModel.newGBData() =
    mineRepository.getCommonService().requestNewGBData().let {
        if (it.isSuccess) newGBDataLiveData.value.i(it.data)
    }

//endregion
