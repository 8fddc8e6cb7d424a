/*
 * Receives SDK events for one started device and turns them into controller updates and
 * DeviceCallback calls, which are posted with runOnUiThread. A successful init starts the stream.
 * A connection posts VolumeAndCopyTask. The first frame posts ClipboardOrProfileTask2 in mode 1
 * and, for a newly opened device, restores its saved line after 500 ms. Disconnects and connect
 * failures go to ConnectErrorDialogTask with the request code and listener from startStream, and
 * the offered network lines are reported as BackupServer entries marked against the device's saved
 * line.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.smart.api.NetLine
import com.smart.sdk.SdkCallback
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class SdkEventCallback(
    private val device: CloudDeviceController,
    private val token: VeServerToken,
    private val callback: DeviceCallback,
    private val requestCode: Int,
    private val listener: ((String, Int) -> Unit)?,
    private val deviceId: String,
) : SdkCallback {
    override fun onConnectSuccess() {
        // Mode 0 sets the volume first; onConnected reaches the callback only from the mode 1 task
        // posted 500 ms later.
        device.activity.runOnUiThread(VolumeAndCopyTask(device, callback, 0))
    }

    override fun onInitSuccess() {
        device.znySdk.start(token.ak, token.sk)
    }

    override fun onPhoneRotation(rotation: Int) {
        // Rotation and delay both use CallbackRunnable and are told apart by its third argument, 2
        // here and 3 below.
        device.activity.runOnUiThread(CallbackRunnable(callback, rotation, 2))
    }

    override fun onDelayTime(time: Int) {
        device.activity.runOnUiThread(CallbackRunnable(callback, time, 3))
    }

    override fun onFirstFrame(width: Int, height: Int) {
        device.activity.runOnUiThread(ClipboardOrProfileTask2(device, 1))
        // One-shot executor: by default, a ScheduledThreadPoolExecutor still runs already
        // scheduled delayed tasks after shutdown, so the task fires once and the thread then ends.
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        scheduler.schedule(
            Runnable {
                // The line saved for this device is applied once for a newly opened device, as a
                // restore (the saved value stays).
                if (device.deviceChanged) {
                    device.activity.runOnUiThread {
                        device.changeNetLine(SPUtils.getInstance().getString("SP_BACKUP_SERVER_$deviceId", "default"), true)
                        device.deviceChanged = false
                    }
                }
            },
            500,
            TimeUnit.MILLISECONDS
        )
        scheduler.shutdown()
    }

    override fun onDisconnect(code: Int) {
        // Disconnects pass type 0 and connect failures pass type 1; both pass requestCode as
        // index, along with the startStream listener.
        device.activity.runOnUiThread(
            ConnectErrorDialogTask(
                errorCode = code,
                index = requestCode,
                type = 0,
                controller = device,
                deviceId = deviceId,
                listener = listener,
            )
        )
    }

    override fun onConnectFail(code: Int, message: String?) {
        device.activity.runOnUiThread(
            ConnectErrorDialogTask(
                errorCode = code,
                index = requestCode,
                type = 1,
                controller = device,
                deviceId = deviceId,
                listener = listener
            )
        )
    }

    override fun onOutCopy(s: String?) {
        // Null or empty text, or the text this side last sent, is ignored, so content pushed by
        // sendClipboard does not come back.
        if (s.isNullOrEmpty() || s == device.lastCopied) return
        val clipboard =
            device.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val local = clipboard.primaryClip?.getItemAt(0)?.text.toString()
        // A missing local clip becomes "null" and never counts as a match, so it does not stop the
        // copy.
        if (local.isNotEmpty() && local != "null" && local == s) return
        ClipboardUtils.copyText(s)
        // The toast is centred with a y offset of 100, shows white text on the rounded dark
        // background, and confirms that the text was copied locally.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.shape_bg_black_90_r_10).setTextColor(Color.WHITE)
            .show("已将内容复制到本地剪贴板")
    }

    override fun onRequestPermission(s: String?) {
        // s!! throws NullPointerException if the SDK passes null.
        callback.onRequestPermission(s!!)
    }

    override fun onInitFail(code: Int, message: String?) {
    }

    override fun onStop() {

    }

    override fun onNetworkChangeError(code: Int) {
        // This one code is ignored; every other code reports the line saved before the switch, or
        // "default" if none was recorded.
        if (code == 60505000) return
        device.activity.runOnUiThread(
            {
                // The line in use before the failed switch is reported back with the device id.
                callback.onNetworkChangeFailed(device.backupLine ?: "default", deviceId)
            }
        )
    }

    override fun onNetworkConfig(netLines: MutableList<NetLine>?) {
        netLines.toString()
        val backs = mutableListOf<BackupServer>()
        if (netLines.isNullOrEmpty()) {
            // With no lines offered, a pending onFirstFrame restore is skipped if it has not run
            // yet, and an empty list is still reported.
            device.deviceChanged = false
        } else {
            val sp = SPUtils.getInstance()
            val line = sp.getString("SP_BACKUP_SERVER_${deviceId}", "default")
            // Each offered line adds one entry in SDK order, and any code other than default,
            // mobile or telecom becomes CU_LINE. For example, lines [DEFAULT, CHINA_TELECOM] with
            // CT_LINE's line saved give two entries, and only the second is marked.
            netLines.forEach {
                when {
                    it.code == NetLine.DEFAULT.code -> {
                        val bse = BackupServerEnum.DEFAULT
                        backs.add(BackupServer(bse, line == bse.line))
                    }

                    it.code == NetLine.CHINA_MOBILE.code -> {
                        val bse = BackupServerEnum.CMCC_LINE
                        backs.add(BackupServer(bse, line == bse.line))
                    }

                    it.code == NetLine.CHINA_TELECOM.code -> {
                        val bse = BackupServerEnum.CT_LINE
                        backs.add(BackupServer(bse, line == bse.line))
                    }

                    else -> {
                        val bse = BackupServerEnum.CU_LINE
                        backs.add(BackupServer(bse, line == bse.line))
                    }
                }
            }
        }
        // The callback receives a fresh ArrayList copy of the entries.
        device.activity.runOnUiThread(
            { callback.onBackupServer(ArrayList(backs)) }
        )
    }
}
