/*
 * Streams and controls one cloud phone instance through CloudPhoneCtrlSdk while the SDK mirrors
 * operations to a group of other instances. Create it with newInstance, which sets the SDK and
 * activity fields. initAndStart then turns a quality level into a video preset, builds the SDK
 * config and registers a callback. From there the SDK drives the flow: init success starts the
 * session, and connect success applies the sound preference and pushes the local clipboard. The
 * first frame reapplies the preset, and each failure can raise a single shared error dialog. The
 * remaining methods forward navigation, playback and sync-group commands to the SDK.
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
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.smart.api.NetLine
import com.smart.play.api.SdkView
import com.smart.sdk.CloudPhoneCtrlSdk
import com.smart.sdk.SdkCallback

class ZNYCloudPhoneSyncImpl {

    companion object {
        /**
         * Both lateinit fields are assigned here; an instance built with the bare constructor
         * throws UninitializedPropertyAccessException on its first SDK call.
         */
        fun newInstance(
            activity: Activity
        ): ZNYCloudPhoneSyncImpl {
            return ZNYCloudPhoneSyncImpl().also {
                it.znySdk = CloudPhoneCtrlSdk(activity)
                it.activity = activity
            }
        }
    }


    private lateinit var znySdk: CloudPhoneCtrlSdk
    private lateinit var activity: Activity

    /**
     * Holds the last text pushed to the device by sendCopy, so onOutCopy can drop it when the
     * device reports the same text back.
     */
    private var copyContent = ""

    /**
     * Remembered so onFirstFrame can reapply the same preset that initAndStart chose.
     */
    private var nowQuality = 0

    private var deviceId = ""

    /**
     * 同步控制
     */
    fun initAndStart(
        quality: Int,
        syncInstanceCodes: ArrayList<String>,
        deviceId: String,
        deviceInfo: VeServerToken,
        mSdkView: SdkView,
        callback: BDCloudPhoneImpl.BDCloudPhoneCallback,
        errorCallback: ((deviceId: String, code: Int) -> Unit)? = null,
    ) {
        this.nowQuality = quality
        this.deviceId = deviceId
        val width: Int
        val height: Int
        val bitrate: Int
        val fps: Int
        // Quality 1 gives 432x768 at 20 fps with bitrate 1024, and 2 gives 576x1024 at 30 fps with
        // 2048. Any other value, 0 included, gives 720x1280 at 30 fps with 4096.
        when (quality) {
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
        // The main instance is appended to the caller's own list, so that list is changed. Reusing
        // it in a second call adds the device number again.
        syncInstanceCodes.add(deviceId)
        val config = HashMap<String, Any>()
        // 设置播放view
        config["sdkView"] = mSdkView
        // 设置登录凭证uid
        val uid = deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")
        // Prefers the uuid carried in the token and otherwise reads the uuid stored in shared
        // preferences under SP_USER_UUID.
        config["uid"] = uid!!
        // 设置需要连接的实例编号,在创建sdk时候可以继续调用addInstance设置其他编号
        config["instanceNo"] = deviceId
        // 设置需要同步操作的实例编号集合,在创建sdk时候可以继续调用addInstance设置更多编号
        config["instanceNos"] = syncInstanceCodes.toTypedArray()
        // 初始化时设置视频尺寸 宽、高、帧率、码率
        config["width"] = width
        config["height"] = height
        config["bitrate"] = bitrate
        config["fps"] = fps

        // 设置是否禁用手机屏幕旋转
        config["notScreenRotation"] = true
        config["inputMode"] = 0
        // The SDK reports back only through this object, and handlers that touch UI switch to the
        // main thread with runOnUiThread.
        config["sdkCallback"] = object : SdkCallback {
            // The session starts only after init succeeds, using the token's ak and sk. onInitFail
            // only logs, so a failed init leaves nothing running.
            override fun onInitSuccess() {
                znySdk.start(
                    deviceInfo.ak,
                    deviceInfo.sk
                )
            }

            override fun onConnectSuccess() {
                Utils.showLog("---------onConnectSuccess--------")
                activity.runOnUiThread {
                    val useSound = SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)
                    if (useSound) {
                        znySdk.volumeOn()
                    } else {
                        znySdk.volumeOff()
                    }
                    // After 500 ms on the main looper, the current local clipboard text is sent to
                    // the device when QUICK_COPY is enabled, which it is by default. onConnected
                    // is reported after this delay whether or not copying is enabled.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val beStart = SPUtils.getInstance().getBoolean("QUICK_COPY", true)
                        if (beStart) {
                            // 获取系统剪贴板管理服务
                            val clipboard =
                                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                            // 获取当前剪贴板的主内容
                            val clipData = clipboard.primaryClip

                            // A null clip or item makes toString return the literal text "null",
                            // so that text is rejected together with the empty string.
                            var textToCopy = clipData?.getItemAt(0)?.text.toString()
                            if (textToCopy.isNotEmpty() && textToCopy != "null") {
                                sendCopy(textToCopy)
                            }
                        }
                        callback.onConnected()
                    }, 500)
                }

            }

            override fun onConnectFail(errCode: Int, errMsg: String?) {
                Utils.showLog("设备断开连接,错误码:$errCode")
                activity.runOnUiThread {
                    // errDialog stays non-null while a dialog is open, so later failures do not
                    // stack dialogs, and code 60502007 never opens one. Dismissing the dialog
                    // clears the field and passes the device number and code to errorCallback.
                    if (errDialog == null && errCode != 60502007) {
                        errDialog =
                            showConnectErrorDialog(activity, errCode, object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    errorCallback?.invoke(deviceId, errCode)
                                }
                            })
                        errDialog?.showDialog()
                    }
                }
            }

            override fun onRequestPermission(s: String?) {
                // Throws NullPointerException if the SDK passes a null permission string.
                callback.onRequestPermission(s!!)
            }

            override fun onStop() {
            }

            override fun onOutCopy(clipper: String?) {
                // Cloud clipboard text is copied locally only when it is non-empty, differs from
                // the last text sent with sendCopy, and differs from the current local clipboard.
                // Otherwise no copy or toast happens, which avoids echoing text back and forth.
                if (!clipper.isNullOrEmpty() && clipper != copyContent) {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = clipboard.primaryClip
                    var textToCopy = clipData?.getItemAt(0)?.text.toString()
                    if (textToCopy.isNotEmpty() && textToCopy != "null") {
                        if (textToCopy == clipper) {
                            return
                        }
                    }


                    ClipboardUtils.copyText(clipper)
                    ToastUtils.showToast("已将内容复制到本地剪贴板")
                }
            }

            override fun onPhoneRotation(rotation: Int) {
            }

            // Uses the same single-dialog rule as onConnectFail but excludes no code.
            override fun onDisconnect(code: Int) {
                Utils.showLog("设备断开连接 code:$code")
                activity.runOnUiThread {
                    if (errDialog == null) {
                        errDialog =
                            showConnectErrorDialog(activity, code, object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    errorCallback?.invoke(deviceId, code)
                                }
                            })
                        errDialog?.showDialog()
                    }
                }
            }

            override fun onNetworkChangeError(code: Int) {
            }

            override fun onNetworkConfig(netLines: MutableList<NetLine>?) {
            }

            override fun onInitFail(code: Int, error: String?) {
                Utils.showLog("onInitFail code:$code,error:$error")
            }

            override fun onFirstFrame(width: Int, height: Int) {
                activity.runOnUiThread {
                    // This table repeats the presets from initAndStart for each nowQuality value,
                    // so a change to one table must be matched in the other.
                    when (nowQuality) {
                        1 -> {
                            znySdk.setStreamProfile(
                                432, // 视频宽度
                                768, // 视频高度
                                20, // 视频帧率
                                1024 // 视频码率
                            )
                        }

                        2 -> {
                            znySdk.setStreamProfile(
                                576, // 视频宽度
                                1024, // 视频高度
                                30, // 视频帧率
                                2048 // 视频码率
                            )
                        }

                        else -> {
                            // 设置视频尺寸，这里设置默认值即可。在onFirstFrame处调用即可
                            znySdk.setStreamProfile(
                                720, // 视频宽度
                                1280, // 视频高度
                                30, // 视频帧率
                                4096 // 视频码率
                            )
                        }
                    }
                }
            }

            override fun onCtrlError(code: Int, msg: String) {
                Utils.showLog("同步操作 onCtrlError code:$code , msg:$msg")
            }
        }
        // The SDK reads the completed config here, so every key must be set before this call.
        znySdk.init(config)

        znySdk.setAutoShowKeyBoard(true)
    }

    /**
     * Shared by onConnectFail and onDisconnect; null means no error dialog is currently shown.
     */
    var errDialog: CenterCommonDialog? = null

    /**
     * 释放资源
     */
    fun stopPlay(finish: Boolean = false) {
        // Stops the SDK session first, and closes the host activity only when finish is true.
        znySdk.stop()
        if (finish) {
            activity.finish()
        }
    }

    fun back() {
        znySdk.back()
    }

    fun menu() {
        znySdk.menu()
    }

    fun home() {
        znySdk.home()
    }

    fun openCamera() {
        znySdk.openCamera()
    }

    fun openMic() {
        znySdk.openMic()
    }

    fun pausePlay() {
        znySdk.pause()
    }

    fun sendCopy(clipboardContent: String) {
        // The text is recorded before sending so onOutCopy can recognise it if the device sends it
        // back.
        copyContent = clipboardContent
        znySdk.sendCopy(clipboardContent)
    }


    /**
     * 继续播放
     */
    fun resumePlay() {
        // Resumes the stream, then pushes the local clipboard to the device 200 ms later when
        // QUICK_COPY is enabled, by default. The no-argument Handler binds to the calling thread's
        // Looper, so this must run on a thread that has one. Unlike onConnectSuccess, no
        // onConnected is reported.
        znySdk.resume()
        val beStart = SPUtils.getInstance().getBoolean("QUICK_COPY", true)
        if (beStart) {
            Handler().postDelayed({
                // 获取系统剪贴板管理服务
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // 获取当前剪贴板的主内容
                val clipData = clipboard.primaryClip

                var textToCopy = clipData?.getItemAt(0)?.text.toString()
                if (textToCopy.isNotEmpty() && textToCopy != "null") {
                    sendCopy(textToCopy)
                }
            }, 200)
        }
    }

    /**
     * 添加到同步操作组中
     *
     * @param instanceCodes 需要添加的设备编号集合
     */
    fun addSyncInstances(instanceCodes: ArrayList<String>) {
        // Adds instances to the sync group after initialisation, alongside the instanceNos list
        // passed to init.
        znySdk.addInstances(instanceCodes)
    }

    /**
     * 将设备从同步组中移除
     *
     * @param instanceCodes 需要移除的设备编号集合
     */
    fun removeSyncInstances(instanceCodes: ArrayList<String>) {
        // Removes instances from the same SDK-held group that addSyncInstances and init fill.
        znySdk.removeInstances(instanceCodes)
    }

    /**
     * 打开同步功能
     *
     * @param instanceCodes 需要打开同步的设备列表
     */
    fun openSync(instanceCodes: ArrayList<String>) {
        // Turns on mirroring for the listed instances; group membership itself is unchanged.
        znySdk.openSync(instanceCodes)
    }

    /**
     * 关闭同步功能
     *
     * @param instanceCodes 需要关闭同步的设备列表
     */
    fun closeSync(instanceCodes: ArrayList<String>) {
        // Turns off mirroring for the listed instances without removing them from the group.
        znySdk.closeSync(instanceCodes)
    }

    /**
     * 主控切换操作
     *
     * @param instanceCode 主控设备编号
     */
    fun switchMainCtrl(instanceCode: String) {
        // Asks the SDK to make the given instance the main controlled device. The local deviceId
        // and nowQuality fields are not updated.
        znySdk.switchMainCtrl(instanceCode)
    }
}
