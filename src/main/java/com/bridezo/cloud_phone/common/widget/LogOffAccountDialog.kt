/*
 * A confirmation dialog for closing the account: the user requests a verification code, types it,
 * and submits. Both requests go out through the SendCodeCallback given to newInstance, which has
 * to be used because callback is lateinit. Showing the dialog starts a 5-second LogOffTimeCount
 * that keeps the submit button disabled, and initTimeCount runs a separate countdown on the
 * get-code label.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.SendCodeCallback
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.toast.Strings.makeStyledToast

class LogOffAccountDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {

        fun newInstance(mContext: Context, callback: SendCodeCallback) =
            LogOffAccountDialog(mContext).apply {
                this.callback = callback
            }
    }

    private var getCodeCount = 1
    private var tvGetCode: TextView? = null
    private lateinit var btnReset: Button
    private var timeCount: LoginTimeCount? = null
    private lateinit var callback: SendCodeCallback
    /**
     * Worked through: getCodeCount starts at 1, so the first two calls count down 60 seconds each,
     * and the third and later calls count down 180 seconds.
     */
    fun initTimeCount() {
        val mills =
            if (getCodeCount < 3) LoginTimeCount.MILL_IS_IN_FUTURE else 180000L
        getCodeCount++
        timeCount =
            LoginTimeCount(mills, LoginTimeCount.COUNT_DOWN_INTERVAL, tvGetCode)
        timeCount?.start()
    }

    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.logoff_account_dialog, null)
        val mBtnCancel = contentView.findViewById<QMUIRoundButton>(R.id.btnCancel)
        btnReset = contentView.findViewById(R.id.btnReset)
        tvGetCode = contentView.findViewById(R.id.tvGetCode)
        val etCode = contentView.findViewById<EditText>(R.id.etCode)
        /**
         * 取消注销
         */
        mBtnCancel.setOnClickListener {
            dismissDialog()
        }
        /**
         * 获取验证码
         */
        ClickUtils.applyGlobalDebouncing(tvGetCode!!) {
            callback.sendVerifyCode()
        }
        /**
         * 最终账号注销
         */
        btnReset.setOnClickListener {
            // An empty code only shows a centred toast and leaves the dialog open; otherwise the
            // typed code is handed to the callback and the dialog closes.
            if (etCode.text.isNullOrEmpty()) {
                makeStyledToast(android.view.Gravity.CENTER, 0, 100, R.drawable.common_widget_toast_yellow, Color.WHITE)
                    .show("请输入验证码！")
            } else {
                callback.callback(etCode.text.toString())
                dismissDialog()
            }
        }
        setContentView(contentView, true, 0.8f)
    }


    override fun showDialog() {
        // btnReset is assigned in initView, so initView must have run before this method.
        super.showDialog()
        val timeCount = LogOffTimeCount(
            LogOffTimeCount.MILL_IS_IN_FUTURE,
            LogOffTimeCount.COUNT_DOWN_INTERVAL,
            btnReset
        )
        timeCount.start()

    }


}
