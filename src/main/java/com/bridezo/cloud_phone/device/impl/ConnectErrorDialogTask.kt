/*
 * Shows the controller's connect-error dialog only when controller.dialog is null, and stores the
 * new dialog there so that repeated tasks are skipped. Type 0 always shows it and passes mode 1 to
 * CallbackHandler. Any other type passes mode 0 and skips error code 60502007.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog

class ConnectErrorDialogTask(
    val errorCode: Int,
    val index: Int,
    val type: Int,
    val controller: CloudDeviceController,
    val deviceId: String,
    val listener: Function2<String, Int, Unit>?
) :
    Runnable {
    override fun run() {
        if (type == 0) {
            if (controller.dialog == null) {
                controller.dialog = showConnectErrorDialog(
                    controller.activity, errorCode, CallbackHandler(
                        index,
                        errorCode,
                        1,
                        controller,
                        deviceId,
                        listener,
                    )
                )
                // Runs only on the dialog just created, because the null check guards the whole
                // block.
                controller.dialog?.showDialog()
            }
        } else {
            if (controller.dialog == null && errorCode != 60502007) {
                controller.dialog = showConnectErrorDialog(
                    controller.activity, errorCode, CallbackHandler(
                        index,
                        errorCode,
                        0,
                        controller,
                        deviceId,
                        listener,
                    )
                )
                controller.dialog?.showDialog()
            }
        }
    }
}
