/*
 * Wraps the shared cloud phone engine for one activity. newInstance binds the engine and the
 * activity. initAndStart maps a quality level to a stream profile, builds the play config and
 * starts streaming. The player and stream listeners answer engine events: once play succeeds they
 * set up sensors, clipboard, camera, audio and control rights, and they pass results to the
 * VeCloudPhoneCallback. Stored preferences (user id, sound, quick copy, phone input) shape both
 * the config and the setup after start. Fatal errors, pod exit and loss of control show a
 * connection error dialog, and confirming it finishes the activity.
 */
package com.bridezo.cloud_phone.device.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.toast.ToastUtils
import com.volcengine.androidcloud.common.model.RotationState
import com.volcengine.androidcloud.common.model.StreamStats
import com.volcengine.cloudcore.common.mode.CameraId
import com.volcengine.cloudcore.common.mode.LocalAudioStreamError
import com.volcengine.cloudcore.common.mode.LocalAudioStreamState
import com.volcengine.cloudcore.common.mode.LocalStreamStats
import com.volcengine.cloudphone.apiservice.AudioService
import com.volcengine.cloudphone.apiservice.UserService
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener
import com.volcengine.phone.PhonePlayConfig
import com.volcengine.phone.VePhoneEngine

/**
 * Must be created through newInstance, because activity and vePhoneSdk are lateinit and every
 * method reads at least one of them; with a bare constructor the first access throws.
 */
class VeCloudPhoneImpl {
    private lateinit var activity: Activity
    /**
     * Set by initAndStart and cleared by stopPlay; listeners call it with safe calls, so events
     * after a stop reach nobody.
     */
    private var callback: VeCloudPhoneCallback? = null

    /**
     * Gets engine results on the activity side; onPlaying receives the round-trip time capped at
     * 500, and onRequestPermission carries a camera id only for camera requests.
     */
    interface VeCloudPhoneCallback {
        fun onScreenShot(downloadUrl: String)
        fun onRequestPermission(permission: String, cameraId: CameraId? = null)
        fun onPlaySuccess()
        fun onError()
        fun onPlaying(delayTime: Int)
        fun onRotation(rotation: RotationState)
    }


    lateinit var vePhoneSdk: VePhoneEngine

    fun initAndStart(
        quality: Int,
        deviceInfo: VeServerToken,
        mRenderView: FrameLayout,
        videoRotationMode: Int,
        callback: VeCloudPhoneCallback
    ) {

        this.callback = callback

        val width: Int
        val height: Int
        val videoStreamProfileId: Int

        // Quality 1 gives 480x848 with profile 11103, and quality 2 gives 600x1024 with 13307. Any
        // other value, such as 0 or 3, falls back to 720x1280 with 15310.
        when (quality) {
            1 -> {
                width = 480
                height = 848
                videoStreamProfileId = 11103
            }

            2 -> {
                width = 600
                height = 1024
                videoStreamProfileId = 13307
            }

            else -> {
                width = 720
                height = 1280
                videoStreamProfileId = 15310
            }

        }

        // The user id stored under SP_USER_UUID is the same id the control listener compares
        // against, so both reads must use the same key.
        val config =
            PhonePlayConfig.Builder()
                .userId(SPUtils.getInstance().getString("SP_USER_UUID"))
                .container(mRenderView)//设置渲染的Container
                .ak(deviceInfo.ak)
                .sk(deviceInfo.sk)
                .token(deviceInfo.token)
                .productId(deviceInfo.productId)
                .podId(deviceInfo.podId)
                .videoRenderMode(1)
                .videoStreamProfileId(videoStreamProfileId)
                .autoRecycleTime(7200)
                .videoRotationMode(videoRotationMode)
                .remoteWindowSize(width, height)
                .enableLocalKeyboard(false)
                .streamListener(streamListener)
                .build()
        vePhoneSdk.start(config, playerListener)
        // Uses the callback parameter rather than the field, so screenshot results still arrive
        // after stopPlay clears the field; a nonzero code only shows the tips as a toast.
        vePhoneSdk.podControlService?.setScreenShotListener { code, runId, downloadUrl, tips ->
            if (code == 0) {
                callback.onScreenShot(downloadUrl)
            } else {
                ToastUtils.show(tips)
            }

        }

        vePhoneSdk.userService?.setControlListener(object :UserService.ControlListener{
            override fun onControlStateChanged(state: UserService.ControlState) {
                Utils.showLog("设置操控权的结果回调 state = $state")

                // The session ends only for a state that names this device's own user with control
                // disabled; changes for other users are just logged.
                if (state.userId == SPUtils.getInstance().getString("SP_USER_UUID") && state.enable == false) {
                    // Stops the engine before the dialog so the stream ends at once. The dialog
                    // uses code 40007, the same code onError handles, and confirming it finishes
                    // the activity.
                    activity.runOnUiThread{
                        VePhoneEngine.getInstance().stop()
                        showConnectErrorDialog(activity, 40007, object : GroupCallback {
                            override fun callback() {
                                activity.finish()
                            }
                        }).showDialog()
                    }
                }
            }

            override fun onEnableControlResult(code: Int, userControlState: UserService.ControlState?, msg: String) {
                Utils.showLog("设置指定用户的操控权结果回调 code = $code")
            }

            override fun onHasControlResult(code: Int, userControlState: UserService.ControlState?, msg: String) {
                Utils.showLog("查询指定用户是否具有控制权的结果回调 code = $code")
            }

            // Answers the getAllControls query sent from onPlaySuccess. Each listed user gets
            // control only if it matches the stored user id, so with this user A and another user
            // B, A is enabled and B is disabled.
            override fun onAllControlsResult(code: Int, userControlStateList: MutableList<UserService.ControlState>?, msg: String) {
                Utils.showLog("查询全部用户的操控权详情的结果回调 states = $userControlStateList")
                userControlStateList?.forEach {
                    vePhoneSdk.userService?.enableControl(it.userId,it.userId == SPUtils.getInstance().getString("SP_USER_UUID"))
                }
            }

            override fun onUserJoin(userId: String?) {
                Utils.showLog("xdq 远端用户上线回调 uid = $userId")

            }

            override fun onUserLeave(userId: String?) {
                Utils.showLog("远端用户下线回调 uid = $userId")
            }
        })

    }

    /**
     * Falls back to 0 when the render mode manager is null.
     */
    fun getVideoRotationMode() =
        vePhoneSdk.videoRenderModeManager?.videoRotationMode ?: 0

    fun sendShakeEventToRemote(shakeTime: Int) {
        vePhoneSdk.podControlService?.sendShakeEventToRemote(shakeTime)
    }

    fun sendKeyEvent(keyCode: Int) {
        vePhoneSdk.sendKeyEvent(keyCode)
    }

    fun switchVideoStreamProfileId(streamProfileId: Int) {
        vePhoneSdk.clarityService?.switchVideoStreamProfileId(streamProfileId)
    }

    fun screenShot() {
        vePhoneSdk.podControlService?.screenShot()
    }

    fun startVideoStream(cameraId: CameraId) {
        vePhoneSdk.cameraManager?.startVideoStream(cameraId)
    }


    fun startSendAudioStream() {
        vePhoneSdk.audioService?.startSendAudioStream()
    }

    fun isPlaying() = vePhoneSdk.isPlaying

    /**
     * Skips resume while already playing, so repeated calls do not resume twice.
     */
    fun resumePlay() {
        if (vePhoneSdk.isPlaying.not()) {
            vePhoneSdk.resume()
        }
    }

    fun pausePlay() {
        vePhoneSdk.pause()
    }

    /**
     * Calls the engine only when the requested mute state differs from the current one.
     */
    fun muteVideo(mute: Boolean) {
        if (vePhoneSdk.isVideoMuted != mute) {
            vePhoneSdk.muteVideo(mute)
        }
    }

    /**
     * When playing, the callback is cleared before stop so no further events reach the caller;
     * with finish set, the activity closes even if nothing was playing.
     */
    fun stopPlay(finish: Boolean = false) {
        if (vePhoneSdk.isPlaying) {
            callback = null
            vePhoneSdk.stop()
        }
        if (finish) {
            activity.finish()
        }
    }

    /**
     * Drives the session lifecycle: setup when play succeeds, and the error dialogs for the two
     * handled error codes.
     */
    private val playerListener = object : IPlayerListener {
        @Deprecated("Deprecated in Java")
        override fun onServiceInit() {}
        override fun onServiceInit(extras: MutableMap<String, Any>) {
            Utils.showLog("onServiceInit extras:$extras")
        }

        // Runs the setup after connecting. SP_USE_SOUND defaults to true, so audio is muted only
        // when the user turned sound off.
        override fun onPlaySuccess(roundId: String?, videoStreamProfileId: Int) {
            vePhoneSdk.enableAccelSensor(true)
            vePhoneSdk.podControlService?.setNavBarStatus(0)
            vePhoneSdk.muteAudio(!SPUtils.getInstance().getBoolean("SP_USE_SOUND",true))
            // 设置剪切板
            if (SPUtils.getInstance().getBoolean("QUICK_COPY",true)) {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = clipboard.primaryClip
                // An empty clipboard yields a null clip, so text is null and nothing is sent.
                val text = data?.getItemAt(0)?.text?.toString()
                val clip = ClipData.newPlainText("ac", text)
                if (text != null) vePhoneSdk.clipBoardServiceManager?.sendClipBoardMessage(clip)
            }

            vePhoneSdk.cameraManager?.setRemoteRequestListener(object :
                RemoteCameraRequestListener {
                // Starting the camera needs a runtime permission, so the request goes to the
                // caller with the camera id; startVideoStream is the method that then opens the
                // stream for that id.
                override fun onVideoStreamStartRequested(cameraId: CameraId) {
                    callback?.onRequestPermission(Manifest.permission.CAMERA, cameraId)
                }

                override fun onVideoStreamStopRequested() {
                    vePhoneSdk.cameraManager?.stopVideoStream()
                }
            })

            vePhoneSdk.audioService?.setAudioControlListener(object :
                AudioService.AudioControlListener {
                override fun onRemoteAudioStartRequest() {
                    // Microphone use needs the audio permission first; startSendAudioStream begins
                    // sending once the caller has it.
                    callback?.onRequestPermission(Manifest.permission.RECORD_AUDIO)

                }

                override fun onRemoteAudioStopRequest() {
                }

                override fun onAudioPlaybackDeviceChanged(device: Int) {
                }

                override fun onLocalAudioStateChanged(
                    state: LocalAudioStreamState?,
                    error: LocalAudioStreamError?
                ) {
                }

                override fun onRemoteAudioPlaybackVolumeChanged(volume: Int) {
                }
            })
            //启用剪切板监听回调，同步云机剪切板内容
            vePhoneSdk.clipBoardServiceManager?.setBoardSyncClipListener {
                // Null or empty remote text is ignored, so an empty remote clipboard never
                // overwrites the local one.
                it.getItemAt(0)?.text?.toString()?.let { remoteClipBoard ->
                    if (remoteClipBoard.isNotEmpty()) {
                        Utils.showLog("云端实例回调粘贴板内容：$remoteClipBoard")
                        ClipboardUtils.copyText(remoteClipBoard)//复制到本地剪切板
                        ToastUtils.show("已将内容复制到本地剪贴板")
                    }
                }
            }

            // Triggers onAllControlsResult, which grants control to this user only.
            vePhoneSdk.userService?.getAllControls()


            // Keyboard type is 1 when SP_USE_PHONE_INPUT is set, otherwise 0.
            vePhoneSdk.localInputManager?.setKeyboardType(if (SPUtils.getInstance().getBoolean("SP_USE_PHONE_INPUT")) 1 else 0)

            // onPlaySuccess reaches the caller 500 ms later on the main thread. The field is read
            // at that moment, so a stopPlay within the delay drops the event.
            Handler(Looper.getMainLooper()).postDelayed({
                callback?.onPlaySuccess()
            }, 500)
        }

        override fun onNetworkChanged(type: Int) {

        }

        override fun onError(code: Int, errorMsg: String?) {
            Utils.showLog("onError code:$code,message:$errorMsg")
            // Only 11012 and 40007 end the session, and 40007 also stops the engine before its
            // dialog; every other code is only logged.
            when (code) {
                11012 -> {
                    activity.runOnUiThread {
                        //异常处理
                        showConnectErrorDialog(activity, code,object : GroupCallback {
                            override fun callback() {
                                activity.finish()
                            }
                        }).showDialog()
                    }
                }
                40007 -> {
                    activity.runOnUiThread {
                        vePhoneSdk.stop()
                        //异常处理
                        showConnectErrorDialog(activity, code,object : GroupCallback {
                            override fun callback() {
                                activity.finish()
                            }
                        }).showDialog()
                    }
                }
                else -> {
                }
            }
        }

        override fun onWarning(code: Int, message: String?) {
            Utils.showLog("onWarning code:$code,message:$message")
        }
    }

    /**
     * Most stream events are only logged; stats, rotation, network quality and pod exit reach the
     * caller or close the activity.
     */
    private val streamListener = object : IStreamListener {
        override fun onFirstRemoteVideoFrame(uid: String?) {
            Utils.showLog("onFirstRemoteVideoFrame uid:$uid")
        }

        override fun onFirstAudioFrame(uid: String?) {
            Utils.showLog("onFirstAudioFrame uid:$uid")
        }

        override fun onStreamStarted() {
            Utils.showLog("onStreamStarted")
        }

        override fun onStreamPaused() {
            Utils.showLog("onStreamPaused")
        }

        override fun onStreamResumed() {
            Utils.showLog("onStreamResumed")
        }

        override fun onStreamStats(streamStats: StreamStats?) {
            activity.runOnUiThread {
                // Round-trip time is capped at 500: an rtt of 730 is reported as 500, and one of
                // 120 as 120.
                callback?.onPlaying(if ((streamStats?.rtt!!) > 500) 500 else streamStats.rtt)
            }
        }

        override fun onLocalStreamStats(streamStats: LocalStreamStats?) {
            Utils.showLog("onLocalStreamStats streamStats:$streamStats")
        }

        override fun onStreamConnectionStateChanged(state: Int) {
            Utils.showLog("onStreamConnectionStateChanged state:$state")
        }

        override fun onRotation(rotationState: RotationState) {
            activity.runOnUiThread {
                callback?.onRotation(rotationState)
            }
        }

        override fun onNetworkQuality(quality: Int) {
            // Only quality 6 shows a toast and finishes the activity; every other level is
            // ignored.
            if (quality == 6) {
                ToastUtils.show("网络异常,请检查网络后重新连接云手机")
                activity.finish()
            }
        }

        override fun onDetectDelay(delayTime: Long) {

        }

        // Shows the error dialog with the exit code, and confirming it finishes the activity.
        override fun onPodExit(errCode: Int, s: String?) {
            Utils.showLog("设备断开连接,错误码:$errCode")
            activity.runOnUiThread {
                showConnectErrorDialog(activity, errCode, object : GroupCallback {
                    override fun callback() {
                        activity.finish()
                    }
                }).showDialog()
            }
        }
    }

    companion object {
        /**
         * Fills both lateinit fields, the engine from VePhoneEngine.getInstance and the activity,
         * before any other method can run.
         */
        fun newInstance(activity: Activity): VeCloudPhoneImpl {
            val cloudPhoneImpl = VeCloudPhoneImpl()
            cloudPhoneImpl.vePhoneSdk = VePhoneEngine.getInstance()
            cloudPhoneImpl.activity = activity
            return cloudPhoneImpl
        }
    }
}
