/*
 * Reads controller state at run time and acts on type: type 0 sends the current clipboard text to
 * the controller, and any other type applies one of three stream profiles (432×768 at 20, 576×1024
 * at 30, or 720×1280 at 30) picked by controller.profile.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context

class ClipboardOrProfileTask2(val controller: CloudDeviceController, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = controller.activity
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = cmb.primaryClip?.getItemAt(0)?.text
                // A missing clip or item gives null, which toString turns into the text "null";
                // the next check drops that as well as empty text.
                val contentStr = text.toString()
                if (contentStr.isNotEmpty() && contentStr != "null") {
                    controller.sendClipboard(contentStr)
                }
            }

            else -> {
                when (controller.profile) {
                    1 -> {
                        controller.znySdk.setStreamProfile(432, 768, 20, 1024)
                    }

                    2 -> {
                        controller.znySdk.setStreamProfile(576, 1024, 30, 2048)
                    }

                    else -> {
                        controller.znySdk.setStreamProfile(720, 1280, 30, 4096)
                    }
                }
            }
        }
    }
}
