/*
 * Sorts CloudPhone items by ascending expireSeconds, so phones with the least remaining time come
 * first.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone

// 手机到期时间Comparator
class PhoneExpireComparator : Comparator<CloudPhone> {
    override fun compare(a: CloudPhone, b: CloudPhone): Int {
        return a.expireSeconds.compareTo(b.expireSeconds)
    }
}
