/*
 * Moves the given devices into group id and sets moveToGroupLiveData to true on an accepted
 * response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.GroupOperationBody

import java.util.ArrayList

internal suspend fun DeviceManageViewModel.moveToGroupRequest(id: Int, deviceIds: ArrayList<Long>) {
    val body = GroupOperationBody(id = id, deviceIds = deviceIds)
    repository.cloudPhoneService.requestMoveInstanceToGroup(body).let {
        // A rejected response never sets the LiveData, so observers get no false value.
        if (checkResponseOrToast(it))
            moveToGroupLiveData.setValue(true)
    }
}
