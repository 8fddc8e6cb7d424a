/*
 * Binds SidebarMenu entries for a draggable sidebar. Each row shows the enum's text with an icon
 * above it, and a row whose menu is off is dimmed and disabled. The auto-rotate entry reads its
 * on/off state from the SPUtils key AUTO_ROTATE. The payload form of convert lets the host refresh
 * only that entry's label and icon after the stored value changes, without a full rebind.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SidebarMenusAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val sidebarMenu = item as SidebarMenu
        val tvMenu = holder.getView<TextView>(R.id.tv_menu)
        tvMenu.text = sidebarMenu.menu.value
        // Any menu value without its own case here gets the fullscreen icon through the else
        // branch.
        val drawable: Drawable? = when (sidebarMenu.menu) {
            MenuEnum.FULLSCREEN -> Utils.getDrawable(
                context,
                R.mipmap.fullscreen
            )

            MenuEnum.PREV -> Utils.getDrawable(context, R.mipmap.ic_back)
            MenuEnum.NEXT -> Utils.getDrawable(
                context,
                R.mipmap.ic_back1
            )
            MenuEnum.VOLUME_UP -> Utils.getDrawable(
                context,
                R.mipmap.volume_up
            )

            MenuEnum.VOLUME_DOWN -> Utils.getDrawable(
                context,
                R.mipmap.volume_down
            )

            MenuEnum.CLIPBOARD -> Utils.getDrawable(
                context,
                R.mipmap.bangdingshebei
            )

            MenuEnum.SHAKE -> Utils.getDrawable(
                context,
                R.mipmap.share
            )

            MenuEnum.SCREEN_SHOOT -> Utils.getDrawable(
                context,
                R.mipmap.cut
            )

            MenuEnum.CUSTOMER_SERVICE -> Utils.getDrawable(
                context,
                R.mipmap.contact
            )

            MenuEnum.UPLOAD -> Utils.getDrawable(
                context,
                R.mipmap.enter
            )

            MenuEnum.RENEW -> Utils.getDrawable(
                context,
                R.mipmap.renew
            )

            MenuEnum.RESTART -> Utils.getDrawable(
                context,
                R.mipmap.restart
            )
            // This case replaces the text set from menu.value with a label built from the stored
            // flag. The flag reads false when it was never saved, so the off state is what shows
            // first.
            MenuEnum.AUTO_ROTATE ->
                when (SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)) {
                    true -> {
                        tvMenu.text = "自动旋转:开"
                        Utils.getDrawable(
                            context,
                            R.mipmap.auto_rotate_open
                        )
                    }
                    false -> {
                        tvMenu.text = "自动旋转:关"
                        Utils.getDrawable(
                            context,
                            R.mipmap.auto_rotate_close
                        )
                    }
                }

            else -> Utils.getDrawable(context, R.mipmap.fullscreen)
        }
        // setCompoundDrawables draws with each drawable's current bounds, so the drawables from
        // Utils.getDrawable need their bounds set to be visible.
        tvMenu.setCompoundDrawables(null, drawable, null, null)

        // A disabled item view doesn't turn touches into clicks, and the half alpha marks the row
        // as unavailable. Both are set on every bind, because a recycled row may carry the other
        // state.
        holder.itemView.isEnabled = sidebarMenu.isEnabled

        if (sidebarMenu.isEnabled) {
            tvMenu.alpha = 1f
        } else {
            tvMenu.alpha = 0.5f
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val data = item as SidebarMenu
        // Only the first payload is read. A Boolean payload on any other row leaves it unchanged.
        // This branch repeats the AUTO_ROTATE case of the full convert, so label or icon changes
        // must be made in both places.
        if (payloads[0] is Boolean && data.menu == MenuEnum.AUTO_ROTATE) {
            val tvMenu = holder.getView<TextView>(R.id.tv_menu)
            val drawable: Drawable? = when (SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)) {
                true -> {
                    tvMenu.text = "自动旋转:开"
                    Utils.getDrawable(
                        context,
                        R.mipmap.auto_rotate_open
                    )
                }
                else -> {
                    tvMenu.text = "自动旋转:关"
                    Utils.getDrawable(
                        context,
                        R.mipmap.auto_rotate_close
                    )
                }
            }
            tvMenu.setCompoundDrawables(null, drawable, null, null)

        }
    }

}
