/*
 * Item decoration that gives every item the same space px on all four sides, so neighbouring items
 * end up 2 × space apart.
 */
package com.bridezo.cloud_phone.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间距：每一项四周各留 space px（默认不留）。
 */
class SpaceItemDecoration(private val space: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
