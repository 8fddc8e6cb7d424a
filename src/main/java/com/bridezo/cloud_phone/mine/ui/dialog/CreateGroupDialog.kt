/*
 * Shows a bottom sheet for buying or renewing a group package. newInstance stores the package data
 * and the callback, and initView reads the package to fill the name, price and system labels. Two
 * checkboxes work as a pair in which one stays checked, and they switch between the system row and
 * the renew row. Tapping the renew row asks the callback for a device, and its name comes back
 * through setRenewDeviceName. The payment rows swap their check icons and store payWay, which the
 * pay button passes to the callback.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CreateGroupCallBack
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.GroupPackageData
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CreateGroupDialog : BaseDialog  {
    private var isRenew = false
    constructor(mContext: Context) : super(mContext)

    private var tvDevice:TextView? = null

    private var groupPackage: GroupPackageData? = null

    private var callback: CreateGroupCallBack? = null

    /**
     * Payment choice passed to onButtonClick. It starts at 3, the value the tvWechat row sets, and
     * stays there until tvAlipay is tapped, which sets 1.
     */
    private var payWay = 3

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_or_renew_package, null)
        val cbAdd = view.findViewById<CheckBox>(R.id.cbAdd)
        val cbRenew = view.findViewById<CheckBox>(R.id.cbRenew)
        val llSystem = view.findViewById<LinearLayout>(R.id.llSystem)
        val llRenew = view.findViewById<LinearLayout>(R.id.llRenew)
        val tvPackage = view.findViewById<TextView>(R.id.tvPackage)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvSystem = view.findViewById<TextView>(R.id.tvSystem)
        tvPackage.text = groupPackage?.packageName
        // Locale.US makes the decimal separator a dot, and #0.00 always gives two decimals, so the
        // split below always yields two parts. For example, 12.5 formats as 12.50.
        val format = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
        val salePrice = format.format(groupPackage?.salePrice)
        tvPrice.text = "¥ $salePrice"
        // Any version code other than V8 gets the Android 10 label.
        tvSystem.text = if (groupPackage?.deviceVersionCode == "V8") {
            "安卓8系统"
        } else {
            "安卓10系统"
        }
        val tvTotalFront = view.findViewById<TextView>(R.id.tvTotalFront)
        val tvTotalAfter = view.findViewById<TextView>(R.id.tvTotalAfter)
        // Splits the formatted price into integer and fraction labels, so 12.50 becomes 12 and
        // .50.
        val split = salePrice.split(".")
        tvTotalFront.text = split[0]
        tvTotalAfter.text = ".${split[1]}"

        tvDevice = view.findViewById(R.id.tvDevice)

        // Global debouncing drops rapid repeat taps on the renew row. The chosen device name
        // returns through setRenewDeviceName.
        ClickUtils.applyGlobalDebouncing(llRenew){
            callback?.checkRenewDevice()
        }

        // Unchecking cbAdd while cbRenew is also unchecked re-checks cbAdd, so one box stays on.
        // Checking cbAdd unchecks cbRenew, which re-enters cbRenew's listener with false. Because
        // cbAdd is now checked, that listener leaves cbRenew off.
        cbAdd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                if (!cbRenew.isChecked) {
                    cbAdd.isChecked = true
                }
            } else {
                isRenew = false
                cbRenew.isChecked = false
                llSystem.visibility = View.VISIBLE
                llRenew.visibility = View.GONE
            }
        }

        // Mirrors the cbAdd listener. Checking renew hides llSystem and shows llRenew instead.
        cbRenew.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                if (!cbAdd.isChecked) {
                    cbRenew.isChecked = true
                }
            } else {
                isRenew = true
                cbAdd.isChecked = false
                llSystem.visibility = View.GONE
                llRenew.visibility = View.VISIBLE
            }
        }

        val tvWechat = view.findViewById<TextView>(R.id.tvWechat)
        val tvAlipay = view.findViewById<TextView>(R.id.tvAlipay)

        // Gives this row the checked icon and the other row the unchecked one, then records payWay
        // 3. The tvAlipay listener does the reverse and records 1.
        tvWechat.setOnClickListener {
            tvWechat.setCompoundDrawables(
                Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_small_wechat
                ), null, Utils.getDrawable(
                    mContext,
                    R.mipmap.icon_package_checked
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
                    R.mipmap.icon_package_checked
                ), null
            )
            payWay = 1
        }

        val qtv_touch_user_tip = view.findViewById<QMUISpanTouchFixTextView>(R.id.qtv_touch_user_tip)
        val agreementSpanStr = mContext.getString(R.string.buy_agreement_hint_desc)
        // Only the agreement title inside the string becomes touchable, and the rest of the text
        // stays plain.
        qtv_touch_user_tip.text = generateAgreementSp(qtv_touch_user_tip, agreementSpanStr)

        val llAgreement = view.findViewById<LinearLayout>(R.id.llAgreement)
        // Tapping anywhere on the agreement row opens the same WebViewActivity page as the span,
        // with the title extra vip.
        llAgreement.setOnClickListener {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            mContext.startActivity(intent)
        }

        val tvPay = view.findViewById<TextView>(R.id.tvPay)
        tvPay.setOnClickListener {
            // Only reports payWay, and this dialog does not dismiss itself here.
            callback?.onButtonClick(payWay)
        }

        setContentView(view,true, Gravity.BOTTOM)
    }

    // Makes every occurrence of the agreement title in the text clickable
    private fun generateAgreementSp(qtv_touch_user_tip: TextView, agreementSpanStr: String): SpannableString {
        val ss = SpannableString(agreementSpanStr)
        // If the title is absent, index is -1, the loop is skipped and the text is returned with
        // no spans.
        var index = agreementSpanStr.indexOf("《傲晨云手机服务协议》")
        var toIndex = index
        while (index > -1) {
            toIndex = index + "《傲晨云手机服务协议》".length
            ss.setSpan(object :
                QMUITouchableSpan(
                    qtv_touch_user_tip,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color
                ) {
                override fun onSpanClick(widget: View) {
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    intent.putExtra("title", "vip")
                    mContext.startActivity(intent)
                }
            }, index, toIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Resumes the search at the end of the span just set, so each occurrence gets its own
            // span. For example, a title at 5 of length L spans 5 to 5+L, and the next search
            // starts at 5+L.
            index = agreementSpanStr.indexOf("《傲晨云手机服务协议》", toIndex)
        }
        return ss
    }

    /**
     * Because of the safe call, this has no effect until initView has assigned tvDevice.
     */
    fun setRenewDeviceName(deviceName:String){
        tvDevice?.text = deviceName
    }

    companion object {
        /**
         * Sets groupPackage and callback on a new dialog. initView reads groupPackage to fill the
         * labels, and the click listeners read callback when tapped.
         */
        fun newInstance(
            mContext: Context,
            groupPackage: GroupPackageData,
            callback: CreateGroupCallBack
        ): CreateGroupDialog {
            val createGroupDialog = CreateGroupDialog(mContext)
            createGroupDialog.groupPackage = groupPackage
            createGroupDialog.callback = callback
            return createGroupDialog
        }
    }
}
