/*
 * Renders the order-detail popup that breaks a device purchase or renewal into priced lines, using
 * the package, quantity, total and optional coupon passed to newInstance. newInstance copies those
 * values into private fields. initView then inflates the layout and chooses one pricing path from:
 * whether a coupon is present, whether it stacks, the promotion type, and how many units the
 * coupon covers. Each path writes row counts and prices and toggles view groups. Afterwards the
 * stepped full reduction is applied to the passed total, the total is shown, the close button is
 * wired and the view is attached at the bottom. initView reads every field, so all of them must be
 * set before it runs.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.R
import renew.RenewDurationUtils
import java.text.DecimalFormat

/**
 * 提交订单明细弹窗
 */
class BuyDeviceDetailDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * Shown in all three name rows. The special-price paths overwrite the main row with this name
     * followed by the promotion name in parentheses.
     */
    private var packageName: String? = null
    /**
     * When true, the count labels read "时长" and counts are written as "N*D天" durations instead of
     * "N台". newInstance does not set it, so a dialog built there keeps false.
     */
    private var isRenew = false

    // 购买数量
    private var count = 0

    /**
     * Multiplied with count to give finalCount; each renewal batch covers count devices.
     * newInstance does not set it, so it stays 1 there and finalCount equals count.
     */
    private var renewCount = 1

    // 购买天数
    private var buyDay = 0

    // 总价
    private var total = 0.0

    /**
     * Undiscounted unit price. Coupon math runs on it in the activity paths and for the units
     * after the first in the special-price paths. It is also the struck-through comparison price.
     */
    private var originPrice = 0.0

    /**
     * Promotional unit price. The special-price paths charge it only for the first unit; the
     * low-price paths charge it for every unit.
     */
    private var salePrice = 0.0
    private var promotionName = ""

    // 是否是满减
    private var fullReduction = false

    // 优惠券
    private var coupon: Coupon? = null
    /**
     * Becomes 0 when the package gives none. 0 selects the activity paths; 1 or anything from 81
     * through 92 selects the special-price paths; any other value selects the low-price paths.
     */
    private var promotionType = 0
    /**
     * Every amount passes through this pattern, so it shows exactly two decimals and at least one
     * integer digit: 0.5 → "0.50", 1234.567 → "1234.57".
     */
    private val decimalFormat = DecimalFormat("#0.00")

    /**
     * Lint is silenced because every label here is built with string templates rather than
     * resources.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {

        // With a null root the layout is inflated without a parent; it is attached only by
        // setContentView at the end of this method.
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_buy_device_detail, null)

        val iv_close = view.findViewById<ImageView>(R.id.ivClose)
        val tv_device_name = view.findViewById<TextView>(R.id.tvName)
        val tv_left_num = view.findViewById<TextView>(R.id.tvCount)
        val tv_num = view.findViewById<TextView>(R.id.countTip)

        // tv_total_des shows the final payable total. tv_left_num, tv_price and
        // tv_unit_package_des are filled together as the first row: count, charged price and
        // struck price.
        val tv_total_des = view.findViewById<TextView>(R.id.tvTotal)
        val tv_price = view.findViewById<TextView>(R.id.tvTotal2)
        val tv_unit_package_des = view.findViewById<TextView>(R.id.tvTotal2Origin)
        val tv_coupon_price = view.findViewById<TextView>(R.id.tvTotalOrigin2)

        val tv_coupon_des = view.findViewById<TextView>(R.id.tvCoupon)

        val tv_device_1 = view.findViewById<TextView>(R.id.tvNameOrigin)
        val tv_device_2 = view.findViewById<TextView>(R.id.tvNameOrigin2)

        val tv_millet_id = view.findViewById<TextView>(R.id.countOrigin)
        val tv_num_2 = view.findViewById<TextView>(R.id.countOrigin2)

        // These three are filled together as the second row (count, charged price, struck price)
        // and appear whenever group_promotion is made visible. tv_coupon_price_num with
        // tv_coupon_price form the third row under group_deductible.
        val tv_coupon_deductible = view.findViewById<TextView>(R.id.tvCountOrigin2)
        val tv_coupon_price_num = view.findViewById<TextView>(R.id.tvCountdown)
        val tv_deductible_origin_price = view.findViewById<TextView>(R.id.tvTotalOriginTip)
        val tv_deductible_price = view.findViewById<TextView>(R.id.tvTotalOrigin)

        val tv_coupon_des_2 = view.findViewById<TextView>(R.id.tvCouponOrigin)

        // Each pricing path sets only the groups it cares about; a group a path leaves untouched
        // keeps the visibility from the layout.
        val group_coupon = view.findViewById<Group>(R.id.groupCoupon)
        val group_full_price = view.findViewById<Group>(R.id.groupFullReduction)
        val group_coupon_price = view.findViewById<Group>(R.id.groupCouponOrigin)
        val group_full_coupon_price = view.findViewById<Group>(R.id.groupFullReductionOrigin)
        val group_promotion = view.findViewById<Group>(R.id.groupOrigin)
        val group_deductible = view.findViewById<Group>(R.id.groupOrigin2)

        // 设置原价文字中间横线
        tv_unit_package_des.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Assigning flags replaces every other paint flag, including anti-aliasing, so
        // anti-aliasing is switched back on straight after.
        tv_unit_package_des.paint.isAntiAlias = true

        // Same strike-through treatment for the second row's comparison price, again restoring
        // anti-aliasing after the flags are replaced.
        tv_deductible_origin_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_deductible_origin_price.paint.isAntiAlias = true

        // Plain name first; the special-price branches later overwrite the main row only.
        tv_device_name.text = packageName
        tv_device_1.text = packageName
        tv_device_2.text = packageName

        // Number of units being priced. Example: count 3, renewCount 2 → 6 units.
        val finalCount = count * renewCount

        // Only the labels change here; each branch below checks isRenew again to format its own
        // counts.
        if (isRenew) {
            tv_num.text = "时长"
            tv_millet_id.text = "时长"
            tv_num_2.text = "时长"
        }

        // Without a coupon both coupon rows are hidden and prices come from the promotion alone.
        if (coupon == null) {

            group_coupon.isVisible = false
            group_coupon_price.isVisible = false

            // Special price: only the first unit is charged salePrice. The same 1-or-81-to-92 test
            // recurs in the coupon paths below.
            if (promotionType == 1 || (81 <= promotionType && promotionType < 93)) { // 特价活动

                tv_device_name.text = "$packageName($promotionName)"

                // The first row always prices one unit at salePrice, struck against one unit's
                // originPrice, whatever the quantity.
                tv_price.text =
                    "¥ ${decimalFormat.format(salePrice)}"
                tv_unit_package_des.text =
                    "¥ ${decimalFormat.format(originPrice)}"

                // Also taken when finalCount is 0, which then still shows one unit.
                if (finalCount <= 1) { // 数量是1时

                    group_promotion.isVisible = false
                    group_deductible.isVisible = false

                    if (isRenew) {
                        // A single-device renewal shows only the day count, e.g. buyDay 30 →
                        // "30天".
                        tv_left_num.text = "${buyDay}天"
                    } else {
                        tv_left_num.text = "1台"
                    }

                } else {

                    // Every unit after the first goes into the second row at originPrice. Example:
                    // 3 units, originPrice 100, salePrice 60 → first row "1台" ¥ 60.00, second row
                    // "2台" ¥ 200.00.
                    group_promotion.isVisible = true
                    group_deductible.isVisible = false

                    // 第一个
                    if (isRenew) {
                        tv_left_num.text = "1*${buyDay}天"
                    } else {
                        tv_left_num.text = "1台"
                    }

                    // 原价台数
                    if (isRenew) {
                        // Several devices per batch: renewCount-1 full batches plus one batch
                        // missing the first device. Example: count 2, renewCount 3, buyDay 30 →
                        // "2*60天+1*30天".
                        if (count > 1) {
                            if (renewCount > 1) {
                                tv_coupon_deductible.text =
                                    "${renewCount - 1}*${count * buyDay}天" + "+1*${(count - 1) * buyDay}天"
                            } else {
                                tv_coupon_deductible.text = "1*${(count - 1) * buyDay}天"
                            }
                        } else {
                            // One device per batch, so the remaining renewCount-1 batches each
                            // last buyDay. Example: renewCount 4, buyDay 30 → "3*30天".
                            tv_coupon_deductible.text = "${renewCount - 1}*${buyDay}天"
                        }
                    } else {
                        tv_coupon_deductible.text = "${finalCount - 1}台"
                    }

                    // Every unit but the first at full price, e.g. 6 units at 100 → ¥ 500.00.
                    val price = (finalCount - 1) * originPrice
                    tv_deductible_price.text =
                        "¥ ${decimalFormat.format(price)}"

                }

            } else {
                // Non-special without a coupon uses one row with all units at salePrice. Example:
                // salePrice 60, originPrice 100, 3 units → ¥ 180.00, struck ¥ 300.00.
                group_promotion.isVisible = false
                group_deductible.isVisible = false

                val price = salePrice * finalCount
                tv_price.text =
                    "¥ ${decimalFormat.format(price)}"

                // When both prices are equal the struck text is not written and keeps whatever the
                // layout supplied.
                if (salePrice != originPrice) {
                    tv_unit_package_des.text =
                        "¥ ${decimalFormat.format(originPrice * finalCount)}"
                }

                if (isRenew) {
                    // Example: renewCount 2, count 3, buyDay 30 → "2*90天".
                    tv_left_num.text = "${renewCount}*${count * buyDay}天"
                } else {
                    tv_left_num.text = "${finalCount}台"
                }
            }

        } else {

            // coupon is a mutable property, so Kotlin will not smart-cast it after the null check,
            // hence the !!. Type 2 is a discount coupon whose couponDiscount multiplies the price,
            // e.g. 0.85 → "8.50折折扣券". Any other type prints couponAmount unformatted.
            val couponDes = if (coupon!!.couponType == 2) {
                "${decimalFormat.format(10 * coupon!!.couponDiscount!!)}折折扣券"
            } else {
                "${coupon!!.couponAmount}元优惠券"
            }

            // 优惠券
            tv_coupon_des.text = couponDes
            // Both coupon labels carry the same description.
            tv_coupon_des_2.text = couponDes

            // 优惠券数量
            val useNum = coupon!!.couponCount

            // 是否是叠加优惠券
            if (coupon!!.overlayStatus == 1) {
                // overlayStatus 1 marks a coupon that stacks with the promotion; this first branch
                // covers every promotion type except special price.
                if (!(promotionType == 1 || (81 <= promotionType && promotionType < 93))) {
                    // Activity: the coupon is applied on top of originPrice.
                    if (promotionType == 0) { // 活动
                        group_promotion.isVisible = false
                        group_coupon.isVisible = true

                        // 券数不为0且总数量大于券数时分开计价
                        if (useNum != 0 && finalCount > useNum) {

                            // The first useNum units get the coupon and the rest pay plain
                            // originPrice in the third row. Example: originPrice 100, couponAmount
                            // 20, useNum 2, 5 units → ¥ 160.00 struck ¥ 200.00, third row "3台" ¥
                            // 300.00.
                            if (coupon!!.couponType == 2) {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (originPrice * useNum)
                                        )
                                    }"
                            } else {
                                // An amount coupon is subtracted once per covered unit, not once
                                // per order.
                                tv_price.text =
                                    "¥ ${decimalFormat.format((originPrice - coupon!!.couponAmount!!) * useNum)}"
                            }
                            tv_unit_package_des.text =
                                "¥ ${decimalFormat.format(originPrice * useNum)}"

                            val unuseNum = finalCount - useNum
                            tv_coupon_price.text =
                                "¥ ${decimalFormat.format(originPrice * unuseNum)}"

                            // The uncovered units use the third row here, so the second row stays
                            // hidden.
                            group_promotion.isVisible = false
                            group_deductible.isVisible = true

                            if (isRenew) {
                                if (count > 1) {
                                    if (renewCount > 1) {
                                        // splitDurations must return at least two strings: index 0
                                        // goes to the coupon-covered row, index 1 to the uncovered
                                        // row.
                                        val text = RenewDurationUtils.splitDurations(renewCount, count, useNum, buyDay)
                                        tv_left_num.text = text[0]
                                        tv_coupon_price_num.text = text[1]
                                    } else {
                                        // One batch of count devices. Example: useNum 2, count 5,
                                        // buyDay 30 → "1*60天" covered, "1*90天" uncovered.
                                        tv_left_num.text = "1*${buyDay * useNum}天"
                                        tv_coupon_price_num.text = "1*${(count - useNum) * buyDay}天"
                                    }

                                } else {
                                    // One device per batch, so the coupon covers whole batches.
                                    // Example: useNum 2, renewCount 5, buyDay 30 → "2*30天" and
                                    // "3*30天".
                                    tv_left_num.text = "${useNum}*${buyDay}天"
                                    tv_coupon_price_num.text = "${renewCount - useNum}*${buyDay}天"
                                }
                            } else {
                                tv_left_num.text = "${useNum}台"
                                tv_coupon_price_num.text = "${unuseNum}台"
                            }

                        } else {

                            // Reached when useNum is 0 or at least finalCount: the coupon applies
                            // to every unit. Example: discount 0.9, originPrice 100, 3 units → ¥
                            // 270.00.
                            if (coupon!!.couponType == 2) {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (originPrice * finalCount)
                                        )
                                    }"
                            } else {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            (originPrice - coupon!!.couponAmount!!) * finalCount
                                        )
                                    }"
                            }
                            tv_unit_package_des.text =
                                "¥ ${
                                    decimalFormat.format(
                                        originPrice * finalCount
                                    )
                                }"

                            group_deductible.isVisible = false

                            if (isRenew) {
                                tv_left_num.text = "${renewCount}*${count * buyDay}天"
                            } else {
                                tv_left_num.text = "${finalCount}台"
                            }
                        }
                    } else { // 低价

                        // Low-price: same split rule as the activity path, but priced from
                        // salePrice, and the uncovered units go in the second row instead of the
                        // third.
                        group_promotion.isVisible = false
                        group_coupon.isVisible = true

                        if (useNum != 0 && finalCount > useNum) {

                            // Example: salePrice 60, discount 0.9, useNum 2 → ¥ 108.00, struck ¥
                            // 120.00.
                            if (coupon!!.couponType == 2) {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (salePrice * useNum)
                                        )
                                    }"
                            } else {
                                tv_price.text =
                                    "¥ ${decimalFormat.format((salePrice - coupon!!.couponAmount!!) * useNum)}"
                            }

                            tv_unit_package_des.text =
                                "¥ ${decimalFormat.format(salePrice * useNum)}"

                            // Uncovered units at plain salePrice. Example: 5 units, useNum 2,
                            // salePrice 60 → ¥ 180.00.
                            tv_deductible_price.text =
                                "¥ ${decimalFormat.format(salePrice * (finalCount - useNum))}"

                            group_coupon_price.isVisible = false
                            group_promotion.isVisible = true
                            group_deductible.isVisible = false

                            if (isRenew) {
                                if (count > 1) {
                                    if (renewCount > 1) {
                                        val text = RenewDurationUtils.splitDurations(renewCount, count, useNum, buyDay)
                                        tv_left_num.text = text[0]
                                        tv_coupon_deductible.text = text[1]
                                    } else {
                                        tv_left_num.text = "1*${buyDay * useNum}天"
                                        tv_coupon_deductible.text = "1*${(count - useNum) * buyDay}天"
                                    }

                                } else {
                                    tv_left_num.text = "${useNum}*${buyDay}天"
                                    tv_coupon_deductible.text = "${renewCount - useNum}*${buyDay}天"
                                }
                            } else {
                                tv_left_num.text = "1台"
                                tv_coupon_deductible.text = "${finalCount - 1}台"
                            }

                        } else {

                            // Coupon over the whole quantity at salePrice. Example: salePrice 60,
                            // couponAmount 10, 3 units → ¥ 150.00.
                            if (coupon!!.couponType == 2) {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (salePrice * finalCount)
                                        )
                                    }"
                            } else {
                                tv_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            (salePrice - coupon!!.couponAmount!!) * finalCount
                                        )
                                    }"
                            }

                            tv_unit_package_des.text =
                                "¥ ${
                                    decimalFormat.format(
                                        salePrice * finalCount
                                    )
                                }"

                            group_deductible.isVisible = false

                            if (isRenew) {
                                tv_left_num.text = "${renewCount}*${count * buyDay}天"
                            } else {
                                tv_left_num.text = "${finalCount}台"
                            }
                        }
                    }
                } else { // 特价活动

                    // Stacking special price: the first unit pays salePrice with the coupon on
                    // top. Example: salePrice 60 → amount 10 gives ¥ 50.00, discount 0.9 gives ¥
                    // 54.00.
                    tv_device_name.text = "$packageName($promotionName)"

                    if (coupon!!.couponType == 2) {
                        tv_price.text =
                            "¥ ${decimalFormat.format(salePrice * coupon!!.couponDiscount!!)}"
                    } else {
                        tv_price.text =
                            "¥ ${decimalFormat.format(salePrice - coupon!!.couponAmount!!)}"
                    }

                    // Struck price starts as one unit's originPrice; the split branches below
                    // replace it with salePrice.
                    tv_unit_package_des.text = "¥ ${decimalFormat.format(originPrice)}"

                    // More than one unit: the rows after the first hold units at originPrice.
                    if (finalCount > 1) {

                        group_promotion.isVisible = true
                        group_coupon.isVisible = true
                        group_coupon_price.isVisible = true

                        // When one coupon exists it is spent on the sale unit, and all other units
                        // pay plain originPrice. Example: originPrice 100, salePrice 60, amount
                        // 10, 4 units → ¥ 50.00 struck ¥ 60.00, second row "3台" ¥ 300.00.
                        if (useNum != 0 && finalCount > useNum) {
                            if (useNum == 1) {
                                group_deductible.isVisible = false
                                group_coupon_price.isVisible = false

                                if (coupon!!.couponType == 2) {
                                    tv_price.text =
                                        "¥ ${decimalFormat.format(coupon!!.couponDiscount!! * salePrice)}"
                                } else {
                                    tv_price.text =
                                        "¥ ${decimalFormat.format(salePrice - coupon!!.couponAmount!!)}"
                                }
                                tv_unit_package_des.text = "¥ ${decimalFormat.format(salePrice)}"

                                val restNum = finalCount - 1
                                tv_deductible_price.text =
                                    "¥ ${decimalFormat.format(originPrice * restNum)}"
                                // Those units carry no discount, so the second row shows no struck
                                // price.
                                tv_deductible_origin_price.text = ""

                                if (isRenew) {
                                    tv_left_num.text = "1*${buyDay}天"
                                    if (count > 1) {
                                        if (renewCount > 1) {
                                            tv_coupon_deductible.text =
                                                "${renewCount - 1}*${count * buyDay}天 + 1*${(count - 1) * buyDay}天"
                                        } else {
                                            tv_coupon_deductible.text = "1*${(count - 1) * buyDay}天"
                                        }
                                    } else {
                                        tv_coupon_deductible.text = "${renewCount - 1}*${buyDay}天"
                                    }
                                } else {
                                    tv_left_num.text = "1台"
                                    tv_coupon_deductible.text = "${restNum}台"
                                }
                            } else {
                                // Three rows: the sale unit with the coupon, useNum-1 units at
                                // originPrice with the coupon, then the rest at plain originPrice.
                                // Example: origin 100, sale 60, amount 10, useNum 3, 5 units → ¥
                                // 50.00; "2台" ¥ 180.00 struck ¥ 200.00; "2台" ¥ 200.00.
                                group_deductible.isVisible = true

                                if (coupon!!.couponType == 2) {
                                    tv_price.text =
                                        "¥ ${decimalFormat.format(salePrice * coupon!!.couponDiscount!!)}"
                                    tv_deductible_price.text =
                                        "¥ ${
                                            decimalFormat.format(
                                                (useNum - 1) * (coupon!!.couponDiscount!! * originPrice)
                                            )
                                        }"
                                } else {
                                    tv_price.text =
                                        "¥ ${decimalFormat.format(salePrice - coupon!!.couponAmount!!)}"
                                    tv_deductible_price.text =
                                        "¥ ${
                                            decimalFormat.format(
                                                (originPrice - coupon!!.couponAmount!!) * (useNum - 1)
                                            )
                                        }"
                                }

                                val unuseNum = finalCount - useNum
                                tv_coupon_price.text =
                                    "¥ ${decimalFormat.format(originPrice * unuseNum)}"

                                tv_unit_package_des.text =
                                    "¥ ${decimalFormat.format(salePrice)}"

                                val discountNum = useNum - 1
                                tv_deductible_origin_price.text =
                                    "¥ ${decimalFormat.format(originPrice * discountNum)}"

                                if (isRenew) {
                                    if (count > 1) {
                                        if (renewCount > 1) {
                                            // splitDurationsWithFirst must return at least three
                                            // strings, one for each of the three rows.
                                            val text = RenewDurationUtils.splitDurationsWithFirst(
                                                renewCount,
                                                count,
                                                useNum,
                                                buyDay
                                            )
                                            tv_left_num.text = text[0]
                                            tv_coupon_deductible.text = text[1]
                                            tv_coupon_price_num.text = text[2]
                                        } else {
                                            // One batch of count devices. Example: buyDay 30,
                                            // useNum 3, count 5 → "1*30天", "1*60天", "1*60天".
                                            tv_left_num.text = "1*${buyDay}天"
                                            tv_coupon_deductible.text = "1*${discountNum * buyDay}天"
                                            tv_coupon_price_num.text = "1*${(count - useNum) * buyDay}天"
                                        }

                                    } else {
                                        tv_left_num.text = "1*${buyDay}天"
                                        tv_coupon_deductible.text = "${discountNum}*${buyDay}天"
                                        tv_coupon_price_num.text = "${(renewCount - useNum)}*${buyDay}天"
                                    }
                                } else {
                                    tv_left_num.text = "1台"
                                    tv_coupon_deductible.text = "${discountNum}台"
                                    tv_coupon_price_num.text = "${unuseNum}台"
                                }
                            }
                        } else {
                            // Coupon covers everything (useNum 0 or at least finalCount): every
                            // unit after the first pays originPrice with the coupon, in the second
                            // row.
                            group_deductible.isVisible = false
                            group_coupon_price.isVisible = true

                            if (isRenew) {
                                tv_left_num.text = "1*${buyDay}天"
                                if (count > 1) {
                                    if (renewCount > 1) {
                                        tv_coupon_deductible.text =
                                            "${renewCount - 1}*${count * buyDay}天 + 1*${(count - 1) * buyDay}天"
                                    } else {
                                        tv_coupon_deductible.text = "1*${(count - 1) * buyDay}天"
                                    }
                                } else {
                                    tv_coupon_deductible.text = "${renewCount - 1}*${buyDay}天"
                                }
                            } else {
                                tv_left_num.text = "1台"
                                tv_coupon_deductible.text = "${finalCount - 1}台"
                            }

                            // Example: 3 units, originPrice 100 → struck ¥ 200.00; with discount
                            // 0.9 the charged price below is ¥ 180.00.
                            val restNum = (finalCount - 1).toDouble()
                            tv_deductible_origin_price.text =
                                "¥ ${decimalFormat.format(originPrice * restNum)}"

                            if (coupon!!.couponType == 2) {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (restNum * originPrice)
                                        )
                                    }"
                            } else {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            (originPrice - coupon!!.couponAmount!!) * restNum
                                        )
                                    }"
                            }
                        }

                    } else { // 数量是1时

                        // A single unit shows only the first row, already priced just above.
                        group_promotion.isVisible = false
                        group_deductible.isVisible = false
                        group_coupon.isVisible = true

                        if (isRenew) {
                            tv_left_num.text = "${buyDay}天"
                        } else {
                            tv_left_num.text = "1台"
                        }
                    }
                }
            } else { // 不可叠加优惠券

                // Non-stacking coupon: it replaces the promotion for the units it covers. These
                // visibilities are the base before the split check.
                group_promotion.isVisible = false
                group_coupon.isVisible = true
                group_deductible.isVisible = false

                if (useNum != 0 && finalCount > useNum) {

                    // Split case: covered units use the first row, the rest use the second row.
                    group_promotion.isVisible = true
                    group_coupon_price.isVisible = false

                    // Activity price: covered units pay originPrice minus the coupon, uncovered
                    // ones pay plain originPrice with no struck price.
                    if (promotionType == 0) { // 活动价

                        tv_unit_package_des.text =
                            "¥ ${decimalFormat.format(originPrice * useNum)}"

                        val unuseNum = finalCount - useNum
                        tv_deductible_price.text =
                            "¥ ${decimalFormat.format(originPrice * unuseNum)}"
                        tv_deductible_origin_price.text = ""

                        if (coupon!!.couponType == 2) {
                            tv_price.text =
                                "¥ ${
                                    decimalFormat.format(
                                        coupon!!.couponDiscount!! * (originPrice * useNum)
                                    )
                                }"
                        } else {
                            // Same as (originPrice - couponAmount) * useNum. Example: 100, 20, 2 →
                            // ¥ 160.00.
                            tv_price.text =
                                "¥ ${
                                    decimalFormat.format(
                                        originPrice * useNum - coupon!!.couponAmount!! * useNum
                                    )
                                }"
                        }

                        if (isRenew) {
                            if (count > 1) {
                                if (renewCount > 1) {
                                    val text =
                                        RenewDurationUtils.splitDurations(renewCount, count, useNum, buyDay)
                                    tv_left_num.text = text[0]
                                    tv_coupon_deductible.text = text[1]
                                } else {
                                    tv_left_num.text = "1*${buyDay * useNum}天"
                                    tv_coupon_deductible.text = "1*${(count - useNum) * buyDay}天"
                                }
                            } else {
                                tv_left_num.text = "${useNum}*${buyDay}天"
                                tv_coupon_deductible.text = "${renewCount - useNum}*${buyDay}天"
                            }
                        } else {
                            tv_left_num.text = "${useNum}台"
                            tv_coupon_deductible.text = "${unuseNum}台"
                        }
                    } else if (!(promotionType == 1 || (81 <= promotionType && promotionType < 93))) {

                        // Low-price: covered units pay originPrice with the coupon instead of
                        // salePrice, uncovered units pay salePrice. Example: origin 100, sale 60,
                        // amount 20, useNum 2, 5 units → ¥ 160.00; second row ¥ 180.00 struck ¥
                        // 300.00.
                        group_coupon.isVisible = true
                        group_coupon_price.isVisible = false
                        group_deductible.isVisible = false

                        if (coupon!!.couponType == 2) {
                            tv_price.text =
                                "¥ ${
                                    decimalFormat.format(
                                        coupon!!.couponDiscount!! * (originPrice * useNum)
                                    )
                                }"
                        } else {
                            tv_price.text =
                                "¥ ${decimalFormat.format((originPrice - coupon!!.couponAmount!!) * useNum)}"
                        }

                        tv_unit_package_des.text =
                            "¥ ${decimalFormat.format(originPrice * useNum)}"

                        val unuseNum = finalCount - useNum
                        tv_deductible_price.text =
                            "¥ ${decimalFormat.format(salePrice * unuseNum)}"

                        if (promotionType != 0) {
                            tv_deductible_origin_price.text =
                                "¥ ${decimalFormat.format(originPrice * unuseNum)}"
                        } else {
                            tv_deductible_origin_price.text = ""
                        }

                        if (isRenew) {
                            if (count > 1) {
                                if (renewCount > 1) {
                                    val text =
                                        RenewDurationUtils.splitDurations(renewCount, count, useNum, buyDay)
                                    tv_left_num.text = text[0]
                                    tv_coupon_deductible.text = text[1]
                                } else {
                                    tv_left_num.text = "1*${buyDay * useNum}天"
                                    tv_coupon_deductible.text = "1*${(count - useNum) * buyDay}天"
                                }
                            } else {
                                tv_left_num.text = "${useNum}*${buyDay}天"
                                tv_coupon_deductible.text = "${renewCount - useNum}*${buyDay}天"
                            }
                        } else {
                            tv_left_num.text = "${useNum}台"
                            tv_coupon_deductible.text = "${unuseNum}台"
                        }
                    } else { // 特价活动

                        // Special price without stacking: the first unit pays salePrice with no
                        // coupon. Up to useNum units then pay originPrice with the coupon in the
                        // second row, and any units left over pay plain originPrice in the third.
                        tv_device_name.text = "$packageName($promotionName)"

                        group_coupon.isVisible = false
                        group_coupon_price.isVisible = true

                        val unuseNum = finalCount - useNum
                        // unuseNum 1 means only the sale unit sits outside the coupon. Example: 3
                        // units, useNum 2, origin 100, amount 20 → second row "2台" ¥ 160.00,
                        // struck ¥ 200.00.
                        if (unuseNum == 1) {
                            group_deductible.isVisible = false

                            tv_price.text = "¥ ${decimalFormat.format(salePrice)}"
                            tv_unit_package_des.text = "¥ ${decimalFormat.format(originPrice)}"

                            if (coupon!!.couponType == 2) {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (originPrice * (finalCount - 1))
                                        )
                                    }"
                            } else {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            (originPrice - coupon!!.couponAmount!!) * (finalCount - 1)
                                        )
                                    }"
                            }

                            tv_deductible_origin_price.text =
                                "¥ ${decimalFormat.format(originPrice * (finalCount - 1))}"
                        } else {
                            // Example: 5 units, useNum 2, origin 100, amount 20 → second row "2台"
                            // ¥ 160.00 struck ¥ 200.00, third row "2台" ¥ 200.00.
                            group_deductible.isVisible = true

                            tv_price.text = "¥ ${decimalFormat.format(salePrice)}"
                            tv_unit_package_des.text = "¥ ${decimalFormat.format(originPrice)}"

                            if (coupon!!.couponType == 2) {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            coupon!!.couponDiscount!! * (originPrice * useNum)
                                        )
                                    }"
                            } else {
                                tv_deductible_price.text =
                                    "¥ ${
                                        decimalFormat.format(
                                            (originPrice - coupon!!.couponAmount!!) * useNum
                                        )
                                    }"
                            }

                            tv_deductible_origin_price.text =
                                "¥ ${decimalFormat.format(originPrice * useNum)}"
                            tv_coupon_price.text =
                                "¥ ${decimalFormat.format(originPrice * (unuseNum - 1))}"
                        }

                        if (isRenew) {
                            tv_left_num.text = "1*${buyDay}天"
                            if (count > 1) {
                                if (renewCount > 1) {
                                    // useNum+1 counts the sale unit together with the coupon
                                    // units; the first row's text is written directly above, so
                                    // only indexes 1 and 2 are read.
                                    val text = RenewDurationUtils.splitDurationsWithFirst(
                                        renewCount,
                                        count,
                                        useNum + 1,
                                        buyDay
                                    )
                                    tv_coupon_deductible.text = text[1]
                                    tv_coupon_price_num.text = text[2]
                                } else {
                                    tv_coupon_deductible.text = "1*${buyDay * useNum}天"
                                    // The third-row count is written only when units remain beyond
                                    // the sale unit and the coupon units.
                                    if (unuseNum > 1) {
                                        tv_coupon_price_num.text = "1*${(count - useNum - 1) * buyDay}天"
                                    }
                                }
                            } else {
                                tv_coupon_deductible.text = "${useNum}*${buyDay}天"
                                if (unuseNum > 1) {
                                    tv_coupon_price_num.text = "${renewCount - useNum - 1}*${buyDay}天"
                                }
                            }
                        } else {
                            tv_left_num.text = "1台"
                            if (unuseNum == 1) {
                                tv_coupon_deductible.text = "${finalCount - 1}台"
                            } else {
                                tv_coupon_deductible.text = "${useNum}台"
                                tv_coupon_price_num.text = "${unuseNum - 1}台"
                            }
                        }
                    }
                } else {

                    // No split (useNum 0 or at least finalCount): the coupon covers every unit at
                    // originPrice, whatever the promotion type. Example: amount 20, origin 100, 3
                    // units → ¥ 240.00 struck ¥ 300.00.
                    tv_unit_package_des.text =
                        "¥ ${decimalFormat.format(originPrice * finalCount)}"

                    if (coupon!!.couponType == 2) {
                        tv_price.text =
                            "¥ ${
                                decimalFormat.format(
                                    coupon!!.couponDiscount!! * (originPrice * finalCount)
                                )
                            }"
                    } else {
                        tv_price.text =
                            "¥ ${
                                decimalFormat.format(
                                    originPrice * finalCount - coupon!!.couponAmount!! * finalCount
                                )
                            }"
                    }

                    if (isRenew) {
                        tv_left_num.text = "${renewCount}*${count * buyDay}天"
                    } else {
                        tv_left_num.text = "${finalCount}台"
                    }
                }
            }
        }

        // newInstance does not set fullReduction, so a dialog built there skips this block and
        // hides both full-reduction groups.
        if (fullReduction) {
            group_full_price.isVisible = true
            group_full_coupon_price.isVisible = true

            // Stepped full reduction. From 40 to below 70 takes 10 off. From 70 up takes 20 off
            // per whole 70, plus 10 more if the leftover is at least 40. Totals below 40 are
            // left unchanged. E.g. 150 → 40 off → 110.00; 120 → 20 + 10 off →
            // 90.00.
            if (total >= 40 && total < 70) {
                // Example: 45 → 35.00.
                total -= 10
            } else if (total >= 70) {
                // divide is a Double and toInt below drops its fraction. Example: 110 → divide
                // 1.57 counts as 1, remainder 40 adds 10, so 30 off → 80.00.
                val divide = total / 70
                val remainder = total % 70
                var halve = 0.0
                if (remainder >= 40) {
                    halve = 10.0
                }
                // This writes back into the total field itself, so the field keeps the reduced
                // value after initView.
                total -= divide.toInt() * 20 + halve
            }
        } else {
            group_full_price.isVisible = false
            group_full_coupon_price.isVisible = false
        }


        // Shows the total passed to newInstance, after any full reduction; it is not summed from
        // the rows above.
        tv_total_des.text = "¥ ${decimalFormat.format(total)}"


        // 关闭结算弹窗
        iv_close.setOnClickListener {
            // Tapping the close icon only calls dismissDialog; nothing else is reset.
            dismissDialog()
        }


        // Runs last, so the view is handed over with every text, visibility and listener already
        // set.
        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }

    companion object {
        /**
         * Sets only the fields shown below; isRenew, renewCount and fullReduction keep their
         * defaults. Missing promotion type, promotion name and buy days become 0, empty and 0.
         */
        fun newInstance(
            mContext: Context,
            devicePackage: DevicePackage,
            count: Int,
            total: Double,
            coupon: Coupon? = null
        ): BuyDeviceDetailDialog {
            val dialog = BuyDeviceDetailDialog(mContext)
            dialog.packageName = devicePackage.packageName
            dialog.count = count
            dialog.total = total
            dialog.coupon = coupon
            dialog.promotionType = devicePackage.promotionType ?: 0
            dialog.promotionName = devicePackage.promotionName ?: ""
            dialog.originPrice = devicePackage.originPrice
            dialog.salePrice = devicePackage.salePrice
            dialog.buyDay = devicePackage.buyDay ?: 0
            return dialog
        }
    }

}
