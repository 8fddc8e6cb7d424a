/*
 * Pushes the local clipboard text to the remote device as typed input after a connection succeeds.
 * A mode-0 task only schedules a mode-1 copy of itself half a second later on the main looper. The
 * mode-1 run does the copy when QUICK_COPY allows it and records the sent text in DeviceState.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import java.nio.charset.StandardCharsets

class ClipboardPasteTask(
    private val owner: DeviceState,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> Handler(Looper.getMainLooper()).postDelayed(
                ClipboardPasteTask(owner, 1),
                500L
            )
            else -> {
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val clipboard =
                        owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // A missing clip makes toString return the text "null", which the next check
                    // rejects along with empty text.
                    val value = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                    if (value.isNotEmpty() && value != "null") {
                        // ClipboardSdkCallback compares returning device clipboard text against
                        // this value, so the text just pushed is not copied back.
                        owner.lastClipboard = value
                        owner.bdSdk.sendInputString(
                            value.toByteArray(StandardCharsets.UTF_8)
                        )
                    }
                }
            }
        }
    }
}
