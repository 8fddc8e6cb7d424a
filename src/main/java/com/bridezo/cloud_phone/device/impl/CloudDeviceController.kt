/*
 * Drives one cloud phone session through the SDK. startStream fills the init map with a quality
 * preset and an SdkEventCallback, whose events then read and update this controller. znySdk and
 * activity are lateinit and must be set before any method runs. lastCopied, backupLine,
 * deviceChanged and dialog are also read or written by the callback classes in this package, and
 * changeNetLine keeps the chosen line per device id in SPUtils.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import android.os.Handler
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.SPUtils
import com.smart.api.NetLine
import com.smart.play.api.SdkView
import com.smart.sdk.CloudPhoneSdk

class CloudDeviceController {
    lateinit var znySdk: CloudPhoneSdk
    lateinit var activity: Activity

    var profile = 0
    /**
     * Last text sent to the device; onOutCopy ignores a device copy equal to it, so sent text is
     * not copied back.
     */
    var lastCopied: String? = null
    var currentDeviceId: String? = null
    /**
     * Saved line for the current device as it was before the latest non-restore changeNetLine,
     * reported back if that switch fails.
     */
    var backupLine: String? = null
    var dialog: CenterCommonDialog? = null
    /**
     * Set by startStream for a new device id; cleared after onFirstFrame restores the saved line,
     * or by an empty onNetworkConfig.
     */
    var deviceChanged: Boolean = false

    fun startStream(
        status: Int,
        deviceId: String,
        deviceInfo: VeServerToken,
        mSdkView: SdkView,
        callback: DeviceCallback,
        type: Int,
        listener: ((String, Int) -> Unit)?,
    ) {
        profile = status
        // The first call, with currentDeviceId still null, always counts as a change.
        deviceChanged = currentDeviceId != deviceId
        currentDeviceId = deviceId
        val width: Int
        val height: Int
        val bitrate: Int
        val fps: Int
        // Status 1 gives 432x768 at 20 fps and 1024 bitrate, status 2 gives 576x1024 at 30 fps and
        // 2048, and any other value, 0 included, gives 720x1280 at 30 fps and 4096.
        when (status) {
            1 -> {
                width = 432
                height = 768
                bitrate = 1024
                fps = 20
            }

            2 -> {
                width = 576
                height = 1024
                bitrate = 2048
                fps = 30
            }

            else -> {
                width = 720
                height = 1280
                bitrate = 4096
                fps = 30
            }
        }
        val map = hashMapOf<String, Any>()
        map["sdkView"] = mSdkView
        // The token's uuid is used when present; otherwise the value stored under SP_USER_UUID is
        // used.
        map["uid"] = deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")
        map["instanceNo"] = deviceId
        map["width"] = width
        map["height"] = height
        map["bitrate"] = bitrate
        map["fps"] = fps
        map["autoControlQuality"] = true
        map["useSSL"] = app.util.HostSetting.useSSL()
        // Type 1 always locks rotation and forces inputMode 0; for other types, the
        // AUTO_SCREEN_ROTATION and SP_USE_PHONE_INPUT settings decide, and both default to off.
        map["notScreenRotation"] =
            type == 1 || !SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
        map["inputMode"] = if (type == 1 || !SPUtils.getInstance()
                .getBoolean("SP_USE_PHONE_INPUT", false)
        ) 0 else 1
        // requestCode and listener travel with the callback so that disconnect and connect-failure
        // events can pass them to ConnectErrorDialogTask.
        map["sdkCallback"] =
            SdkEventCallback(
                device = this,
                token = deviceInfo,
                callback = callback,
                requestCode = type,
                listener = listener,
                deviceId = deviceId,
            )
        // init runs only after the map is complete; onInitSuccess then starts the stream with the
        // token's ak and sk.
        znySdk.init(map)
        znySdk.setAutoShowKeyBoard(true)
    }

    fun resume() {
        znySdk.resume()
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
            // Handler() binds to the calling thread's looper, so resume must be called on a thread
            // that has one; QUICK_COPY defaults to on.
            Handler().postDelayed(ClipboardOrProfileTask2(this, 0), 200)
        }
    }

    fun sendClipboard(clipboardContent: String) {
        // Recorded before sending, so the device's echo of this text in onOutCopy is dropped.
        lastCopied = clipboardContent
        znySdk.sendCopy(clipboardContent)
    }

    fun changeInstance(profile: Int, deviceId: String, deviceInfo: VeServerToken) {
        // profile and currentDeviceId, which changeNetLine keys on, are updated here.
        this.profile = profile
        currentDeviceId = deviceId
        znySdk.changeInstance(
            deviceInfo.ak,
            deviceInfo.sk,
            deviceId,
            deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")
        )
    }

    fun changeNetLine(netLine: String, restore: Boolean) {
        // A restore switches only the SDK line and leaves both the stored value and backupLine
        // unchanged.
        if (!restore) {
            backupLine = SPUtils.getInstance().getString("SP_BACKUP_SERVER_${currentDeviceId}", "default")
            SPUtils.getInstance().put("SP_BACKUP_SERVER_${currentDeviceId}", netLine)
        }
        // Any string other than the DEFAULT, CU_LINE or CT_LINE line values maps to CHINA_MOBILE.
        znySdk.changeNetwork(
            when {
                netLine == BackupServerEnum.DEFAULT.line -> NetLine.DEFAULT
                netLine == BackupServerEnum.CU_LINE.line -> NetLine.CHINA_UNICOM
                netLine == BackupServerEnum.CT_LINE.line -> NetLine.CHINA_TELECOM
                else -> NetLine.CHINA_MOBILE
            }
        )
    }

    fun sendShake(shakeData: FloatArray): Int {
        // Sends sensor type 1 with the first three values and returns the SDK's result; an array
        // shorter than three throws.
        return znySdk.sendSensor(1, shakeData[0], shakeData[1], shakeData[2])
    }

    fun stopStream(showLost: Boolean) {
        znySdk.stop()
        // The activity is finished only when showLost is true.
        if (showLost) activity.finish()
    }
}
