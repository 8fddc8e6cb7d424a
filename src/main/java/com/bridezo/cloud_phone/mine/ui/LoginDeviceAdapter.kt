/*
 * Builds rows that show nothing from their Int items; each row gets TouchFeedbackListener(1), and
 * a click passes the view's id and the row's current layout position to itemCallback.
 */
package com.bridezo.cloud_phone.mine.ui

import app.listeners.TouchFeedbackListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoginDeviceAdapter(layoutResId: Int, list: MutableList<Int>?) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.itemView.setOnTouchListener(TouchFeedbackListener(1))
        holder.itemView.setOnClickListener { itemCallback?.invoke(it.id, holder.layoutPosition) }
    }

    /**
     * While this is null, clicks are ignored.
     */
    var itemCallback: ((Int, Int) -> Unit)? = null

    companion object {
        const val defaultValue = 0
    }
}
