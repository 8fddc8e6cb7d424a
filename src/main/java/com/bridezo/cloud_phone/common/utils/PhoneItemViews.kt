/*
 * Looks up a phone row's views once from a BaseViewHolder and keeps them as fields, so click
 * handlers such as handleCancelRechargeClick can hide the container and stop the three
 * LightningView animations without repeated lookups.
 */
package com.bridezo.cloud_phone.common.utils

import android.widget.FrameLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CloudPhoneCountDownTextView
import com.bridezo.cloud_phone.device.utils.LightningView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

/**
 * Every lookup runs in the constructor, so the holder's layout is expected to contain all ten ids.
 */
class PhoneItemViews(helper: BaseViewHolder) {
    val container: FrameLayout = helper.getView(R.id.main_holo_fl)
    val roundLayoutA: QMUIRoundFrameLayout = helper.getView(R.id.black_circle_round_layout)
    val roundLayoutB: QMUIRoundFrameLayout = helper.getView(R.id.black_circle_round_layout2)
    val roundLayoutC: QMUIRoundFrameLayout = helper.getView(R.id.black_circle_round_layout3)
    val lightningFirst = helper.getView<LightningView>(R.id.iv_silver_diamond)
    val lightningSecond = helper.getView<LightningView>(R.id.iv_golden_diamond)
    val lightningThird = helper.getView<LightningView>(R.id.iv_diamond)
    val titleText = helper.getView<TextView>(R.id.device_name_tv)
    val subtitleText = helper.getView<TextView>(R.id.device_name_tv_normal)
    val countDownText = helper.getView<CloudPhoneCountDownTextView>(R.id.remain_time_tv)
}
