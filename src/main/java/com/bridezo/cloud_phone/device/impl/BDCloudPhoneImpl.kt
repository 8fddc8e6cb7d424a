/*
 * Wraps a cloud-phone streaming SDK (BgsSdk) for one Activity. newInstance creates the SDK object.
 * initAndPlay parses the token JSON, picks resolution, bitrate and fps from a quality level, and
 * hands the SDK a parameter map that includes a callback object. That callback starts the phone
 * once init succeeds and pushes the local clipboard to the remote side after connecting. It
 * forwards play info, rotation and backup-server events to BDCloudPhoneCallback, and shows an
 * error dialog on connect failure or disconnect. copyContent is shared by copyToRemote and
 * onOutputClipper so that text just sent to the remote is not copied back locally.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.ToastUtils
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
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback
import java.nio.charset.StandardCharsets

class BDCloudPhoneImpl {
    /**
     * Assigned only in newInstance and stopPlay, so an instance built with the bare constructor
     * throws on first use.
     */
    private lateinit var bdSdk: BgsSdk
    private lateinit var activity: Activity
    /**
     * Stored so that resumePlay can reapply the same keyboard rule that onRenderedFirstFrame uses;
     * a value of 1 always turns the remote keyboard on.
     */
    private var simpleControl: Int = 0


    companion object {
        /**
         * Creates the SDK object with the same Activity that is later used for UI-thread posts,
         * clipboard access and finish().
         */
        fun newInstance(activity: Activity): BDCloudPhoneImpl {
            return BDCloudPhoneImpl().apply {
                bdSdk = BgsSdk(activity)
                this.activity = activity
            }
        }
    }

    fun getBDSDk() = bdSdk

    fun initAndPlay(
        quality: Int,
        mSdkView: SdkView,
        serverToken: String,
        deviceId: String,
        uuid: String,
        callback: BDCloudPhoneCallback,
        simpleControl: Int = 0,
        errorCallback: ((deviceId: String, errorCode: Int) -> Unit)? = null
    ) {
        // If the JSON yields no bean or an empty serverToken, nothing is sent to the SDK and the
        // else branch shows error code -1000, then finishes the activity.
        val serverTokenBean: BDServerToken? = GsonUtils.fromJson(serverToken, BDServerToken::class.java)
        this.simpleControl = simpleControl
        if (serverTokenBean != null && !serverTokenBean.serverToken.isNullOrEmpty()) {
            // These defaults remain for quality 4 and for any value outside 1..3, giving 720x1280
            // at 8*1024 and 60 fps.
            var width = 720 //必填，标准分辨率，请求接口返回的参数值
            var height = 1280 //必填，标准分辨率，请求接口返回的参数值
            var bitrate = 8 * 1024 //可选，码率，建议范围1024*1024~10*1024*1024
            var fps = 60 //必填，帧率，请求接口返回的参数值(画质设置1-20,2-30,3-30,4-60)

            // For example, quality 2 overwrites the defaults with 576x1024, bitrate 2*1024 and 30
            // fps.
            when (quality) {
                1 -> {
                    width = 432
                    height = 768
                    bitrate = 1 * 1024
                    fps = 20
                }

                2 -> {
                    width = 576
                    height = 1024
                    bitrate = 2 * 1024
                    fps = 30
                }

                3 -> {
                    width = 720
                    height = 1280
                    bitrate = 4 * 1024
                    fps = 30
                }
                else -> {}
            }

            val sdkParam: MutableMap<String, Any> = HashMap()
            sdkParam["sdkView"] = mSdkView //必填，SDK画面显示view

            sdkParam["uuid"] = uuid //选填，原样返回请求接口的参数值
            sdkParam["width"] = width //必填，标准分辨率，请求接口返回的参数值
            sdkParam["height"] = height //必填，标准分辨率，请求接口返回的参数值
            sdkParam["bitrate"] = bitrate //可选，码率，建议范围1024*1024~10*1024*1024
            // The backup server is kept per device under a key built from deviceId; "default" is
            // used when nothing is stored.
            val backupServer = SPUtils.getInstance().getString("SP_BACKUP_SERVER_${deviceId}", "default")
            sdkParam["backupServer"] = backupServer //可选, "default":实例当前所在服务器; 其它:海外的实例支持代理加速功能;
            // notScreenRotation below is true when simpleControl is 1 or AUTO_SCREEN_ROTATION is
            // off (its default), so rotation is allowed only when that setting is on outside
            // simple control.
            sdkParam["fps"] = fps //必填，帧率，请求接口返回的参数值(画质设置1-20,2-30,3-30,4-60)

            //游戏仅支持横屏的可以设置为true(可选，是否支持旋转屏幕,默认false，手机竖屏，游戏画面也是竖虚拟屏;设置true时，手机竖屏，游戏画面横向虚拟屏)
            sdkParam["notScreenRotation"] =
                simpleControl == 1 || !SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
            // Inside this object, simpleControl, quality, deviceId and errorCallback are the
            // initAndPlay parameters captured by the closure.
            sdkParam["sdkCallback"] = object : BgsSdkCallback() {
                override fun onInitSuccess() {
                    Utils.showLog("云手机初始化成功")
                    // The phone is started only after init succeeds; onInitFail only logs and
                    // shows no dialog.
                    bdSdk.startPhone(serverTokenBean.serverToken) //必填，是标准分辨率请求接口返回的参数
                }

                override fun onInitFail(errCode: Int, errMsg: String?) {
                    Utils.showLog("BgsSdkCallback onInitFail,code:$errCode,message:$errMsg")
                }

                override fun onConnectSuccess() {
                    Utils.showLog("设备连接成功")
                    //此时才可以进行键盘等操作
                    activity.runOnUiThread {
                        // The clipboard is pushed first and onConnected is called 500 ms later on
                        // the main looper. onConnected fires even when QUICK_COPY is off.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                                val clip =
                                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(
                                        0
                                    )?.text.toString()
                                // A null clip or null text turns into the string "null" through
                                // toString, so it is filtered out here along with empty text.
                                if (clip.isNotEmpty() && clip != "null") {
                                    copyToRemote(clip)
                                }
                            }
                            callback.onConnected()
                        }, 500)
                    }
                }

                override fun onConnectFail(errCode: Int, errMsg: String?) {
                    Utils.showLog("BgsSdkCallback onConnectFail,code:$errCode,message:$errMsg")
                    showErrorDialog(errCode)
                }

                override fun onPlayInfo(playInfo: String?) {
                    // delayTime from the play-info JSON is forwarded to onPlaying on the UI
                    // thread.
                    val delayTime = Gson().fromJson(playInfo, CloudPhonePlayInfo::class.java).delayTime
                    activity.runOnUiThread {
                        callback.onPlaying(delayTime)
                    }
                }

                override fun onDisconnected(errCode: Int) {
                    Utils.showLog("设备断开连接,错误码:$errCode")
                    showErrorDialog(errCode)
                }

                // Handles both connect failure and disconnect. In simple-control mode the dialog's
                // button reports deviceId and the code to errorCallback, if one was given;
                // otherwise it finishes the activity.
                private fun showErrorDialog(errCode: Int) {
                    activity.runOnUiThread {
                        showConnectErrorDialog(activity, errCode, object : GroupCallback {
                            override fun callback() {
                                if (simpleControl == 1) {
                                    errorCallback?.invoke(deviceId, errCode)
                                } else {
                                    activity.finish()
                                }
                            }

                        }).showDialog()
                    }
                }

                override fun onOutputClipper(clipper: String?) {
                    Utils.showLog("onOutputClipper clipper:$clipper")
                    // Remote clipboard text is ignored when it equals what this instance last
                    // sent, or when the local clipboard already holds it. Otherwise it is copied
                    // locally and a toast is shown.
                    if (!clipper.isNullOrEmpty() && clipper != copyContent) {
                        val clip =
                            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(
                                0
                            )?.text.toString()

                        if (clip.isNotEmpty() && clip != "null") {
                            if (clip == clipper) {
                                return
                            }
                        }
                        ClipboardUtils.copyText(clipper)
                        ToastUtils.showToast("已将内容复制到本地剪贴板")
                    }
                }

                override fun onScreenRotation(rotation: Int) {
                    Utils.showLog("onScreenRotation : rotation:$rotation")
                    activity.runOnUiThread {
                        callback.onScreenRotation(rotation)
                    }
                }

                // Sound follows SP_USE_SOUND, which defaults to on. The stream settings repeat the
                // initial map values, with else covering quality 4 and unknown values. The remote
                // keyboard is on in simple-control mode or when SP_USE_PHONE_INPUT is off.
                override fun onRenderedFirstFrame(width: Int, height: Int) {
                    Utils.showLog("云手机第一帧画面回调")
                    //设置流(也可以通过画质配置接口设置)
                    bdSdk.audioPauseOrResume(SPUtils.getInstance().getBoolean("SP_USE_SOUND", true))
                    when (quality) {
                        1 -> {
                            bdSdk.setStreamConfig(432, 768, 1024, 20)

                        }

                        2 -> {
                            bdSdk.setStreamConfig(576, 1024, 2 * 1024, 30)

                        }

                        3 -> {
                            bdSdk.setStreamConfig(720, 1280, 4 * 1024, 30)
                        }

                        else -> {
                            bdSdk.setStreamConfig(720, 1280, 8 * 1024, 60)
                        }
                    }

                    // 是否弹出键盘规则:（优先级由高到低）
                    // 1.参数useSdkCollectVideo为false时，不弹出键盘，编辑状态下云机键盘不会弹出
                    // 2.setEditStatusListener返回编辑状态或者设置RemoteKeyboardActive为true时，弹出键盘，否则不弹
                    bdSdk.setRemoteKeyboardActive(
                        simpleControl == 1 || !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")
                    ) //根据需求设置
                    //是否自动拉起键盘（在本SDK内，setRemoteKeyboardActive相当于单独开关键盘，当参数为true时，键盘可以显示；当参数为false时，键盘不显示）
                }

                // Only the String overload of onBackupServer is called from here.
                override fun onBackupServer(server: String?) {
                    activity.runOnUiThread {
                        callback.onBackupServer(server)
                    }
                }

                override fun onRequestPermission(permission: String?) {
                    // Unlike the other forwards, this one is not posted to the UI thread.
                    callback.onRequestPermission(permission!!)
                }

                override fun onStopped() {
                }
            }


            // According to the keyboard notes above, if video collection is false the remote
            // keyboard never pops up.
            sdkParam["useSdkCollectVideo"] = true
            sdkParam["useSdkCollectAudio"] = true
            // 参数为 false的时候，视频解码 无论是 软件解码流程 还是 硬件解码流程 都由调用者自己管理，建议优先使用硬解码
            sdkParam["autoSwitchDecodeMode"] = true
            // The cast succeeds because sdkParam was created as a HashMap.
            bdSdk.initPhone(sdkParam as HashMap<String, Any>?)
        } else {
            // Reached when the token is missing or empty.
            activity.runOnUiThread {
                showConnectErrorDialog(activity, -1000, object : GroupCallback {
                    override fun callback() {
                        activity.finish()
                    }

                }).showDialog()
            }
        }
    }

    /**
     * Holds the last text sent by copyToRemote; onOutputClipper compares against it.
     */
    var copyContent = ""
    /**
     * Without finish, the stopped SDK is replaced by a new BgsSdk that has not had initPhone
     * called, so initAndPlay must run again before it can play.
     */
    fun stopPlay(finish: Boolean = false) {
        bdSdk.stopPhone()
        if (finish) {
            activity.finish()
        } else {
            bdSdk = BgsSdk(activity)
        }
    }

    fun pausePlay() {
        bdSdk.pause()
    }

    /**
     * 复制当前内容到云端
     */
    fun copyToRemote(clipboardContent: String) {
        // copyContent is recorded before sending, so an echo from onOutputClipper is already
        // suppressed.
        copyContent = clipboardContent
        val clipboardBytes: ByteArray = clipboardContent.toByteArray(StandardCharsets.UTF_8)
        // Adds one trailing zero byte after the UTF-8 bytes; "ab" becomes three bytes: 0x61, 0x62,
        // 0x00.
        val copyBytes = ByteArray(clipboardBytes.size + 1)
        System.arraycopy(clipboardBytes, 0, copyBytes, 0, clipboardBytes.size)
        copyBytes[clipboardBytes.size] = 0x00
        bdSdk.copyToRemote(copyBytes, false)
    }

    fun resumePlay() {
        bdSdk.resume()
        // Reapplies the keyboard rule after resume. getBoolean without a default returns false, so
        // the keyboard is on unless phone input is enabled.
        bdSdk.setRemoteKeyboardActive(
            simpleControl == 1 || !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")
        ) //根据需求设置
        //是否自动拉起键盘（在本SDK内，setRemoteKeyboardActive相当于单独开关键盘，当参数为true时，键盘可以显示；当参数为false时，键盘不显示）
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
            // The no-argument Handler binds to the calling thread's looper, so resumePlay needs a
            // thread that has one, such as the main thread.
            Handler().postDelayed({
                val clip =
                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()
                if (clip.isNotEmpty() && clip != "null") {
                    copyToRemote(clip)
                }
            }, 200)
        }
    }

    /**
     * Quality values outside 1..4 change nothing here, unlike onRenderedFirstFrame, which falls
     * back to the 60 fps settings.
     */
    fun setStreamConfig(quality: Int) {
        //设置流(也可以通过画质配置接口设置)
        when (quality) {
            1 -> {
                bdSdk.setStreamConfig(432, 768, 1024, 20)
            }

            2 -> {
                bdSdk.setStreamConfig(576, 1024, 2 * 1024, 30)
            }

            3 -> {
                bdSdk.setStreamConfig(720, 1280, 4 * 1024, 30)
            }

            4 -> {
                bdSdk.setStreamConfig(720, 1280, 8 * 1024, 60)
            }

            else -> {}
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

    fun sendKeyEvent(mciKey: Int, keyEventCode: Int) {
        bdSdk.sendKeyEvent(mciKey, keyEventCode)
    }

    /**
     * The SDK's integer result is returned unchanged.
     */
    fun sendSensorData(shakeData: FloatArray): Int {
        // 202: 摇一摇传感器类型
        return bdSdk.sendSensorData(202, shakeData)
    }

    /**
     * onConnected, onRequestPermission, onPlaying and onScreenRotation must be implemented. The
     * other methods have empty defaults.
     */
    interface BDCloudPhoneCallback {
        // 连接成功回调
        fun onConnected()

        // 需要权限的回调
        fun onRequestPermission(permission: String)

        // 网络质量回调
        fun onPlaying(delayTime: Int)

        // 屏幕旋转角度回调
        fun onScreenRotation(rotation: Int)

        // 备份服务器回调
        fun onBackupServer(server: String?) {

        }

        // 网络切换回调
        fun onNetworkChangeFailed(netLine: String, deviceId: String) {

        }

        // 回调备份服务
        fun onBackupServer(callbackServers: java.util.ArrayList<BackupServer>) {

        }
    }

}
