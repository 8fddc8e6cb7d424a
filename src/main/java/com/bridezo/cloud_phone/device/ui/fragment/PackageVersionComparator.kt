/*
 * Sorts device versions ascending by a rank taken from versionCode after its first character is
 * dropped.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.DeviceVersion

// Versions 7, 8, 9, 10 and 12 get a fixed rank; other versions sort by their number.
class PackageVersionComparator : Comparator<DeviceVersion> {

    override fun compare(o1: DeviceVersion, o2: DeviceVersion): Int {
        // versionCode must be one character followed by digits, or toInt throws. Ranked numbers
        // sort 10, 9, 8, 12, 7. Other numbers keep their value, so 6 and 11 sort after 7, and 3
        // ties with 8.
        return compareValues(
            o1.versionCode.substring(1).toInt()
                .let {
                    when (it) {
                        7 -> 5
                        8 -> 3
                        9 -> 2
                        10 -> 1
                        12 -> 4
                        else -> it
                    }
                },
            o2.versionCode.substring(1).toInt()
                .let {
                    when (it) {
                        7 -> 5
                        8 -> 3
                        9 -> 2
                        10 -> 1
                        12 -> 4
                        else -> it
                    }
                },
        )
    }
}
