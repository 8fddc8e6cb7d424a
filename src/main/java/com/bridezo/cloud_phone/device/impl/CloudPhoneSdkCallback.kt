/*
 * Receives the cloud phone SDK's lifecycle events and routes each one by a mode that the
 * constructor fixes. Mode 0 works with a DeviceCallback and a VeServerToken, and mode 1 reports
 * through a (String, Int) callback using an access key and token. A successful init starts the SDK
 * session, and a successful connect queues a sound-and-clipboard task. Failures and disconnects
 * queue either an error dialog (mode 0) or a coded callback (mode 1). Most work is posted to the
 * controller's activity with runOnUiThread, so these tasks run on the UI thread in arrival order,
 * and several events are ignored in both modes.
 */
package com.bridezo.cloud_phone.device.impl

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.smart.api.NetLine
import com.smart.sdk.SdkCallback

class CloudPhoneSdkCallback : SdkCallback {

    /**
     * Mode 0 hands the DeviceCallback, which the first constructor requires to be non-null, to
     * SoundClipboardTask; that task ends by calling onConnected. Mode 1 starts DeviceStartTask at
     * step 0, which later reports deviceId with code 200.
     */
    override fun onConnectSuccess() {
        when (type) {
            0 -> {
                controlDevicePresenter.activity.runOnUiThread(
                    SoundClipboardTask(
                        controlDevicePresenter,
                        deviceCallback!!
                    )
                )
            }
            1 -> {
                val task = DeviceStartTask(
                    controlDevicePresenter, callback, deviceId,
                    0
                )
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    /**
     * Mode 0 uses DeviceErrorTask step 0, whose dialog is skipped while another one is open.
     * Passing the code first to ErrorCodeTask selects its filtering branch. So code 60502007
     * reaches neither the dialog nor the callback.
     */
    override fun onConnectFail(code: Int, message: String?) {
        when (type) {
            0 -> {
                controlDevicePresenter.activity.runOnUiThread(
                    DeviceErrorTask(
                        code,
                        0,
                        controlDevicePresenter,
                        deviceId,
                        callback
                    )
                )
            }
            1 -> {
                val task = ErrorCodeTask(
                    code,
                    callback, deviceId
                )
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    override fun onCtrlError(code: Int, message: String?) {
        when (type) {
            0 -> {
            }
            1 -> {
                // Control errors are ignored in type 0; type 1 reports every code with the device
                // id "error", which the callers take as no device to drop.
                val task = ErrorCodeTask(callback, "error", code)
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    /**
     * Runs the same way in both modes.
     */
    override fun onOutCopy(content: String?) {
        // Content that is null, empty, or equal to the controller's lastClipboard is not
        // copied.
        if (content.isNullOrEmpty()) {
            return
        }
        if (content == controlDevicePresenter.lastClipboard) {
            return
        }
        // Reads the first item of the local clipboard. A missing clip or missing text becomes the
        // string "null" through toString, and the check below treats that as no text. If the
        // clipboard already equals content, for example both are "abc", nothing is copied and no
        // toast appears.
        val cmb = controlDevicePresenter.activity
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = cmb.primaryClip?.getItemAt(0)?.text.toString()
        if (text.isNotEmpty() && text != "null" && text == content) {
            return
        }
        // Otherwise the text is copied locally and a toast is shown with centre gravity, offset
        // 100 on the y axis.
        ClipboardUtils.copyText(content)
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.shape_bg)
            .setTextColor(Color.WHITE)
            .show("\u5df2\u5c06\u5185\u5bb9\u590d\u5236\u5230\u672c\u5730\u526a\u8d34\u677f")
    }

    /**
     * Same split as onConnectFail, with two differences. DeviceErrorTask step 1 shows the dialog
     * for every code. Passing the callback first to ErrorCodeTask forwards every code, 60502007
     * included.
     */
    override fun onDisconnect(code: Int) {
        when (type) {
            0 -> {
                controlDevicePresenter.activity.runOnUiThread(
                    DeviceErrorTask(
                        code,
                        1,
                        controlDevicePresenter,
                        deviceId,
                        callback
                    )
                )
            }
            1 -> {
                val task = ErrorCodeTask(
                    callback,
                    deviceId, code
                )
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    /**
     * Mode 0 calls the DeviceCallback directly on the calling thread rather than through
     * runOnUiThread, and a null permission throws there. Mode 1 passes the permission to
     * TextCallbackTask, which reports it with code 300.
     */
    override fun onRequestPermission(permission: String?) {
        when (type) {
            0 -> {
                deviceCallback!!.onRequestPermission(permission!!)
            }
            1 -> {
                val task = TextCallbackTask(callback, permission)
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    override fun onStop() {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    /**
     * The session starts only after init succeeds. Mode 0 takes the key pair from tokenVe, which
     * must be non-null by then. Mode 1 uses the access key and token given to its constructor.
     */
    override fun onInitSuccess() {
        when (type) {
            0 -> {
                controlDevicePresenter.znySdk.start(tokenVe!!.ak, tokenVe!!.sk)
            }
            1 -> {
                controlDevicePresenter.znySdk.start(accessKey, token)
            }
        }
    }

    override fun onInitFail(code: Int, message: String?) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun onPhoneRotation(code: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    /**
     * Only mode 0 reacts to the first frame, by posting ClipboardOrProfileTask with argument 1;
     * the frame size is not used.
     */
    override fun onFirstFrame(width: Int, height: Int) {
        when (type) {
            0 -> {
                controlDevicePresenter.activity
                    .runOnUiThread(
                        ClipboardOrProfileTask(
                            controlDevicePresenter,
                            1
                        )
                    )
            }
        }
    }

    /**
     * Mode 1 forwards the picture result through TextCallbackTask, which reports non-empty text
     * with code 400 and drops null or empty results.
     */
    override fun onPictureSuccess(code: String?) {
        when (type) {
            0 -> {
            }
            1 -> {
                val task = TextCallbackTask(code, callback)
                controlDevicePresenter.activity.runOnUiThread(task)
            }
        }
    }

    override fun onNetworkConfig(cmd: MutableList<NetLine>?) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun onNetworkChangeError(code: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    /**
     * Null in mode 1; it is dereferenced only in mode 0 branches.
     */
    private val deviceCallback: DeviceCallback?
    private val controlDevicePresenter: CloudPhoneController
    /**
     * Set to empty strings in mode 0, where tokenVe supplies the keys instead.
     */
    private val accessKey: String
    private val token: String
    private var deviceId: String
    /**
     * 0 for the VE token constructor and 1 for the access-key constructor; it selects the branch
     * in every event handler except onOutCopy.
     */
    private var type = 0
    /**
     * Receives (deviceId, code) results from the posted tasks. When it is null, those tasks report
     * nothing.
     */
    private var callback: ((String, Int) -> Unit)? = null
    private var tokenVe: VeServerToken? = null

    /**
     * 使用VE SDK进行连接
     */
    constructor(
        controlDevicePresenter: CloudPhoneController,
        tokenVe: VeServerToken?,
        deviceCallback: DeviceCallback,
        callback: ((String, Int) -> Unit)?,
        deviceId: String,
    ) {
        this.controlDevicePresenter = controlDevicePresenter
        this.tokenVe = tokenVe
        this.deviceCallback = deviceCallback
        this.accessKey = ""
        this.token = ""
        this.deviceId = deviceId
        this.callback = callback
        type = 0
    }

    constructor(
        controlDevicePresenter: CloudPhoneController,
        accessKey: String,
        token: String,
        callback: ((String, Int) -> Unit)?,
        deviceId: String,
    ) {
        this.controlDevicePresenter = controlDevicePresenter
        this.accessKey = accessKey
        this.token = token
        this.deviceCallback = null
        this.deviceId = deviceId
        this.callback = callback
        type = 1
    }
}
