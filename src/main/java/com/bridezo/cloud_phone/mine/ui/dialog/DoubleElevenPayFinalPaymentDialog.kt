/*
 * Shows a bottom dialog for paying the rest of a pre-sale package: it displays the package label
 * and salePrice minus deposit, and lets the user choose between adding and renewing a device and
 * between two payment rows. The result goes to the DoubleElevenPayCallback through
 * payFinalPayment. Create it through newInstance, because initView reads the lateinit
 * mineDepositOrder and would throw if it were unset. When the caller picks a device to renew, it
 * reports the name back through setRenewDevice.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.DoubleElevenPayCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.PreSalePackage
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import java.math.BigDecimal

/**
 * 描述:Android 双十一支付尾款弹窗
 *
 */
class DoubleElevenPayFinalPaymentDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * True only while cbRenew is the checked option. It is passed with payWay when paying.
     */
    private var isRenew = false

    private var tvDevice: TextView? = null

    private var callback: DoubleElevenPayCallback? = null

    /**
     * Set only by newInstance. It must be assigned before initView runs.
     */
    private lateinit var mineDepositOrder: PreSalePackage

    /**
     * Set to 3 by the tvWechat row and to 1 by the tvAlipay row. It keeps 3 until the user taps a
     * row.
     */
    private var payWay = 3

    companion object {
        /**
         * Sets callback and order on the new instance, since the constructor takes only the
         * context.
         */
        fun newInstance(
            mContext: Context,
            mineDepositOrder: PreSalePackage,
            callback: DoubleElevenPayCallback
        ): DoubleElevenPayFinalPaymentDialog {
            val dialog = DoubleElevenPayFinalPaymentDialog(mContext)
            dialog.callback = callback
            dialog.mineDepositOrder = mineDepositOrder
            return dialog
        }
    }

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_final_payment, null)
        val cbAdd = view.findViewById<CheckBox>(R.id.cbAdd)
        val cbRenew = view.findViewById<CheckBox>(R.id.cbRenew)
        val qllRenew = view.findViewById<QMUIRoundLinearLayout>(R.id.qllRenew)

        // cbAdd and cbRenew act as a pair in which exactly one stays checked. Checking one
        // unchecks the other, and qllRenew is shown only for renew.
        cbAdd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isRenew = false
                cbRenew.isChecked = false
                qllRenew.visibility = View.GONE
            } else {
                // If the user unchecks cbAdd while cbRenew is unchecked, cbAdd re-checks itself.
                // This fires the listener again with true, so the dialog stays in add mode.
                if (!cbRenew.isChecked) {
                    cbAdd.isChecked = true
                }
            }
        }
        // This mirrors the cbAdd listener. When cbRenew unchecks cbAdd here, cbAdd's own else
        // branch sees cbRenew checked and leaves it.
        cbRenew.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isRenew = true
                cbAdd.isChecked = false
                qllRenew.visibility = View.VISIBLE
            } else {
                if (!cbAdd.isChecked) {
                    cbRenew.isChecked = true
                }
            }
        }
        tvDevice = view.findViewById<TextView>(R.id.tvDevice)
        val tvPackage = view.findViewById<TextView>(R.id.tvPackage)
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)

        // Only the matched channelCode gets a "-B" label whose system follows deviceVersionCode:
        // "V8" gives 8, "V12" gives 12, and any other value gives 10. Every other channel shows a
        // fixed "-Z 10系统" label.
        tvPackage.text = if (mineDepositOrder.channelCode == "baidu") {
            "${mineDepositOrder.vipName}-B ${with(mineDepositOrder.deviceVersionCode) {
                if (this == "V8") "8系统" else if (this == "V12") "12系统"
                else "10系统"
            }} 520天"
        } else {
            "${mineDepositOrder.vipName}-Z 10系统 520天"
        }

        // Amount still owed is salePrice minus deposit.
        val actualPayAmount = mineDepositOrder.salePrice - mineDepositOrder.deposit
        // Rounds half-up to two places, but converting back to Double drops trailing zeros. For
        // example, 279.5 shows as "279.5" and 279 shows as "279.0".
        tvAmount.text = BigDecimal(actualPayAmount)
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
            .toString()

        val tvWechat = view.findViewById<TextView>(R.id.tvWechat)
        val tvAlipay = view.findViewById<TextView>(R.id.tvAlipay)

        // Each payment row marks itself with the checked icon, marks the other row with the
        // unchecked icon, and records its payWay code.
        tvWechat.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_wechat),
                null,
                Utils.getDrawable(mContext, R.mipmap.icon_new_gb_payway_checked),
                null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_alipay),
                null,
                Utils.getDrawable(mContext, R.mipmap.icon_package_uncheck),
                null
            )
            payWay = 3
        }
        tvAlipay.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_wechat),
                null,
                Utils.getDrawable(mContext, R.mipmap.icon_package_uncheck),
                null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_alipay),
                null,
                Utils.getDrawable(mContext, R.mipmap.icon_new_gb_payway_checked),
                null
            )
            payWay = 1
        }

        // Debounced so that repeated taps do not call checkRenewDevice several times. The caller
        // answers through setRenewDevice.
        ClickUtils.applyGlobalDebouncing(qllRenew) {
            callback?.checkRenewDevice()
        }
        //查看服务协议
        view.findViewById<LinearLayout>(R.id.llAgreement).setOnClickListener {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            mContext.startActivity(intent)
        }
        //确认支付
        view.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // Sends the current payWay and add/renew choice. The amount is not passed.
            callback?.payFinalPayment(payWay, isRenew)
        }
        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }

    /**
     * Falls back to a lookup in contentView when initView has not cached tvDevice.
     */
    fun setRenewDevice(instanceName: String) {
        if (tvDevice == null) {
            tvDevice = contentView.findViewById<TextView>(R.id.tvDevice)
        }
        tvDevice!!.text = instanceName
    }
}
