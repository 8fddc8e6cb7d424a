/*
 * Tracks the one LeftSlideHorizontalScrollView last reported as rolled out. addView marks a view
 * closed and gives it the shared listener. When another item reports rolled out on release, the
 * listener closes the tracked one and tracks the new one.
 */
package com.example.leftslideview

class LeftSlideUtils {
    fun getView(): LeftSlideHorizontalScrollView? {
        return view
    }

    fun setView(view: LeftSlideHorizontalScrollView?) {
        this.view = view
    }

    private var view: LeftSlideHorizontalScrollView? = null

    fun addView(view: LeftSlideHorizontalScrollView?) {
        view?.isRollOut = false
        view?.setMoveClickListener(listener)
    }

    // Keeps only one item rolled out: closes the previous one when another opens
    var listener: LeftSlideHorizontalScrollView.MoveClickListener =
        object : LeftSlideHorizontalScrollView.MoveClickListener {
            override fun onUpClickListener(leftSlideHorizontalScrollView: LeftSlideHorizontalScrollView, isRollOut: Boolean) {
                // A report from the view already tracked, or one saying a view closed, changes
                // nothing.
                if (view != leftSlideHorizontalScrollView && isRollOut) {
                    if (view != null) view!!.isRollOut = false
                    view = leftSlideHorizontalScrollView
                }
            }

            override fun onMoveClickListener(leftSlideHorizontalScrollView: LeftSlideHorizontalScrollView, moveX: Int) {}
        }
}
