/*
 * Two-step start sequence that runs after a connection, with the type passed to the constructor
 * picking the step. Step 0 applies the sound preference and schedules step 1 on the main looper
 * half a second later. Step 1 pushes local clipboard text to the cloud phone when quick copy is
 * on, then reports the device with code 200.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils

class DeviceStartTask : Runnable {

    private var controlDevicePresenter: CloudPhoneController
    private var deviceId: String
    private var callback: ((String, Int) -> Unit)? = null
    private var type = 0

    constructor(
        controlDevicePresenter: CloudPhoneController,
        callback: ((String, Int) -> Unit)?,
        deviceId: String,
        type: Int
    ) {
        this.controlDevicePresenter = controlDevicePresenter
        this.deviceId = deviceId
        this.callback = callback
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                // Both preferences default to true when they were never set.
                if (SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)) {
                    controlDevicePresenter.znySdk.volumeOn()
                } else {
                    controlDevicePresenter.znySdk.volumeOff()
                }
                // A new instance carries the same controller, callback and deviceId into step 1
                // after 500 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    DeviceStartTask(
                        controlDevicePresenter, callback, deviceId, 1
                    ), 500
                )
            }
            1 -> {
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val cmb = controlDevicePresenter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val data = cmb.primaryClip
                    val item = data?.getItemAt(0)
                    // toString turns a missing clip or missing text into the string "null", which
                    // the next check excludes along with empty text.
                    val text = item?.text.toString()

                    if (text.isNotEmpty() && text != "null") {
                        controlDevicePresenter.sendClipboard(text)
                    }
                }
                // Code 200 is reported whether or not any clipboard text was sent.
                callback?.invoke(deviceId, 200)
            }
        }
    }
}
