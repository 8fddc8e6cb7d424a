/*
 * Binds each Coupon into an item_coupon row. couponStyle, set by the owner before rows bind, picks
 * the check-mark drawable, its tint, the text colors and the alpha of the left panel. The coupon's
 * own fields fill the type label, value, stacking rule, order type, range text and validity dates.
 * Tapping the range text passes that text to onCheckChanged when the coupon's isIndent flag is
 * set.
 */
package com.bridezo.cloud_phone.mine.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.Coupon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listeners.RangeDescribeLayoutListener
import java.text.DecimalFormat

class CouponAdapter(listData: ArrayList<Coupon>) : BaseQuickAdapter<Coupon, BaseViewHolder>(
    R.layout.item_coupon,
    listData
) {

    /**
     * Receives the coupon's rangeDescribe when its range text is tapped; while this is null, taps
     * do nothing.
     */
    var onCheckChanged: ((String) -> Unit)? = null

    // 样式
    var couponStyle: Int = 1

    // 优惠券折扣格式化
    val discountFormat: DecimalFormat = DecimalFormat("#0.0")

    public override fun convert(holder: BaseViewHolder, item: Coupon) {

        // The selected mark is shown only while item.isCheck is true.
        holder.setGone(R.id.image_coupon_check, !item.isCheck)

        val imageView = holder.getView<ImageView>(R.id.coupon_check)

        // Styles 2 and 3 have their own check drawable; every other value, including 1 and 4,
        // falls back to the first one.
        holder.setImageResource(R.id.coupon_check
            , when (couponStyle) {
                2 -> R.drawable.ic_coupon_check2
                3 -> R.drawable.ic_coupon_check3
                else -> R.drawable.ic_coupon_check1
            })

        // Style 4 hides the check mark entirely, though it still gets the same colors and alpha as
        // style 1 below.
        holder.setGone(R.id.coupon_check, couponStyle == 4)

        val view = holder.getView<View>(R.id.linear_coupon_left)

        var alpha: Float

        // Styles 1 and 4 keep the panel fully opaque, while style 2 and any other value fade it to
        // 0.75. Only the catch-all branch also recolors the description and time text; style 2
        // uses the same text colors as 1 and 4.
        when (couponStyle) {
            2 -> {
                alpha = 0.75f
                holder.setTextColor(R.id.text_coupon_description, Color.parseColor("#333333"))
                holder.setTextColor(R.id.text_coupon_time, Color.parseColor("#666666"))
                imageView.imageTintList = ColorStateList.valueOf(Color.parseColor("#D9D9D9"))
            }

            1, 4 -> {
                alpha = 1f
                holder.setTextColor(R.id.text_coupon_description, Color.parseColor("#333333"))
                holder.setTextColor(R.id.text_coupon_time, Color.parseColor("#666666"))
                imageView.imageTintList = ColorStateList.valueOf(Color.parseColor("#0066FF"))
            }

            else -> {
                alpha = 0.75f
                holder.setTextColor(R.id.text_coupon_description, Color.parseColor("#d9d9d9"))
                holder.setTextColor(R.id.text_coupon_time, Color.parseColor("#d9d9d9"))
                imageView.imageTintList = ColorStateList.valueOf(Color.parseColor("#D9D9D9"))

            }
        }
        view.alpha = alpha


        // Type 1 and any type other than 2 show couponAmount, or the error text when it is null.
        // Type 2 shows the discount scaled by ten and requires couponDiscount to be non-null.
        when (item.couponType) {
            1 -> {
                holder.setText(R.id.text_coupon_limit, "优惠券(元)")
                holder.setText(R.id.text_coupon_value, item.couponAmount?.toString() ?: "错误")
            }

            2 -> {
                holder.setText(R.id.text_coupon_limit, "折扣券(折)")
                // A discount of 0.85 becomes 8.5 and formats as "8.5". A discount of 0.8 gives
                // "8.0", because the pattern always keeps one decimal.
                holder.setText(
                    R.id.text_coupon_value,
                    discountFormat.format(item.couponDiscount!! * 10)
                )
            }

            else -> {
                holder.setText(R.id.text_coupon_limit, "红包(元)")
                holder.setText(R.id.text_coupon_value, item.couponAmount?.toString() ?: "错误")
            }
        }

        // Only an overlayStatus of 1 shows the stackable-with-activities text; every other value
        // shows the not-stackable text.
        holder.setText(
            R.id.text_coupon_is_use_with_activity,
            if (item.overlayStatus == 1) "可与活动叠加使用" else "不可与活动叠加使用"
        )

        holder.setText(
            R.id.text_coupon_type, when (item.orderType) {
                // Order type 1 is labelled new purchase and 2 renewal; anything else is labelled
                // general.
                1 -> "新增"
                2 -> "续费"
                else -> "通用"
            }
        )

        holder.setText(R.id.text_coupon_description, item.rangeDescribe)
        val textCouponDescription = holder.getView<TextView>(R.id.text_coupon_description)
        textCouponDescription.viewTreeObserver.addOnGlobalLayoutListener(
            RangeDescribeLayoutListener(textCouponDescription, item)
        )
        // 监听点击事件
        // Only a coupon whose range text is cut short reports it.
        textCouponDescription.setOnClickListener {
            if (item.isIndent) onCheckChanged?.invoke(item.rangeDescribe)
        }

        holder.setText(
            R.id.text_coupon_time,
            "有效期：${item.startTime} 至 ${item.endTime}"
        )

    }

    companion object {
        const val defaultType = 0
    }


}
