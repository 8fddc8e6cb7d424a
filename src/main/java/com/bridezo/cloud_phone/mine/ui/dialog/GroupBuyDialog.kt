/*
 * Shows a bottom group-buy dialog for a NewGroupPackageData: it displays the package description,
 * name and price, and lets the user choose add or renew and one of two payment rows. Taps are
 * forwarded to GroupBuyDialogCallBack: picking a package goes to checkPackage, picking a renew
 * device goes to checkRenewDevice, and paying goes to buy. The caller answers through resetPackage
 * and setRenewDevice, which rewrite the cached TextViews. newInstance must set checkPackage before
 * initView, and loadView must run only after contentView has been inflated.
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
import com.bridezo.cloud_phone.common.base.GroupBuyDialogCallBack
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.blankj.utilcode.util.ClickUtils
import java.text.DecimalFormat

/**
 * 描述:Android 拼单弹窗
 *
 */
class GroupBuyDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * The pattern always gives two decimals, so 99.9 shows as "99.90" and 0.5 as "0.50".
     */
    private val decimalFormat = DecimalFormat("#0.00")

    /**
     * These are cached by loadView so that the public update methods can reach them after the
     * dialog is built.
     */
    private var tvPackage: TextView? = null
    private var tvPrice: TextView? = null
    private var tvSystem: TextView? = null
    private var tvAmount: TextView? = null
    private var tvDevice: TextView? = null
    private var isRenew = false
    /**
     * Set to 3 by the tvWechat row and to 1 by the tvAlipay row. It stays 3 until a row is tapped.
     */
    private var payWay = 3
    private var callback: GroupBuyDialogCallBack? = null
    /**
     * Replaced by resetPackage when the user picks another package.
     */
    private lateinit var checkPackage: NewGroupPackageData


    companion object {
        fun newInstance(
            mContext: Context,
            checkPackage: NewGroupPackageData,
            callback: GroupBuyDialogCallBack
        ): GroupBuyDialog {
            val dialog = GroupBuyDialog(mContext)
            dialog.callback = callback
            dialog.checkPackage = checkPackage
            return dialog
        }
    }

    override fun initView() {
        // Assigned to contentView first because loadView reads its views from contentView.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_group_buy, null)
        val llRenew = contentView.findViewById<LinearLayout>(R.id.llRenew)
        val cbAdd = contentView.findViewById<CheckBox>(R.id.cbAdd)
        val cbAddBg = contentView.findViewById<CheckBox>(R.id.cbAddBg)
        val cbRenew = contentView.findViewById<CheckBox>(R.id.cbRenew)
        val cbRenewBg = contentView.findViewById<CheckBox>(R.id.cbRenewBg)
        // Both price labels show salePrice. The amount label has no deduction applied.
        loadView()
        tvPackage!!.text = checkPackage.groupDesc
        tvSystem!!.text = checkPackage.packageName
        tvPrice!!.text = "¥" + decimalFormat.format(checkPackage.salePrice)
        tvAmount!!.text = "¥" + decimalFormat.format(checkPackage.salePrice)
        // Each visible checkbox has a Bg twin that copies its state. Exactly one pair stays
        // checked, and llRenew is shown only in renew mode.
        cbAdd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isRenew = false
                cbRenew.isChecked = false
                cbAddBg.isChecked = isChecked
                cbRenewBg.isChecked = false
                llRenew.visibility = View.GONE
            } else {
                // Unchecking add while renew is off re-checks add and its twin. The listener then
                // runs again with true and keeps add mode.
                if (!cbRenew.isChecked) {
                    cbAdd.isChecked = true
                    cbAddBg.isChecked = true
                }
            }
        }
        // This mirrors the add listener. Unchecking cbAdd here is absorbed by cbAdd's else branch
        // because cbRenew is already checked.
        cbRenew.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isRenew = true
                cbAdd.isChecked = false
                cbAddBg.isChecked = false
                cbRenewBg.isChecked = isChecked
                llRenew.visibility = View.VISIBLE
            } else {
                if (!cbAdd.isChecked) {
                    cbRenew.isChecked = true
                    cbRenewBg.isChecked = true
                }
            }
        }
        val tvWechat = contentView.findViewById<TextView>(R.id.tvWechat)
        val tvAlipay = contentView.findViewById<TextView>(R.id.tvAlipay)
        // Swaps the checked and unchecked icons between the two rows and records this row's payWay
        // code.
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
        // Debounced so that quick repeated taps make a single checkRenewDevice request.
        ClickUtils.applyGlobalDebouncing(llRenew) {
            callback?.checkRenewDevice()
        }
        // The caller is expected to answer with resetPackage.
        contentView.findViewById<LinearLayout>(R.id.llPackage).setOnClickListener {
            callback?.checkPackage()
        }
        //查看服务协议
        contentView.findViewById<LinearLayout>(R.id.llAgreement).setOnClickListener {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            mContext.startActivity(intent)
        }
        //确认支付
        contentView.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // Passes only payWay and the add/renew flag. The package is not included.
            callback?.buy(payWay, isRenew)
        }
        setContentView(contentView, true, BaseDialog.Gravity.BOTTOM)
    }

    /**
     * Requires contentView to be set already, as initView arranges.
     */
    private fun loadView() {
        tvPackage = contentView.findViewById(R.id.tvPackage)
        tvPrice = contentView.findViewById(R.id.tvPrice)
        tvSystem = contentView.findViewById(R.id.tvSystem)
        tvAmount = contentView.findViewById(R.id.tvAmount)
        tvDevice = contentView.findViewById(R.id.tvDevice)
    }

    /**
     * The null check lets this run even when the views were not cached yet.
     */
    fun setRenewDevice(instanceName: String) {
        if (tvDevice == null) {
            loadView()
        }
        tvDevice!!.text = instanceName
    }

    /**
     * Replaces the package, refreshes all four labels with the same formatting as initView, and
     * puts the prompt text back into the device label.
     */
    fun resetPackage(checkPackage: NewGroupPackageData) {
        this.checkPackage = checkPackage
        if (tvPackage == null) {
            loadView()
        }
        tvPackage!!.text = checkPackage.groupDesc
        tvSystem!!.text = checkPackage.packageName
        tvPrice!!.text = "¥" + decimalFormat.format(checkPackage.salePrice)
        tvAmount!!.text = "¥" + decimalFormat.format(checkPackage.salePrice)
        tvDevice!!.text = "请选择续费设备"
    }

}
