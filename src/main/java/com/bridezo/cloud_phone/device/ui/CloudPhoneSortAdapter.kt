/*
 * Binds SortData rows by writing each sortName into tv_category_name and colouring it by whether
 * the row is checked.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.SortData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat

class CloudPhoneSortAdapter(layoutResId: Int, list: MutableList<SortData>?) :
    BaseQuickAdapter<SortData, BaseViewHolder>(layoutResId, list) {
    public override fun convert(helper: BaseViewHolder, item: SortData) {
        helper.setText(R.id.tv_category_name, item.sortName)
        // Checked rows use color_101010 and unchecked rows color_999999. Both branches set the
        // colour, so a recycled row never keeps the previous row's colour.
        if (item.isCheck) {
            helper.setTextColor(
                R.id.tv_category_name,
                ContextCompat.getColor(context, R.color.color_101010)
            )
        } else {
            helper.setTextColor(
                R.id.tv_category_name,
                ContextCompat.getColor(context, R.color.color_999999)
            )
        }
    }
}
