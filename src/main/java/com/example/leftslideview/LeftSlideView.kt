/*
 * onMeasure stores wSize, tWidth and tHeight, and onLayout reads them, so layout depends on a
 * prior measure pass. The width comes from the parent's width spec plus the second child's
 * measured width. The height comes from the first child alone.
 */
package com.example.leftslideview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays out a full-width content view with a button view appended to its right.
 */
class LeftSlideView : ViewGroup {
    /**
     * Height of child 0 and combined width of both children, written in onMeasure and read in
     * onLayout.
     */
    var tHeight = 0
    var tWidth = 0
    val contentView : View?
        get() = getChildAt(0)

    val btnView : View?
        get() = getChildAt(1)

    /**
     * Parent-given width, used as the split point between the two children.
     */
    var wSize = 0

    constructor(context : Context) : super(context)

    constructor(context : Context, attrs : AttributeSet?) : super(context , attrs)



    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context , attrs , defStyleAttr) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var resultWidth = 0
        val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Expects exactly the two children; with fewer, getChildAt returns null and this throws.
        val first = getChildAt(0)
        tHeight = first.measuredHeight
        // Example: the parent gives 1080 px and the button measures 200 px, so tWidth ends at
        // 1280.
        resultWidth = ViewGroup.getDefaultSize(wSize, wSpecMode)
        tWidth = resultWidth
        first.measure(tWidth , tHeight)
        val layoutParams: LayoutParams = first.layoutParams
        layoutParams.width = resultWidth
        val second = getChildAt(1)
        tWidth += second.measuredWidth
        second.measure(second.measuredWidth , tHeight)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(tWidth,tHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
         var contentView = contentView
         var btnView = btnView
        // The content spans 0 to wSize and the button spans wSize to tWidth, both at the content's
        // height; the l, t, r and b arguments are not used.
        contentView?.layout(0,0,wSize,tHeight)
        btnView?.layout(wSize,0,tWidth,tHeight)
    }
}
