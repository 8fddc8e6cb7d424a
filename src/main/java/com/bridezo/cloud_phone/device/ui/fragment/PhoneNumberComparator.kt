/*
 * Sorts CloudPhone items by the integer in the first regex match of instanceName.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone
import kotlin.text.Regex

// 比较器类，用于比较手机编号
class PhoneNumberComparator(
    private val regex: Regex
) : Comparator<CloudPhone> {

    override fun compare(a: CloudPhone, b: CloudPhone): Int {
        // A missing match, or text that does not fit an Int, counts as 0.
        val aNum = regex.find(a.instanceName)?.value?.toIntOrNull() ?: 0
        val bNum = regex.find(b.instanceName)?.value?.toIntOrNull() ?: 0
        return aNum.compareTo(bNum)
    }

}
