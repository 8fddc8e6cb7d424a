package com.bridezo.cloud_phone.common.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list that never ends: after the last item the first one follows again (and before the
 * first the last), so an AutoScrollRecyclerView can scroll a short list such as the winners
 * ticker forever. Rows leaving the list are recycled.
 */
class LooperLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || state.isPreLayout) return
        var top = 0
        var position = 0
        while (top < height && position < itemCount) {
            val h = addRow(recycler, position++, top, true)
            top += h
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || itemCount == 0) return 0
        if (dy > 0) {
            // rows after the last one, wrapping to the first item
            while (true) {
                val last = getChildAt(childCount - 1)!!
                val bottom = getDecoratedBottom(last)
                if (bottom - dy >= height) break
                if (addRow(recycler, (getPosition(last) + 1) % itemCount, bottom, true) == 0) break
            }
        } else {
            while (true) {
                val first = getChildAt(0)!!
                val top = getDecoratedTop(first)
                if (top - dy <= 0) break
                if (addRow(recycler, (getPosition(first) - 1 + itemCount) % itemCount, top, false) == 0) break
            }
        }
        offsetChildrenVertical(-dy)
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)!!
            if (getDecoratedBottom(child) < 0 || getDecoratedTop(child) > height) removeAndRecycleView(child, recycler)
        }
        return dy
    }

    /** Lays the item at position out below edge (or above it), returns its height. */
    private fun addRow(recycler: RecyclerView.Recycler, position: Int, edge: Int, below: Boolean): Int {
        val view = recycler.getViewForPosition(position)
        if (below) addView(view) else addView(view, 0)
        measureChildWithMargins(view, 0, 0)
        val h = getDecoratedMeasuredHeight(view)
        val top = if (below) edge else edge - h
        layoutDecorated(view, 0, top, getDecoratedMeasuredWidth(view), top + h)
        return h
    }
}
