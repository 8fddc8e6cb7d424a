/*
 * Orders CloudPhone items by the number built from all digitRegex matches in instanceName, joined
 * in order.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.CloudPhone
import java.math.BigInteger
import kotlin.text.Regex

// 比较器类，用于比较手机数字
class PhoneDigitComparator(
    private val digitRegex: Regex
) : Comparator<CloudPhone> {

    override fun compare(a: CloudPhone, b: CloudPhone): Int {

        // With a regex matching digit runs, the name "a1b23" joins to "123".
        val aDigits = digitRegex.findAll(a.instanceName).joinToString("", transform = DigitValueMapper)
        // No match counts as zero. BigInteger takes digit strings of any length, but the joined
        // text must parse as an integer.
        val aNum = if (aDigits.isEmpty()) BigInteger.ZERO else BigInteger(aDigits)

        val bDigits = digitRegex.findAll(b.instanceName).joinToString("", transform = DigitValueMapper)
        val bNum = if (bDigits.isEmpty()) BigInteger.ZERO else BigInteger(bDigits)

        return aNum.compareTo(bNum)

    }
}
