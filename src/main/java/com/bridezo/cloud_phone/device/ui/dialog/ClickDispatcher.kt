/*
 * Handles a click for an OperateDialog by kind: 0 copies the dialog's cloud phone instance id to
 * the clipboard and shows a centred white-text toast, and any other kind dismisses the dialog.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils

class ClickDispatcher(private val target: OperateDialog, private val kind: Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(kind){
            0 ->{
                // Throws if the dialog's cloudPhone is still null when the copy view is tapped.
                ClipboardUtils.copyText(target.cloudPhone!!.instanceId.toString())
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.toast_bg)
            .setTextColor(Color.WHITE).show("已将设备号复制到您的剪切板中")
            }
            else -> {
                target.dismissDialog()
            }
        }
    }
}
