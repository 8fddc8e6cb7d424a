/*
 * Renames a group by sending its id and new name, then sets true on groupRenamedLiveData's value
 * when checkResponseOrToast accepts the response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

//region 编辑分组名称

internal suspend fun DeviceManageViewModel.editGroupNameRequest(id: Int, groupName: String) =
    repository.cloudPhoneService.requestEditGroupName(
        GroupOperationBody(
            id = id,
            groupName = groupName
        )
    ).let {
        // A rejected response leaves the live data untouched.
        if (checkResponseOrToast(it)) groupRenamedLiveData.value.setValue(true)
    }

//endregion
