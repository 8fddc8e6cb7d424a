/*
 * Binds each PackageList to a package card in one fixed layout. The vipCode picks the tier theme:
 * card background, face image, labels, memory and storage chips with their icons, and stroke and
 * text colors. After that, fields common to every tier are filled from the item: a title with a
 * duration derived from buyTime, the sale price, and a struck-through original price, both with
 * two decimals. Every branch sets the same properties, so a recycled row never keeps another
 * tier's look.
 */
package com.bridezo.cloud_phone.device.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PackageList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.text.DecimalFormat
import com.bridezo.cloud_phone.common.utils.Utils

class NewNPEPackageAdapter(
    listData: ArrayList<PackageList>,
) : BaseQuickAdapter<PackageList, BaseViewHolder>(
    R.layout.item_npe_package_g,
    listData
) {
    /**
     * The pattern always prints at least one integer digit and exactly two decimals: 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private val priceFormat = DecimalFormat("#0.00")
    override fun convert(holder: BaseViewHolder, item: PackageList) {
        // bg here is the memory chip (R.id.memory), not the R.id.bg card whose background each
        // branch sets.
        val bg = holder.getView<QMUIRoundButton>(R.id.memory)
        val rom = holder.getView<QMUIRoundButton>(R.id.rom)
        // VIP1, VIP2 and VIP3 each have their own theme; any other code, null included, gets the
        // else theme.
        when (item.vipCode) {
            "VIP1" -> {
                holder.setBackgroundResource(
                    R.id.bg,
                    R.drawable.package_bg_dy
                )
                holder.setImageResource(
                    R.id.face,
                    R.mipmap.face_dy
                )
                // The Android version, tier name, and memory and storage sizes are fixed text for
                // each tier and are not read from the item.
                holder.setText(R.id.name, "安卓10")
                holder.setTextColor(R.id.name, Color.parseColor("#FFECEFFF"))
                holder.setTextColor(R.id.dv, Color.parseColor("#FFECEFFF"))
                holder.setText(R.id.dv, "标准型")
                // The title set in each branch is overwritten after the when by item.title plus
                // the duration.
                holder.setText(R.id.title, "标准型-安卓10 (30天）")

                bg.text = "4G内存"
                rom.text = "44G存储"

                // setCompoundDrawables draws each drawable at the bounds it already carries and
                // places it to the left of the chip text.
                bg.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_memory_value),
                    null,
                    null,
                    null
                )
                rom.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_local_value),
                    null,
                    null,
                    null
                )


                // ColorStateList.valueOf gives the stroke one color for every button state.
                bg.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFD6E7FF")))
                rom.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFD6E7FF")))

                bg.setTextColor(Color.parseColor("#FF6296FF"))
                rom.setTextColor(Color.parseColor("#FF6296FF"))
            }

            "VIP2" -> {
                holder.setBackgroundResource(
                    R.id.bg,
                    R.drawable.package_bg_cw
                )
                holder.setImageResource(
                    R.id.face,
                    R.mipmap.face_cw
                )
                holder.setText(R.id.name, "安卓10")
                holder.setTextColor(R.id.name, Color.parseColor("#FFF7E6FF"))
                holder.setTextColor(R.id.dv, Color.parseColor("#FFF7E6FF"))
                holder.setText(R.id.dv, "畅玩型")
                holder.setText(R.id.title, "畅玩型-安卓10 (30天）")

                bg.text = "5.3G内存"
                rom.text = "59G存储"
                bg.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_memory_value_cw),
                    null,
                    null,
                    null
                )
                rom.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_local_value_cw),
                    null,
                    null,
                    null
                )

                bg.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFE9E3FF")))
                rom.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFE9E3FF")))

                bg.setTextColor(Color.parseColor("#FFA092EB"))
                rom.setTextColor(Color.parseColor("#FFA092EB"))
            }

            "VIP3" -> {
                holder.setBackgroundResource(
                    R.id.bg,
                    R.drawable.package_bg_xr
                )
                holder.setImageResource(
                    R.id.face,
                    R.mipmap.face_xr
                )
                holder.setText(R.id.name, "安卓10")
                holder.setTextColor(R.id.name, Color.parseColor("#FFFFF5D9"))
                holder.setTextColor(R.id.dv, Color.parseColor("#FFFFF5D9"))
                holder.setText(R.id.dv, "傲然型")
                holder.setText(R.id.title, "傲然型-安卓10 (30天）")

                bg.text = "8G内存"
                rom.text = "88G存储"
                bg.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_memory_value_xr),
                    null,
                    null,
                    null
                )
                rom.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_local_value_xr),
                    null,
                    null,
                    null
                )

                bg.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFF8E9C5")))
                rom.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFF8E9C5")))

                bg.setTextColor(Color.parseColor("#FFE2B46B"))
                rom.setTextColor(Color.parseColor("#FFE2B46B"))
            }

            else -> {
                holder.setBackgroundResource(
                    R.id.bg,
                    R.drawable.package_bg_zz
                )
                holder.setImageResource(
                    R.id.face,
                    R.mipmap.face_zz
                )
                holder.setText(R.id.name, "安卓10")
                holder.setTextColor(R.id.name, Color.parseColor("#FFD5CBAB"))
                holder.setTextColor(R.id.dv, Color.parseColor("#FFD5CBAB"))
                holder.setText(R.id.dv, "至尊型")
                holder.setText(R.id.title, "至尊型-安卓10 (30天）")

                bg.text = "15G内存"
                rom.text = "212G存储"
                bg.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_memory_value_zz),
                    null,
                    null,
                    null
                )
                rom.setCompoundDrawables(
                    Utils.getDrawable(context, R.mipmap.ic_local_value_zz),
                    null,
                    null,
                    null
                )

                bg.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFE1D3BD")))
                rom.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFE1D3BD")))

                bg.setTextColor(Color.parseColor("#FFBD9A64"))
                rom.setTextColor(Color.parseColor("#FFBD9A64"))
            }


        }

        // buyTime is in minutes and must be non-null. At 1440 or more it is shown as days,
        // otherwise as hours: 43200 gives 30天 and 120 gives 2小时. With whole-number minutes the
        // remainder is dropped, so 2000 shows 1天 and 30 shows 0小时.
        val buyTime = item.buyTime!!
        val time = if (buyTime >= 1440) {
            //1440分钟 = 1天
            "${buyTime / 1440}天"
        } else {
            "${buyTime / 60}小时"
        }
        // For a title X and 43200 minutes, this shows "X(30天)".
        holder.setText(R.id.title, item.title + "(" + time + ")")

        // salePrice must be non-null; with the pattern above, 19.9 shows as "19.90".
        holder.setText(
            R.id.price_now,
            priceFormat.format(item.salePrice!!)
        )
        val priceBef = holder.getView<TextView>(R.id.price_before)

        // When originPrice is null, the struck-through price falls back to salePrice, so both show
        // the same amount.
        priceBef.text =
            "¥ ${priceFormat.format(item.originPrice?:item.salePrice)}"
        // Assigning flags replaces every paint flag, anti-aliasing included, which is why
        // isAntiAlias is set again on the next line.
        priceBef.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        priceBef.paint.isAntiAlias = true // 抗锯齿

    }

}
