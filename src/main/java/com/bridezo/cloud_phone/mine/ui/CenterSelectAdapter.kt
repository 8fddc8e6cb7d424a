/*
 * Lists plain strings and marks the row at selectedPosition, which is fixed when the adapter is
 * built, with the theme colour and a visible check icon; every other row gets black text and a
 * hidden icon.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList

class CenterSelectAdapter(listData: ArrayList<Any>, val selectedPosition: Int) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_center_lay, listData) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as String
        holder.setText(R.id.tv_content,item)
        if(holder.layoutPosition == selectedPosition){
            holder.setTextColorRes(R.id.tv_content,R.color.color_theme)
        }else{
            holder.setTextColorRes(R.id.tv_content,R.color.black)
        }
        holder.setGone(R.id.iv_select,holder.layoutPosition != selectedPosition)

    }
}
