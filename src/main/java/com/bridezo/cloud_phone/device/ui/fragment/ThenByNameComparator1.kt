/*
 * Wraps another comparator and breaks its ties by case-sensitive instanceName, giving equal
 * primary keys a fixed order.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone

// 比较器类，用于根据名称排序
class ThenByNameComparator1(
    private val comparator: Comparator<CloudPhone>
) : Comparator<CloudPhone> {
    override fun compare(a: CloudPhone, b: CloudPhone): Int {
        // 先用前一个比较器比较
        val res = comparator.compare(a, b)
        // For example, with equal expireSeconds the names "B" and "A" sort as "A" first.
        return if (res == 0) {
            // 如果结果相同，则根据实例名称比较手机
            a.instanceName.compareTo(b.instanceName)
        } else
            res
    }
}
