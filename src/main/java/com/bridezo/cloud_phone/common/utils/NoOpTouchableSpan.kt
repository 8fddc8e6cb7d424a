/*
 * Passes all five arguments unchanged to QMUITouchableSpan and overrides onSpanClick with an empty
 * body, so a click on the span runs no code of its own.
 */
package com.bridezo.cloud_phone.common.utils

import android.view.View
import com.qmuiteam.qmui.span.QMUITouchableSpan

class NoOpTouchableSpan(
    view: View,
    normalTextColor: Int,
    pressedTextColor: Int,
    normalBackgroundColor: Int,
    pressedBackgroundColor: Int
) : QMUITouchableSpan(
    view,
    normalTextColor,
    pressedTextColor,
    normalBackgroundColor,
    pressedBackgroundColor
) {
    override fun onSpanClick(widget: View) {
        // 建议什么都不写，或者在这里打个 Log 确保它没被调用
    }
}
