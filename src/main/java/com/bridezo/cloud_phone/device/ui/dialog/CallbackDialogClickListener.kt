/*
 * Maps the mode 0 CallbackDialog buttons to results: type 0 only dismisses, while types 1, 2 and 3
 * call checkCallback with 3, 1 and 2 on the dialog's callback, then dismiss.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.view.View
import com.bridezo.cloud_phone.common.base.GroupCallback

class CallbackDialogClickListener(
    private val dialog: CallbackDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> dialog.dismissDialog()
            1 -> {
                // A null callback, or one that is not a GroupCallback, makes this cast throw.
                val callback = dialog.callback as GroupCallback
                callback.checkCallback(3)
                dialog.dismissDialog()
            }

            2 -> {
                val callback = dialog.callback as GroupCallback
                callback.checkCallback(1)
                dialog.dismissDialog()
            }

            else -> {
                val callback = dialog.callback as GroupCallback
                callback.checkCallback(2)
                dialog.dismissDialog()
            }
        }
    }
}
