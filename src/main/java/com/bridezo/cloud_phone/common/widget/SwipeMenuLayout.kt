/*
 * Swipe-to-reveal row. onMeasure sizes the row from its first child and adds up the other
 * children's widths into menuWidth, and onLayout places those menus past the right edge. Touch
 * handling then scrolls the whole row horizontally between 0 and menuWidth. onInterceptTouchEvent
 * claims a gesture only once it becomes a mostly horizontal drag beyond the touch slop; after
 * that, onTouchEvent follows the finger and snaps on release. With swiping off, or with no visible
 * menus, both handlers step aside.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.bridezo.cloud_phone.common.base.OnMoveEndCallBack
import kotlin.math.abs

/**
 * Row whose first child is the content and whose other children are menu buttons laid out to its
 * right. Swiping left slides the menus into view; on release the row settles open when more than
 * half the menu shows, closed otherwise, and tells the callback which.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var onMoveEndCallBack: OnMoveEndCallBack? = null
    /**
     * Total width of the visible menu children, recomputed on every measure; zero turns swiping
     * off.
     */
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    /**
     * scrollX at touch-down, so a drag that starts with the menu open continues from the open
     * position.
     */
    private var downScrollX = 0
    private var dragging = false

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) {
            scrollTo(0, 0)
        }
    }

    fun setOnMoveEndCallBack(callBack: OnMoveEndCallBack?) {
        onMoveEndCallBack = callBack
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (i == 0) {
                width = child.measuredWidth
                height = child.measuredHeight
            } else {
                menuWidth += child.measuredWidth
                height = maxOf(height, child.measuredHeight)
            }
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The content fills the row's inner width, which pushes the menus out of view until
            // the row scrolls.
            val w = if (i == 0) width - paddingLeft - paddingRight else child.measuredWidth
            child.layout(x, paddingTop, x + w, height - paddingBottom)
            x += w
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable || menuWidth == 0) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downScrollX = scrollX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // The horizontal movement must exceed both the slop and the vertical movement, so
                // vertical scrolling of a surrounding list is left alone.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    // Keeps a scrolling parent from taking over the rest of this gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable || menuWidth == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downScrollX = scrollX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left raises scrollX. Example: down at x=300 with scrollX 0 and
                // menuWidth 160; at x=200 the target is 100, and at x=100 it would be 200, which
                // is clamped to 160.
                val target = (downScrollX - (event.x - downX)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: with menuWidth 160 the row opens when released past 80 px; exactly 80
                // closes it.
                val expand = scrollX > menuWidth / 2
                scrollTo(if (expand) menuWidth else 0, 0)
                dragging = false
                onMoveEndCallBack?.onMoveEndCallback(expand)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
