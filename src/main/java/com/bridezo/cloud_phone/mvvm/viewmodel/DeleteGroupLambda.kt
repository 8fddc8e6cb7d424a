package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

//region 删除分组 requestDeleteGroup

internal suspend fun DeviceManageViewModel.deleteGroup(groupId: Int) =
    repository.getCloudPhoneService().requestDeleteGroup(
        GroupOperationBody(
            operateInfo = arrayListOf(
                groupId
            )
        )
    ).let {
        if (checkResponseOrToast(it)) deleteGroupLiveData.value.i(true)
    }

//endregion
