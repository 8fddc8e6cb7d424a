/*
 * Wraps one CloudPhoneSdk session for an Activity: newInstance builds the SDK and binds the
 * Activity, and initAndStart fills an init map with stream size, frame rate, bitrate, uid, input
 * mode and an SdkCallback. When init succeeds, that callback starts the session with the token's
 * ak and sk, then turns SDK events into calls on the caller's
 * BDCloudPhoneImpl.BDCloudPhoneCallback, mostly on the UI thread. State links the steps:
 * nowQuality picks the profile reapplied on the first frame, deviceId keys the saved network line
 * in SPUtils, and needInitNetLine decides whether that saved line is applied once after the first
 * frame. Clipboard text is synced both ways, and the other methods forward controls to the current
 * SDK object.
 */
package com.bridezo.cloud_phone.device.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.toast.ToastUtils
import com.smart.api.NetLine
import com.smart.play.api.SdkView
import com.smart.sdk.CloudPhoneSdk
import com.smart.sdk.SdkCallback

/**
 * Create instances through newInstance, which sets both lateinit fields; a bare constructor result
 * throws UninitializedPropertyAccessException on first use of either.
 */
class ZNYCloudPhoneImpl {

    /**
     * Non-null while a connection error dialog is open; the connect-fail and disconnect handlers
     * check it so only one dialog is shown, and the dialog's callback clears it before finishing
     * the Activity.
     */
    private var errDialog: CenterCommonDialog? = null
    /**
     * stopPlay replaces this object when the Activity is kept, so getZNYSdk returns whichever
     * object is current at the time of the call.
     */
    private lateinit var znySdk: CloudPhoneSdk

    /**
     * Quality from the last initAndStart or changeInstance; onFirstFrame reapplies the matching
     * stream profile from it.
     */
    private var nowQuality = 0
    private lateinit var activity: Activity
    /**
     * Current instance number, also used in the preference key SP_BACKUP_SERVER_<deviceId> that
     * holds the chosen network line.
     */
    private var deviceId = ""
    private var needInitNetLine = false
    /**
     * Line saved before the last user-driven changeNetLine; onNetworkChangeError reports it, or
     * "default" while it is still null.
     */
    private var beforeChangeNetLine: String? = null

    companion object {
        fun newInstance(activity: Activity): ZNYCloudPhoneImpl {
            val znySdk = ZNYCloudPhoneImpl()
            znySdk.znySdk = CloudPhoneSdk(activity)
            znySdk.activity = activity
            return znySdk
        }
    }

    fun getZNYSdk(): CloudPhoneSdk {
        return znySdk
    }

    fun initAndStart(
        quality: Int,
        deviceId: String,
        deviceInfo: VeServerToken,
        mSdkView: SdkView,
        callback: BDCloudPhoneImpl.BDCloudPhoneCallback
    ) {
        this.nowQuality = quality
        // Set only when the instance differs from the previous one: the first start with "A"
        // compares against "" and sets it, and a later restart with "A" clears it, so the saved
        // line is applied once per new instance.
        this.needInitNetLine = this.deviceId != deviceId
        this.deviceId = deviceId
        val initMap = HashMap<String, Any>()
        // These defaults equal quality 0, so any quality other than 1 or 2 starts at 720x1280, 30
        // fps, 4096 bitrate.
        var width = 720;
        var height = 1280;
        var fps = 30;
        var bitrate = 4096;
        when (quality) {
            0 -> {
                width = 720;
                height = 1280;
                fps = 30;
                bitrate = 4096;
            }

            1 -> {
                width = 432;
                height = 768;
                fps = 20;
                bitrate = 1024;
            }

            2 -> {
                width = 576;
                height = 1024;
                fps = 30;
                bitrate = 2048;
            }
        }

        initMap["sdkView"] = mSdkView;
        // Falls back to the uuid saved under SP_USER_UUID when the token has none.
        initMap["uid"] = deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID");
        initMap["instanceNo"] = deviceId
        initMap["width"] = width;
        initMap["height"] = height;
        initMap["bitrate"] = bitrate;
        initMap["fps"] = fps;
        initMap["notScreenRotation"] = true;
        // Mode 1 when the SP_USE_PHONE_INPUT preference is on, otherwise 0.
        initMap["inputMode"] = if (SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")) 1 else 0;
        initMap["sdkCallback"] = object : SdkCallback {
            // start needs the SDK to be initialised, so it is called only from this success
            // callback.
            override fun onInitSuccess() {
                znySdk.start(deviceInfo.ak, deviceInfo.sk);
            }

            override fun onInitFail(code: Int, error: String?) {
                Utils.showLog("onInitFail code:$code,error:$error")
            }

            override fun onConnectSuccess() {
                Utils.showLog("---------onConnectSuccess--------")
                // Sound defaults to on when the preference was never saved.
                val openSound = SPUtils.getInstance().getBoolean("SP_USE_SOUND", true);
                if (openSound) {
                    znySdk.volumeOn()
                } else {
                    znySdk.volumeOff()
                }
                activity.runOnUiThread {
                    // After a 500 ms delay on the main looper, the local clipboard is pushed to
                    // the remote device and only then is onConnected reported.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                            val cm = activity
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // toString on a null clip yields the text "null", which the next check
                            // filters out along with empty text.
                            val text = cm.primaryClip?.getItemAt(0)?.text.toString()
                            if (text.isNotEmpty() && text != "null") {
                                znySdk.sendCopy(text);
                            }
                        }
                        callback.onConnected();
                    }, 500);
                }
            }

            override fun onConnectFail(errCode: Int, errMsg: String?) {
                Utils.showLog("设备断开连接,错误码:$errCode")
                activity.runOnUiThread {
                    if (errDialog == null) {
                        // Error code 60502007 never opens the dialog; every other code does,
                        // unless one is already showing.
                        if (errCode != 60502007) {
                            errDialog = showConnectErrorDialog(activity, errCode, object :
                                GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    activity.finish()
                                }
                            })
                            errDialog?.showDialog();
                        }
                    }
                }
            }

            override fun onStop() {
                Utils.showLog("onStop")
            }

            override fun onDisconnect(code: Int) {
                Utils.showLog("设备断开连接 code:$code")
                activity.runOnUiThread {
                    if (errDialog == null) {
                        // The session is stopped before the dialog opens, and confirming the
                        // dialog finishes the Activity.
                        znySdk.stop()
                        errDialog = showConnectErrorDialog(activity, code, object : GroupCallback {
                            override fun callback() {
                                errDialog = null
                                activity.finish()
                            }
                        })
                        errDialog?.showDialog()
                    }
                }
            }

            override fun onDelayTime(delayTime: Int) {
                this@ZNYCloudPhoneImpl.activity.runOnUiThread {
                    callback.onPlaying(delayTime)
                }
            }

            override fun onRequestPermission(permission: String?) {
                callback.onRequestPermission(permission!!)
            }

            override fun onOutCopy(outCopy: String?) {
                // Remote clipboard text is copied locally unless it is empty or equals the current
                // local clip, which avoids a repeated copy and toast.
                if (outCopy.isNullOrEmpty()) {
                    return
                }
                val cm = activity
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = cm.primaryClip?.getItemAt(0)?.text.toString()
                if (text.isNotEmpty() && text != "null") {
                    if (text == outCopy) {
                        return
                    }
                }
                ClipboardUtils.copyText(outCopy)
                ToastUtils.show("已将内容复制到本地剪贴板")
            }

            override fun onFirstFrame(width: Int, height: Int) {
                // Same table as initAndStart: 1 gives 432x768 at 20 fps, 2 gives 576x1024 at 30
                // fps, and any other value 720x1280 at 30 fps.
                when (nowQuality) {
                    1 -> {
                        znySdk.setStreamProfile(432, 768, 20, 1024)
                    }

                    2 -> {
                        znySdk.setStreamProfile(576, 1024, 30, 2048)
                    }

                    else -> {
                        znySdk.setStreamProfile(720, 1280, 30, 4096)
                    }
                }

                // Half a second after the first frame, the saved line for this instance is applied
                // with isInit true, so the preference and beforeChangeNetLine stay unchanged.
                Handler().postDelayed({
                    if (needInitNetLine) {
                        val backupServerType = SPUtils.getInstance()
                            .getString("SP_BACKUP_SERVER_${deviceId}", "default");
                        changeNetLine(backupServerType, isInit = true)
                        needInitNetLine = false
                    }
                }, 500)
            }

            override fun onPhoneRotation(rotation: Int) {
                Utils.showLog("onPhoneRotation : rotation : $rotation")
                activity.runOnUiThread {
                    callback.onScreenRotation(rotation)
                }
            }

            override fun onNetworkConfig(netLines: MutableList<NetLine>?) {
                Utils.showLog("智能云网络线路回调：$netLines")
                val list = ArrayList<BackupServer>()
                // With no lines reported, the pending first-frame line switch is cancelled, and
                // the caller still receives an empty list.
                if (netLines.isNullOrEmpty()) {
                    needInitNetLine = false
                } else {
                    val backupServerType =
                        SPUtils.getInstance().getString("SP_BACKUP_SERVER_$deviceId", "default");
                    // Each SDK line maps to a BackupServer marked selected when it matches the
                    // saved line; codes other than DEFAULT, CHINA_MOBILE and CHINA_TELECOM all map
                    // to CU_LINE.
                    netLines.forEach { netLine: NetLine ->
                        when (netLine.code) {
                            NetLine.DEFAULT.code -> {
                                list.add(
                                    BackupServer(
                                        BackupServerEnum.DEFAULT,
                                        backupServerType == BackupServerEnum.DEFAULT.line
                                    )
                                )
                            }

                            NetLine.CHINA_MOBILE.code -> {
                                list.add(
                                    BackupServer(
                                        BackupServerEnum.CMCC_LINE,
                                        backupServerType == BackupServerEnum.CMCC_LINE.line
                                    )
                                )
                            }

                            NetLine.CHINA_TELECOM.code -> {
                                list.add(
                                    BackupServer(
                                        BackupServerEnum.CT_LINE,
                                        backupServerType == BackupServerEnum.CT_LINE.line
                                    )
                                )
                            }

                            else -> {
                                list.add(
                                    BackupServer(
                                        BackupServerEnum.CU_LINE,
                                        backupServerType == BackupServerEnum.CU_LINE.line
                                    )
                                )
                            }
                        }
                    }
                }
                activity.runOnUiThread {
                    callback.onBackupServer(list)
                }
            }

            override fun onNetworkChangeError(code: Int) {
                Utils.showLog("切换线路错误回调,code : $code");
                // Code 60505000 is only logged; any other code reports the previous line and
                // deviceId so the caller can react to the failed switch.
                if (code != 60505000) {
                    activity.runOnUiThread {
                        callback.onNetworkChangeFailed(
                            beforeChangeNetLine ?: "default", deviceId
                        )
                    }
                }
            }
        }
        znySdk.init(initMap)
    }

    /**
     * 切换实例
     */
    fun changeInstance(quality: Int, deviceId: String, deviceInfo: VeServerToken) {
        // needInitNetLine is not updated here, so switching instances this way does not apply the
        // new instance's saved line after the first frame.
        this.nowQuality = quality
        this.deviceId = deviceId
        // The uid list has one entry, taken from the token or from SP_USER_UUID as in
        // initAndStart.
        znySdk.changeInstance(
            deviceInfo.ak,
            deviceInfo.sk,
            deviceId,
            listOf(deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID"))
        )
    }

    //切换多线
    fun changeNetLine(netLine: String, isInit: Boolean = false) {
        Utils.showLog("changeNetLine,netLine:$netLine,isInit:$isInit")
        // A user change first keeps the old saved value and then saves the new one; for example,
        // going from "default" to a CT_LINE value leaves beforeChangeNetLine at "default".
        if (!isInit) {
            beforeChangeNetLine = SPUtils.getInstance().getString("SP_BACKUP_SERVER_${deviceId}", "default");
            SPUtils.getInstance().put("SP_BACKUP_SERVER_${deviceId}", netLine);
        }
        // Unmatched values, including the CMCC_LINE value, fall to NetLine.CHINA_MOBILE.
        znySdk.changeNetwork(
            when (netLine) {
                BackupServerEnum.DEFAULT.line -> {
                    NetLine.DEFAULT
                }

                BackupServerEnum.CU_LINE.line -> {
                    NetLine.CHINA_UNICOM
                }

                BackupServerEnum.CT_LINE.line -> {
                    NetLine.CHINA_TELECOM
                }

                else -> {
                    NetLine.CHINA_MOBILE
                }
            }
        )
    }

    /**
     * With finish true the Activity closes; otherwise a fresh CloudPhoneSdk replaces the stopped
     * one for later use.
     */
    fun stopPlay(finish: Boolean = false) {
        znySdk.stop()
        if (finish) {
            activity.finish()
        } else {
            znySdk = CloudPhoneSdk(activity)
        }
    }

    /**
     * Numbering here differs from initAndStart: 1 to 3 mirror its low, middle and high profiles, 4
     * raises to 60 fps and 8192 bitrate, and other values change nothing.
     */
    fun setStreamProfile(data: Int) {
        when (data) {
            1 -> {
                znySdk.setStreamProfile(432, 768, 20, 1024)
            }

            2 -> {
                znySdk.setStreamProfile(576, 1024, 30, 2048)
            }

            3 -> {
                znySdk.setStreamProfile(720, 1280, 30, 4096)
            }

            4 -> {
                znySdk.setStreamProfile(720, 1280, 60, 8192)
            }
        }
    }


    /**
     * 返回
     */
    fun back() {
        znySdk.back()
    }

    /**
     * 菜单
     */
    fun menu() {
        znySdk.menu()
    }


    /**
     * 主页
     */
    fun home() {
        znySdk.home()
    }

    /**
     * Sends sensor type 1 with the first three values, so shakeData needs at least three elements
     * or indexing throws.
     */
    fun sendSensor(shakeData: FloatArray) =
        znySdk.sendSensor(1, shakeData[0], shakeData[1], shakeData[2])

    /**
     * 打开摄像头
     */
    fun openCamera() {
        znySdk.openCamera()
    }

    /**
     * 打开麦克
     */
    fun openMic() {
        znySdk.openMic()
    }

    /**
     * 音量减
     */
    fun volumeDown() {
        znySdk.volumeDown()
    }

    /**
     * 音量加
     */
    fun volumeUp() {
        znySdk.volumeUp()
    }

    fun pausePlay() {
        znySdk.pause()
    }

    /**
     * After resuming, the local clipboard is pushed again when QUICK_COPY is on, which it is by
     * default, so text copied while paused reaches the device.
     */
    fun resumePlay() {
        znySdk.resume()
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
            val cm = activity
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val text = cm.primaryClip?.getItemAt(0)?.text.toString()
            if (text.isNotEmpty() && text != "null") {
                znySdk.sendCopy(text);
            }
        }
    }
}
