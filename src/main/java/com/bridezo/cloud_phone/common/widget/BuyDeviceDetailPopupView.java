/*
 * Shows a popup that breaks down the price of a device purchase or renewal, with rows pairing a
 * quantity or duration text with a price and ConstraintLayout groups switching the extra rows and
 * the coupon and full-reduction labels on or off. setData stores the order inputs in fields.
 * onCreate binds every view, then calls initCoupon, which splits the units into those priced with
 * the coupon or promotion and the remainder at sale or list price, and then takes the
 * full-reduction tiers off the order total. If setData runs after onCreate it redraws at once;
 * before that, the fields wait for onCreate. Amounts are shown with a yuan sign and two decimals.
 */
package com.bridezo.cloud_phone.common.widget;

import renew.RenewDurationUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.mine.Coupon;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.text.DecimalFormat;

/**
 * As a PartShadowPopupView it inflates the layout named by getImplLayoutId and runs onCreate
 * afterwards, so the view fields stay null until then and setData uses that to decide whether to
 * redraw.
 */
public class BuyDeviceDetailPopupView extends PartShadowPopupView {
    private String packageName;
    /**
     * Number of devices in the order; initCoupon multiplies it by renewCount to get the number of
     * priced units.
     */
    private int count;
    /**
     * Days in one renewal period; only used to build duration text such as "2*30天" when isRenew is
     * set.
     */
    private int buyDay;
    /**
     * Number of renewal periods; the short setData overload passes 1, so for a purchase the unit
     * count equals the device count.
     */
    private int renewCount;
    /**
     * Order total before full reduction; onCreate lowers this field in place by the reduction tier
     * before showing it.
     */
    private double total;
    private double salePrice;
    private double originPrice;
    /**
     * A null coupon makes initCoupon hide both coupon groups and price from salePrice and
     * originPrice alone.
     */
    private Coupon coupon;
    private boolean isRenew;
    private Group groupOrigin;
    private Group groupOrigin2;
    private TextView tvName;
    private TextView tvCount;
    private TextView countTip;
    private TextView tvTotal;
    private TextView tvTotal2;
    private TextView tvTotal2Origin;
    private TextView tvCoupon;
    private TextView tvNameOrigin;
    private TextView tvNameOrigin2;
    private TextView countOrigin;
    private TextView countOrigin2;
    private TextView tvCountOrigin;
    private TextView tvCountOrigin2;
    private TextView tvTotalOriginTip;
    private TextView tvCouponOrigin;
    private TextView tvTotalOrigin;
    private TextView tvTotalOrigin2;
    /**
     * When true, the full-reduction labels are shown and the 40/70 tiers are taken off total.
     */
    private boolean fullReduction;
    /**
     * promotionType 1 and 81 through 92 take the same branches, which append promotionName to the
     * title and price only the first unit at salePrice; 0 is handled apart in some coupon branches
     * and prices units at originPrice.
     */
    private int promotionType;
    private Group groupCoupon;
    private Group groupFullReduction;
    private Group groupCouponOrigin;
    private Group groupFullReductionOrigin;
    private String promotionName;
    /**
     * Always prints two decimals and at least one integer digit, so 5 becomes "5.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public BuyDeviceDetailPopupView(Context context) {
        super(context);
    }

    /**
     * Every id looked up in onCreate must exist in this layout; a missing one leaves its field
     * null and the first call on it throws a NullPointerException.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.layout_buy_detail_popup;
    }

    /**
     * Views are looked up first because initCoupon and the total display write to them; the names
     * are set before initCoupon so its promotion branches can overwrite tvName with the promotion
     * suffix.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        tvName = findViewById(R.id.tv_name);
        tvCount = findViewById(R.id.tv_count);
        countTip = findViewById(R.id.count_tip);
        tvTotal = findViewById(R.id.tv_total);
        tvTotal2Origin = findViewById(R.id.tv_total2_origin);
        // setFlags replaces all paint flags with strike-through, which also clears anti-aliasing,
        // so it is turned back on right after; the same pair is applied to tvTotalOriginTip below.
        tvTotal2Origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTotal2Origin.getPaint().setAntiAlias(true);
        tvTotal2 = findViewById(R.id.tv_total2);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvNameOrigin = findViewById(R.id.tv_name_origin);
        countOrigin = findViewById(R.id.count_origin);
        tvCountOrigin = findViewById(R.id.tv_count_origin);
        tvTotalOriginTip = findViewById(R.id.tv_total_origin_tip);
        tvTotalOriginTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTotalOriginTip.getPaint().setAntiAlias(true);
        tvTotalOrigin = findViewById(R.id.tv_total_origin);
        tvCouponOrigin = findViewById(R.id.tv_coupon_origin);
        tvNameOrigin2 = findViewById(R.id.tv_name_origin2);
        countOrigin2 = findViewById(R.id.count_origin2);
        tvCountOrigin2 = findViewById(R.id.tv_count_origin2);
        tvTotalOrigin2 = findViewById(R.id.tv_total_origin2);
        groupCoupon = findViewById(R.id.group_coupon);
        groupFullReduction = findViewById(R.id.group_full_reduction);
        groupCouponOrigin = findViewById(R.id.group_coupon_origin);
        groupFullReductionOrigin = findViewById(R.id.group_full_reduction_origin);
        groupOrigin = findViewById(R.id.group_origin);
        groupOrigin2 = findViewById(R.id.group_origin2);
        tvName.setText(packageName);
        tvNameOrigin.setText(packageName);
        tvNameOrigin2.setText(packageName);
        // Runs after all groups are bound, since every branch of initCoupon changes their
        // visibility.
        initCoupon();
        // Same reduction as in setData, but here it writes to the field, so the value set by
        // setData is replaced with the reduced one.
        if (fullReduction) {
            groupFullReduction.setVisibility(View.VISIBLE);
            groupFullReductionOrigin.setVisibility(View.VISIBLE);
            // From 40 up to below 70, a flat 10 comes off, so 55 is shown as 45.00.
            if (total >= 40 && total < 70) {
                total -= 10;
            } else if (total >= 70){
                // This is a tiered reduction applied to the field itself: 20 off for each whole
                // 70, plus 10 more when the remainder is at least 40. For 150 that is 2*20 + 0 =
                // 40 off, shown as 110.00. For 110 it is 20 + 10 off, shown as 80.00. A total of
                // exactly 40 takes off 10 and exactly 70 takes off 20.
                total -= ((int) (total / 70) * 20 + (total % 70 >= 40 ? 10D : 0));
            }
        } else {
            groupFullReduction.setVisibility(View.GONE);
            groupFullReductionOrigin.setVisibility(View.GONE);
        }
        // Shown after the reduction, so with fullReduction set a total of 55 reads "¥ 45.00".
        tvTotal.setText("¥ " + decimalFormat.format(total));

        ivClose.setOnClickListener(this::dismissPopup);
    }

    /**
     * Takes a View so it matches View.OnClickListener and can be passed as a method reference for
     * the close icon.
     */
    private void dismissPopup(View view) {
        dismiss();
    }

    /**
     * Fills the name, count and price rows according to three choices: whether a coupon exists,
     * whether it can be combined with the promotion (getOverlayStatus 1) and the promotionType.
     * The main row always takes the units the coupon or promotion covers; groupOrigin and
     * groupOrigin2 show up to two further rows for the rest. Example without coupon: 3 devices at
     * salePrice 8 and originPrice 10, promotionType 0, show "3台", ¥ 24.00 and a struck ¥ 30.00.
     */
    @SuppressLint("SetTextI18n")
    private void initCoupon() {

        // This local count hides the field: it counts priced units, devices times periods, so 2
        // devices renewed for 3 periods give 6. The duration texts below use this.count for
        // devices and count for units.
        int count = this.count * this.renewCount;
        // For a renewal the count labels read as duration instead of number of devices; the labels
        // are not reset otherwise, so they keep the layout's text.
        if (isRenew) {
            countTip.setText("时长");
            countOrigin.setText("时长");
            countOrigin2.setText("时长");
        }
        if (coupon == null) {
            groupCoupon.setVisibility(View.GONE);
            groupCouponOrigin.setVisibility(View.GONE);
            // Single-item promotion without coupon: only the first unit gets salePrice and every
            // further unit is shown at originPrice in the groupOrigin row.
            if (promotionType == 1 ||
                    (promotionType >= 81 && promotionType <= 92)) { // 单品大促
                tvName.setText(packageName + "(" + promotionName + ")");
                tvTotal2.setText("¥ " + decimalFormat.format(salePrice));
                tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice));
                // With 2 devices, renewCount 3 and buyDay 30, count is 6, so the main row covers
                // one 30-day unit and the second row the other five.
                if (count > 1) { // 多台 || 多时长
                    groupOrigin.setVisibility(View.VISIBLE);
                    groupOrigin2.setVisibility(View.GONE);

                    if (isRenew) {
                        tvCount.setText("1*" + buyDay + "天");
                        if (this.count > 1) {
                            if (renewCount > 1) { // 多设备 多时长
                                // Continuing 2 devices, 3 periods, 30 days: the text is
                                // "2*60天+1*30天", two full periods for both devices plus one period
                                // for the device that was not in the first unit, 150 days in all.
                                tvCountOrigin.setText((renewCount - 1) + "*" + this.count * buyDay + "天+1*" + (this.count - 1) * buyDay + "天");
                            } else { // 一个设备 多个时长
                                tvCountOrigin.setText("1*" + (this.count - 1) * buyDay + "天");
                            }
                        } else {
                            // One device only, so each remaining period is a separate buyDay, for
                            // example renewCount 4 gives "3*30天".
                            tvCountOrigin.setText((renewCount - 1) + "*" + buyDay + "天");
                        }
                    } else {
                        tvCount.setText("1台");
                        tvCountOrigin.setText((count - 1) + "台");
                    }

                    // Remaining units at list price; 6 units at originPrice 20 give ¥ 100.00.
                    tvTotalOrigin.setText("¥ " + decimalFormat.format((count - 1) * originPrice));
                } else {
                    // A single unit needs no extra rows; tvTotal2 and the struck price were
                    // already set above.
                    groupOrigin.setVisibility(View.GONE);
                    groupOrigin2.setVisibility(View.GONE);
                    if (isRenew) {
                        tvCount.setText(buyDay + "天");
                    } else {
                        tvCount.setText("1台");
                    }
                }
            } else {
                // Without coupon or single-item promotion, every unit goes in one row at
                // salePrice, with originPrice struck through.
                groupOrigin.setVisibility(View.GONE);
                groupOrigin2.setVisibility(View.GONE);
                tvTotal2.setText("¥ " + decimalFormat.format(salePrice * count));
                // When sale and list price are equal, the struck-through price is cleared.
                if (this.salePrice != this.originPrice) {
                    tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * count));
                } else {
                    tvTotal2Origin.setText("");
                }
                // The renewal text is periods times device-days, so 2 devices for 3 periods of 30
                // days read "3*60天".
                if (isRenew) {
                    tvCount.setText(this.renewCount + "*" + this.count * buyDay + "天");
                } else {
                    tvCount.setText(count + "台");
                }
            }
        } else {
            // A type 2 coupon is a discount rate and replaces this name; any other type is named
            // by its amount and subtracted per unit in the branches below.
            String couponName = coupon.getCouponAmount() + "元优惠券";
            // getCouponDiscount is a multiplier on price; times ten it gives the 折 figure, so 0.85
            // is shown as "8.50折折扣券".
            if (coupon.getCouponType() == 2) {
                couponName = decimalFormat.format(coupon.getCouponDiscount() * 10) + "折折扣券";
            }
            tvCoupon.setText(couponName);
            tvCouponOrigin.setText(couponName);

            // How many units the coupon may cover; 0 makes the split checks below false, so the
            // coupon is applied to all units.
            int couponCount = coupon.getCouponCount(); // 优惠券数量
            // Combinable coupon: the coupon can be priced on top of salePrice or on the
            // promotion's first unit.
            if (coupon.getOverlayStatus() == 1) { // 可叠加
                // Not a single-item promotion; promotionType 0 prices from originPrice, any other
                // type from salePrice.
                if (promotionType != 1 &&
                        (promotionType < 81 || promotionType > 92)) {
                    if (promotionType == 0) {
                        groupOrigin.setVisibility(View.GONE);
                        groupCoupon.setVisibility(View.VISIBLE);
                        // With count 5, couponCount 2, originPrice 10 and a 3-yuan coupon, the
                        // main row shows (10 - 3) * 2 = ¥ 14.00 struck from ¥ 20.00 and
                        // groupOrigin2 shows the other 3 units at ¥ 30.00.
                        if (couponCount != 0 && count > couponCount) { // 购买数量大于优惠券数量, 可利用优惠券
                            if (coupon.getCouponType() == 2) {
                                tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * couponCount)));
                            } else {
                                tvTotal2.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * couponCount));
                            }
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * couponCount));
                            tvTotalOrigin2.setText("¥ " + decimalFormat.format(originPrice * (count - couponCount)));
                            groupOrigin.setVisibility(View.GONE);
                            groupOrigin2.setVisibility(View.VISIBLE);
                            if (isRenew) {
                                if (this.count > 1) {
                                    if (renewCount > 1) { // 多设备 多时长
                                        // Only the first two entries of the returned array are
                                        // used here: the covered durations go in the main row and
                                        // the rest in groupOrigin2's row.
                                        String[] strings = RenewDurationUtils.splitDurations(renewCount, this.count, couponCount, buyDay);
                                        tvCount.setText(strings[0]);
                                        tvCountOrigin2.setText(strings[1]);
                                    } else { // 一个设备 多个时长
                                        // One device over several periods: with this.count 4,
                                        // couponCount 3 and buyDay 30, the rows read "1*90天" and
                                        // "1*30天".
                                        tvCount.setText("1*" + couponCount * buyDay + "天");
                                        tvCountOrigin2.setText("1*" + (this.count - couponCount) * buyDay + "天");
                                    }
                                } else {
                                    // Here this.count is 1, so count equals renewCount; renewCount
                                    // 4 and couponCount 3 give "3*30天" and "1*30天".
                                    tvCount.setText(couponCount + "*" + buyDay + "天");
                                    tvCountOrigin2.setText((renewCount - couponCount) + "*" + buyDay + "天");
                                }
                            } else {
                                tvCount.setText(couponCount + "台");
                                tvCountOrigin2.setText((count - couponCount) + "台");
                            }
                        } else {
                            // No split: the coupon is priced on every unit at originPrice and only
                            // the main row stays visible.
                            if (coupon.getCouponType() == 2) {
                                tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * count)));
                            } else {
                                tvTotal2.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * count));
                            }
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * count));
                            groupOrigin2.setVisibility(View.GONE);
                            if (isRenew) {
                                tvCount.setText(this.renewCount + "*" + this.count * buyDay + "天");
                            } else {
                                tvCount.setText(count + "台");
                            }
                        }
                    } else {
                        // Other promotions price both the covered and the remaining units from
                        // salePrice; the remaining units use the groupOrigin row, not
                        // groupOrigin2.
                        groupOrigin.setVisibility(View.GONE);
                        groupCoupon.setVisibility(View.VISIBLE);
                        if (couponCount != 0 && count > couponCount) { // 购买数量大于优惠券数量, 可利用优惠券
                            if (coupon.getCouponType() == 2) {
                                tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (salePrice * couponCount)));
                            } else {
                                tvTotal2.setText("¥ " + decimalFormat.format((salePrice - coupon.getCouponAmount()) * couponCount));
                            }
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(salePrice * couponCount));
                            int restCount = count - couponCount;
                            tvTotalOrigin.setText("¥ " + decimalFormat.format(salePrice * restCount));
                            // The struck tip shows what the remaining units would cost at list
                            // price, next to their sale total in tvTotalOrigin.
                            tvTotalOriginTip.setText("¥ " + decimalFormat.format(originPrice * restCount));
                            // The remaining units carry no coupon, so their coupon label is
                            // hidden.
                            groupCouponOrigin.setVisibility(View.GONE);
                            groupOrigin.setVisibility(View.VISIBLE);
                            groupOrigin2.setVisibility(View.GONE);
                            if (isRenew) {
                                if (this.count > 1) {
                                    if (renewCount > 1) { // 多设备 多时长
                                        String[] strings = RenewDurationUtils.splitDurations(renewCount, this.count, couponCount, buyDay);
                                        tvCount.setText(strings[0]);
                                        tvCountOrigin.setText(strings[1]);
                                    } else { // 一个设备 多个时长
                                        tvCount.setText("1*" + couponCount * buyDay + "天");
                                        tvCountOrigin.setText("1*" + (this.count - couponCount) * buyDay + "天");
                                    }
                                } else {
                                    tvCount.setText(couponCount + "*" + buyDay + "天");
                                    tvCountOrigin.setText((renewCount - couponCount) + "*" + buyDay + "天");
                                }
                            } else {
                                tvCount.setText(couponCount + "台");
                                tvCountOrigin.setText(restCount + "台");
                            }
                        } else {
                            // No split: the coupon applies to all units at salePrice and the
                            // struck price is the plain sale total.
                            if (coupon.getCouponType() == 2) {
                                tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (salePrice * count)));
                            } else {
                                tvTotal2.setText("¥ " + decimalFormat.format((salePrice - coupon.getCouponAmount()) * count));
                            }
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(salePrice * count));
                            groupOrigin2.setVisibility(View.GONE);
                            if (isRenew) {
                                tvCount.setText(this.renewCount + "*" + this.count * buyDay + "天");
                            } else {
                                tvCount.setText(count + "台");
                            }
                        }
                    }
                } else { // 单品大促
                    // Single-item promotion with a combinable coupon: the first unit is priced at
                    // salePrice with the coupon, and any other covered units get the coupon on
                    // originPrice.
                    tvName.setText(packageName + "(" + promotionName + ")");
                    if (coupon.getCouponType() == 2) {
                        tvTotal2.setText("¥ " + decimalFormat.format(salePrice * coupon.getCouponDiscount()));
                    } else {
                        tvTotal2.setText("¥ " + decimalFormat.format(salePrice - coupon.getCouponAmount()));
                    }
                    tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice));
                    // Several units: the second row holds the other coupon units, or all the
                    // remaining units when there is no split.
                    if (count > 1) { // 多台 || 多时长
                        groupOrigin.setVisibility(View.VISIBLE);
                        groupCoupon.setVisibility(View.VISIBLE);
                        groupCouponOrigin.setVisibility(View.VISIBLE);
                        if (couponCount != 0 && count > couponCount) {
                            // The only coupon is used on the first unit, so the remaining count -
                            // 1 units are plain list price and the struck tip is cleared.
                            if (couponCount == 1) {
                                groupOrigin2.setVisibility(View.GONE);
                                groupCouponOrigin.setVisibility(View.GONE);
                                if (coupon.getCouponType() == 2) {
                                    tvTotal2.setText("¥ " + decimalFormat.format(salePrice * coupon.getCouponDiscount()));
                                } else {
                                    tvTotal2.setText("¥ " + decimalFormat.format(salePrice - coupon.getCouponAmount()));
                                }
                                tvTotal2Origin.setText("¥ " + decimalFormat.format(salePrice));
                                tvTotalOrigin.setText("¥ " + decimalFormat.format(originPrice * (count - 1)));
                                tvTotalOriginTip.setText("");
                                if (isRenew) {
                                    tvCount.setText("1*" + buyDay + "天");
                                    if (this.count > 1) {
                                        if (renewCount > 1) { // 多设备 多时长
                                            // Same duration split as the no-coupon promotion case:
                                            // one unit in the main row, the rest as full periods
                                            // plus one partial period.
                                            tvCountOrigin.setText((renewCount - 1) + "*" + this.count * buyDay + "天 + 1*" + (this.count - 1) * buyDay + "天");
                                        } else { // 一个设备 多个时长
                                            tvCountOrigin.setText("1*" + (this.count - 1) * buyDay + "天");
                                        }
                                    } else {
                                        tvCountOrigin.setText((renewCount - 1) + "*" + buyDay + "天");
                                    }
                                } else {
                                    tvCount.setText("1台");
                                    tvCountOrigin.setText((count - 1) + "台");
                                }
                            } else {
                                // The coupon covers the first unit and couponCount - 1 more units;
                                // both extra rows show.
                                groupOrigin2.setVisibility(View.VISIBLE);
                                groupCouponOrigin.setVisibility(View.VISIBLE);
                                if (coupon.getCouponType() == 2) {
                                    tvTotal2.setText("¥ " + decimalFormat.format(salePrice * coupon.getCouponDiscount()));
                                    // With couponCount 3, originPrice 10 and a 2-yuan coupon, the
                                    // second row is (10 - 2) * 2 = ¥ 16.00 against a struck ¥
                                    // 20.00.
                                    tvTotalOrigin.setText("¥ " + decimalFormat.format((couponCount - 1) * (coupon.getCouponDiscount() * originPrice)));
                                } else {
                                    tvTotal2.setText("¥ " + decimalFormat.format(salePrice - coupon.getCouponAmount()));
                                    tvTotalOrigin.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * (couponCount - 1)));
                                }
                                // Units beyond the coupon are shown at list price in
                                // groupOrigin2's row; with count 5 and couponCount 3 that is 2 *
                                // originPrice.
                                int restCount = count - couponCount;
                                tvTotalOrigin2.setText("¥ " + decimalFormat.format(originPrice * restCount));
                                tvTotal2Origin.setText("¥ " + decimalFormat.format(salePrice));
                                int otherCouponCount = couponCount - 1;
                                tvTotalOriginTip.setText("¥ " + decimalFormat.format(originPrice * otherCouponCount));
                                if (isRenew) {
                                    if (this.count > 1) {
                                        if (renewCount > 1) { // 多设备 多时长
                                            // This variant returns three texts: the first unit,
                                            // the other coupon units and the plain remainder.
                                            String[] strings = RenewDurationUtils.splitDurationsWithFirst(renewCount, this.count, couponCount, buyDay);
                                            tvCount.setText(strings[0]);
                                            tvCountOrigin.setText(strings[1]);
                                            tvCountOrigin2.setText(strings[2]);
                                        } else { // 一个设备 多个时长
                                            tvCount.setText("1*" + buyDay + "天");
                                            tvCountOrigin.setText("1*" + otherCouponCount * buyDay + "天");
                                            // With this.count 5, couponCount 3 and buyDay 30 the
                                            // rows read "1*30天", "1*60天" and "1*60天".
                                            tvCountOrigin2.setText("1*" + (this.count - couponCount) * buyDay + "天");
                                        }
                                    } else {
                                        tvCount.setText("1*" + buyDay + "天");
                                        tvCountOrigin.setText(otherCouponCount + "*" + buyDay + "天");
                                        tvCountOrigin2.setText((renewCount - couponCount) + "*" + buyDay + "天");
                                    }
                                } else {
                                    tvCount.setText("1台");
                                    tvCountOrigin.setText(otherCouponCount + "台");
                                    tvCountOrigin2.setText(restCount + "台");
                                }
                            }
                        } else {
                            // Reached when couponCount is 0 or covers every unit, so all units
                            // after the first get the coupon on originPrice in the groupOrigin
                            // row.
                            groupOrigin2.setVisibility(View.GONE);
                            groupCouponOrigin.setVisibility(View.VISIBLE);
                            if (isRenew) {
                                tvCount.setText("1*" + buyDay + "天");
                                if (this.count > 1) {
                                    if (renewCount > 1) { // 多设备 多时长
                                        tvCountOrigin.setText((renewCount - 1) + "*" + this.count * buyDay + "天 + 1*" + (this.count - 1) * buyDay + "天");
                                    } else { // 一个设备 多个时长
                                        tvCountOrigin.setText("1*" + (this.count - 1) * buyDay + "天");
                                    }
                                } else {
                                    tvCountOrigin.setText((renewCount - 1) + "*" + buyDay + "天");
                                }
                            } else {
                                tvCount.setText("1台");
                                tvCountOrigin.setText((count - 1) + "台");
                            }
                            // Held as a double; it is multiplied only with prices, so no integer
                            // truncation matters here.
                            double restCount = count - 1;
                            tvTotalOriginTip.setText("¥ " + decimalFormat.format(originPrice * restCount));
                            if (coupon.getCouponType() == 2) {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (restCount * originPrice)));
                            } else {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * restCount));
                            }
                        }
                    } else {
                        // A single unit: just the main row with the coupon label; its price was
                        // set above from salePrice and the coupon.
                        groupOrigin.setVisibility(View.GONE);
                        groupOrigin2.setVisibility(View.GONE);
                        groupCoupon.setVisibility(View.VISIBLE);
                        if (isRenew) {
                            tvCount.setText(buyDay + "天");
                        } else {
                            tvCount.setText("1台");
                        }
                    }
                }
            } else { // 被优惠机制不可叠加
                // groupOrigin is hidden first and shown again only in the split branch below, so
                // it stays hidden when the coupon covers every unit.
                groupOrigin.setVisibility(View.GONE);
                groupCoupon.setVisibility(View.VISIBLE);
                groupOrigin2.setVisibility(View.GONE);
                if (couponCount != 0 && count > couponCount) { // 购买数量大于优惠券数量, 可利用优惠券
                    groupOrigin.setVisibility(View.VISIBLE);
                    groupCouponOrigin.setVisibility(View.GONE);
                    // No promotion: covered units get the coupon on originPrice and the remaining
                    // units are plain list price with no struck tip.
                    if (promotionType == 0) {
                        tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * couponCount));
                        int restCount = count - couponCount;
                        tvTotalOrigin.setText("¥ " + decimalFormat.format(originPrice * restCount));
                        tvTotalOriginTip.setText("");
                        if (coupon.getCouponType() == 2) {
                            tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * couponCount)));
                        } else {
                            // Equal to (originPrice - amount) * couponCount, the same value the
                            // combinable branch computes.
                            tvTotal2.setText("¥ " + decimalFormat.format((originPrice) * couponCount - coupon.getCouponAmount() * couponCount));
                        }

                        if (isRenew) {
                            if (this.count > 1) {
                                if (renewCount > 1) { // 多设备 多时长
                                    String[] strings = RenewDurationUtils.splitDurations(renewCount, this.count, couponCount, buyDay);
                                    tvCount.setText(strings[0]);
                                    tvCountOrigin.setText(strings[1]);
                                } else { // 一个设备 多个时长
                                    tvCount.setText("1*" + couponCount * buyDay + "天");
                                    tvCountOrigin.setText("1*" + (this.count - couponCount) * buyDay + "天");
                                }
                            } else {
                                tvCount.setText(couponCount + "*" + buyDay + "天");
                                tvCountOrigin.setText((renewCount - couponCount) + "*" + buyDay + "天");
                            }
                        } else {
                            tvCount.setText(couponCount + "台");
                            tvCountOrigin.setText(restCount + "台");
                        }
                    } else if (promotionType != 1 &&
                            (promotionType < 81 || promotionType > 92)) {
                        groupCoupon.setVisibility(View.VISIBLE);
                        groupCouponOrigin.setVisibility(View.GONE);
                        groupOrigin2.setVisibility(View.GONE);
                        if (coupon.getCouponType() == 2) {
                            tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * couponCount)));
                        } else {
                            tvTotal2.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * couponCount));
                        }
                        tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * couponCount));
                        int restCount = count - couponCount;
                        tvTotalOrigin.setText("¥ " + decimalFormat.format(salePrice * restCount));
                        if (promotionType != 0) {
                            tvTotalOriginTip.setText("¥ " + decimalFormat.format(originPrice * restCount));
                        } else {
                            tvTotalOriginTip.setText("");
                        }
                        if (isRenew) {
                            if (this.count > 1) {
                                if (renewCount > 1) { // 多设备 多时长
                                    String[] strings = RenewDurationUtils.splitDurations(renewCount, this.count, couponCount, buyDay);
                                    tvCount.setText(strings[0]);
                                    tvCountOrigin.setText(strings[1]);
                                } else { // 一个设备 多个时长
                                    tvCount.setText("1*" + couponCount * buyDay + "天");
                                    tvCountOrigin.setText("1*" + (this.count - couponCount) * buyDay + "天");
                                }
                            } else {
                                tvCount.setText(couponCount + "*" + buyDay + "天");
                                tvCountOrigin.setText((renewCount - couponCount) + "*" + buyDay + "天");
                            }
                        } else {
                            tvCount.setText(couponCount + "台");
                            tvCountOrigin.setText(restCount + "台");
                        }
                    } else { // 单品大促
                        tvName.setText(packageName + "(" + promotionName + ")");
                        groupCoupon.setVisibility(View.GONE);
                        groupCouponOrigin.setVisibility(View.VISIBLE);
                        // Counts the units not covered by the coupon, including the promotion
                        // unit; with count 5 and couponCount 2 it is 3, split into 1 promotion
                        // unit and 2 plain units.
                        int restCount = count - couponCount;
                        // Only the promotion unit is left besides the coupon units, so the second
                        // row prices count - 1 units with the coupon and groupOrigin2 stays
                        // hidden.
                        if (restCount == 1) {
                            groupOrigin2.setVisibility(View.GONE);
                            tvTotal2.setText("¥ " + decimalFormat.format(salePrice));
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice));
                            if (coupon.getCouponType() == 2) {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * (count - 1))));
                            } else {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * (count - 1)));
                            }
                            tvTotalOriginTip.setText("¥ " + decimalFormat.format((originPrice) * (count - 1)));
                        } else {
                            groupOrigin2.setVisibility(View.VISIBLE);
                            tvTotal2.setText("¥ " + decimalFormat.format(salePrice));
                            tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice));
                            if (coupon.getCouponType() == 2) {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * couponCount)));
                            } else {
                                tvTotalOrigin.setText("¥ " + decimalFormat.format((originPrice - coupon.getCouponAmount()) * couponCount));
                            }
                            tvTotalOriginTip.setText("¥ " + decimalFormat.format(originPrice * couponCount));
                            // Units after the promotion unit and the coupon units; in the count 5,
                            // couponCount 2 example that is 2 * originPrice.
                            tvTotalOrigin2.setText("¥ " + decimalFormat.format((originPrice) * (restCount - 1)));
                        }
                        if (isRenew) {
                            tvCount.setText("1*" + buyDay + "天");
                            if (this.count > 1) {
                                if (renewCount > 1) { // 多设备 多时长
                                    // couponCount + 1 is passed so the split counts the promotion
                                    // unit as the first entry; only the second and third texts are
                                    // used because tvCount was set just above.
                                    String[] strings = RenewDurationUtils.splitDurationsWithFirst(renewCount, this.count, couponCount + 1, buyDay);
                                    tvCountOrigin.setText(strings[1]);
                                    tvCountOrigin2.setText(strings[2]);
                                } else { // 一个设备 多个时长
                                    tvCountOrigin.setText("1*" + couponCount * buyDay + "天");
                                    // The plain-remainder row exists only when restCount exceeds
                                    // 1; otherwise groupOrigin2 is hidden and its text is left as
                                    // it was.
                                    if (restCount > 1) {
                                        tvCountOrigin2.setText("1*" + (this.count - couponCount - 1) * buyDay + "天");
                                    }
                                }
                            } else {
                                tvCountOrigin.setText(couponCount + "*" + buyDay + "天");
                                if (restCount > 1) {
                                    tvCountOrigin2.setText((renewCount - couponCount - 1) + "*" + buyDay + "天");
                                }
                            }
                        } else {
                            tvCount.setText("1台");
                            // With restCount 1 all units after the first carry the coupon, so they
                            // form one row of count - 1 devices.
                            if (restCount == 1) {
                                tvCountOrigin.setText((count - 1) + "台");
                            } else {
                                tvCountOrigin.setText(couponCount + "台");
                                tvCountOrigin2.setText((restCount - 1) + "台");
                            }
                        }
                    }
                } else {
                    tvTotal2Origin.setText("¥ " + decimalFormat.format(originPrice * count));
                    if (coupon.getCouponType() == 2) {
                        tvTotal2.setText("¥ " + decimalFormat.format(coupon.getCouponDiscount() * (originPrice * count)));
                    } else {
                        tvTotal2.setText("¥ " + decimalFormat.format((originPrice) * count - coupon.getCouponAmount() * count));
                    }
                    if (isRenew) {
                        tvCount.setText(this.renewCount + "*" + this.count * buyDay + "天");
                    } else {
                        tvCount.setText(count + "台");
                    }
                }
            }
        }
    }

    /**
     * Purchase form: no renewal, buyDay 0 and renewCount 1, so initCoupon's unit count equals the
     * device count.
     */
    public void setData(String packageName, int count, double total, Coupon coupon, boolean fullReduction, int promotionType, double originPrice, double salePrice, String promotionName) {
        setData(packageName, count, total, coupon, fullReduction, promotionType, originPrice, salePrice, false, 0, 1, promotionName);
    }

    @SuppressLint("SetTextI18n")
    public void setData(String packageName, int count, double total, Coupon coupon, boolean fullReduction, int promotionType, double originPrice, double salePrice, boolean isRenew, int buyDay, int renewCount, String promotionName) {
        this.packageName = packageName;
        this.count = count;
        this.total = total;
        this.coupon = coupon;
        this.fullReduction = fullReduction;
        this.promotionType = promotionType;
        this.promotionName = promotionName;
        this.originPrice = originPrice;
        this.salePrice = salePrice;
        this.isRenew = isRenew;
        this.buyDay = buyDay;
        this.renewCount = renewCount;
        // After onCreate the popup redraws at once, repeating onCreate's rendering steps in the
        // same order.
        if (tvName != null) {
            tvName.setText(packageName);
            tvNameOrigin.setText(packageName);
            tvNameOrigin2.setText(packageName);
            initCoupon();
            if (fullReduction) {
                groupFullReduction.setVisibility(View.VISIBLE);
                groupFullReductionOrigin.setVisibility(View.VISIBLE);
                // Here total is the parameter, not the field, so the reduction only changes what
                // is shown and the field keeps the value passed in; 110 is still shown as ¥ 80.00.
                if (total >= 40 && total < 70) {
                    total -= 10;
                } else if (total >= 70){
                    total -= ((int) (total / 70) * 20 + (total % 70 >= 40 ? 10D : 0));
                }
            } else {
                groupFullReduction.setVisibility(View.GONE);
                groupFullReductionOrigin.setVisibility(View.GONE);
            }
            tvTotal.setText("¥ " + decimalFormat.format(total));
        }
    }
}
