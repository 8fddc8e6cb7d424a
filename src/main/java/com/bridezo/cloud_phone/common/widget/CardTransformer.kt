/*
 * Scales ViewPager pages by their offset, so the centered card is full size and its neighbours
 * shrink to minScale.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager

class CardTransformer(var context: Context) : ViewPager.PageTransformer {
    var minScale = 0.95f
    override fun transformPage(page: View, position: Float) {
        var value = minScale
        if (position in 0.0..1.0) {
            // The scale is linear, from 1 at position 0 to minScale at position 1, so position 0.5
            // gives 0.975.
            value = (minScale * position + 1) - position
        } else if (position <= 0 && position >= -1.0f) {
            value = 1 + position - minScale * position
        }
        page.scaleX = value
        page.scaleY = value
    }
}
