/*
 * Drives one cloud phone session through an SDK object that newInstance creates. initAndStartPhone
 * registers listeners, applies a media profile and starts the stream with connection fields from
 * an HWToken. The SDK then reports back through the state, clipboard, permission, orientation and
 * app data listeners held as fields. The state listener turns connection errors and timeouts into
 * an error dialog, shown only while errDialog is null. On the first frame it reports success,
 * syncs mute and the local clipboard and starts a 500 ms latency poll. Clipboard text flows both
 * ways, and copyContent with needRemoteCall drops the echo of text this side just sent.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.widget.FrameLayout
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.HWToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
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
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Wraps the Huawei cloud phone SDK: start/stop, state handling, clipboard sync and latency polling.
 */
class HWCloudPhoneImpl {

    /**
     * Set by stopCloudPhone so that a repeated stop does nothing. It is cleared on the first frame
     * and just before the connection-lost branch calls stopCloudPhone, and isConnecting returns
     * it.
     */
    private var mIsStopCloudPhoneCalled = false

    /**
     * Filled only by newInstance, which must run before any other call, or the lateinit access
     * throws.
     */
    private lateinit var hwSdk: ICloudPhone
    private lateinit var activity: Activity
    /**
     * Assigned in initAndStartPhone; the listeners and the latency poll call it, so they rely on
     * that call having happened.
     */
    private lateinit var callback: HWCloudPhoneCallback
    /**
     * Set by resumePlay so the next CAS_FIRST_FRAME skips onPlaySuccess and the first-start
     * clipboard push, and only restores mute and the latency poll.
     */
    private var reConnect = false
    /**
     * Last text pushed to the cloud phone; incoming clipboard text equal to it is not copied back.
     */
    private var copyContent = ""
    /**
     * False right after a local push, so the clipboard listener drops exactly the next callback
     * and sets this back to true.
     */
    private var needRemoteCall = true
    /**
     * Latency poll subscription; null or disposed means no poll is running.
     */
    private var disposable: Disposable? = null

    /**
     * Builds the same media map as initAndStartPhone and applies it to the running session. The
     * codec is H.265 when the device supports it, otherwise H.264, and auto quality is off.
     * Quality 1 to 4 picks resolution and bitrate; for example, 3 gives 720x1280 at 2000000 bit/s
     * and 30 fps. Any other value sends only frame_type and auto_quality.
     */
    fun setMediaConfig(quality: Int) {
        val mediaMap = HashMap<String?, String?>()
        mediaMap["frame_type"] = if (Utils.isSupportH265()) {
            "h265"
        } else {
            "h264"
        }
        mediaMap["auto_quality"] = "0"
        when (quality) {
            1 -> {
                mediaMap["stream_width"] = "432"
                mediaMap["stream_height"] = "768"
                mediaMap["bitrate"] = "625000"
                mediaMap["fps"] = "20"
            }
            2 -> {
                mediaMap["stream_width"] = "576"
                mediaMap["stream_height"] = "1024"
                mediaMap["bitrate"] = "930000"
                mediaMap["fps"] = "20"
            }
            3 -> {
                mediaMap["stream_width"] = "720"
                mediaMap["stream_height"] = "1280"
                mediaMap["bitrate"] = "2000000"
                mediaMap["fps"] = "30"
            }
            4 -> {
                mediaMap["stream_width"] = "720"
                mediaMap["stream_height"] = "1280"
                mediaMap["bitrate"] = "2500000"

            }
        }
        hwSdk.setMediaConfig(mediaMap)
    }

    /**
     * Stores the text and clears needRemoteCall before sending it as UTF-8 bytes, so the listener
     * can ignore the same change when the cloud side reports it back.
     */
    fun sendClipboardData(clipboardContent: String) {
        copyContent = clipboardContent
        needRemoteCall = false
        val result = clipboardContent.toByteArray(Charsets.UTF_8)
        hwSdk.sendClipboardData(result)
    }

    /**
     * Copies clipboard text from the cloud phone into the local clipboard and shows a toast. The
     * first callback after a local push only re-arms needRemoteCall and is dropped.
     */
    private val clipboardListener = CloudPhoneClipboardListener { data ->
        if (!needRemoteCall) {
            needRemoteCall = true
            return@CloudPhoneClipboardListener
        }
        var realData = data
        // Returning on an empty array keeps the last-byte check below from indexing out of range.
        if (realData.isEmpty()) {
            return@CloudPhoneClipboardListener
        }
        val rawBytes = Arrays.toString(realData)
        Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 原始数据：$rawBytes")
        // A single trailing zero byte is cut before UTF-8 decoding; for example, [104, 105, 0]
        // becomes [104, 105] and decodes to "hi".
        if (realData[realData.size - 1].toInt() == 0) {
            realData = realData.copyOfRange(0, realData.size - 1)
        }
        val trimmedBytes = Arrays.toString(realData)
        Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 原始数据处理后：$trimmedBytes")
        val content = String(realData, Charsets.UTF_8)
        Utils.showLog("hwyLog", "云手机剪切板回调 onClipboardChange 转换后：$content")

        if (content == copyContent) {
            return@CloudPhoneClipboardListener
        }

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // toString on a null text yields the string "null", so that string counts as an empty
        // clipboard below.
        val localContent = clipboard.primaryClip?.getItemAt(0)?.text.toString()
        // Copies when the local clipboard is empty or holds different text; identical text is left
        // alone with no toast.
        if (localContent.isNotEmpty() && localContent != "null") {
            if (localContent != content) {
                ClipboardUtils.copyText(content)
                ToastUtils.showToast("已将内容复制到本地剪贴板")
            }
        } else {
            ClipboardUtils.copyText(content)
            ToastUtils.showToast("已将内容复制到本地剪贴板")
        }
    }

    /**
     * Handles permission requests on the UI thread. Codes 1 and 2 are forwarded only when the
     * stored camera or microphone setting allows them, with true as the default; otherwise only a
     * toast is shown. Every other code goes to onRequestPermission.
     */
    private val permissionListener = CloudPhonePermissionRequestListener { permissionInfo ->
        activity.runOnUiThread {
            when (permissionInfo.requestCode) {
                1 -> {//权限请求类型为打开摄像头
                    if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA",true)){
                        callback.onRequestPermission(permissionInfo)
                    }else{
                        ToastUtils.showToast("已禁止云手机使用摄像头")
                    }
                }
                2 -> {//权限请求类型为播放（录制）音频
                    if (SPUtils.getInstance().getBoolean("SP_USE_MIC",true)){
                        callback.onCheckAudioPermissions(permissionInfo)
                    }else{
                        ToastUtils.showToast("已禁止云手机使用麦克风")
                    }
                }
                else -> {//权限请求类型为其他类型，需要默认同意
                    callback.onRequestPermission(permissionInfo)
                }
            }
        }
    }

    /**
     * Non-null while an error dialog is up, so a second error does not open another one; each
     * dialog's callback resets it.
     */
    private var errDialog: CenterCommonDialog? = null

    /**
     * Maps SDK state codes to UI actions. Each error branch stops the session without finishing
     * the activity and shows a dialog. When that dialog is dismissed, the branch either passes a
     * code to errorCallback, if simpleControl is 1, or finishes the activity.
     */
    private val stateListener = CloudPhoneStateListener { errorCode, msg ->
        Utils.showLog("状态发生变化,code:$errorCode,msg:$msg")
        when (errorCode) {
            // Server unreachable, 771 and lost connection all show and report 771. Only this
            // branch also calls onConnectError, and it clears the stop flag first so
            // stopCloudPhone is not skipped after an earlier stop.
            CasState.CAS_SERVER_UNREACHABLE, 771, CasState.CAS_CONNECT_LOST -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        callback.onConnectError()
                        mIsStopCloudPhoneCalled = false
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(activity, 771, object : GroupCallback {
                            override fun callback() {
                                errDialog = null
                                if (simpleControl == 1) {
                                    errorCallback?.invoke(771)
                                } else {
                                    activity.finish()
                                }
                            }

                        })
                        errDialog?.showDialog()
                    }
                }
            }
            // These two codes are shown and reported unchanged.
            3584, 0xFFFF -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        errDialog = showConnectErrorDialog(activity, errorCode, object : GroupCallback {
                            override fun callback() {
                                errDialog = null
                                if (simpleControl == 1) {
                                    errorCallback?.invoke(errorCode)
                                } else {
                                    activity.finish()
                                }
                            }

                        })
                        errDialog?.showDialog()
                    }
                }
            }
            CasState.CAS_NOTOUCH_TIMEOUT, CasState.CAS_BACKGROUND_TIMEOUT -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        // Both timeouts (3840 and 4096) show and report 196614.
                        errDialog = showConnectErrorDialog(activity, 196614, object : GroupCallback {
                            override fun callback() {
                                errDialog = null
                                if (simpleControl == 1) {
                                    errorCallback?.invoke(196614)
                                } else {
                                    activity.finish()
                                }
                            }

                        })
                        errDialog?.showDialog()
                    }
                }
            }
            CasState.CAS_OTHERS_CONNECTED -> {
                if (errDialog == null) {
                    activity.runOnUiThread {
                        stopCloudPhone(false)
                        // CAS_OTHERS_CONNECTED (8960) shows and reports 196613.
                        errDialog = showConnectErrorDialog(activity, 196613, object : GroupCallback {
                            override fun callback() {
                                errDialog = null
                                if (simpleControl == 1) {
                                    errorCallback?.invoke(196613)
                                } else {
                                    activity.finish()
                                }
                            }

                        })
                        errDialog?.showDialog()
                    }
                }
            }
            // Arrives both on first start and after resumePlay. Clearing the stop flag lets a
            // later stopCloudPhone tear the session down again.
            CasState.CAS_FIRST_FRAME -> {//开启
                mIsStopCloudPhoneCalled = false
                if (reConnect) {//恢复连接不再设置首次相关功能
                    reConnect = false

                    //同步声音设置状态
                    if (SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)) {
                        hwSdk.disableMute()
                    } else {
                        hwSdk.enableMute()
                    }

                    // Restarts the poll only if none is running, so a resume does not stack a
                    // second interval.
                    if (disposable == null || disposable!!.isDisposed) {
                        looperGetRtt()
                    }

                    return@CloudPhoneStateListener
                }

                // Only onPlaySuccess is posted to the UI thread; the mute and clipboard steps
                // below run on the listener's own thread.
                activity.runOnUiThread {
                    callback.onPlaySuccess()

                }

                //设置声音开关
                if (SPUtils.getInstance().getBoolean("SP_USE_SOUND", true)) {
                    hwSdk.disableMute()
                } else {
                    hwSdk.enableMute()
                }

                // With QUICK_COPY on (the default), the local clipboard is pushed once when the
                // stream starts.
                if (SPUtils.getInstance().getBoolean("QUICK_COPY", true)) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val localText = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                    if (localText.isNotEmpty() && localText != "null") {
                        Utils.showLog("hwyLog", "本地剪切板内容：$localText")
                        sendClipboardData(localText)
                    }
                }
                looperGetRtt()
            }
        }
    }

    /**
     * Forwards the rotation value unchanged, on the thread the SDK calls it from.
     */
    private val orientationListener = CloudPhoneOrientationChangeListener { rotation ->
        Utils.showLog("CloudPhoneOrientationChange : rotation:$rotation")
        callback.onRotation(rotation)
    }

    companion object {
        /**
         * The only place that fills the two lateinit fields hwSdk and activity.
         */
        fun newInstance(activity: Activity): HWCloudPhoneImpl {
            val instance = HWCloudPhoneImpl()
            instance.hwSdk = CloudPhoneManager.createCloudPhoneInstance()
            instance.activity = activity
            return instance
        }
    }

    /**
     * Only logs app data; nothing else reads it.
     */
    private val appDataListener = CloudAppDataListener {
        Utils.showLog("appDataListener-->$it")
    }

    /**
     * Exposes the SDK object for calls this class does not wrap.
     */
    fun getHWSdk():ICloudPhone{
        return hwSdk
    }

    /**
     * When 1, every error dialog hands its code to errorCallback instead of finishing the
     * activity.
     */
    private var simpleControl:Int = 0
    private var errorCallback:((errorCode:Int)->Unit)? = null

    /**
     * Order matters: the permission listener is registered before init, the other listeners after
     * a successful init, then media config and startCloudPhone. If init throws, a dialog with code
     * 100 appears and nothing else is registered or started. A null hwToken sends empty strings
     * for every connection field. If startCloudPhone throws, code -100 is shown; without
     * simpleControl 1, dismissing it calls stopCloudPhone, which also finishes the activity.
     */
    fun initAndStartPhone(
        quality: Int,
        mRenderView: FrameLayout,
        hwToken: HWToken?,
        callback: HWCloudPhoneCallback,
        simpleControl:Int = 0,
        errorCallback:((errorCode:Int)->Unit)? = null) {
        this.callback = callback
        this.simpleControl = simpleControl
        this.errorCallback = errorCallback
        // Clears any earlier session's dialog reference so new errors are not suppressed.
        errDialog = null
        hwSdk.setDisplayMode(CloudPhoneParas.DisplayMode.DISPLAY_MODE_FILL)
        hwSdk.registerPermissionRequestListener(permissionListener) //1.注册权限请求监听
        try {
            hwSdk.init(activity, CloudPhoneParas.DevType.DEV_PHONE)//2.初始化 SDK
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showLog("init error : " + e.message)
            showConnectErrorDialog(activity, 100,object : GroupCallback{
                override fun callback() {
                    if (simpleControl == 1) {
                        errorCallback?.invoke(100)
                    } else {
                        activity.finish()
                    }
                }

            }).showDialog()

            return
        }

        hwSdk.registerCloudPhoneStateListener(stateListener) //3.注册状态监听
        hwSdk.registerOnOrientationChangeListener(orientationListener) //注册横竖屏变化监听
        hwSdk.registerCloudAppDataListener(appDataListener)
        hwSdk.registerClipboardListener(clipboardListener)


        val mediaMap = HashMap<String?, String?>()
        mediaMap["frame_type"] = if (Utils.isSupportH265()) {
            "h265"
        } else {
            "h264"
        }
        mediaMap["auto_quality"] = "0"
        when (quality) {
            1 -> {
                mediaMap["stream_width"] = "432"
                mediaMap["stream_height"] = "768"
                mediaMap["bitrate"] = "625000"
                mediaMap["fps"] = "20"
            }
            2 -> {
                mediaMap["stream_width"] = "576"
                mediaMap["stream_height"] = "1024"
                mediaMap["bitrate"] = "930000"
                mediaMap["fps"] = "20"
            }
            3 -> {
                mediaMap["stream_width"] = "720"
                mediaMap["stream_height"] = "1280"
                mediaMap["bitrate"] = "2000000"
                mediaMap["fps"] = "30"
            }
            4 -> {
                mediaMap["stream_width"] = "720"
                mediaMap["stream_height"] = "1280"
                mediaMap["bitrate"] = "2500000"

            }
        }
        hwSdk.setMediaConfig(mediaMap)
        val sdkMap = HashMap<String?, String>()//开机参数
        sdkMap["ip"] = hwToken?.controlIp ?: ""
        sdkMap["port"] = hwToken?.controlPort ?: ""
        sdkMap["session_id"] = hwToken?.sessionId ?: ""
        sdkMap["ticket"] = hwToken?.ticket ?: ""
        sdkMap["aes_key"] = hwToken?.aesKey ?: ""
        sdkMap["auth_ts"] = hwToken?.timestamp ?: ""
        sdkMap["server_token"] = hwToken?.token ?: ""
        sdkMap["background_timeout"] = "3600"
        sdkMap["available_playtime"] = "0"
        val userUid = SPUtils.getInstance().getString("SP_USER_UUID")
        sdkMap["user_id"] = userUid
        sdkMap["client_mode"] = "direct"//直连模式

        try {
            hwSdk.startCloudPhone(activity, mRenderView, sdkMap)
        } catch (e: Exception) {
            e.printStackTrace()
            showConnectErrorDialog(activity, -100,object : GroupCallback{
                override fun callback() {
                    if (simpleControl == 1) {
                        errorCallback?.invoke(-100)
                    } else {
                        stopCloudPhone()
                    }
                }

            }).showDialog()
        }
    }

    /**
     * Every 500 ms reads hwSdk.rtt on the main thread and reports it through onPlaying, capped at
     * 500. For example, an rtt of 820 is reported as 500 and 120 as 120. The subscription is kept
     * so that stopCloudPhone can cancel it.
     */
    private fun looperGetRtt() {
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

    /**
     * Returns the stop flag as it stands: true after stopCloudPhone until the next first frame or
     * connection-lost handling.
     */
    fun isConnecting(): Boolean {
        return mIsStopCloudPhoneCalled
    }

    /**
     * Runs once until the flag is cleared: it exits and deinitialises the SDK, cancels the latency
     * poll, and finishes the activity unless needFinish is false. Every error branch passes false
     * so its dialog can stay on screen.
     */
    fun stopCloudPhone(needFinish: Boolean = true) {
        if (mIsStopCloudPhoneCalled) {
            return
        }
        mIsStopCloudPhoneCalled = true
        hwSdk.exitCloudPhone()
        hwSdk.deinit()

        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }

        if (needFinish) {
            activity.finish()
        }
    }

    /**
     * Returns the app's answer to a request that was forwarded through onRequestPermission or
     * onCheckAudioPermissions.
     */
    fun sendPermissionResult(requestCode: Int, result: Int) {
        hwSdk.sendPermissionResult(requestCode, result)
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

    /**
     * Sets reConnect before resuming so the next first frame takes the short path. With QUICK_COPY
     * on, the local clipboard is pushed 500 ms later through a Handler bound to the calling
     * thread's looper.
     */
    fun resumePlay() {
        reConnect = true
        hwSdk.resume()

        if (SPUtils.getInstance().getBoolean("QUICK_COPY",true)) {
            Handler().postDelayed({
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val localText = clipboard.primaryClip?.getItemAt(0)?.text.toString()
                if (localText.isNotEmpty() && localText != "null") {
                    Utils.showLog("hwyLog", "本地剪切板内容：$localText")
                    sendClipboardData(localText)
                }
            }, 500)
        }
    }

    /**
     * Passes -1 to setVolume; volumeUp passes 1.
     */
    fun volumeDown() {
        hwSdk.setVolume(-1)
    }

    fun volumeUp() {
        hwSdk.setVolume(1)
    }

    /**
     * Implemented by the caller. onPlaySuccess, the permission calls and onConnectError run on the
     * UI thread.
     */
    interface HWCloudPhoneCallback {
        fun onRotation(rotation: Int)
        fun onPlaySuccess()

        fun onRequestPermission(permissionInfo: CloudPhonePermissionInfo)

        fun onCheckAudioPermissions(permissionInfo: CloudPhonePermissionInfo)

        /**
         * Receives the round-trip time capped at 500.
         */
        fun onPlaying(delayTime: Int)

        fun onConnectError()
    }
}
