/*
 * Row model for a multi-item list adapter, which reads itemType (0 by default) to pick the row
 * layout.
 */
package com.bridezo.cloud_phone.device.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RenewDeviceData(
    var id: Int? = null,
    var groupName: String? = null,
    var instanceList: ArrayList<CloudPhone>? = null,
    var cloudPhone: CloudPhone? = null,
    var isCheck: Boolean = false,
    var isExpand: Boolean = false,
    override val itemType: Int = 0
) : MultiItemEntity
