/*
 * Binds presale PreSalePackage entries into item_double_eleven_package rows: the VIP icon and
 * device name, a struck-through original price, the subsidy, the sale price, the deposit and the
 * amount left after the deposit. Each row also gets two debounced buttons whose clicks go to
 * DoubleElevenPackageClickListener with this adapter, the row holder and a button index. Callers
 * register an OnPayButtonClick through setOnPayButtonClickListener or payButtonClick. Items are
 * stored as Any, so each element given to the list must be a PreSalePackage for convert's cast to
 * succeed.
 */
package com.bridezo.cloud_phone.mine.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.PreSalePackage
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.listeners.DoubleElevenPackageClickListener
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 双十一购买的套餐列表适配器
 */
class DoubleElevenPackageAdapter(data: ArrayList<PreSalePackage>, val type: Int = defaultValue) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_double_eleven_package, data as MutableList<Any>) {

    /** A row's pay button: the deposit (type 0, the presale) or the final payment (type 1). */
    interface OnPayButtonClick {
        /**
         * Both methods default to doing nothing, so a listener overrides only the one it needs.
         */
        fun doPayDeposit(position: Int) {}
        fun doPayFinalPayment(position: Int) {}
    }

    var payButtonClick: OnPayButtonClick? = null

    fun setOnPayButtonClickListener(listener: OnPayButtonClick) {
        payButtonClick = listener
    }

    public override fun convert(holder: BaseViewHolder, item: Any) {

        val psp = item as PreSalePackage

        // 关联活动
        holder.setGone(R.id.btn_link_activity, false)
        // 关联套餐
        holder.setGone(R.id.btn_link_package, true)

        // Both buttons are enabled only when isCanReserve is true; null counts as false.
        holder.setEnabled(R.id.btn_link_package, psp.isCanReserve ?: false)
        holder.setEnabled(R.id.btn_link_activity, psp.isCanReserve ?: false)
        // The package tag is shown only for the entry whose id is -1.
        holder.setGone(R.id.iv_package_tag, psp.id != -1)
        holder.setImageResource(
            R.id.iv_vip_code, when (psp.vipCode) {
                "VIP1" -> R.drawable.vip_1
                "VIP2" -> R.drawable.vip_2
                "VIP3" -> R.drawable.vip_3
                "VIP4" -> R.drawable.vip_4
                else -> R.drawable.vip_0
            }
        )
        // Names for VIP1 to VIP4 get a suffix. On the baidu channel it is a -B marker plus a
        // system version taken from deviceVersionCode (V8, V12, else 10); on other channels it is
        // a fixed -Z 10 marker. For example, vipName X with V12 gives "X-B 12系统".
        holder.setText(
            R.id.tv_device_name, when (psp.vipCode) {
                "VIP1", "VIP2", "VIP3", "VIP4" -> {
                    if (psp.channelCode == "baidu") {
                        psp.vipName + "-B " + when (psp.deviceVersionCode) {
                            "V8" -> "8系统"
                            "V12" -> "12系统"
                            else -> "10系统"
                        }
                    } else {
                        "${psp.vipName}-Z 10系统"
                    }
                }

                else -> psp.vipName
            }
        )

        // 原价
        val tvPrice = holder.getView<TextView>(R.id.tv_package_price)
        // Assigning flags replaces every paint flag, so anti-aliasing has to be switched back on
        // after the strike-through is set.
        tvPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvPrice.paint.isAntiAlias = true


        holder.setText(R.id.tv_package_price, "原价：¥" + psp.originPrice + "/台")

        // 补贴：原价-售价+保证金
        val subsidy = psp.originPrice - psp.salePrice + psp.deposit

        // The subsidy is original price minus sale price plus deposit, so prices of 100 and 80
        // with a deposit of 10 give a subsidy of 30.
        holder.setText(R.id.tv_subsidy, "抵扣¥$subsidy")
        // 售价
        holder.setText(R.id.price, psp.salePrice.toString())
        // 押金
        holder.setText(R.id.deposit, psp.deposit.toString())
        // Shows sale price minus deposit rounded half-up to two places. Converting back to Double
        // drops trailing zeros, so 70.00 prints as "70.0".
        holder.setText(
            R.id.validDepositAfterFirstPay,
            BigDecimal(psp.salePrice - psp.deposit).setScale(2, RoundingMode.HALF_UP).toDouble()
                .toString()
        )
        // 点击关联活动的事件
        val linkActivity = holder.getView<View>(R.id.btn_link_activity)
        // applyGlobalDebouncing shares one debounce window across all debounced views, so a quick
        // second tap on any such button is ignored. Index 0 marks the activity button and 1 the
        // package button.
        ClickUtils.applyGlobalDebouncing(
            linkActivity,
            DoubleElevenPackageClickListener(this, holder, 0)
        )
        // 关联套餐
        ClickUtils.applyGlobalDebouncing(
            holder.getView<View>(R.id.btn_link_package),
            DoubleElevenPackageClickListener(this, holder, 1)
        )
    }


    companion object {
        const val defaultValue = 0
    }

}
