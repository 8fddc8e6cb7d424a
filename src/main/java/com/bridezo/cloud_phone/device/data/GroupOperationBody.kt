package com.bridezo.cloud_phone.device.data

/**
 * Body of the group calls: add (groupName), rename (id, groupName), delete (deleteGroupIds) and
 * move (id of the target group, deviceIds).
 */
data class GroupOperationBody(
    var id: Int? = null,
    var groupName: String? = null,
    var deleteGroupIds: ArrayList<Int>? = null,
    var deviceIds: ArrayList<Long>? = null
)
