/*
 * Wraps one cloud-phone SDK session tied to an Activity. It maps a quality level and stored user
 * settings into the SDK's init map, starts streaming once init succeeds, and passes SDK events on
 * to a BDCloudPhoneImpl.BDCloudPhoneCallback, mostly on the UI thread. Build instances with
 * newInstance, because the SDK and activity fields are lateinit and only set there. The fields
 * deviceId, nowQuality and needInitNetLine link initAndStart's callbacks with changeNetLine, and
 * copyContent links sendCopy with onOutCopy. The chosen network line is saved per device under
 * "SP_BACKUP_SERVER_" plus the device id.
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
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.smart.api.NetLine
import com.smart.play.api.SdkView
import com.smart.sdk.CloudPhoneSdk
import com.smart.sdk.SdkCallback
import kotlin.jvm.functions.Function2

class ZNYCloudPhoneImpl {
    /**
     * True when initAndStart is given a device different from the previous one. onFirstFrame then
     * restores the saved line once and clears the flag. onNetworkConfig also clears it when no
     * lines are offered.
     */
    private var needInitNetLine = false

    /**
     * Assigned only in newInstance and replaced by stopPlay(false). Creating the class with its
     * plain constructor leaves this unset, and the first access throws.
     */
    private lateinit var znySdk: CloudPhoneSdk
    lateinit var activity: Activity
    /**
     * Quality level from the last initAndStart or changeInstance call. onFirstFrame reads it to
     * apply the stream profile again.
     */
    private var nowQuality = 0
    /**
     * The line that was saved before the latest user-made changeNetLine. onNetworkChangeError
     * hands it back so the caller can fall back to it, using "default" when it is null.
     */
    private var beforeChangeNetLine: String? = null

    /**
     * Keeps at most one connection error dialog on screen. It is non-null while a dialog is shown
     * and reset to null when the dialog's callback runs.
     */
    var errDialog: CenterCommonDialog? = null

    companion object {
        /**
         * Sets both lateinit fields, so every other method can rely on them.
         */
        fun newInstance(activity: Activity): ZNYCloudPhoneImpl {
            val znyCloudPhoneImpl = ZNYCloudPhoneImpl()
            znyCloudPhoneImpl.znySdk = CloudPhoneSdk(activity)
            znyCloudPhoneImpl.activity = activity
            return znyCloudPhoneImpl
        }
    }

    fun getZNYSdk(): CloudPhoneSdk = znySdk

    /**
     * The last text pushed to the cloud phone. onOutCopy ignores incoming text equal to it, so
     * text just sent up is not copied straight back down.
     */
    private var copyContent = ""

    /**
     * Records quality and device, builds the init map with its SdkCallback, and calls init.
     * Streaming itself begins in onInitSuccess, which calls start with the token's ak and sk.
     */
    fun initAndStart(
        quality: Int,
        deviceId: String,
        deviceInfo: VeServerToken,
        mSdkView: SdkView,
        callback: BDCloudPhoneImpl.BDCloudPhoneCallback,
        simpleControl: Int = 0,
        errorCallback: Function2<String, Int, Unit>? = null
    ) {
        nowQuality = quality
        // Compared before the field is overwritten. On the first call the field is "", so any
        // non-empty id gives true. Re-initialising the same id gives false.
        needInitNetLine = this.deviceId != deviceId
        this.deviceId = deviceId
        val width: Int
        val height: Int
        val fps: Int
        val bitrate: Int
        // Quality 1 gives 432x768 at 20 fps and 1024 bitrate, and 2 gives 576x1024 at 30 fps and
        // 2048. Every other value, including 3 and 4, gives 720x1280 at 30 fps and 4096.
        when (quality) {
            1 -> {
                width = 432
                height = 768
                fps = 20
                bitrate = 1024
            }
            2 -> {
                width = 576
                height = 1024
                fps = 30
                bitrate = 2048
            }
            else -> {
                width = 720
                height = 1280
                fps = 30
                bitrate = 4096
            }
        }

        val build = HashMap<String, Any>().let {
            it["sdkView"] = mSdkView
            // Falls back to the stored user uuid. The !! throws if that lookup returns null.
            it["uid"] = deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")!!
            it["instanceNo"] = deviceId
            it["width"] = width
            it["height"] = height
            it["bitrate"] = bitrate
            it["fps"] = fps
            //简单控制模式下不跟随屏幕旋转
            it["notScreenRotation"] =
                simpleControl == 1 || !SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
            // Input mode is 1 only when not in simple control and SP_USE_PHONE_INPUT is true.
            // Otherwise it is 0.
            it["inputMode"] =
                if (simpleControl == 1 || !SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")) 0 else 1
            it["sdkCallback"] = object : SdkCallback {
                override fun onInitSuccess() {
                    znySdk.start(deviceInfo.ak, deviceInfo.sk)
                }

                override fun onInitFail(code: Int, error: String?) {
                    Utils.showLog("onInitFail code:${code},error:$error")
                }

                override fun onConnectSuccess() {
                    Utils.showLog("---------onConnectSuccess--------")
                    //根据设置开关声音
                    if (SPUtils.getInstance().getBoolean("SP_USE_SOUND",true)){
                        znySdk.volumeOn()
                    }else{
                        znySdk.volumeOff()
                    }
                    // After a 500 ms delay on the main looper, the local clipboard is pushed up if
                    // QUICK_COPY is on, which is the default. onConnected fires after the delay
                    // whatever that setting is.
                    activity.runOnUiThread {
                        Handler(Looper.getMainLooper()).postDelayed({
                            //实例连接成功，触发手机双向复制
                            if (SPUtils.getInstance().getBoolean("QUICK_COPY",true)){
                                val cbs: ClipboardManager =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // toString on a null clip gives the text "null", which is why the
                                // next line checks for it.
                                val content = cbs.primaryClip?.getItemAt(0)?.text.toString()
                                if (content.isNotEmpty() && content != "null") {
                                    sendCopy(content)
                                }
                            }
                            callback.onConnected()
                        }, 500)
                    }
                }

                override fun onConnectFail(errCode: Int, errMsg: String?) {
                    Utils.showLog("设备断开连接,错误码:$errCode")
                    activity.runOnUiThread {
                        //错误码60502007不弹窗
                        if (errDialog == null && errCode != 60502007) {
                            errDialog = showConnectErrorDialog(activity, errCode, object : GroupCallback {
                                override fun callback() {
                                    errDialog = null
                                    // In simple control mode the caller's errorCallback gets the
                                    // device id and code, and nothing happens if it is null.
                                    // Otherwise the Activity is closed.
                                    if (simpleControl == 1) {
                                        errorCallback?.invoke(deviceId, errCode)
                                    } else {
                                        activity.finish()
                                    }
                                }
                            })
                            errDialog?.showDialog()
                        }
                    }
                }

                override fun onStop() {
                    Utils.showLog("onStop")
                }

                // Handled like onConnectFail, but no code is exempt from the dialog.
                override fun onDisconnect(code: Int) {
                    Utils.showLog("设备断开连接 code:$code")
                    activity.runOnUiThread {
                        if (errDialog == null) {
                            errDialog =
                                showConnectErrorDialog(activity, code, object : GroupCallback {
                                    override fun callback() {
                                        errDialog = null
                                        if (simpleControl == 1) {
                                            errorCallback?.invoke(deviceId, code)
                                        } else {
                                            activity.finish()
                                        }
                                    }
                                })
                            errDialog?.showDialog()
                        }

                    }
                }

                override fun onDelayTime(delayTime: Int) {
                    activity.runOnUiThread {
                        callback.onPlaying(delayTime)
                    }
                }

                override fun onRequestPermission(type: String?) {
                    // Throws if the SDK passes a null type.
                    callback.onRequestPermission(type!!)
                }

                // Text copied inside the cloud phone. It is dropped when empty or equal to
                // copyContent. It is also left alone when the local clipboard already holds the
                // same text. Otherwise it is copied locally and a toast is shown.
                override fun onOutCopy(clipper: String?) {
                    if (clipper.isNullOrEmpty() || clipper == copyContent) {
                        return
                    }
                    val cbs: ClipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val content = cbs.primaryClip?.getItemAt(0)?.text.toString()
                    if (content.isNotEmpty() && content != "null" && content == clipper) {

                    } else {
                        //复制到本地剪切板
                        ClipboardUtils.copyText(clipper)
                        ToastUtils.showToast("已将内容复制到本地剪贴板")
                    }

                }

                // Applies the same quality-to-profile mapping as initAndStart. After 500 ms, if
                // needInitNetLine is set, it restores this device's saved line with isInit true,
                // so the stored value and beforeChangeNetLine stay unchanged.
                override fun onFirstFrame(width: Int, height: Int) {
                    //初始化实例后设置分辨率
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

                    //有缓存使用缓存线路
                    Handler().postDelayed({
                        if (needInitNetLine) {
                            val netLine = SPUtils.getInstance().getString(
                                "SP_BACKUP_SERVER_" + deviceId,
                                "default"
                            )
                            changeNetLine(netLine, true)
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

                // Turns each offered NetLine into a BackupServer and marks as selected the one
                // matching the saved line. Any code other than default, mobile or telecom becomes
                // CU_LINE. The caller always receives a copy of the list on the UI thread, even an
                // empty one.
                override fun onNetworkConfig(netLines: MutableList<NetLine>?) {
                    Utils.showLog("智能云网络线路回调：$netLines")
                    val data = mutableListOf<BackupServer>()
                    if (!netLines.isNullOrEmpty()) {
                        val netLine = SPUtils.getInstance()
                            .getString("SP_BACKUP_SERVER_" + deviceId, "default")
                        netLines.forEach {
                            when(it.code){
                                NetLine.DEFAULT.code -> {
                                    data.add(BackupServer(BackupServerEnum.DEFAULT,netLine == BackupServerEnum.DEFAULT.line))
                                }
                                NetLine.CHINA_MOBILE.code -> {
                                    data.add(BackupServer(BackupServerEnum.CMCC_LINE,netLine == BackupServerEnum.CMCC_LINE.line))
                                }
                                NetLine.CHINA_TELECOM.code -> {
                                    data.add(BackupServer(BackupServerEnum.CT_LINE,netLine == BackupServerEnum.CT_LINE.line))
                                }
                                else -> {
                                    data.add(BackupServer(BackupServerEnum.CU_LINE,netLine == BackupServerEnum.CU_LINE.line))
                                }
                            }
                        }
                    } else {
                        //返回线路为空，则不需要初始化线路
                        needInitNetLine = false
                    }
                    activity.runOnUiThread {
                        callback.onBackupServer(ArrayList(data))
                    }
                }

                override fun onNetworkChangeError(code: Int) {
                    Utils.showLog("切换线路错误回调,code : $code")
                    // This code is not reported back as a failed switch.
                    if (code != 60505000){
                        activity.runOnUiThread {
                            callback.onNetworkChangeFailed(beforeChangeNetLine?:"default",deviceId)
                        }
                    }
                }
            }
            it
        }

        // The keyboard setting is applied right after init is called, before the connection
        // succeeds.
        znySdk.init(build)
       znySdk.setAutoShowKeyBoard(true)
    }
    /**
     * Starts as "", so the first initAndStart with a non-empty id sets needInitNetLine.
     */
    private var deviceId = ""

    /**
     * Switches the running SDK to another device and keeps the callbacks from initAndStart. Those
     * callbacks read the deviceId passed to that call, not this field. needInitNetLine is not
     * changed here.
     */
    fun changeInstance(
        quality: Int,
        deviceId: String,
        deviceInfo: VeServerToken
    ) {
        nowQuality = quality
        this.deviceId = deviceId
        znySdk.changeInstance(
            deviceInfo.ak,
            deviceInfo.sk,
            deviceId,
            deviceInfo.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")
        )
    }
    /**
     * A user switch (isInit false) remembers the previous line and saves the new one first. isInit
     * true only switches. Default, unicom and telecom strings map to their NetLine, and any other
     * string maps to CHINA_MOBILE.
     */
    fun changeNetLine(netLine : String,isInit: Boolean = false){
        Utils.showLog("changeNetLine,netLine:$netLine,isInit:$isInit")
        if (!isInit){
            beforeChangeNetLine = SPUtils.getInstance().getString("SP_BACKUP_SERVER_" + deviceId,"default")
            SPUtils.getInstance().put("SP_BACKUP_SERVER_" + deviceId,netLine)
        }
        val change = when(netLine){
            BackupServerEnum.DEFAULT.line -> NetLine.DEFAULT
            BackupServerEnum.CU_LINE.line -> NetLine.CHINA_UNICOM
            BackupServerEnum.CT_LINE.line -> NetLine.CHINA_TELECOM
            else -> NetLine.CHINA_MOBILE
        }
        znySdk.changeNetwork(
            change
        )
    }

    /**
     * With finish false, a new SDK object replaces the stopped one, so it has no init map or
     * callbacks until initAndStart runs again.
     */
    fun stopPlay(finish : Boolean = false) {
        znySdk.stop()
        if (finish){
            activity.finish()
        } else {
            znySdk = CloudPhoneSdk(activity)
        }
    }

    /**
     * Only levels 1 to 4 change the profile, and any other value does nothing. Level 4 (720x1280,
     * 60 fps, 8192) is reachable only through this method.
     */
    fun setStreamProfile(quality: Int) {
        when (quality) {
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


    fun back() {
        znySdk.back()
    }

    fun menu() {
        znySdk.menu()
    }

    fun home() {
        znySdk.home()
    }

    /**
     * Reads the first three values, so an array shorter than three throws. The sensor type is
     * always passed as 1, and the SDK's result is returned.
     */
    fun sendSensor(shakeData: FloatArray) : Int{
        return znySdk.sendSensor(
            1,
            shakeData[0],
            shakeData[1],
            shakeData[2]
        )
    }

    fun openCamera() {
        znySdk.openCamera()
    }

    fun openMic() {
        znySdk.openMic()
    }

    fun volumeDown() {
        znySdk.volumeDown()
    }

    fun volumeUp() {
        znySdk.volumeUp()
    }

    fun pausePlay() {
        znySdk.pause()
    }

    fun sendCopy(clipboardContent: String) {
        // Recorded before sending so that onOutCopy can spot the echo.
        copyContent = clipboardContent
        znySdk.sendCopy(clipboardContent)
    }

    /**
     * Resumes the stream. If QUICK_COPY is on (the default), it reads the local clipboard after
     * 200 ms and pushes any non-empty text to the cloud phone.
     */
    fun resumePlay() {
        znySdk.resume()
        if (SPUtils.getInstance().getBoolean("QUICK_COPY",true)){
            //延迟200毫秒读取剪贴板并发送到云手机
            Handler().postDelayed({
                val cbs: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //实例恢复，触发手机双向复制
                val content = cbs.primaryClip?.getItemAt(0)?.text.toString()
                if (content.isNotEmpty() && content != "null") {
                    sendCopy(content)
                }
            },200)
        }
    }
}
