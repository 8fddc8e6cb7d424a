/*
 * Runnable that, in mode 0, sends the local clipboard text to the cloud device, and in any other
 * mode sets the stream profile from the controller's status.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context

internal class ClipboardOrProfileTask(
    private val device: CloudPhoneController,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            val clipboard =
                device.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // toString on a missing clip gives the string "null", which the next check rejects
            // along with empty text.
            val s = clipboard.primaryClip?.getItemAt(0)?.text.toString()
            if (s.isNotEmpty() && s != "null") device.sendClipboard(s)
        } else {
            // These are the same presets as CloudDeviceController.startStream, with any status
            // other than 1 or 2 taking the largest.
            when (device.status) {
                1 -> device.znySdk.setStreamProfile(432, 768, 20, 1024)
                2 -> device.znySdk.setStreamProfile(576, 1024, 30, 2048)
                else -> device.znySdk.setStreamProfile(720, 1280, 30, 4096)
            }
        }
    }

}
