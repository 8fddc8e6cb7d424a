/*
 * Wraps a BgsSdk streaming session for one Activity. newInstance binds the sdk and the activity.
 * initAndPlay parses the token, turns a quality level into stream size, bitrate and fps, and
 * passes a parameter map with a callback object to initPhone. SDK events then drive the session:
 * init success starts the phone with the token, and the first frame applies the sound, stream and
 * keyboard settings. Connect success pushes the local clipboard and reports onConnected, while
 * init, connect or disconnect failures open an error dialog that finishes the activity. stopPlay
 * either finishes the activity or swaps in a fresh BgsSdk for reuse.
 */
package com.bridezo.cloud_phone.device.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.BDServerToken
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.CloudPhonePlayInfo
import com.baidu.armvm.api.SdkView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback

class BDCloudPhoneImpl {

    /**
     * Set only by newInstance and replaced by stopPlay(false); an instance built with the bare
     * constructor has neither lateinit field set, so any method call on it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bdSdk: BgsSdk

    companion object {
        /**
         * The only shown path that sets both bdSdk and activity, so instances should come from
         * here.
         */
        fun newInstance(activity: Activity): BDCloudPhoneImpl {
            val instance = BDCloudPhoneImpl()
            instance.bdSdk = BgsSdk(activity)
            instance.activity = activity
            return instance
        }
    }

    private lateinit var activity: Activity

    // 获取BgsSdk
    fun getBDSDk(): BgsSdk{
        return bdSdk
    }

    /**
     * Returns nothing; the result reaches the caller through BDCloudPhoneCallback or an error
     * dialog. Quality 1 to 3 pick fixed presets, e.g. 2 gives 576x1024 at 2048 bitrate and 30 fps,
     * and any other value, such as 0 or 4, falls to 720x1280 at 8192 and 60 fps.
     */
    fun initAndPlay(
        quality: Int,  mSdkView: SdkView,
        serverToken: String,   deviceId: String,
        uuid: String, callback: BDCloudPhoneCallback
    ) {
        // A null result or an empty serverToken field skips initPhone entirely and goes to the
        // else branch's error dialog.
        val token = GsonUtils.fromJson(serverToken, BDServerToken::class.java)
        if (token != null && !token.serverToken.isNullOrEmpty()) {
            // Every branch of the when below overwrites these, so the initial values never reach
            // the map.
            var width = 720
            var height = 1280
            var bitRate = 1024
            var frameRate = 30
            when (quality) {
                1 -> {
                    width = 432
                    height = 768
                    bitRate = 1024
                    frameRate = 20
                }
                2 -> {
                    width = 576
                    height = 1024
                    bitRate = 2048
                    frameRate = 30
                }
                3 -> {
                    width = 720
                    height = 1280
                    bitRate = 4096
                    frameRate = 30
                }
                else -> {
                    width = 720
                    height = 1280
                    bitRate = 8192
                    frameRate = 60
                }
            }
            val paramMap = HashMap<String, Any>()
            paramMap["sdkView"] = mSdkView

            paramMap["uuid"] = uuid
            paramMap["width"] = width
            paramMap["height"] = height
            paramMap["bitrate"] = bitRate
            // The backup server is stored per device, e.g. deviceId "abc" reads key
            // SP_BACKUP_SERVER_abc, falling back to "default" when nothing is saved.
            val backServerCode = SPUtils.getInstance().getString("SP_BACKUP_SERVER_" + deviceId, "default")
            paramMap["backupServer"] = backServerCode
            paramMap["fps"] = frameRate
            paramMap["notScreenRotation"] = true//sdk内不判断屏幕方向
            paramMap["sdkCallback"] = object : BgsSdkCallback() {
                // Forwarded directly, without posting to the UI thread, unlike the other callback
                // methods.
                override fun onRequestPermission(next: String?) {
                    callback.onRequestPermission(next!!)
                }

                override fun onRenderedFirstFrame(width: Int, height: Int) {
                    Utils.showLog("云手机第一帧画面回调")
                    // The sound preference defaults to true when never saved.
                    bdSdk.audioPauseOrResume(
                        SPUtils.getInstance().getBoolean(
                            "SP_USE_SOUND", true
                        )
                    )
                    // Re-applies the same preset chosen for the map once video is flowing; a
                    // quality outside 1 to 3 again gets the 60 fps preset here.
                    when (quality) {
                        1 -> bdSdk.setStreamConfig(
                            432, 768, 1024, 20
                        )
                        2 -> bdSdk.setStreamConfig(
                            576, 1024, 2048, 30
                        )
                        3 -> bdSdk.setStreamConfig(
                            720, 1280, 4096, 30
                        )
                        else -> bdSdk.setStreamConfig(
                            720, 1280, 8192, 60
                        )
                    }
                    // The remote keyboard is active while the phone-input preference is false,
                    // which is also its default.
                    bdSdk.setRemoteKeyboardActive(
                        !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")
                    )
                }


                override fun onPlayInfo(s: String?) {
                    // Only delayTime is used; it reaches onPlaying on the UI thread.
                    val playInfo = Gson().fromJson(s, CloudPhonePlayInfo::class.java)
                    val ping = playInfo.delayTime
                    activity.runOnUiThread{
                        callback.onPlaying(ping)
                    }

                }

                override fun onInitSuccess() {
                    Utils.showLog("云手机初始化成功")
                    // startPhone must follow a successful initPhone, so it runs here and reuses
                    // the token parsed in the enclosing method.
                    bdSdk.startPhone(token.serverToken)
                }

                override fun onInitFail(code: Int, message: String?) {
                    Utils.showLog("BgsSdkCallback onInitFail,code:$code,message:$message")
                    showErrorDialog(code)
                }


                override fun onConnectSuccess() {
                    Utils.showLog("设备连接成功")
                    activity.runOnUiThread {
                        // The clipboard push and onConnected run 500 ms after connection, on the
                        // main looper.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // 快捷复制
                            if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                                val copy = activity.getSystemService(
                                    Context.CLIPBOARD_SERVICE
                                ) as ClipboardManager
                                // A missing clip or null text becomes the literal string "null"
                                // through toString on a nullable, which is why the next check
                                // excludes it.
                                val s = copy.primaryClip?.getItemAt(0)?.text.toString()
                                if (s.isNotEmpty() && s != "null") {
                                    // 末尾补0作为结束符
                                    val a = s.toByteArray(Charsets.UTF_8).let { it.copyOf(it.size + 1) }
                                    bdSdk.copyToRemote(a, false)
                                }
                            }
                            callback.onConnected()
                        }, 500)
                    }
                }

                override fun onConnectFail(code: Int, message: String?) {
                    Utils.showLog("BgsSdkCallback onConnectFail,code:$code,message:$message")
                    showErrorDialog(code)
                }

                override fun onScreenRotation(p0: Int) {
                    Utils.showLog("onScreenRotation : rotation:$p0")
                    activity.runOnUiThread{
                        callback.onScreenRotation(p0)
                    }
                }

                override fun onDisconnected(code: Int) {

                    Utils.showLog("设备断开连接,错误码:$code")
                    showErrorDialog(code)
                }

                // Shared by onInitFail, onConnectFail and onDisconnected; whatever the code,
                // confirming the dialog finishes the activity.
                private fun showErrorDialog(code: Int) {
                    activity.runOnUiThread {
                        showConnectErrorDialog(
                            activity,
                            code,
                            object : GroupCallback {
                                override fun callback() {
                                    activity.finish()
                                }
                            }
                        ).showDialog()
                    }
                }


                override fun onBackupServer(server: String?) {
                    activity.runOnUiThread{
                        callback.onBackupServer(server)
                    }
                }

                // Text coming from the remote side is copied locally unless it is empty or already
                // equals the local clip, which avoids a repeated copy and toast.
                override fun onOutputClipper(next: String?) {
                    Utils.showLog("onOutputClipper clipper:$next")
                    if (next.isNullOrEmpty()) {
                        return
                    }
                    val copy = activity.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val s = copy.primaryClip?.getItemAt(0)?.text.toString()
                    if (s.isNotEmpty() && s != "null" && s==next) {
                        return
                    }
                    ClipboardUtils.copyText(next)
                    ToastUtils.show("已将内容复制到本地剪贴板")
                }

                override fun onStopped() {
                }
            }
            // All entries must be in the map before initPhone reads it, so these flags are set
            // ahead of the call.
            paramMap["useSdkCollectVideo"] = true
            paramMap["useSdkCollectAudio"] = true
            paramMap["autoSwitchDecodeMode"] = true
            bdSdk.initPhone(paramMap)
        } else {
            // Uses the fixed code -1000 in the same dialog as the SDK failures, again finishing
            // the activity on confirm.
            activity.runOnUiThread{
                showConnectErrorDialog(
                    activity,
                    -1000,
                    object : GroupCallback {
                        override fun callback() {
                            activity.finish()
                        }
                    }
                ).showDialog()
            }
        }
    }

    // 停止连接
    // finish 是否关闭activity
    fun stopPlay(finish: Boolean = false) {
        // Without finish, the old sdk is stopped and replaced, so a later initAndPlay runs on a
        // new BgsSdk; a reference taken earlier from getBDSDk still points to the stopped one.
        bdSdk.stopPhone()
        if (finish) {
            activity.finish()
        } else {
            bdSdk= BgsSdk(activity)
        }
    }

    // 暂停画面刷新
    fun pausePlay() {
        bdSdk.pause()
    }

    // 恢复画面刷新
    fun resumePlay() {
        // Pushes the local clipboard just as a new connection does, but immediately and without
        // calling onConnected.
        bdSdk.resume()
        // 快捷复制
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
            val copy = activity.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            val s = copy.primaryClip?.getItemAt(0)?.text.toString()
            if (s.isNotEmpty() && s != "null") {
                // 末尾补0作为结束符
                val a = s.toByteArray(Charsets.UTF_8).let { it.copyOf(it.size + 1) }
                bdSdk.copyToRemote(a, false)
            }
        }
    }

    fun setStreamConfig(quality: Int) {
        // Only 1 to 4 change anything; any other value leaves the stream as it is, unlike
        // initAndPlay, where such values select the top preset.
        when (quality) {
            1 -> bdSdk.setStreamConfig(
                432, 768, 1024, 20
            )
            2 -> bdSdk.setStreamConfig(
                576, 1024, 2048, 30
            )
            3 -> bdSdk.setStreamConfig(
                720, 1280, 4096, 30
            )
            4 -> bdSdk.setStreamConfig(
                720, 1280, 8192, 60
            )
        }
    }

    fun openCamera() {
        bdSdk.openCamera()
    }

    fun openMic() {
        bdSdk.openMic()
    }

    fun switchBackupServer(backupServer: String) {
        bdSdk.switchBackupServer(backupServer)
    }

    /**
     * 发送键盘事件
     *
     * @param mciKey MciKey码值
     * @param keyEventCode KeyEvent码值
     */
    fun sendKeyEvent(mciKey: Int, keyEventCode: Int) {
        bdSdk.sendKeyEvent(mciKey, keyEventCode)
    }

    /**
     * 发送传感器数据
     */
    fun sendSensorData(shakeData: FloatArray): Int {
        // Returns the sdk's result unchanged; the first argument is the same fixed value on every
        // call.
        return bdSdk.sendSensorData(202, shakeData)
    }

    /**
     * Implementers must supply onPlaying, onConnected, onRequestPermission and onScreenRotation;
     * the other methods have empty default bodies.
     */
    interface BDCloudPhoneCallback {
        fun onPlaying(delayTime: Int)
        fun onConnected()
        fun onRequestPermission(permission: String)

        fun onNetworkChangeFailed(netLine: String, deviceId: String) {

        }

        fun onBackupServer(server: String?) {

        }

        fun onBackupServer(callbackServers: java.util.ArrayList<BackupServer>) {

        }
        fun onScreenRotation(rotation: Int)
    }
}
