/*
 * Requests renewal packages for the vip code, renew ids, group-renew flag and channel, and always
 * stores a list in vipPackageLiveData's value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponse
import com.bridezo.cloud_phone.device.data.DevicePackageBody

//region 获取续费套餐 requestVipPackage

internal suspend fun DeviceManageViewModel.vipPackage(
    vipCode: String,
    renewIds: ArrayList<Long>,
    isGroupRenew: Boolean?,
    channelCode: String,
) =
    repository.cloudPhoneService.requestVipPackage(
        DevicePackageBody(
            vipCode = vipCode,
            renewIds = renewIds,
            isGroupRenew = isGroupRenew,
            channelCode = channelCode,
        )
    ).let {
        // A failed check or null data yields an empty list rather than null.
        if (checkResponse(it, false)) vipPackageLiveData.value.setValue(it.data ?: arrayListOf())
        else vipPackageLiveData.value.setValue(arrayListOf())
    }

//endregion
