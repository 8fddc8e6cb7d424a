/*
 * Shows each SidebarMenu as a text row labelled with its menu value and an open or closed icon
 * chosen by item.open; implementing DraggableModule lets BaseQuickAdapter support dragging rows.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.common.utils.Utils

import android.widget.TextView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SidebarMenuAdapter(layoutResId: Int, list: MutableList<SidebarMenu>?) :
    BaseQuickAdapter<SidebarMenu, BaseViewHolder>(layoutResId, list), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: SidebarMenu) {
        val tvMenu = holder.getView<TextView>(R.id.tv_menu)
        tvMenu.text = item.menu.value
        // Unlike the WithIntrinsicBounds variant, this call draws each drawable with the bounds it
        // already has, so the icon shows only if the returned drawable has bounds set; the top,
        // right and bottom drawables are cleared.
        tvMenu.setCompoundDrawables(
            if (item.open) Utils.getDrawable(
                context,
                R.drawable.ic_edit_nav_sidebar_open
            ) else Utils.getDrawable(
                context,
                R.drawable.ic_edit_nav_sidebar_close
            ),
            null,
            null,
            null
        )
    }
}
