/*
 * Completes a successful connection in two passes. Kind 0, posted to the UI thread by
 * DeviceSdkCallback.onConnectSuccess, schedules kind 1 on the main looper 500 ms later. Kind 1
 * pushes the local clipboard if quick copy is enabled, then reports onConnected.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils

class ConnectRunnable(val owner: BgsDeviceSession, val callback: DeviceCallback, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                Handler(Looper.getMainLooper()).postDelayed(ConnectRunnable(owner, callback, 1), 500L)
            }
            else -> {
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val clipboardManager = owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val text = clipboardManager.primaryClip?.getItemAt(0)?.text
                    // A null clip text becomes "null" here and is filtered out below.
                    val clipboardContent = text.toString()
                    // 如果 cloudphone 中快速粘贴开关打开，则发送本地粘贴板到远端
                    if (clipboardContent.length > 0 && clipboardContent != "null") {
                        owner.sendClipboard(clipboardContent)
                    }
                }

                // onConnected fires whether or not any clipboard text was sent.
                callback.onConnected()
            }
        }
    }
}
