/*
 * Supplies a circular highlight shape for the HighLight guide library. drawShape paints a circle,
 * blurred when blurRadius is positive, centred on the target bounds into the library's bitmap.
 * resetRectF4Shape wraps the target's left edge by the real screen width.
 */
package com.bridezo.cloud_phone.common.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.Display
import zhy.com.highlight.HighLight.ViewPosInfo
import zhy.com.highlight.shape.BaseLightShape

/**
 * 自定义圆形光环形状
 */
class CustomCircleLightShape(private val mActivity: Activity) : BaseLightShape() {

    /**
     * 绘制形状
     *
     * @param calculateBitmap 用于绘制的位图
     * @param info 形状矩形信息
     */
    override fun drawShape(calculateBitmap: Bitmap, info: ViewPosInfo) {
        val canvas = Canvas(calculateBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
        paint.isAntiAlias = true

        // 如果模糊半径大于0，则添加模糊效果
        if (blurRadius > 0) {
            // Blur.SOLID keeps the circle filled inside its edge and blurs only outward.
            val blurMaskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
            paint.maskFilter = blurMaskFilter
        }

        // 计算圆心并绘制圆形
        val centerX = info.bounds.left + info.bounds.width() / 2f
        val centerY = info.bounds.top + info.bounds.height() / 2f
        // The diameter equals the larger side. A 200×100 target gets radius 100, so its corners,
        // about 112 px from the centre, lie outside the circle.
        val radius = Math.max(info.bounds.width(), info.bounds.height()) / 2f
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    /**
     * 重置矩形区域信息以适应形状
     *
     * @param targetBounds 目标矩形
     * @param dx x轴偏移量
     * @param dy y轴偏移量
     */
    override fun resetRectF4Shape(targetBounds: RectF, dx: Float, dy: Float) {
        val x = targetBounds.left
        val windowManager = mActivity.windowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        // 获取屏幕宽高
        var deviceWidth = displayMetrics.widthPixels
        var deviceHeight = displayMetrics.heightPixels
        try {
            // 使用反射获取真实屏幕大小
            val size = Point()
            // getRealSize includes system decoration areas; if the reflective call fails, the
            // widthPixels/heightPixels values stay in use.
            val mGetRawSize = Display::class.java.getMethod("getRealSize", Point::class.java)
            mGetRawSize.invoke(display, size)
            deviceWidth = size.x
            deviceHeight = size.y
        } catch (ignored: Exception) {
            // 反射调用失败，忽略异常
        }

        // 重置矩形区域的位置
        targetBounds.offsetTo(x % deviceWidth, targetBounds.top)
    }
}
