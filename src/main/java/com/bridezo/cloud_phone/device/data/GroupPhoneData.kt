package com.bridezo.cloud_phone.device.data

/**
 * One group with its cloud phones, as GET api/app/group/v2/instance/list returns it.
 */
data class GroupPhoneData(
    var id: Int,
    var groupName: String,
    var instanceList: ArrayList<CloudPhone>?,
    var isCheck: Boolean = false,
    var isExpand: Boolean = false
)
