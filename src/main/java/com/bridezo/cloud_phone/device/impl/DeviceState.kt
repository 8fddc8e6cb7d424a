/*
 * Holds the multi-instance SDK, the hosting activity and the last clipboard text sent to the
 * device, shared by the clipboard task and callback.
 */
package com.bridezo.cloud_phone.device.impl

import android.app.Activity
import com.nortetec.commonplaysdk.MultiSdk

class DeviceState {
    /**
     * Both lateinit fields must be set before any task or disableCommands uses them, or access
     * throws.
     */
    lateinit var bdSdk: MultiSdk
    lateinit var activity: Activity
    var lastClipboard: String? = null

    fun disableCommands(instanceCodes: ArrayList<String>) {
        val configDisableGps = HashMap<String, Any>()
        configDisableGps["commandEnabled"] = false
        bdSdk.setInstanceConfig(instanceCodes, configDisableGps)
    }
}
