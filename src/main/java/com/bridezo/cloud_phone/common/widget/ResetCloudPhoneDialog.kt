/*
 * Shows a confirmation dialog for a reset. initView fills the title and body from strings set by
 * newInstance and wires the close, cancel and reset buttons; reset runs the GroupCallback and then
 * dismisses. showDialog starts a ResetTimeCount on the reset button, which keeps it disabled with
 * a seconds label for about five seconds before it can be tapped.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 重置云手机弹窗
 */
class ResetCloudPhoneDialog(mContext: Context) : BaseDialog(mContext) {
    private lateinit var titleStr: String
    private lateinit var contentStr: String
    private lateinit var callback: GroupCallback
    /**
     * Kept as a field because showDialog hands it to the countdown after initView has assigned it.
     */
    private lateinit var btnReset: Button
    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_restart_cloud_machine, null)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val btnCancel = contentView.findViewById<QMUIRoundButton>(R.id.btn_cancel)
        btnReset = contentView.findViewById<Button>(R.id.btn_reset)
        tvTitle.text = titleStr
        tvContent.text = contentStr

        //点击关闭按钮
        ivClose.setOnClickListener {
            dismissDialog()
        }

        //点击取消按钮
        btnCancel.setOnClickListener {
            dismissDialog()
        }

        //点击确定按钮
        btnReset.setOnClickListener {
            callback.callback()
            dismissDialog()
        }

        setContentView(contentView, true, 0.8f)
    }

    /**
     * super.showDialog() runs first. btnReset must already be assigned by initView when the timer
     * is built, or reading the lateinit field throws. Each call starts a fresh countdown.
     */
    override fun showDialog() {
        super.showDialog()
        val countDownTimer = ResetTimeCount(ResetTimeCount.MILL_IS_IN_FUTURE, ResetTimeCount.COUNT_DOWN_INTERVAL, btnReset)
        countDownTimer.start()
    }

    companion object {
        fun newInstance(mContext: Context, titleStr: String, contentStr: String, callback: GroupCallback) : ResetCloudPhoneDialog {
            val dialog = ResetCloudPhoneDialog(mContext)
            dialog.titleStr = titleStr
            dialog.contentStr = contentStr
            dialog.callback = callback
            return dialog
        }
    }
}
