/*
 * Sorts CloudPhone items by sortStatus in ascending natural order, lowest status first.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone

// 手机排序状态Comparator
class PhoneSortStatusComparator : Comparator<CloudPhone> {
    override fun compare(a: CloudPhone, b: CloudPhone): Int {
        return a.sortStatus.compareTo(b.sortStatus)
    }

}
