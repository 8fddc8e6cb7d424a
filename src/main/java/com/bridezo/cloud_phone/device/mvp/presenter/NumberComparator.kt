/*
 * Orders values by their Long conversion, so 1.9 and 1.2 compare equal.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import kotlin.comparisons.compareValues

class NumberComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Number).toLong(), (o2 as Number).toLong())
    }
}
