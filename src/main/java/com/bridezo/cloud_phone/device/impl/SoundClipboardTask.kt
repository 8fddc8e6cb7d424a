/*
 * Same two-step sequence as DeviceStartTask, for the DeviceCallback mode. Step 0 sets the volume
 * from the sound preference and schedules step 1 on the main looper 500 ms later. Step 1 sends
 * local clipboard text when quick copy is on and then calls onConnected. Only the order of the
 * constructor arguments selects the step.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils

class SoundClipboardTask : Runnable {

    private var controlDevicePresenter: CloudPhoneController
    private var deviceCallback: DeviceCallback
    private var type = 0

    constructor(controlDevicePresenter: CloudPhoneController, deviceCallback: DeviceCallback) {
        this.controlDevicePresenter = controlDevicePresenter
        this.deviceCallback = deviceCallback
        type = 0
    }

    /**
     * Arguments are swapped relative to the first constructor; step 0 creates step 1 this way.
     */
    constructor(deviceCallback: DeviceCallback, controlDevicePresenter: CloudPhoneController) {
        this.deviceCallback = deviceCallback
        this.controlDevicePresenter = controlDevicePresenter
        type = 1
    }

    override fun run() {
        when (type) {
            0 -> {
                // Unset preferences default to on.
                if (SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)) {
                    controlDevicePresenter.znySdk.volumeOn()
                } else {
                    controlDevicePresenter.znySdk.volumeOff()
                }
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        SoundClipboardTask(
                            deviceCallback,
                            controlDevicePresenter
                        ), 500
                    )
            }
            1 -> {
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val cmb = controlDevicePresenter.activity.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val data = cmb.primaryClip
                    val item = data?.getItemAt(0)
                    // toString turns a missing clip or text into "null", which is excluded below.
                    // An empty clipboard sends nothing, but onConnected still runs.
                    val text = item?.text.toString()

                    if (text.isNotEmpty() && text != "null") {
                        controlDevicePresenter.sendClipboard(text)
                    }
                }
                deviceCallback.onConnected()
            }
        }
    }
}
