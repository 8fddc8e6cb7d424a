/*
 * Binds DevicePackage items of three row types: 1 is a plain package, 2 is a discounted one with a
 * struck-through original price and a promotion name, and 3 is an empty placeholder that is left
 * unbound. Bound rows are coloured by isCheck and the adapter-wide level. They show the sale price
 * split into integer and decimal parts, and either a price label or a countdown. Timers are kept
 * in countDownTimers keyed by their view, so rebinding a recycled view cancels its old timer
 * first. setLevel changes the tier and redraws every row.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.util.concurrent.TimeUnit

class DevicePackageAdapter(listData: ArrayList<DevicePackage>) :
    BaseMultiItemQuickAdapter<DevicePackage, BaseViewHolder>(listData) {

    /**
     * Running timers, keyed by the hash code of the tvCountdown view each one updates. convert
     * cancels and removes a view's entry before it adds a new one.
     */
    private val countDownTimers = SparseArray<CountDownTimer>()

    var level: String = "VIP1"

    /**
     * Remaining promotion time in seconds. It is one value for every row, not per item, and is
     * read at each bind.
     */
    var countdownSeconds: Long = 0

    init {
        // Type 3 rows return early in convert, so adapter_empty_device needs none of the ids read
        // there.
        addItemType(1, R.layout.adapter_package)
        addItemType(2, R.layout.adapter_favorable_package)
        addItemType(3, R.layout.adapter_empty_device)
    }

    override fun convert(holder: BaseViewHolder, item: DevicePackage) {
        if (getItemViewType(holder.layoutPosition) == 3) {
            return
        }

        val bg = holder.getView<View>(R.id.item)
        val time = holder.getView<TextView>(R.id.time)
        val integer = holder.getView<TextView>(R.id.tv_integer)
        val decimal = holder.getView<TextView>(R.id.tv_decimal)
        val package_name = holder.getView<TextView>(R.id.package_name)
        val price = holder.getView<QMUIRoundButton>(R.id.price)
        // Checked rows take the tier palette with white price text; unchecked rows use one grey
        // palette whatever the level.
        if (item.isCheck) {
            price.setTextColor(Color.WHITE)
            when (level) {
                "VIP1" -> {
                    bg.setBackgroundResource(R.drawable.bg_item_package_vip1)
                    time.setTextColor(Color.parseColor("#FF497FFF"))
                    integer.setTextColor(Color.parseColor("#FF497FFF"))
                    decimal.setTextColor(Color.parseColor("#FF497FFF"))
                    price.setBgData(ColorStateList.valueOf(Color.parseColor("#FF7EABFF")))
                }

                "VIP2" -> {
                    bg.setBackgroundResource(R.drawable.bg_item_package_vip2)
                    time.setTextColor(Color.parseColor("#FF886DF3"))
                    integer.setTextColor(Color.parseColor("#FF886DF3"))
                    decimal.setTextColor(Color.parseColor("#FF886DF3"))
                    price.setBgData(ColorStateList.valueOf(Color.parseColor("#FFBCB6FD")))
                }

                "VIP3" -> {
                    bg.setBackgroundResource(R.drawable.bg_item_package_vip3)
                    time.setTextColor(Color.parseColor("#FFA88B43"))
                    integer.setTextColor(Color.parseColor("#FFA88B43"))
                    decimal.setTextColor(Color.parseColor("#FFA88B43"))
                    price.setBgData(ColorStateList.valueOf(Color.parseColor("#FFDCBF91")))
                }

                "VIP4" -> {
                    bg.setBackgroundResource(R.drawable.bg_item_package_vip4)
                    time.setTextColor(Color.parseColor("#FFFFDFA3"))
                    integer.setTextColor(Color.parseColor("#FFFFDFA3"))
                    decimal.setTextColor(Color.parseColor("#FFFFDFA3"))
                    price.setBgData(ColorStateList.valueOf(Color.parseColor("#FFE7CC9A")))
                }

                else -> {
                    bg.setBackgroundResource(R.drawable.bg_item_package_normal_select)
                    time.setTextColor(Color.parseColor("#FF886DF3"))
                    integer.setTextColor(Color.parseColor("#FF886DF3"))
                    decimal.setTextColor(Color.parseColor("#FF886DF3"))
                    price.setBgData(ColorStateList.valueOf(Color.parseColor("#FFBCB6FD")))
                }
            }
        } else {
            price.setTextColor(Color.parseColor("#FFA9ADB6"))
            price.setBgData(ColorStateList.valueOf(Color.parseColor("#FFD7DBE9")))
            bg.setBackgroundResource(R.drawable.bg_item_package_normal)
            time.setTextColor(Color.parseColor("#FF596380"))
            integer.setTextColor(Color.parseColor("#FF596380"))
            decimal.setTextColor(Color.parseColor("#FF596380"))
        }

        if (holder.itemViewType == 2) {
            val original = holder.getView<TextView>(R.id.original)
            // Assigning flags replaces every paint flag, anti-aliasing included, which is why the
            // next line turns it back on.
            original.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            original.paint.isAntiAlias = true
            original.text = "¥${item.originPrice}"
            holder.setText(R.id.promotion_name,item.promotionName)

        }

        package_name.text = item.packageName
        // The text form of the price is cut at its dot, so it is expected to contain one; e.g.
        // "19.9" gives "19." and "9".
        val split = item.salePrice.toString().split(".")
        integer.text = split[0] + "."
        decimal.text = split[1]

        val tvCountdown: TextView = holder.getView(R.id.tvCountdown)

        // Countdown is only shown for promotion type 5 when less than a day remains
        if (item.promotionType == 5 && countdownSeconds > 0 && countdownSeconds < 24 * 60 * 60) {
            // e.g. countdownSeconds 3600 on a type 5 item hides the price and shows the timer,
            // while 0 or 86400 on the same item shows the price.
            price.visibility = View.GONE
            tvCountdown.visibility = View.VISIBLE

            // A recycled view may still hold a timer from its former item; cancelling it keeps two
            // timers from writing to one TextView.
            val existingTimer = countDownTimers[tvCountdown.hashCode()]
            existingTimer?.cancel()
            if (existingTimer != null) {
                countDownTimers.remove(tvCountdown.hashCode())
            }

            val totalCountdown = countdownSeconds.let {
                // e.g. 3600 s becomes 3,600,500 ms, ticking every 1,000 ms.
                TimeUnit.SECONDS.toMillis(it) + 500
            }
            val countDownInterval =
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
            if (countdownSeconds > 0) {
                // start() returns the timer itself, which is stored so that the next bind of this
                // view can cancel it.
                val countDownTimer =
                    PackageCountDownTimer(totalCountdown, countDownInterval, this, tvCountdown).start()
                countDownTimers.put(tvCountdown.hashCode(), countDownTimer)
            } else {
                tvCountdown.text = "优惠已到期"
                return
            }
        } else {
            tvCountdown.visibility = View.GONE
            price.visibility = View.VISIBLE
            // With no description the label is the daily average, e.g. avgPrice 1.5 shows
            // "¥1.5/天".
            if (item.promotionDescription.isNullOrEmpty()) {
                price.text = "¥${item.avgPrice}/天"
            } else {
                price.text = item.promotionDescription
            }
        }
    }

    companion object {
        @JvmStatic
        fun setLevel(adapter: DevicePackageAdapter, level: String) {
            adapter.level = level
            adapter.notifyDataSetChanged()
        }
    }
}
