package com.example.leftslideview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A list row that slides left to show the buttons laid out after its content (its one child is
 * wider than the row). On release it settles open or closed, whichever is nearer, and tells its
 * listener; LeftSlideUtils keeps one row open at a time through that listener.
 */
class LeftSlideHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface MoveClickListener {
        fun onUpClickListener(leftSlideHorizontalScrollView: LeftSlideHorizontalScrollView, isRollOut: Boolean)

        fun onMoveClickListener(leftSlideHorizontalScrollView: LeftSlideHorizontalScrollView, moveX: Int)
    }

    private var moveClickListener: MoveClickListener? = null

    /** True while the buttons are shown; setting it slides the row open or closed. */
    var isRollOut = false
        set(value) {
            field = value
            smoothScrollTo(if (value) menuWidth() else 0, 0)
        }

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun setMoveClickListener(listener: MoveClickListener?) {
        moveClickListener = listener
    }

    /** How far the row slides: the width of the buttons past its right edge. */
    private fun menuWidth(): Int = if (childCount == 0) 0 else maxOf(0, getChildAt(0).width - width)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveClickListener?.onMoveClickListener(this, scrollX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isRollOut = scrollX > menuWidth() / 2
                moveClickListener?.onUpClickListener(this, isRollOut)
            }
        }
        return handled
    }
}
