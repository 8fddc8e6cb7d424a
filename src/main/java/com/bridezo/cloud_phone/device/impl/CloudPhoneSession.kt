/*
 * Keeps one cloud-phone streaming session. connect stores the instance id and listeners, then
 * starts the SDK with CreateSessionCallback. The fields sessionReady, renderReady and screenConfig
 * are public and are never set in this class, and updateRotation acts only after both flags are
 * true. The key, video-level, clipboard, shake and reboot helpers send to the session or to the
 * SDK's instance API for the stored id and ignore the results. release frees the session and
 * render view, and can also finish the activity.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import android.os.Build
import android.widget.FrameLayout
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CenterCommonDialog
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.device.data.TencentToken
import com.google.gson.JsonObject
import com.tencent.tcr.sdk.api.AsyncCallback
import com.tencent.tcr.sdk.api.TcrSdk
import com.tencent.tcr.sdk.api.TcrSession
import com.tencent.tcr.sdk.api.TcrSessionConfig
import com.tencent.tcr.sdk.api.data.ScreenConfig
import com.tencent.tcr.sdk.api.data.VideoStreamConfig
import com.tencent.tcr.sdk.api.view.TcrRenderView

class CloudPhoneSession {

    companion object {
        var enabled: Boolean = true
    }

    var videoStreamConfig: VideoStreamConfig? = null
    var mode = 0
    var screenConfig: ScreenConfig? = null
    var sessionReady = false
    var renderReady = false
    var height = 0
    var width = 0
    var cameraMode = ""
    var renderView: TcrRenderView? = null
    /**
     * Holds one id after connect, which clears the list first; reboot, sendClipboardText and shake
     * read index 0 and throw if connect has not run.
     */
    val instanceIds = ArrayList<String>()
    var callback: ScreenInputListener? = null
    var connectErrorDialog: CenterCommonDialog? = null
    var session: TcrSession? = null
    var statusListener: ((Any?) -> Any?)? = null
    var activity: Activity? = null
    val observer = SessionObserver(this)

    /** The SDK answers commands; their results change nothing here. */
    private val ignoreResult = object : AsyncCallback<Any?> {
        override fun onSuccess(result: Any?) {}
        override fun onFailure(code: Int, message: String) {}
    }
    /**
     * Built on first access and tied to this instance's observer; the idle threshold is 3,600,000
     * ms, one hour.
     */
    val sessionConfig by lazy {
        TcrSessionConfig.builder()
            .observer(observer)
            .sessionMode("ExclusiveSession") // 此处根据实际需求配置
            .idleThreshold(60 * 60 * 1000) // 单位为毫秒
            .build()
    }
    /**
     * Computed once per instance; when it is false, updateRotation still posts the layout task but
     * leaves the video unrotated.
     */
    val rotationSupported by lazy {
        // 判断sdk是否支持视频旋转功能
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || Build.HARDWARE.contains("mt")
    }

    fun connect(
        instanceId: String, serverToken: TencentToken, frameLayout: FrameLayout,
        scaleFill: Boolean, callback: ScreenInputListener, mode: Int, statusListener: ((Any?) -> Any?)?,
    ) {
        instanceIds.clear()
        instanceIds.add(instanceId)
        this.callback = callback
        this.mode = mode
        this.statusListener = statusListener
        TcrSdk.getInstance().init(TcrSdk.TcrConfig().apply {
            type = TcrSdk.SdkType.CloudPhone
            // activity is read here, so if it is still null, null is passed as the SDK context.
            ctx = activity
            // scaleFill and frameLayout are passed only to CreateSessionCallback; connect itself
            // builds no view.
            this.callback = CreateSessionCallback(this@CloudPhoneSession, scaleFill, frameLayout)
            accessInfo = serverToken.accessInfo
            token = serverToken.token
        })
    }

    fun showConnectError(error: Int) {
        // The null check keeps one dialog open at a time; the close callback clears the field so a
        // later error can show a new one.
        if (connectErrorDialog == null) {
            connectErrorDialog = showConnectErrorDialog(
                activity!!,
                error,
                object : GroupCallback {
                    // Closing the dialog ends the session and the screen.
                    override fun callback() {
                        connectErrorDialog = null
                        release(true)
                    }
                }
            )
            activity?.runOnUiThread(SessionActionTask(this, 3))
        }
    }

    fun release(finishActivityIfNeed: Boolean) {
        // The ?. calls skip a session or view that was never created; neither field is reset to
        // null afterwards.
        session?.release()
        renderView?.release()
        if (finishActivityIfNeed) {
            activity?.finish()
        }
    }

    /**
     * Any other cameraMode, including the default empty string, turns local video off; both open
     * modes send width×height at 25 fps and differ only in the last two arguments.
     */
    fun setCameraMode() {
        if (cameraMode == "open_front") {
            session?.setEnableLocalVideo(true)
            session?.setLocalVideoProfile(width, height, 25, 512, 1024, true)
        } else if (cameraMode == "open_back") {
            session?.setEnableLocalVideo(true)
            session?.setLocalVideoProfile(width, height, 25, 512, 2048, false)
        } else {
            session?.setEnableLocalVideo(false)
        }
    }

    fun updateRotation() {
        // 两者都就绪后才更新画面方向
        if (renderReady && sessionReady) {
            // screenConfig is asserted non-null, so it must be set before both flags become true.
            val degree = screenConfig!!.degree
            // Any other degree string leaves both flags false, and no video rotation below matches
            // it.
            val isLandscape = degree == "90_degree" || degree == "270_degree"
            val isPortrait = degree == "0_degree" || degree == "180_degree"
            activity?.runOnUiThread(ScreenRotationTask(this, isLandscape, isPortrait))
            if (rotationSupported) {
                // The mapping is 0→0, 90→270, 180→180 and 270→90.
                if (degree == "0_degree") renderView!!.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_0)
                if (degree == "90_degree") renderView!!.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_270)
                if (degree == "180_degree") renderView!!.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_180)
                if (degree == "270_degree") renderView!!.setVideoRotation(TcrRenderView.VideoRotation.ROTATION_90)
            }
        }
    }

    fun onBackKey() {
        // Each key press is sent as a down event and then an up event.
        session?.keyboard?.onKeyboard(KEY_BACK, true)
        session?.keyboard?.onKeyboard(KEY_BACK, false)
    }

    fun onMenuKey() {
        session?.keyboard?.onKeyboard(KEY_MENU, true)
        session?.keyboard?.onKeyboard(KEY_MENU, false)
    }

    fun onHomeKey() {
        session?.keyboard?.onKeyboard(KEY_HOME, true)
        session?.keyboard?.onKeyboard(KEY_HOME, false)
    }

    fun onF1AndVolumeDown() {
        // Two raw key codes are each pressed and released, one after the other.
        session?.keyboard?.onKeyboard(59, true)
        session?.keyboard?.onKeyboard(59, false)
        session?.keyboard?.onKeyboard(114, true)
        session?.keyboard?.onKeyboard(114, false)
    }

    fun onIdAndVolumeUp() {
        session?.keyboard?.onKeyboard(58, true)
        session?.keyboard?.onKeyboard(58, false)
        session?.keyboard?.onKeyboard(115, true)
        session?.keyboard?.onKeyboard(115, false)
    }

    /**
     * Levels 1 to 3 use the same resolution and frame rate as the three stream profiles in
     * ClipboardOrProfileTask2; any other level sends nothing.
     */
    fun onDownloadVideoLevel(level: Int) {
        if (level == 1) {
            session?.setRemoteVideoProfile(
                20,
                1024,
                1536,
                432,
                768,
                ignoreResult
            )
        } else if (level == 2) {
            session?.setRemoteVideoProfile(
                30,
                2048,
                2560,
                576,
                1024,
                ignoreResult
            )
        } else if (level == 3) {
            session?.setRemoteVideoProfile(
                30,
                4096,
                4608,
                720,
                1280,
                ignoreResult
            )
        }
    }

    fun reboot() {
        val map = HashMap<String, JsonObject>()
        val jsonObject = JsonObject()
        // The empty JsonObject carries no options; the map has one entry, keyed by the stored
        // instance id.
        map[instanceIds[0]] = jsonObject
        TcrSdk.getInstance().androidInstance.reboot(map, ignoreResult)
    }

    fun sendClipboardText(text: String) {
        val map = HashMap<String, JsonObject>()
        val jsonObject = JsonObject()
        // The text goes under the "Text" key of that instance's JSON object.
        jsonObject.addProperty("Text", text)
        map[instanceIds[0]] = jsonObject
        TcrSdk.getInstance().androidInstance.sendClipboard(map, ignoreResult)
    }

    fun shake(shakeData: FloatArray) {
        val map = HashMap<String, JsonObject>()
        val jsonObject = JsonObject()
        // shakeData must hold at least three values, read as x, y and z.
        jsonObject.addProperty("x", shakeData[0])
        jsonObject.addProperty("y", shakeData[1])
        jsonObject.addProperty("z", shakeData[2])
        map[instanceIds[0]] = jsonObject
        TcrSdk.getInstance().androidInstance.shake(map, ignoreResult)
    }
}
