/*
 * Drives one remote-phone stream through BgsSdk. startStream parses the JSON token, picks the
 * resolution, bitrate and frame rate from the quality level, and passes a parameter map to
 * initPhone. The DeviceSdkCallback placed in that map later starts the phone and reports events
 * back through this session. bdSdk and activity are lateinit, so both must be assigned before any
 * method here runs. The callback and the runnables read inputMode and lastClipboard to choose the
 * keyboard mode and to avoid echoing clipboard text back.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import android.os.Handler
import com.bridezo.cloud_phone.device.data.BDServerToken
import com.baidu.armvm.api.SdkView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.nortetec.commonplaysdk.BgsSdk
import java.nio.charset.StandardCharsets

/**
 * 云手机 SDK (BgsSdk / com.nortetec.commonplaysdk) 的会话封装:
 * initPhone/startPhone 初始化、onResume、发送按键/剪贴板、停止并释放。
 */
class BgsDeviceSession {

    /**
     * stopStream(false) replaces this with a new BgsSdk, so later calls go to the new instance.
     */
    lateinit var bdSdk: BgsSdk

    lateinit var activity: Activity

    /**
     * A value of 1 turns the remote keyboard on and turns screen rotation off, whatever the saved
     * preferences say.
     */
    var inputMode: Int = 0

    /**
     * DeviceSdkCallback.onOutputClipper compares remote clipboard output with this value, so text
     * that was just sent is not copied back.
     */
    var lastClipboard: String? = null

    fun sendClipboard(clipboardContent: String) {
        lastClipboard = clipboardContent
        val bytes = clipboardContent.toByteArray(StandardCharsets.UTF_8)
        // 末尾追加 0 结束符
        val data = ByteArray(bytes.size + 1)
        // The buffer size comes from the UTF-8 byte length, not the character count: "中" encodes
        // to 3 bytes, so data is 4 bytes long.
        System.arraycopy(bytes, 0, data, 0, bytes.size)
        data[bytes.size] = 0
        bdSdk.copyToRemote(data, false)
    }

    fun startStream(
        quality: Int,
        mSdkView: SdkView,
        serverToken: String,
        deviceId: String,
        uuid: String,
        callback: DeviceCallback,
        inputMode: Int,
        completion: Function2<*, *, *>?
    ) {
        // If the token is null or serverToken is empty, the code falls through to the error dialog
        // at the end and does not start.
        val token: BDServerToken? = GsonUtils.fromJson(serverToken, BDServerToken::class.java)
        this.inputMode = inputMode
        if (token != null) {
            val tokenValue: String? = token.serverToken
            if (!tokenValue.isNullOrEmpty()) {
                val width: Int
                val height: Int
                val bitrate: Int
                val fps: Int
                // Quality levels 1 to 3 select larger presets. Any other value, including 0, gets
                // 720x1280 at bitrate 8192 and 60 fps. DeviceSdkCallback.onRenderedFirstFrame
                // repeats this table, so both must be changed together.
                if (quality == 1) {
                    width = 432
                    height = 768
                    bitrate = 1024
                    fps = 20
                } else if (quality == 2) {
                    width = 576
                    height = 1024
                    bitrate = 2048
                    fps = 30
                } else if (quality == 3) {
                    width = 720
                    height = 1280
                    bitrate = 4096
                    fps = 30
                } else {
                    width = 720
                    height = 1280
                    bitrate = 8192
                    fps = 60
                }

                val map = HashMap<String, Any>()
                map.put("sdkView", mSdkView)
                map.put("uuid", uuid)
                map.put("width", width)
                map.put("height", height)
                map.put("bitrate", bitrate)
                // The backup server is stored per device under a key that contains deviceId. If
                // nothing is stored, the value is "default".
                val backupServer = SPUtils.getInstance().getString("SP_BACKUP_SERVER_$deviceId", "default")
                map.put("backupServer", backupServer)
                map.put("fps", fps)
                // Rotation is disabled in input mode 1, or whenever the auto-rotation preference
                // is off, which is its default.
                map.put(
                    "notScreenRotation",
                    inputMode == 1 || !SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
                )
                map.put(
                    "sdkCallback",
                    DeviceSdkCallback(this, quality, inputMode, callback, token, completion, deviceId)
                )
                map.put("useSdkCollectVideo", true)
                map.put("useSdkCollectAudio", true)
                map.put("autoSwitchDecodeMode", true)
                // Initialization is asynchronous: startPhone is called from
                // DeviceSdkCallback.onInitSuccess, not here.
                bdSdk.initPhone(map)
                return
            }
        }

        // This runs only when the token is missing or empty. Kind 1 shows the connect error
        // dialog.
        activity.runOnUiThread(ClipboardRunnable(this, 1))
    }

    fun onResume() {
        bdSdk.resume()
        // The remote keyboard stays active unless the user chose phone input and inputMode is not
        // 1.
        bdSdk.setRemoteKeyboardActive(inputMode == 1 || !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT"))
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
            // Handler() binds to the looper of the calling thread. After 200 ms, ClipboardRunnable
            // kind 0 reads the local clipboard and sends it.
            Handler().postDelayed(ClipboardRunnable(this, 0), 200L)
        }
    }

    fun sendKey(keyCode: Int) {
        bdSdk.sendKeyEvent(-1, keyCode)
    }

    fun stopStream(finish: Boolean) {
        bdSdk.stopPhone()
        // To keep the activity open, a new BgsSdk is built because the stopped one is not reused.
        // startStream has to be called again before streaming resumes.
        if (finish) {
            activity.finish()
        } else {
            bdSdk = BgsSdk(activity)
        }
    }
}
