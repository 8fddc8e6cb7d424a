/*
 * Shows each PopupViewMenu as one TextView, with its icon drawn above its text.
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PopupMenuAdapter(listData: ArrayList<PopupViewMenu>) :
    BaseQuickAdapter<PopupViewMenu, BaseViewHolder>(R.layout.item_clipboard, listData) {
    override fun convert(holder: BaseViewHolder, item: PopupViewMenu) {
        val data = item
        val tvMenuText = holder.getView<TextView>(R.id.tv_menu)
        tvMenuText.text = data.text
        val drawable = Utils.getDrawable(context, data.iconId)
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so the drawable needs its bounds set to appear.
        tvMenuText.setCompoundDrawables(null, drawable, null, null)
    }
}
