/*
 * Type 0 only closes the CloudPhoneSelectDialog; any other type first passes null to the dialog's
 * listener, then closes.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.view.View

class SelectDialogClickListener(
    private val dialog: CloudPhoneSelectDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> dialog.dismissDialog()
            else -> {
                dialog.listener?.invoke(null)
                dialog.dismissDialog()
            }
        }
    }
}
