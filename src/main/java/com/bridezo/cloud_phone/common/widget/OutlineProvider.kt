/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with a fixed corner
 * radius.
 */
package com.bridezo.cloud_phone.common.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, view!!.width, view.height, radius)
    }
}
