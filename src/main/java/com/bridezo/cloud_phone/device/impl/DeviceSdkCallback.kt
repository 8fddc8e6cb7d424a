/*
 * Receives BgsSdk events for one startStream call and turns them into session actions or
 * DeviceCallback calls, usually after switching to the UI thread. Init success leads to startPhone
 * with the parsed token; connection, first-frame and play-info events follow. A disconnect shows
 * the error dialog. The quality and inputMode from startStream are kept so the stream preset and
 * keyboard state can be applied again once video appears.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.BDServerToken
import com.bridezo.cloud_phone.device.data.CloudPhonePlayInfo
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.nortetec.commonplaysdk.BgsSdkCallback

class DeviceSdkCallback(
    val owner: BgsDeviceSession,
    val quality: Int,
    val inputMode: Int,
    val callback: DeviceCallback,
    val token: BDServerToken,
    val completion: Function2<*, *, *>?,
    val deviceId: String
) : BgsSdkCallback() {

    override fun onBackupServer(server: String?) {
        owner.activity.runOnUiThread { callback.onBackupServer(server) }
    }

    override fun onConnectSuccess() {
        owner.activity.runOnUiThread(ConnectRunnable(owner, callback, 0))
    }

    override fun onDisconnected(errorCode: Int) {
        // inputMode is passed in FrameRenderRunnable's size slot and deviceId in its extra slot.
        // Kind 0 casts them back.
        owner.activity.runOnUiThread(FrameRenderRunnable(owner, errorCode, inputMode, completion, deviceId, 0))
    }

    override fun onInitSuccess() {
        // startStream checked serverToken for emptiness before it created this callback.
        owner.bdSdk.startPhone(token.serverToken)
    }

    override fun onOutputClipper(text: String?) {
        // Text that matches what this app last sent is ignored. Text that is already on the local
        // clipboard also returns early, so the toast appears only for new content.
        if (!text.isNullOrEmpty() && text != owner.lastClipboard) {
            val clipboardManager = owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val current = clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
            if (current.length > 0 && current != "null" && current == text) {
                return
            }
            ClipboardUtils.copyText(text)
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE)
                .show("已将内容复制到本地剪贴板")
        }
    }

    override fun onPlayInfo(info: String?) {
        // info is parsed as CloudPhonePlayInfo, and delayTime is forwarded with kind 1, which
        // calls onPlaying.
        val delayTime = Gson().fromJson(info, CloudPhonePlayInfo::class.java).delayTime
        owner.activity.runOnUiThread(CallbackRunnable(callback, delayTime, 1))
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        owner.bdSdk.audioPauseOrResume(SPUtils.getInstance().getBoolean("SP_USE_SOUND", true))
        // This is the same preset table as in startStream, applied again once the first frame is
        // rendered.
        if (quality == 1) {
            owner.bdSdk.setStreamConfig(432, 768, 1024, 20)
        } else if (quality == 2) {
            owner.bdSdk.setStreamConfig(576, 1024, 2048, 30)
        } else if (quality == 3) {
            owner.bdSdk.setStreamConfig(720, 1280, 4096, 30)
        } else {
            owner.bdSdk.setStreamConfig(720, 1280, 8192, 60)
        }

        // This uses the same keyboard rule as BgsDeviceSession.onResume.
        owner.bdSdk.setRemoteKeyboardActive(
            inputMode == 1 || !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")
        )
    }

    override fun onRequestPermission(permission: String?) {
        callback.onRequestPermission(permission!!)
    }

    override fun onScreenRotation(rotation: Int) {
        owner.activity.runOnUiThread(CallbackRunnable(callback, rotation, 0))
    }

    override fun onConnectFail(code: Int, message: String?) {
    }

    override fun onInitFail(code: Int, message: String?) {
    }

    override fun onStopped() {
    }
}
