/*
 * Passes each regex match through unchanged, so joinToString in PhoneDigitComparator glues all
 * matched runs together.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import kotlin.text.MatchResult

// 单例对象，用于映射匹配到的连续数字
internal object DigitValueMapper : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence =
        match.value // 返回匹配的字符序列
}
