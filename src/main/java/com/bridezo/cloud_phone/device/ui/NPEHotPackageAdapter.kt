/*
 * Shows hot-selling packages as cards with a background that cycles through four images, a cover
 * image, a title, the sale price and a struck-through original price.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Paint
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PackageList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.text.DecimalFormat

class NPEHotPackageAdapter(listData: ArrayList<PackageList>) :
    BaseQuickAdapter<PackageList, BaseViewHolder>(R.layout.item_npe_hot_card_layout, listData) {

    /**
     * "#0.00" always prints two decimals and at least one integer digit, so 9.5 becomes "9.50" and
     * 0.5 becomes "0.50".
     */
    val priceFormat = DecimalFormat("#0.00")

    override fun convert(helper: BaseViewHolder, item: PackageList) {

        // Backgrounds repeat every four positions; position 5 gives 5 % 4 = 1, which selects
        // day_sell_item2_bg.
        when {
            helper.layoutPosition % 4 == 0 -> {
                helper.setBackgroundResource(R.id.llHotContainer, R.mipmap.day_sell_item1_bg)
            }
            helper.layoutPosition % 4 == 1 -> {
                helper.setBackgroundResource(R.id.llHotContainer, R.mipmap.day_sell_item2_bg)
            }
            helper.layoutPosition % 4 == 2 -> {
                helper.setBackgroundResource(R.id.llHotContainer, R.mipmap.day_sell_item3_bg)
            }
            else -> {
                helper.setBackgroundResource(R.id.llHotContainer, R.mipmap.day_sell_item4_bg)
            }
        }

        val cover = helper.getView<QMUIRadiusImageView>(R.id.ivCover)
        Glide.with(context).load(item.iconUrl).into(cover)

        helper.setText(R.id.tvTitle, item.title)
        // salePrice must be non-null here, and it is shown without the "¥" sign that the original
        // price carries.
        helper.setText(R.id.tvSaleAmount, priceFormat.format(item.salePrice!!))
        val deletedPrice = helper.getView<TextView>(R.id.tvDiscountAmount)
        // Without an originPrice, the sale price is repeated as the struck-through amount.
        deletedPrice.text = "¥ ${priceFormat.format(item.originPrice ?: item.salePrice)}"
        // Assigning flags replaces every paint flag, anti-aliasing included, which is why the next
        // line turns anti-aliasing back on.
        deletedPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
        deletedPrice.paint.isAntiAlias = true
    }

}
