/*
 * Rewrites every "span" substring in content to "newSpan", including inside longer words.
 */
package com.bridezo.cloud_phone.common.widget

object HtmlTagUtil {

    private const val OLD_SPAN = "span"

    const val NEW_SPAN = "newSpan"

    fun replaceSpan(content: String): String {
        return content.replace(OLD_SPAN, NEW_SPAN)
    }
}
