/*
 * Starts a cloud phone video stream that renders into a supplied FrameLayout, for viewing only.
 * newInstance fills a fresh VePhonePreview with the view and credentials, calls initVePod, and
 * returns the engine rather than the preview. initVePod builds a PhonePlayConfig from those fields
 * and starts the engine with two listener objects. The player listener turns control off once play
 * succeeds, and the stream listener mostly logs stream events. Every lateinit field must be set
 * before initVePod runs.
 */
package com.bridezo.cloud_phone.device.utils

import android.widget.FrameLayout

import com.bridezo.cloud_phone.common.utils.Utils
import com.blankj.utilcode.util.SPUtils
import com.volcengine.cloudcore.common.mode.LocalStreamStats
import com.volcengine.androidcloud.common.model.RotationState
import com.volcengine.androidcloud.common.model.StreamStats
import com.volcengine.cloudcore.common.mode.StreamType
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener
import com.volcengine.phone.PhonePlayConfig
import com.volcengine.phone.VePhoneEngine

class VePhonePreview {
    private lateinit var mRenderView: FrameLayout
    private lateinit var vePhoneEngine: VePhoneEngine
    private lateinit var userId: String
    private val productId: String = "YOUR_PRODUCT_ID"
    private lateinit var ak: String
    private lateinit var sk: String
    private lateinit var token: String
    private lateinit var podId:String

    companion object {
        /**
         * Throws NullPointerException when mRenderView is null, before initVePod runs; the
         * assignments must come before initVePod because reading an unset lateinit field throws.
         */
        fun newInstance(
            mRenderView: FrameLayout?,
            ak: String,
            sk: String,
            token: String,
            podId: String
        ): VePhoneEngine {
            val vePhonePreview = VePhonePreview()
            vePhonePreview.vePhoneEngine = VePhoneEngine.getInstance()
            vePhonePreview.mRenderView = mRenderView!!
            vePhonePreview.ak = ak
            vePhonePreview.sk = sk
            vePhonePreview.token = token
            vePhonePreview.podId = podId
            vePhonePreview.initVePod()
            return vePhonePreview.vePhoneEngine
        }
    }

    private fun initVePod() {
        // userId is the stored SP_USER_UUID value with _preview appended, and onPlaySuccess later
        // reuses this same value.
        userId = SPUtils.getInstance().getString("SP_USER_UUID") + "_preview"
        // The auto-recycle time works out to 2 * 60 * 60 = 7200 seconds, the stream is video only,
        // and stream events are routed to streamListener.
        val builder = PhonePlayConfig.Builder()
            .userId(userId)
            .container(mRenderView)
            .ak(this.ak)
            .sk(sk)
            .token(token)
            .productId(productId)
            .podId(podId)
            .videoRenderMode(1)
            .videoStreamProfileId(11103)
            .autoRecycleTime(2 * 60 * 60) //自动回收时长（秒）
            .videoRotationMode(1)
            .enableLocalKeyboard(false) //本地键盘是否生效
            .streamType(StreamType.VIDEO)
            .streamListener(streamListener)
        // Both listener properties are initialized in the constructor, so they are already set
        // when this runs even though they are declared further down.
        VePhoneEngine.getInstance().start(builder.build(), playerListener)

    }

    private val playerListener: IPlayerListener = object : IPlayerListener {
        override fun onPlaySuccess(roundId: String?, videoStreamProfileId: Int) {
            // Safe call: when userService is null nothing happens, otherwise control is switched
            // off for the same preview userId.
            vePhoneEngine.userService?.enableControl(userId, false)
        }

        override fun onError(code: Int, message: String?) {
            Utils.showLog("onError,错误码:$code")
        }


        override fun onWarning(code: Int, message: String?) {
            Utils.showLog("onWarning code:$code,message:$message")
        }

        override fun onServiceInit(extras: MutableMap<String, Any>) {
            Utils.showLog("onServiceInit extras:$extras")
        }

        override fun onNetworkChanged(type: Int) {

        }

        override fun onServiceInit() {
        }

    }

    /**
     * Most callbacks only log; onStreamStats, onDetectDelay and onRotation do nothing.
     */
    private val streamListener: IStreamListener = object : IStreamListener {
        override fun onFirstAudioFrame(uid: String?) {
            Utils.showLog("onFirstAudioFrame uid:$uid")
        }

        override fun onFirstRemoteVideoFrame(uid: String?) { //已拉取云手机流  显示
            Utils.showLog("onFirstRemoteVideoFrame uid:$uid")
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

        override fun onLocalStreamStats(streamStats: LocalStreamStats?) {
            Utils.showLog("onLocalStreamStats streamStats:$streamStats")
        }

        override fun onStreamStats(streamStats: StreamStats?) { //音视频拉流质量监控
        }

        override fun onStreamConnectionStateChanged(state: Int) { //实时流连接状态
            Utils.showLog("onStreamConnectionStateChanged state:$state")
        }

        override fun onDetectDelay(delayTime: Long) { //延迟
        }

        override fun onRotation(rotation: RotationState) { //手机旋转
        }

        override fun onPodExit(errCode: Int, message: String?) { //云手机退出
            Utils.showLog("设备断开连接,错误码:$errCode")
        }

        override fun onNetworkQuality(quality: Int) { //网络异常
            // Only quality value 6 logs a message; every other value is ignored.
            if(quality == 6) {
                Utils.showLog("网络异常,请检查网络后重新连接云手机")
            }
        }
    }

}
