package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.device.data.BuryingPointBody

//region 埋点上传 requestBuryingPoint

internal suspend fun MainViewModel.buryingPoint(buryingPointBody: BuryingPointBody) =
    mainRepository.getCommonService().requestBuryingPoint(buryingPointBody)

//endregion
