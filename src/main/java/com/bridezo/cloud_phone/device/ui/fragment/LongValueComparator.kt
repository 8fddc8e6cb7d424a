/*
 * Orders elements by their Long value, so 1.9 and 1 compare equal. A non-Number element throws.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import java.util.Comparator

class LongValueComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Number).toLong(), (o2 as Number).toLong())
}
