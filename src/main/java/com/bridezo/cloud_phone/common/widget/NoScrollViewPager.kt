/*
 * ViewPager with a switch that swallows swipes. While noScroll is set, both touch handlers return
 * false without calling ViewPager, so drags neither turn pages nor are taken from the children.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be switched off with setNoScroll(true); setCurrentItem still turns the pages.
 */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)

    /**
     * Returning false here leaves the whole gesture to the page's own children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)
}
