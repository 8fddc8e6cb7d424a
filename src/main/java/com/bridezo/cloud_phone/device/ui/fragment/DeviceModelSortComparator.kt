/*
 * Orders device models ascending by their sort value; compareValues ranks a null value lowest.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.DeviceModel

class DeviceModelSortComparator : Comparator<DeviceModel> {
    override fun compare(o1: DeviceModel, o2: DeviceModel): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
