/*
 * Tab indicator line that paints the base class's line rectangle with a horizontal gradient.
 * setGradientColors stores both ends and redraws, and each draw builds a new shader spanning the
 * line's current left and right edges, so the gradient follows the line as it moves.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab indicator line filled with a left-to-right gradient from startColor to endColor instead of
 * one colour.
 */
class GradientLinePagerIndicator(context: Context) : LinePagerIndicator(context) {
    private var startColor = 0
    private var endColor = 0

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rect = lineRect
        // Opaque black, so the paint's alpha does not fade the shader; the gradient supplies the
        // visible colour.
        paint.color = 0xFF000000.toInt()
        paint.shader = LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        super.onDraw(canvas)
    }
}
