/*
 * Receives connection and stream events from the single-device SDK and passes disconnects, first
 * rendered frames and permission requests to the MainControlListener. A successful connect starts
 * the delayed clipboard push through ClipboardPasteTask mode 0. Clipboard text coming back from
 * the device is copied locally with a toast, unless it is the text just pushed or already matches
 * the local clipboard.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.nortetec.commonplaysdk.BgsSdkCallback

class ClipboardSdkCallback(
    private val controller: MainControlListener,
    private val owner: DeviceState
) : BgsSdkCallback() {

    override fun onInitSuccess() {
    }

    override fun onInitFail(code: Int, msg: String?) {
    }

    override fun onConnectSuccess() {
        owner.activity.runOnUiThread(
            ClipboardPasteTask(
                owner,
                0
            )
        )
    }

    override fun onConnectFail(code: Int, msg: String?) {
    }

    override fun onDisconnected(code: Int) {
        controller.mainControlDisconnected(code)
    }

    override fun onPlayInfo(msg: String?) {
    }

    override fun onStopped() {
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        controller.mainControlStartPlay()
    }

    override fun onRequestPermission(permission: String?) {
        // A null permission throws here because of the non-null assertion.
        controller.requestPermission(permission!!)
    }

    override fun onBackupServer(hosts: String?) {
    }

    override fun onOutputClipper(content: String?) {
        if (content != null && content.isNotEmpty()) {
            // lastClipboard holds the last text ClipboardPasteTask sent, so an echo of that text
            // is ignored.
            if (!content.equals(owner.lastClipboard)) {
                val clipboard = owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val oldText = clipboard.primaryClip
                    ?.getItemAt(0)
                    ?.text
                    ?.toString() ?: ""
                // Skips the copy and toast when the local clipboard already holds this exact text.
                if (oldText.isNotEmpty() && oldText != "null" && oldText == content) {
                    return
                }

                ClipboardUtils.copyText(content)
                ToastUtils.make()
                    .setGravity(Gravity.CENTER, 0, 100)
                    .setBgResource(
                        R.drawable.bg_toast
                    )
                    .setTextColor(Color.WHITE)
                    .show("已将内容复制到本地剪贴板")
            }
        }
    }

    override fun onScreenRotation(direction: Int) {

    }
}
