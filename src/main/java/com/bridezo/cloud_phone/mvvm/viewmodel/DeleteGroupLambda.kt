/*
 * Deletes one group by wrapping its id in a one-element deleteGroupIds list, then sets true on
 * groupDeletedLiveData's value if the response passes.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

//region 删除分组 requestDeleteGroup

internal suspend fun DeviceManageViewModel.deleteGroupRequest(groupId: Int) =
    repository.cloudPhoneService.requestDeleteGroup(
        GroupOperationBody(
            deleteGroupIds = arrayListOf(
                groupId
            )
        )
    ).let {
        // When checkResponseOrToast returns false, nothing is posted.
        if (checkResponseOrToast(it)) groupDeletedLiveData.value.setValue(true)
    }

//endregion
