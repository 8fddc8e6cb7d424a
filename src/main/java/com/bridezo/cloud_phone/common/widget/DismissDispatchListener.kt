/*
 * Forwards a dialog's dismiss event to a handler chosen by functionId, casting the stored
 * BaseDialog to the class that handler expects.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.DialogInterface
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog

/**
 * 通用销毁对话框监听器
 */
class DismissDispatchListener(
    val dialog: BaseDialog,
    val functionId: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (functionId) {
            0 -> {
                ClipboardDialog.onDismiss(this.dialog as ClipboardDialog, dialog)
            }
            1 -> {
                CommonCenterDialog.onDismissCallback(this.dialog as CommonCenterDialog, dialog)
            }
            2 -> {
                LoadingDialog.handleDismiss(this.dialog as LoadingDialog, dialog)
            }
            // Id 3 reports operate(0), and any id above 3 reports operate(-1), each only if the
            // dialog has a callback set.
            3 -> {
                (this.dialog as PopupMenuDialog).callback?.operate(0)
            }
            else -> {
                (this.dialog as ActionDialog).callback?.operate(-1)
            }
        }
    }
}
