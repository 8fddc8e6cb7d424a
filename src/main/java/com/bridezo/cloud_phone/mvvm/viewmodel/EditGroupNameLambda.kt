package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

//region 编辑分组名称

internal suspend fun DeviceManageViewModel.editGroupName(id: Int, groupName: String) =
    repository.getCloudPhoneService().requestEditGroupName(
        GroupOperationBody(
            id = id,
            groupName = groupName
        )
    ).let {
        if (checkResponseOrToast(it)) editGroupNameLiveData.value.i(true)
    }

//endregion
