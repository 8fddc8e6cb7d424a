/*
 * Compares two objects by a key chosen by the integer kind given at construction. Each branch
 * casts both arguments to one type and compares a single key, so null or mismatched arguments
 * throw.
 */
package app.ui.comparators

import android.view.View
import androidx.core.view.ViewCompat
import com.bridezo.cloud_phone.device.data.DeviceModel
import com.bridezo.cloud_phone.device.data.DeviceVersion
import java.io.File
import java.util.Comparator
import kotlin.comparisons.compareValues

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Ascending by top edge, e.g. tops 40 and 10 give 30, so the second view sorts first.
        0 -> (a as View).top - (b as View).top
        1 -> {
            // Higher z first
            val firstZ = ViewCompat.getZ(a as View)
            val secondZ = ViewCompat.getZ(b as View)
            if (firstZ > secondZ) {
                -1
            } else if (firstZ < secondZ) {
                1
            } else {
                0
            }
        }
        2 -> (a as androidx.viewpager.widget.f_2).b - (b as androidx.viewpager.widget.f_2).b
        3 -> compareValues((a as DeviceModel).sort, (b as DeviceModel).sort)
        4 -> {
            // Maps version numbers 10, 9, 8, 12 and 7 to ranks 1 to 5; other numbers keep their value
            val firstCode = (a as DeviceVersion).versionCode.substring(1).toInt()
            val firstRank = when (firstCode) {
                7 -> 5
                8 -> 3
                9 -> 2
                10 -> 1
                12 -> 4
                else -> firstCode
            }
            val secondCode = (b as DeviceVersion).versionCode.substring(1).toInt()
            val secondRank = when (secondCode) {
                7 -> 5
                8 -> 3
                9 -> 2
                10 -> 1
                12 -> 4
                else -> secondCode
            }
            compareValues(firstRank, secondRank)
        }
        // Ascending by array length.
        5 -> (a as ByteArray).size - (b as ByteArray).size
        // Newest file first
        6 -> java.lang.Long.compare((b as File).lastModified(), (a as File).lastModified())
        7 -> (a as w.f_2).b - (b as w.f_2).b
        else -> Integer.compare((a as x.g_2).a, (b as x.g_2).a)
    }
}
