/*
 * Centered dialog with a title, a message, and confirm and cancel buttons that report to a
 * GroupCallback. Confirm calls callback() and then checkCallback(0). Cancel, the close icon and
 * any other dismissal report checkCallback(-1). The isConfirm and isCancel flags tell the dismiss
 * listener whether a button has already reported. The lateinit fields are set only by newInstance,
 * so the dialog must be created through it before initView runs.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CommonCenterDialog(mContext: Context) : BaseDialog(mContext) {

    private var isConfirm = false
    private lateinit var callback: GroupCallback
    private lateinit var contentStr: String
    private var needClose: Boolean = true
    private lateinit var titleStr: String
    private var isCancel: Boolean = false

    companion object {
        fun newInstance(
            mContext: Context,
            titleStr: String,
            needClose: Boolean = true,
            contentStr: String,
            callback: GroupCallback
        ): CommonCenterDialog {
            val dialog = CommonCenterDialog(mContext)
            dialog.titleStr = titleStr
            dialog.needClose = needClose
            dialog.contentStr = contentStr
            dialog.callback = callback
            dialog.isConfirm = false
            return dialog
        }
    }

    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_center, null)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val cancelBtn = contentView.findViewById<QMUIRoundButton>(R.id.cancel_btn)
        val confirmBtn = contentView.findViewById<QMUIRoundButton>(R.id.confirm_btn)
        tvTitle.text = titleStr
        tvContent.text = contentStr
        ivClose.visibility = if (needClose) View.VISIBLE else View.GONE
        // Only dismisses; the dismiss listener then reports -1, because neither flag is set.
        ivClose.setOnClickListener { dismissDialog() }
        cancelBtn.setOnClickListener {
            // Set before dismissing, so the dismiss listener does not send a second -1.
            isCancel = true
            dismissDialog()
            callback.checkCallback(-1)
        }
        confirmBtn.setOnClickListener {
            // Set before the callbacks and the dismiss, so the dismiss listener stays silent; both
            // callbacks run while the dialog is still showing.
            isConfirm = true
            callback.callback()
            callback.checkCallback(0)
            dismissDialog()
        }
        setOnDismissListener {
            // Reached for any dismissal that did not come from a button, such as the close icon.
            if (!isConfirm&&!isCancel){
                callback.checkCallback(-1)
            }
        }
        setContentView(contentView, true, 0.8f)
    }
}
