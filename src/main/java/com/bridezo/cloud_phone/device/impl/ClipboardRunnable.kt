/*
 * Handles two unrelated jobs for BgsDeviceSession, chosen by kind. Kind 0 reads the first item of
 * the local clipboard and sends it to the remote phone. Any other kind shows the connect error
 * dialog, whose callback finishes the activity.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog

class ClipboardRunnable(val owner: BgsDeviceSession, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val clipboardManager = owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = clipboardManager.primaryClip?.getItemAt(0)?.text
                // toString on a null text gives the string "null", so that string counts as an
                // empty clipboard.
                val clipboardContent = text.toString()
                if (clipboardContent.length > 0 && clipboardContent != "null") {
                    owner.sendClipboard(clipboardContent)
                }
            }
            else -> {
                // serverToken 无效时弹出连接错误框
                showConnectErrorDialog(owner.activity, -1000, object : GroupCallback {
                    override fun callback() {
                        owner.activity.finish()
                    }
                }).showDialog()
            }
        }
    }
}
