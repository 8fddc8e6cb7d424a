/*
 * Shows a bottom sheet for paying a presale deposit. newInstance stores the package and the
 * callback, and initView builds a package label from the channel and version codes and shows the
 * deposit amount. The two payment rows swap their check icons and store payWay. The pay button
 * passes payWay to payDeposit and then dismisses the dialog, and the agreement row opens
 * WebViewActivity.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.DoubleElevenPayCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.PreSalePackage

class DoubleElevenPayDepositDialog : BaseDialog {
    private var preSalePackage: PreSalePackage? = null
    constructor(mContext: Context) : super(mContext)

    private var callback: DoubleElevenPayCallback? = null

    /**
     * Uses the same values that the payment rows set: 3 from tvWechat and 1 from tvAlipay, with 3
     * as the default.
     */
    private var payWay = 3

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_deposit, null)

        val tvPackage = view.findViewById<TextView>(R.id.tvPackage)
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
        val tvWechat = view.findViewById<TextView>(R.id.tvWechat)
        val tvAlipay = view.findViewById<TextView>(R.id.tvAlipay)

        // Requires preSalePackage to be set, as newInstance does, because the !! throws otherwise.
        preSalePackage!!.also {
            // Only the one channel code tested gets the -B suffix and a system label from
            // deviceVersionCode: V8 maps to 8, V12 maps to 12, and any other value maps to 10.
            // Every other channel gets the fixed -Z 10-system label.
            tvPackage.text = if (it.channelCode == "baidu") {
                "${it.vipName}-B ${
                    when (it.deviceVersionCode) {
                        "V8" -> {
                            "8系统"
                        }
                        "V12" -> {
                            "12系统"
                        }
                        else -> {
                            "10系统"
                        }
                    }
                } 520天"
            } else {
                "${it.vipName}-Z 10系统 520天"
            }
            // Shows the deposit through toString with no decimal formatting, unlike the price in
            // CreateGroupDialog.
            tvAmount.text = it.deposit.toString()
        }

        // The checked icon here is icon_new_gb_payway_checked, not the one CreateGroupDialog uses,
        // while the unchecked icon is the same.
        tvWechat.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_small_wechat
                ), null, Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_new_gb_payway_checked
                ), null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_small_alipay
                ), null, Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_package_uncheck
                ), null
            )
            payWay = 3
        }

        tvAlipay.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_small_wechat
                ), null, Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_package_uncheck
                ), null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_alipay), null, Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_new_gb_payway_checked
                ), null
            )
            payWay = 1
        }

        val llAgreement = view.findViewById<LinearLayout>(R.id.llAgreement)
        llAgreement.setOnClickListener {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            mContext.startActivity(intent)
        }

        val tvPay = view.findViewById<TextView>(R.id.tvPay)
        tvPay.setOnClickListener {
            // payDeposit runs before dismissDialog, so the callback runs while the dialog is still
            // showing.
            callback?.payDeposit(payWay)
            dismissDialog()
        }

        setContentView(view,true, Gravity.BOTTOM)
    }

    companion object {

        /**
         * Sets callback and preSalePackage. initView depends on preSalePackage being non-null.
         */
        fun newInstance(
            mContext: Context,
            preSalePackage: PreSalePackage,
            callback: DoubleElevenPayCallback
        ): DoubleElevenPayDepositDialog {
            val payDepositDialog = DoubleElevenPayDepositDialog(mContext)
            payDepositDialog.callback = callback
            payDepositDialog.preSalePackage = preSalePackage
            return payDepositDialog
        }
    }
}
