package com.bridezo.cloud_phone.device.data

import java.io.Serializable

/**
 * A group as the group pickers list it: the first entry of the home list is "所有分组" with id -1.
 */
data class GroupData(
    var id: Int,
    var groupName: String,
    var instanceCount: Int = 0,
    var isCheck: Boolean = false
) : Serializable
