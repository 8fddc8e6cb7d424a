/*
 * Binds each activation code string to a list row and wires its delete and copy icons to debounced
 * click handlers, each given this adapter, the row holder and an action code.
 */
package com.bridezo.cloud_phone.mine.ui

import android.view.View
import app.ui.listeners.ActivationCodeClickListener
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 激活码
 */
class ActivationCodeAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val defaultIndex = 0
    }

    var listener: ActionButtonListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the list holds anything other than String.
        item as String
        holder.setText(R.id.tvActivateCodeNo, item)
        //删除
        val deleteIv: View = holder.getView(R.id.iv_delete)
        // Passes 0 for the delete icon and 1 for the copy icon below; this int is the only
        // difference between the two listeners.
        ClickUtils.applyGlobalDebouncing(deleteIv, ActivationCodeClickListener(this, holder, 0))
        //复制
        val copyIv: View = holder.getView(R.id.iv_copy)
        ClickUtils.applyGlobalDebouncing(copyIv, ActivationCodeClickListener(this, holder, 1))
    }
}
