/*
 * Listener handed to the connection error dialog; it holds the error code, device id and result
 * callback until the dialog finishes. Only the no-argument callback acts, because every other
 * override is empty in both modes, so the type field changes nothing.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mine.NewGroupPackageData

class ConnectDialogCallback : GroupCallback {
    private var groupCallback: CloudPhoneController
    private var code: Int = 0
    private var deviceId: String
    private var callback: ((String, Int) -> Unit)? = null
    private var type = 0

    constructor(
        code: Int,
        type: Int,
        controlDeviceImpl: CloudPhoneController,
        deviceId: String,
        callback: ((String, Int) -> Unit)?,
    ) {
        this.groupCallback = controlDeviceImpl
        this.code = code
        this.deviceId = deviceId
        this.callback = callback
        this.type = type
    }

    override fun callback(code: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun checkCallback(
        data: NewGroupPackageData
    ) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun checkCallback(code: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun callback(result: Boolean) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    /**
     * Clearing the controller's dialog lets DeviceErrorTask open a new one later, since it shows a
     * dialog only while that field is null. The stored code and deviceId are then reported to the
     * callback.
     */
    override fun callback() {
        groupCallback.dialog = null
        callback?.invoke(deviceId, code)
    }
}
