/*
 * Handles a dialog result through GroupCallback. Only the no-argument callback acts: it clears the
 * controller's dialog reference, then passes the stored key and value to the optional listener
 * when type is 1, or finishes the controller's activity for any other type.
 */
package com.bridezo.cloud_phone.device.impl

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mine.NewGroupPackageData

internal class CallbackHandler(
    private val type: Int,
    private val value: Int,
    private val mode: Int,
    private val device: CloudDeviceController,
    private val key: String,
    private val listener: ((String, Int) -> Unit)?,
) : GroupCallback {
    override fun callback() {
        if (mode == 0) {
            device.dialog = null
            // If type is 1 and no listener was given, nothing more happens and the activity stays
            // open.
            if (type == 1) listener?.invoke(key, value) else device.activity.finish()
        } else {
            device.dialog = null
            if (type == 1) listener?.invoke(key, value) else device.activity.finish()
        }
    }

    override fun checkCallback(i: Int) {
        if (mode == 0) Unit else Unit
    }

    override fun callback(i: Int) {
        if (mode == 0) Unit else Unit
    }

    override fun checkCallback(checkPackage: NewGroupPackageData) {
        if (mode == 0) Unit else Unit
    }

    override fun callback(z: Boolean) {
        if (mode == 0) Unit else Unit
    }

}
