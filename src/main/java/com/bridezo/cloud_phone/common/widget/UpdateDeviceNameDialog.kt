/*
 * Bottom dialog for renaming a device, using the shared edit layout with its title replaced.
 * newInstance sets the starting name and the result callback. initView prefills the field with
 * that name and wires the clear, close, cancel and confirm buttons to the static handlers. Confirm
 * trims the input and refuses an empty result with a toast; otherwise it passes the result to the
 * callback and dismisses.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 修改设备名称弹窗：确定时把去掉首尾空白的新名称交给回调，空名称不提交
 */
class UpdateDeviceNameDialog(mContext: Context) : BaseDialog(mContext) {

    private var name: String = ""
    /**
     * Set only by newInstance; confirming on a dialog built with the plain constructor throws
     * because this was never initialised.
     */
    private lateinit var callback: ResultCallback

    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_group_name, null)
        contentView.findViewById<TextView>(R.id.tv_dialog_title).text = "修改设备名称"
        val nameET = contentView.findViewById<EditText>(R.id.name)
        nameET.setText(name)
        // Puts the cursor after the prefilled name, so typing appends to it.
        nameET.setSelection(nameET.text.length)
        contentView.findViewById<ImageView>(R.id.delete).setOnClickListener { onNameInputClick(nameET, it) }
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener { onCancelClick(this, it) }
        contentView.findViewById<QMUIRoundButton>(R.id.qrb_cancel).setOnClickListener { onCancelClick(this, it) }
        contentView.findViewById<QMUIRoundButton>(R.id.confirm).setOnClickListener { onConfirmClick(this, nameET, it) }
        setContentView(contentView, true, BaseDialog.Gravity.BOTTOM)
    }

    companion object {
        fun newInstance(context: Context, name: String, callback: ResultCallback): UpdateDeviceNameDialog {
            val dialog = UpdateDeviceNameDialog(context)
            dialog.name = name
            dialog.callback = callback
            return dialog
        }

        @JvmStatic
        fun onNameInputClick(editText: EditText, view: View) {
            editText.setText("")
        }

        @JvmStatic
        fun onCancelClick(dialog: UpdateDeviceNameDialog, view: View) {
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onConfirmClick(dialog: UpdateDeviceNameDialog, editText: EditText, view: View) {
            // Example: input "  Phone 2 " is submitted as "Phone 2", while input made only of
            // spaces trims to empty and is rejected.
            val newName = editText.text.toString().trim()
            if (newName.isEmpty()) {
                ToastUtils.showToast("请输入设备名称")
                return
            }
            dialog.callback.callback(newName)
            dialog.dismissDialog()
        }
    }
}
