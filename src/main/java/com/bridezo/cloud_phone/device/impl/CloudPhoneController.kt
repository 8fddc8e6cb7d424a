/*
 * Wraps CloudPhoneCtrlSdk. Opening, closing and switching instances pass the instance codes
 * straight through. onResume resumes the SDK and, if quick copy is on, pushes the local clipboard
 * 200 ms later. znySdk and activity are lateinit and must be set first.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.app.Activity
import android.os.Handler
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.blankj.utilcode.util.SPUtils
import com.smart.sdk.CloudPhoneCtrlSdk

/**
 * BgsDeviceSession and ConnectRunnable read the same preference key, and all three default it to
 * true.
 */
private const val SP_QUICK_COPY = "QUICK_COPY"

/**
 * 云手机控制 SDK (CloudPhoneCtrlSdk) 的封装: 打开/关闭实例、恢复、剪贴板同步、切换主控。
 */
class CloudPhoneController {

    lateinit var znySdk: CloudPhoneCtrlSdk

    lateinit var activity: Activity

    var inputMode: Int = 0

    /** Stream quality preset (1-3) that ClipboardOrProfileTask re-applies. */
    var status: Int = 0

    /** 最近一次同步到云端的剪贴板文本。 */
    var lastClipboard: String? = null

    var dialog: CenterCommonDialog? = null

    fun stopInstances(instanceCodes: ArrayList<String>) {
        znySdk.closeSync(instanceCodes)
    }

    fun startInstances(instanceCodes: ArrayList<String>) {
        znySdk.openSync(instanceCodes)
    }

    fun onResume() {
        znySdk.resume()
        if (SPUtils.getInstance().getBoolean(SP_QUICK_COPY, true)) {
            Handler().postDelayed({
                // A missing clip or null text turns into the string "null", which is skipped along
                // with empty text.
                val text = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()
                if (text.isNotEmpty() && text != "null") sendClipboard(text)
            }, 200L)
        }
    }

    fun sendClipboard(clipboardContent: String) {
        // The text is recorded before it is sent, so the last attempted value is kept even if
        // sendCopy fails.
        lastClipboard = clipboardContent
        znySdk.sendCopy(clipboardContent)
    }

    fun switchMainCtrl(instanceCode: String) {
        znySdk.switchMainCtrl(instanceCode)
    }
}
