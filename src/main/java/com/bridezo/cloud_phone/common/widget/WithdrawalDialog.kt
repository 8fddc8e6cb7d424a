/*
 * Asks the user for a withdrawal amount. The text field is limited to the smaller of the available
 * money and a per-withdrawal maximum set by withdrawalWay. Confirm rejects an empty field or an
 * amount below 10 with a toast. Otherwise it passes the amount to callback and closes. newInstance
 * fills every field that initView reads, so it must be used to create the dialog.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import app.toast.Strings.makeStyledToast
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.DoubleCallback
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class WithdrawalDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {

        fun newInstance(mContext: Context, cashAbleMoney: Double, withdrawalWay: Int, callback: DoubleCallback) =
            WithdrawalDialog(mContext).also {
                it.cashAbleMoney = cashAbleMoney
                it.withdrawalWay = withdrawalWay
                // withdrawalWay 0 caps a single withdrawal at 500.0, and any other value caps it
                // at 5000.0.
                it.maxAmount =  if (withdrawalWay == 0) 500.0 else 5000.0
                it.callback = callback
            }
    }


    private var cashAbleMoney: Double? = 0.0
    private var withdrawalWay = 1
    private var maxAmount = 5000.0
    private lateinit var callback: DoubleCallback

    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdrawal, null).apply {
            val etAmount = findViewById<EditText>(R.id.et_amount)
            // The hint picks its figure from withdrawalWay directly, using the same 500/5000 split
            // as maxAmount.
            etAmount.hint = "请输入提现金额,单次最高为${if (withdrawalWay == 0) 500 else 5000}元"
            // The cap passed to the watcher is min(cashAbleMoney, maxAmount): 800 with way 0 gives
            // 500, and 120 gives 120.
            etAmount.addTextChangedListener(AmountTextWatcher(etAmount, if (cashAbleMoney!! > maxAmount) maxAmount else cashAbleMoney!!))
            findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                etAmount.setText("")
            }
            findViewById<QMUIRoundButton>(R.id.tv_cancel).setOnClickListener {
                dismissDialog()
            }
            findViewById<QMUIRoundButton>(R.id.tv_confirm).setOnClickListener {
                val text = etAmount.text
                if (text.isNullOrEmpty()) {
                    makeStyledToast(android.view.Gravity.CENTER, 0, 100, R.drawable.icon_wrong, Color.WHITE).show("请输入提现金额")
                    return@setOnClickListener
                }
                // Parses the entered text as a Double.
                val amount = etAmount.text.toString().toDouble()
                // Amounts under 10 are rejected and the dialog stays open; 9.99 is refused and 10
                // passes.
                if (amount < 10) {
                    makeStyledToast(android.view.Gravity.CENTER, 0, 100, R.drawable.icon_wrong, Color.WHITE).show("单次提现金额不能低于10元！")
                    return@setOnClickListener
                }
                callback.callback(amount)
                dismissDialog()
            }
        }

        setContentView(contentView, true, 0.8f)

    }
}
