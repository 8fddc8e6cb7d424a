/*
 * Lists Account items with avatar, nickname and ID; the current account shows the img_current
 * marker, and every other account shows img_switch, whose click reports the row position to
 * switchAccountListener.
 */
package com.bridezo.cloud_phone.mine.ui

import android.widget.ImageView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ButtonClickListener
import com.bridezo.cloud_phone.mine.Account
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class QuickAccountAdapter(layoutResId: Int, list: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Account
        // Exactly one of the two icons is visible in each row, chosen by isCurrent.
        holder.setGone(R.id.img_current, !item.isCurrent)
        holder.setGone(R.id.img_switch, item.isCurrent)
        holder.setText(R.id.tv_nickname, item.nickName)
        holder.setText(R.id.tv_info, "ID：${item.id}")
        val imgAvatar = holder.getView<QMUIRadiusImageView>(R.id.img_avatar)
        // ic_def_head is shown while the avatar loads.
        Glide.with(context).load(item.avatar).placeholder(R.drawable.ic_def_head).into(imgAvatar)
        // The listener is read at click time, so one set after binding still applies; while it is
        // null the click is ignored.
        holder.getView<ImageView>(R.id.img_switch).setOnClickListener { switchAccountListener?.onButtonClick(holder.layoutPosition) }
    }

    var switchAccountListener: ButtonClickListener? = null

    companion object {
        const val defaultValue = 0
    }
}
