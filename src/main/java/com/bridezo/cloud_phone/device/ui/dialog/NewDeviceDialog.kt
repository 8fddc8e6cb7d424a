/*
 * Offers options for adding a new device. Each button sends a fixed code to CommonCallBack and
 * then closes the dialog: the pad button sends 1, confirm sends 2 and custom sends 3. The close
 * icon dismisses the dialog without calling back.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class NewDeviceDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * lateinit means the dialog must be created through newInstance. If a dialog built directly
     * has a button tapped, this property is read before it is set and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: CommonCallBack

    companion object {
        fun newInstance(mContext: Context, callback: CommonCallBack): NewDeviceDialog {
            val dialog = NewDeviceDialog(mContext)
            dialog.callback = callback
            return dialog
        }
    }

    override fun initView() {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_new_device, null)
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissDialog()
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnCustom).setOnClickListener {
            callback.checkCallback(3)
            dismissDialog()
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnPad).setOnClickListener {
            callback.checkCallback(1)
            dismissDialog()
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnConfirm).setOnClickListener {
            callback.checkCallback(2)
            dismissDialog()
        }
        setContentView(
            contentView,
            true,
            0.8f
        )
    }
}
