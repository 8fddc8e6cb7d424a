/*
 * A NestedScrollView whose height is capped at a share of the screen height, read from the percent
 * attribute with 0.5 by default.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import com.bridezo.cloud_phone.R

/**
 *  带有最大高度限制的NestedScrollView
 */
class MaxHeightNestedScrollView @SuppressLint("Recycle", "CustomViewStyleable") @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attributeSet, defStyleAttr) {


    private var  maxHeightPercent = 0.5f


    init {
        val typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.MaxHeightNestedScrollView)
        maxHeightPercent = typedArray.getFloat(R.styleable.MaxHeightNestedScrollView_percent,0.5f)
        typedArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced, not combined: on a 2000 px tall screen with
        // percent 0.5, the view is measured with AT_MOST 1000 px, whatever the parent allowed.
        var mHeightMeasureSpec = heightMeasureSpec
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)

            mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (displayMetrics.heightPixels * maxHeightPercent).toInt(), MeasureSpec.AT_MOST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If reading the display metrics throws, mHeightMeasureSpec still holds the parent's spec,
        // so measuring falls back to normal.
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec)
    }
}
