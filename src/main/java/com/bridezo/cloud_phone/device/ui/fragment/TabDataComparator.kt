/*
 * Orders strings by the integer after their first character, so "t9" sorts before "t10".
 */
package com.bridezo.cloud_phone.device.ui.fragment

class TabDataComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as String).substring(1).toInt()
            .compareTo((o2 as String).substring(1).toInt())
    }
}
