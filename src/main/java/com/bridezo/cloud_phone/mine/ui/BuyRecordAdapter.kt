/*
 * Fills a purchase order row from a BuyRecord: date, type, order number, package, quantity,
 * status, a price split into whole and fractional parts, an optional struck-through original price
 * and a coupon line. Tapping the order number passes it to the TextCallback listener if one is
 * set.
 */
package com.bridezo.cloud_phone.mine.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.TextCallback
import com.bridezo.cloud_phone.mine.BuyRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BuyRecordAdapter(layoutResId: Int, data: MutableList<BuyRecord>?) :
    BaseQuickAdapter<BuyRecord, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val defaultIndex = 0  //索引值
    }

    var listener: TextCallback? = null

    override fun convert(holder: BaseViewHolder, item: BuyRecord) {
        holder.setText(R.id.tv_date, item.createTime)
        // orderSource "6" shows the deposit label, "7" puts the final-payment label before
        // orderTypeDesc, and any other source shows orderTypeDesc alone.
        holder.setText(
            R.id.tv_type, when (item.orderSource) {
                "6" -> "定金"
                "7" -> "尾款-${item.orderTypeDesc}"
                else -> {item.orderTypeDesc}
            }
        )
        holder.setText(R.id.tv_order_id, "订单编号：${item.orderNo}")
        // Uses vipName when packageName is empty.
        holder.setText(R.id.tv_package, "云手机套餐：${if (item.packageName.isEmpty()) item.vipName else item.packageName}"
        )
        holder.setText(R.id.tv_num, "购买数量：${item.buyCount}台")
        holder.setText(
            R.id.tv_state,
            "购买状态：${if (item.orderSource == "6") "定金支付成功" else item.orderDesc}"
        )  //订单状态
        // Splits the amount's text at the decimal point, so "12.5" shows as "12" and ".5" in the
        // two price views.
        val priceArray =
            item.totalAmount.toString().split(".")
        holder.setText(R.id.tv_price_start, priceArray[0])
        holder.setText(R.id.tv_price_end, "." + priceArray[1])
        val originalPrice: TextView
        originalPrice = holder.getView(R.id.tv_origin_price)
        originalPrice.paint.isAntiAlias = true //抗锯齿
        // Assigning flags replaces any flags the paint already had with strike-through plus
        // anti-aliasing.
        originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The original price is shown only when a coupon was used; without one the view is hidden
        // and its text is not updated.
        originalPrice.visibility = if (item.couponType == null) {
            View.GONE
        } else {
            originalPrice.text = "¥${item.originalAmount}"
            View.VISIBLE
        }

        // Type 1 shows couponAmount as a fixed coupon, 2 shows couponDiscount times ten as a
        // discount rate (0.8 gives 8.0), and other non-null types show couponAmount as a red
        // packet.
        holder.setText(
            R.id.tv_coupon, when (item.couponType) {
                null -> {
                    "优惠券：未使用优惠券"
                }

                1 -> {
                    "优惠券：" + item.couponAmount + "元优惠券"
                }

                2 -> {

                    "优惠券：" + item.couponDiscount!! * 10 + "折折扣券"
                }

                else -> {
                    "优惠券：" + item.couponAmount + "元红包"
                }
            }
        )
        //订单编号
        val tvOrderId: TextView = holder.getView(R.id.tv_order_id)
        tvOrderId.setOnClickListener { listener?.callback(item.orderNo) }
    }
}
