/*
 * Sorts by instanceName with case-sensitive lexicographic String.compareTo, so "10" sorts before
 * "9".
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone

// 手机名称Comparator
class PhoneNameComparator : Comparator<CloudPhone> {
    override fun compare(a: CloudPhone, b: CloudPhone): Int {
        return a.instanceName.compareTo(b.instanceName)
    }
}
