/*
 * Wraps one Huawei cloud-phone SDK session for an Activity: it configures the video stream, starts
 * the remote device in a FrameLayout, and forwards SDK events to a HWCloudPhoneCallback. Listeners
 * for state, permission, orientation, app data and clipboard turn SDK callbacks into UI actions,
 * error dialogs or clipboard sync. Create it through newInstance, call initAndStartPhone before
 * anything else, and end the session with stopCloudPhone. The shared flags
 * mIsStopCloudPhoneCalled, needRemoteCall and errDialog are what keep teardown from running twice,
 * stop clipboard echo loops and stop error dialogs from stacking.
 */
package com.bridezo.cloud_phone.device.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.widget.FrameLayout
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.HWToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.toast.ToastUtils
import com.huawei.cloudphone.api.CloudAppDataListener
import com.huawei.cloudphone.api.CloudPhoneClipboardListener
import com.huawei.cloudphone.api.CloudPhoneManager
import com.huawei.cloudphone.api.CloudPhoneOrientationChangeListener
import com.huawei.cloudphone.api.CloudPhoneParas
import com.huawei.cloudphone.api.CloudPhonePermissionInfo
import com.huawei.cloudphone.api.CloudPhonePermissionRequestListener
import com.huawei.cloudphone.api.CloudPhoneStateListener
import com.huawei.cloudphone.api.ICloudPhone
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HWCloudPhoneImpl {

    companion object {

        /**
         * The only place that sets the lateinit hwSdk and activity, so an instance built with the
         * plain constructor throws UninitializedPropertyAccessException on its first SDK call.
         */
        fun newInstance(activity: Activity): HWCloudPhoneImpl {
            val hwCloudPhoneImpl = HWCloudPhoneImpl()
            val cloudPhone = CloudPhoneManager.createCloudPhoneInstance()
            hwCloudPhoneImpl.hwSdk = cloudPhone
            hwCloudPhoneImpl.activity = activity
            return hwCloudPhoneImpl
        }

    }


    /**
     * 华为云手机SDK
     */
    private lateinit var hwSdk: ICloudPhone

    private var reInit = false

    /**
     * Set only in initAndStartPhone, so any listener or RTT tick that fires before that call would
     * throw on access.
     */
    private lateinit var callback: HWCloudPhoneCallback

    /**
     * Echo guard for clipboard sync: sendClipboardData clears it, and the next remote clipboard
     * callback is swallowed and sets it back, so text pushed from here is not copied back as if it
     * were new.
     */
    private var needRemoteCall = true

    /**
     * Non-null while a connection-error dialog is on screen; each error branch checks it so that
     * repeated state callbacks show only one dialog.
     */
    internal var errDialog: CenterCommonDialog? = null

    internal lateinit var activity: Activity

    /**
     * 是否已调用停止云手机
     */
    private var mIsStopCloudPhoneCalled = false


    private val permissionListener = CloudPhonePermissionRequestListener { onPermissionRequest(it) }

    /**
     * Request code 1 is gated by the SP_USE_CAMERA preference and 2 by SP_USE_MIC, and both
     * default to allowed. When a preference is off, only a toast is shown and this method sends no
     * result back to the SDK. Any other code goes straight to callback.onRequestPermission.
     */
    private fun onPermissionRequest(info: CloudPhonePermissionInfo) {
        when (info.requestCode) {
            1 -> {
                if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                    callback.onRequestPermission(info)
                } else {
                    ToastUtils.show("已禁止云手机使用摄像头")
                }
            }

            2 -> {
                if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                    callback.onCheckAudioPermissions(info)
                } else {
                    ToastUtils.show("已禁止云手机使用麦克风")
                }
            }

            else -> callback.onRequestPermission(info)
        }
    }

    private val appDataListener = CloudAppDataListener { onAppData(it) }

    /**
     * Logs the incoming app data and does nothing else; interpolating the array prints its object
     * reference, not its bytes.
     */
    private fun onAppData(byteArray: ByteArray) {
        Utils.showLog("appDataListener-->${byteArray}")
    }

    private val clipboardListener = CloudPhoneClipboardListener { onClipboardChange(it) }

    /**
     * Called with remote clipboard bytes. One trailing zero byte is dropped before the bytes are
     * decoded with the platform default charset, so [104, 105, 0] becomes [104, 105] and then
     * "hi". The text goes to the local clipboard, with a toast, when the local clipboard is empty
     * or holds different text. An empty array is ignored, but it still counts as the one swallowed
     * echo when needRemoteCall is false.
     */
    private fun onClipboardChange(byteArray: ByteArray) {
        if (!needRemoteCall) {
            needRemoteCall = true
            return
        }
        if (byteArray.isNotEmpty()) {
            Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 原始数据：${byteArray.contentToString()}")
            val tempByteArray = if (byteArray[byteArray.size - 1] == 0.toByte()) {
                byteArray.copyOfRange(0, byteArray.size - 1)
            } else {
                byteArray
            }
            Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 原始数据处理后：${tempByteArray.contentToString()}")
            val content = String(tempByteArray)
            Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 转换后：$content")
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null clip text turns into the string "null" through toString(), which is why the
            // check below also compares against "null".
            val localClipboardContent = cmb.primaryClip?.getItemAt(0)?.text
            if (localClipboardContent.toString().isNotEmpty() && localClipboardContent.toString() != "null") {
                if (localClipboardContent.toString() != content) {
                    ClipboardUtils.copyText(content)
                    ToastUtils.show("已将内容复制到本地剪贴板")
                }
            } else {
                ClipboardUtils.copyText(content)
                ToastUtils.show("已将内容复制到本地剪贴板")
            }
        }
    }

    private val stateListener = CloudPhoneStateListener { code, msg -> onStateChanged(code, msg) }

    /**
     * Runs on whatever thread the SDK uses, so dialog and callback work is posted to the UI
     * thread. Error branches call stopCloudPhone(false) so the Activity stays open behind the
     * dialog, and it is finished only when the user dismisses the dialog. The code passed to
     * showConnectErrorDialog differs from the SDK code in some branches.
     */
    private fun onStateChanged(code: Int, msg: String?) {
        Utils.showLog("状态发生变化,code:$code,msg:$msg")
        when (code) {
            3584,
            65535
                -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(
                            this.activity,
                            code,
                            object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    activity.finish()
                                }
                            }
                        )
                        errDialog?.showDialog()
                    }
                }
            }

            // 第一帧播放
            6144 -> {
                // Clears the stop flag so a stop requested after a successful connection actually
                // tears down.
                mIsStopCloudPhoneCalled = false
                activity.runOnUiThread {
                    callback.onPlaySuccess()
                }
                // Applies the saved sound preference once playback starts; when it is missing, the
                // stream is unmuted.
                if (SPUtils.getInstance()
                        .getBoolean("SP_USE_SOUND", true)
                ) hwSdk.disableMute() else hwSdk.enableMute()
                // Pushes the current local clipboard text to the remote device on connect. This
                // goes through sendClipboardData, so the remote echo of that text is ignored.
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val cmb =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val localClipboardContent = cmb.primaryClip?.getItemAt(0)?.text
                    if (localClipboardContent.toString().isNotEmpty() && localClipboardContent.toString() != "null") {
                        Utils.showLog("hwyLog", "本地剪切板内容：${localClipboardContent}")
                        val byteArray = localClipboardContent.toString().toByteArray()
                        sendClipboardData(byteArray)
                    }
                }
                // Starts the 500 ms latency polling that feeds callback.onPlaying.
                looperGetRtt()
            }

            8960 -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(
                            this.activity,
                            196613,
                            object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    activity.finish()
                                }
                            }
                        )
                        errDialog?.showDialog()
                    }
                }
            }

            3840,
            4096
                -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(
                            this.activity,
                            196614,
                            object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    activity.finish()
                                }
                            }
                        )
                        errDialog?.showDialog()
                    }
                }
            }

            769,
            771,
            2560
                -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        callback.onConnectError()
                        // Clears the stop flag before stopping, so teardown runs even if
                        // stopCloudPhone had already been called earlier in this session.
                        mIsStopCloudPhoneCalled = false
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(
                            this.activity,
                            771,
                            object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    activity.finish()
                                }
                            }
                        )
                        errDialog?.showDialog()
                    }
                }
            }
        }
    }

    private val orientationListener =
        CloudPhoneOrientationChangeListener { onOrientationChange(it) }

    /**
     * Passes the remote rotation value to the callback unchanged.
     */
    private fun onOrientationChange(rotation: Int) {
        Utils.showLog("CloudPhoneOrientationChange : rotation:$rotation")
        callback.onRotation(rotation)
    }

    /**
     *  初始化和开始 并且注册回调
     */
    fun initAndStartPhone(
        quality: Int,
        mRenderView: FrameLayout,
        hwToken: HWToken?,
        callback: HWCloudPhoneCallback
    ) {
        // Assigned first because the listeners registered below call into callback as soon as the
        // SDK fires them.
        this.callback = callback
        // Clears any dialog left from an earlier attempt so the error branches can show a new one.
        errDialog = null
        //设置播放的模式为缩放，这里设置为填充全屏
        hwSdk.setDisplayMode(CloudPhoneParas.DisplayMode.DISPLAY_MODE_FILL)
        // Registered before init, unlike the other listeners, which are only registered once init
        // has succeeded.
        hwSdk.registerPermissionRequestListener(permissionListener)
        try {
            hwSdk.init(activity, CloudPhoneParas.DevType.DEV_PHONE)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showLog("init error : ${e.message}")
            // On init failure no listeners are registered and nothing is started; the dialog
            // closes the Activity when dismissed.
            showConnectErrorDialog(this.activity, 100, object : GroupCallback {
                override fun callback() {
                    activity.finish()
                }
            }).showDialog()
            return
        }
        //注册监听CloudPhoneState回调的接口
        hwSdk.registerCloudPhoneStateListener(stateListener)
        //注册方向变化回调
        hwSdk.registerOnOrientationChangeListener(orientationListener)
        hwSdk.registerCloudAppDataListener(appDataListener)
        //注册剪切板回调监听
        hwSdk.registerClipboardListener(clipboardListener)
        // Picks H.265 when the device supports it and H.264 otherwise.
        val map = HashMap<String, String>()
        //视频类型
        map["frame_type"] = if (Utils.isSupportH265()) {
            "h265"
        } else {
            "h264"
        }

        // Quality 1 to 4 chooses the resolution and bitrate, for example 1 gives 432x768 at 625000
        // bit/s. Any other value leaves only frame_type in the map, so auto_quality is not set at
        // all here.
        when (quality) {
            1 -> {
                map["stream_width"] = 432.toString()
                map["stream_height"] = 768.toString()
                map["bitrate"] = 625000.toString()
                map["auto_quality"] = "0"
            }

            2 -> {
                map["stream_width"] = 576.toString()
                map["stream_height"] = 1024.toString()
                map["bitrate"] = 930000.toString()
                map["auto_quality"] = "0"
            }

            3 -> {
                map["stream_width"] = 720.toString()
                map["stream_height"] = 1280.toString()
                map["bitrate"] = 2000000.toString()
                map["auto_quality"] = "0"
            }

            4 -> {
//            高清
                map["stream_width"] = 720.toString()
                map["stream_height"] = 1280.toString()
                map["bitrate"] = 2500000.toString()
                map["auto_quality"] = "0"
            }
        }

        hwSdk.setMediaConfig(map)

        val startParams = HashMap<String, String>()
        // Each connection field comes from the token; when hwToken is null, every one of them
        // takes the Elvis fallback.
        startParams["ip"] = hwToken?.controlIp ?: ""
        startParams["port"] = hwToken?.controlPort ?: ""
        startParams["session_id"] = hwToken?.sessionId ?: ""
        startParams["ticket"] = hwToken?.ticket ?: ""
        startParams["aes_key"] = hwToken?.aesKey ?: ""
        startParams["auth_ts"] = hwToken?.timestamp ?: ""
        startParams["server_token"] = hwToken?.token ?: ""
        //设置后台存活时长
        startParams["background_timeout"] = "3600"
        startParams["available_playtime"] = 0.toString()
        //设置设备使用人id
        val userId = SPUtils.getInstance().getString("SP_USER_UUID")
        startParams["user_id"] = userId
        startParams["client_mode"] = "direct"

        try {
            //启动目标设备
            hwSdk.startCloudPhone(activity, mRenderView, startParams)
        } catch (e: Exception) {
            e.printStackTrace()
            // If starting fails, dismissing this dialog calls stopCloudPhone() with its default
            // needFinish, which tears down the SDK and finishes the Activity.
            showConnectErrorDialog(this.activity, -100, object : GroupCallback {
                override fun callback() {
                    stopCloudPhone()
                }
            }).showDialog()
        }
    }

    /**
     * 结束连接
     */
    fun stopCloudPhone(needFinish: Boolean = true) {
        // Returns at once on repeat calls, so the SDK's exit and deinit run only once until the
        // flag is reset.
        if (mIsStopCloudPhoneCalled) {
            return
        }
        mIsStopCloudPhoneCalled = true
        hwSdk.exitCloudPhone()
        hwSdk.deinit()
        // Stops the RTT polling so it no longer touches hwSdk or callback after deinit.
        disposable?.dispose()
        disposable = null
        if (needFinish) {
            activity.finish()
        }
    }

    fun getHWSdk(): ICloudPhone {
        return hwSdk
    }

    /**
     * Returns the stop flag itself: true after stopCloudPhone has run, until the first-frame or
     * connect-error path resets it.
     */
    fun isConnecting(): Boolean {
        return mIsStopCloudPhoneCalled
    }

    /**
     * 返回结果给SDK
     */
    fun sendPermissionResult(requestCode: Int, result: Int) {
        hwSdk.sendPermissionResult(requestCode, result)
    }

    /**
     * Changes stream quality during a session using the same table as initAndStartPhone. Here
     * auto_quality is set before the branch, so it is sent even for a quality outside 1 to 4, and
     * that case leaves the resolution and bitrate unchanged.
     */
    fun setMediaConfig(quality: Int) {
        val map = HashMap<String, String>()
        map["frame_type"] = if (Utils.isSupportH265()) {
            "h265"
        } else {
            "h264"
        }
        map["auto_quality"] = "0"
        when (quality) {
            1 -> {
                map["stream_width"] = 432.toString()
                map["stream_height"] = 768.toString()
                map["bitrate"] = 625000.toString()
            }

            2 -> {
                map["stream_width"] = 576.toString()
                map["stream_height"] = 1024.toString()
                map["bitrate"] = 930000.toString()
            }

            3 -> {
                map["stream_width"] = 720.toString()
                map["stream_height"] = 1280.toString()
                map["bitrate"] = 2000000.toString()
            }

            4 -> {
                map["stream_width"] = 720.toString()
                map["stream_height"] = 1280.toString()
                map["bitrate"] = 2500000.toString()
            }

        }
        hwSdk.setMediaConfig(map)

    }

    /**
     * Clears needRemoteCall before sending, so the clipboard callback that echoes this data is
     * skipped; if no echo ever arrives, the next real remote change is the one that gets skipped.
     */
    fun sendClipboardData(data: ByteArray) {
        needRemoteCall = false
        Utils.showLog("hwyLog", "本地剪切板内容转换为byte：${data.contentToString()}")
        hwSdk.sendClipboardData(data)
    }

    private var disposable: Disposable? = null
    /**
     * Disposes any earlier subscription first so only one poller runs. Every 500 ms the SDK's rtt
     * is reported with a ceiling of 500, so an rtt of 820 is reported as 500 and 120 as 120.
     */
    private fun looperGetRtt() {
        disposable?.dispose()
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity.runOnUiThread {
                    if (hwSdk.rtt > 500) {
                        callback.onPlaying(500)
                    } else {
                        callback.onPlaying(hwSdk.rtt)
                    }

                }

            }
    }

    fun back() {
        hwSdk.goBack()
    }

    fun menu() {
        hwSdk.menu()
    }

    fun home() {
        hwSdk.goHome()
    }

    fun pausePlay() {
        hwSdk.pause()
    }

    fun resumePlay() {
        hwSdk.resume()
        // After resuming, waits 500 ms and then pushes the local clipboard to the remote device,
        // the same way as on the first frame. The Handler is bound to the looper of the calling
        // thread.
        if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) Handler().postDelayed({
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val localClipboardContent = cmb.primaryClip?.getItemAt(0)?.text
            if (localClipboardContent.toString().isNotEmpty() && localClipboardContent.toString() != "null") {
                Utils.showLog("hwyLog", "本地剪切板内容：${localClipboardContent}")
                val byteArray = localClipboardContent.toString().toByteArray()
                sendClipboardData(byteArray)
            }
        }, 500)
    }


    /**
     * Implemented by the host screen. Permission requests arrive from the SDK listener, onRotation
     * passes through the remote orientation, onPlaying receives the capped RTT every 500 ms,
     * onPlaySuccess runs on the first frame, and onConnectError runs only for the 769, 771 and
     * 2560 state codes.
     */
    interface HWCloudPhoneCallback {
        fun onRequestPermission(permissionInfo: CloudPhonePermissionInfo)
        fun onCheckAudioPermissions(permissionInfo: CloudPhonePermissionInfo)
        fun onRotation(rotation: Int)
        fun onPlaying(delayTime: Int)
        fun onPlaySuccess()
        fun onConnectError()
    }
}
