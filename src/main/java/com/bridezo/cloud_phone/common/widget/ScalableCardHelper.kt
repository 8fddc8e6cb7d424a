/*
 * Card carousel on a RecyclerView. A PagerSnapHelper snaps one card at a time, a scroll listener
 * rescales every visible card on each scroll step, and the snapped card's adapter position is
 * reported when scrolling settles, but only if it changed. attachToRecyclerView wires both parts,
 * and scaling is skipped unless the layout manager is a LinearLayoutManager.
 */
package com.bridezo.cloud_phone.common.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * 首页单卡片轮播：卡片一页一页吸附，两侧卡片缩小，停在新的一页时通知 onPageSelected
 */
class ScalableCardHelper(private val listener: OnPageChangeListener) {

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
    }

    private val snapHelper = PagerSnapHelper()
    /**
     * Last reported position. It starts at NO_POSITION, so the first settle always reports, and
     * settling again on the same card reports nothing.
     */
    private var currentPosition = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scaleCards(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                if (position != currentPosition) {
                    currentPosition = position
                    listener.onPageSelected(position)
                }
            }
        })
    }

    private fun scaleCards(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val center = recyclerView.width / 2f
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childCenter = (child.left + child.right) / 2f
            // The centred card is full size; one card width away it is shown at 90 %.
            val fraction = min(1f, abs(center - childCenter) / child.width.coerceAtLeast(1))
            // Example: a card 300 px wide whose centre is 150 px from the list's centre has
            // fraction 0.5 and scale 0.95; at 300 px or more the scale stays at 0.9.
            val scale = 1f - 0.1f * fraction
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
