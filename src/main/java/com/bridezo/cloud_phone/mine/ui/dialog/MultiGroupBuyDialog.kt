package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.MultiGroupBuyCallBack
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.blankj.utilcode.util.ClickUtils
import com.hjq.toast.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import java.text.DecimalFormat

/**
 * Bottom-anchored dialog for buying a chosen package for a number of devices; create it through
 * newInstance, because initView dereferences checkPackage with !! and needs it set first.
 */
class MultiGroupBuyDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * The package currently shown; resetPackage replaces it and all price labels are computed from
     * its salePrice.
     */
    private var checkPackage: MultiGroupPackageData? = null
    private var tvPackage: TextView? = null
    private var tvPrice: TextView? = null
    private var tvSystem: TextView? = null
    private var tvAmount: TextView? = null
    private var tvDevice: TextView? = null
    private var etCount: EditText? = null
    /**
     * Prices are shown with exactly two decimals, e.g. 9.5 becomes "9.50" and 0 becomes "0.00".
     */
    private val decimalFormat = DecimalFormat("#0.00")
    // 3 = WeChat Pay, 1 = Alipay
    private var payWay = 3
    private var callback: MultiGroupBuyCallBack? = null
    private var isRenew = false

    companion object {
        /**
         * Sets the callback and initial package on a new dialog; no views are built here, as that
         * happens later in initView.
         */
        fun newInstance(
            mContext: Context,
            checkPackage: MultiGroupPackageData,
            callback: MultiGroupBuyCallBack
        ): MultiGroupBuyDialog {
            val dialog = MultiGroupBuyDialog(mContext)
            dialog.callback = callback
            dialog.checkPackage = checkPackage
            return dialog
        }
    }

    override fun initView() {
        // loadView has to run after this inflation, since it looks up every cached view on
        // contentView.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_multi_group_buy, null)
        val llRenew = contentView.findViewById<LinearLayout>(R.id.llRenew)
        val viewReduce = contentView.findViewById<QMUIRoundFrameLayout>(R.id.viewReduce)
        val viewIncrease = contentView.findViewById<QMUIRoundFrameLayout>(R.id.viewIncrease)
        loadView()
        // The label is the VIP name plus a suffix picked by channelCode: "baidu" gives "B型", and
        // any other value gives "Z型".
        tvPackage!!.text = checkPackage!!.vipName + "-" + if (checkPackage!!.channelCode == "baidu") "B型" else "Z型"
        tvSystem!!.text = checkPackage!!.packageName
        tvPrice!!.text = "¥" + decimalFormat.format(checkPackage!!.salePrice)
        // The total starts at the single-unit price whatever text etCount currently holds; the
        // listeners below recompute it once the count changes.
        tvAmount!!.text = "¥" + decimalFormat.format(checkPackage!!.salePrice)

        //微信
        val tvWechat = contentView.findViewById<TextView>(R.id.tvWechat)
        //支付宝
        val tvAlipay = contentView.findViewById<TextView>(R.id.tvAlipay)

        // Selecting WeChat swaps the trailing icons so WeChat shows checked and Alipay unchecked,
        // then records the code later sent by tvPay.
        tvWechat.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_wechat), null, Utils.getDrawable(
                    mContext, R.mipmap.icon_gb_payway_checked
                ), null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_alipay), null, Utils.getDrawable(
                    mContext, R.mipmap.icon_package_uncheck
                ), null
            )
            payWay = 3
        }
        // Mirror of the WeChat handler: Alipay shows checked, WeChat unchecked, and code 1 is
        // recorded.
        tvAlipay.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_wechat), null, Utils.getDrawable(
                    mContext, R.mipmap.icon_package_uncheck
                ), null
            )
            tvAlipay.setCompoundDrawables(
                Utils.getDrawable(mContext, R.mipmap.icon_small_alipay), null, Utils.getDrawable(
                    mContext, R.mipmap.icon_gb_payway_checked
                ), null
            )
            payWay = 1
        }
        ClickUtils.applyGlobalDebouncing(llRenew) { }

        //点击调整套餐
        contentView.findViewById<LinearLayout>(R.id.llPackage).setOnClickListener {
            // Package choice is left to the callback; resetPackage is the method that applies a
            // new package to this dialog's views.
            callback?.checkPackage()
        }

        //会员服务协议
        contentView.findViewById<LinearLayout>(R.id.llAgreement).setOnClickListener {
            //弹出有关协议
            val vipIntent = Intent(mContext, WebViewActivity::class.java)
            // The page WebViewActivity opens is chosen by the "title" extra.
            vipIntent.putExtra("title", "vip")
            mContext.startActivity(vipIntent)
        }

        //数量减
        ClickUtils.applyGlobalDebouncing(viewReduce) {
            // An empty field becomes "1"; otherwise the count drops by one but not below 1, e.g. 3
            // becomes 2 while 1 stays 1.
            if (etCount!!.text.isNullOrEmpty()) {
                etCount!!.setText("1")
            } else {
                if (etCount!!.text.toString().toInt() > 1) {
                    etCount!!.setText("${etCount!!.text.toString().toInt() - 1}")
                }
            }
            // The total is unit price times the count read back from the field, e.g. salePrice
            // 12.5 with count 4 gives "¥50.00".
            tvAmount!!.text =
                "¥" + decimalFormat.format(checkPackage!!.salePrice * etCount!!.text.toString().toInt())
        }
        //数量加
        ClickUtils.applyGlobalDebouncing(viewIncrease) {
            if (etCount!!.text.isNullOrEmpty()) {
                etCount!!.setText("1")
            } else {
                // Increase stops at the 1000 ceiling, e.g. 999 becomes 1000 while 1000 stays 1000.
                if (etCount!!.text.toString().toInt() < 1000) {
                    etCount!!.setText("${etCount!!.text.toString().toInt() + 1}")
                }
            }
            tvAmount!!.text =
                "¥" + decimalFormat.format(checkPackage!!.salePrice * etCount!!.text.toString().toInt())
        }
        // Each setText inside this watcher fires the watcher again; the clamped text is already in
        // range, so the second pass changes nothing further.
        etCount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps the count between 1 and 1000
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "1500" shows a toast and clamps to "1000", typing "0" becomes "1", and
                // clearing the field puts "1" back.
                if (etCount!!.text.isNotEmpty()) {
                    if (etCount!!.text.toString().toInt() > 1000) {
                        ToastUtils.show("单次最多购买1000台设备哦！")
                        etCount!!.setText("1000")
                    } else if (etCount!!.text.toString().toInt() < 1) {
                        etCount!!.setText("1")
                    }
                } else {
                    etCount!!.setText("1")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The total is refreshed only for non-empty text, matching the count that
                // onTextChanged has just clamped.
                if (etCount!!.text.isNotEmpty()) {
                    tvAmount!!.text = "¥" + decimalFormat.format(
                        checkPackage!!.salePrice * etCount!!.text.toString().toInt()
                    )
                }
            }

        })
        //去支付
        contentView.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // Sends the selected pay-way code and the parsed device count to the callback; the
            // dialog itself starts no payment.
            callback?.buy(payWay, etCount!!.text.toString().toInt())
        }

        setContentView(
            contentView,
            true, BaseDialog.Gravity.BOTTOM
        )
    }

    /**
     * Caches the view references; it relies on contentView already being inflated, which initView
     * does before calling it.
     */
    private fun loadView() {
        tvPackage = contentView.findViewById(R.id.tvPackage)
        tvPrice = contentView.findViewById(R.id.tvPrice)
        tvSystem = contentView.findViewById(R.id.tvSystem)
        tvAmount = contentView.findViewById(R.id.tvAmount)
        tvDevice = contentView.findViewById(R.id.tvDevice)
        etCount = contentView.findViewById(R.id.etCount)
    }

    /**
     * Loads views lazily if they are not yet cached; the name shown here is replaced by prompt
     * text on the next resetPackage.
     */
    fun setRenewDevice(instanceName: String) {
        if (tvDevice == null) loadView()
        tvDevice!!.text = instanceName
    }

    /**
     * Swaps the package and refreshes every label. The total keeps the current count, e.g. a new
     * price of 20 with count 3 shows "¥60.00", and the device line goes back to its prompt text.
     */
    fun resetPackage(checkPackage: MultiGroupPackageData) {
        this.checkPackage = checkPackage
        if (tvPackage == null) loadView()
        tvPackage!!.text =
            checkPackage.vipName + "-" + if (checkPackage.channelCode == "baidu") "B型" else "Z型"
        tvSystem!!.text = checkPackage.packageName
        tvPrice!!.text = "¥" + decimalFormat.format(checkPackage.salePrice)
        tvAmount!!.text =
            "¥" + decimalFormat.format(checkPackage.salePrice * etCount!!.text.toString().toInt())
        tvDevice!!.text = "请选择续费设备"
    }
}
