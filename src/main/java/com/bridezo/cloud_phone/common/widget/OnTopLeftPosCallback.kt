package com.bridezo.cloud_phone.common.widget

import android.graphics.RectF
import zhy.com.highlight.HighLight
import zhy.com.highlight.position.OnBaseCallback

/**
 * Puts a guide tip right above the highlighted view, starting offset px left of the view's left
 * edge.
 */
class OnTopLeftPosCallback(offset: Float = 0f) : OnBaseCallback(offset) {
    override fun getPos(rightMargin: Float, bottomMargin: Float, rectF: RectF, marginInfo: HighLight.MarginInfo) {
        marginInfo.leftMargin = maxOf(rectF.left - offset, 0f)
        marginInfo.bottomMargin = bottomMargin + rectF.height()
    }
}
