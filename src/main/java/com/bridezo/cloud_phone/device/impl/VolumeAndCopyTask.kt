/*
 * Two-step connection handler. Mode 0 applies the SP_USE_SOUND setting (on by default) to the SDK
 * volume and posts mode 1 on the main looper after 500 ms. Mode 1 sends the local clipboard to the
 * device when QUICK_COPY is on, then calls onConnected.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils

internal class VolumeAndCopyTask(
    private val device: CloudDeviceController,
    private val callback: DeviceCallback,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            val soundSwitch = SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)
            if (soundSwitch) device.znySdk.volumeOn() else device.znySdk.volumeOff()
            Handler(Looper.getMainLooper()).postDelayed(
                VolumeAndCopyTask(
                    device = device,
                    callback = callback,
                    mode = 1,
                ),
                500
            )
        } else {
            val quickCopy = SPUtils.getInstance().getBoolean("QUICK_COPY", true)
            if (quickCopy) {
                val clipboard =
                    device.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // toString turns a missing clip into "null", which is skipped like empty text.
                val s = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                if (s.isNotEmpty() && s != "null") {
                    device.sendClipboard(s)
                }
            }
            // onConnected runs whether or not anything was copied, always on the main thread.
            callback.onConnected()
        }
    }
}
