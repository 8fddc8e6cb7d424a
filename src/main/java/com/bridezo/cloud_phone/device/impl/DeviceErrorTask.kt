/*
 * Runnable that either shows a connection error dialog on a CloudPhoneController or shows or hides
 * the soft keyboard through a CloudPhoneSession. The constructor used fixes the type, and the
 * fields hold different things per type: in type 2, owner, deviceId and callback carry the
 * session, the input state and the text. Each controller tracks at most one dialog through its
 * dialog field, which ConnectDialogCallback clears when that dialog completes.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog

class DeviceErrorTask : Runnable {

    private var deviceId: String
    private var callback: Any? = null
    /**
     * A CloudPhoneController for types 0 and 1, and a CloudPhoneSession for type 2; run casts it
     * according to type.
     */
    private var owner: Any
    private var code: Int
    private var type = 0

    /**
     * 连接失败(type 0)或断开连接(type 1)时弹出错误对话框
     */
    constructor(
        code: Int,
        type: Int,
        controlDeviceImpl: CloudPhoneController,
        deviceId: String,
        callback: ((String, Int) -> Unit)?
    ) {
        this.owner = controlDeviceImpl
        this.callback = callback
        this.code = code
        this.deviceId = deviceId
        this.type = type
    }

    /**
     * 根据输入状态显示或隐藏软键盘
     */
    constructor(
        inputState: String,
        session: CloudPhoneSession,
        text: String?,
        code: Int
    ) {
        this.owner = session
        this.deviceId = inputState
        this.callback = text
        this.code = code
        type = 2
    }

    override fun run() {
        when (type) {
            0 -> {
                val controlDeviceImpl = owner as CloudPhoneController
                // An open dialog takes precedence, so a failure that arrives while one is shown is
                // dropped. Code 60502007 never opens a dialog here.
                if (controlDeviceImpl.dialog == null && code != 60502007) {
                    controlDeviceImpl.dialog = showConnectErrorDialog(
                        controlDeviceImpl.activity, code,
                        ConnectDialogCallback(
                            code, 0, controlDeviceImpl, deviceId, this
                            .callback as ((String, Int) -> Unit)?
                        )
                    )
                    controlDeviceImpl.dialog?.showDialog()
                }
            }
            // Disconnect path: same as type 0 but without the code exemption, so every code can
            // open a dialog.
            1 -> {
                val playBackControlDeviceImpl = owner as CloudPhoneController
                if (playBackControlDeviceImpl.dialog == null) {
                    playBackControlDeviceImpl.dialog = showConnectErrorDialog(
                        playBackControlDeviceImpl.activity, code,
                        ConnectDialogCallback(
                            code, 1, playBackControlDeviceImpl, deviceId, this
                            .callback as ((String, Int) -> Unit)?
                        )
                    )
                    playBackControlDeviceImpl.dialog?.showDialog()
                }
            }
            2 -> {
                val controlDevice = owner as CloudPhoneSession
                // Input states other than these two do nothing, and normal_input requires non-null
                // text.
                if (deviceId == "normal_input") {
                    controlDevice.callback?.showSoftInput((callback as String?)!!, code)
                } else if (deviceId == "unfocused") {
                    controlDevice.callback?.hideSoftInput()
                }
            }
        }
    }
}
