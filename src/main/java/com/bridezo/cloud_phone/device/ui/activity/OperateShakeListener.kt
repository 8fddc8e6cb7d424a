package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeListener

class OperateShakeListener(private val activity: CloudPhoneControlActivity) : ShakeListener {
    /**
     * Tags other than "01", "02" and "05" send nothing. The result of the when is thrown away.
     */
    override fun shake(shakeData: FloatArray) {
        // Forwards the shake sensor data to the SDK of the current device type
        when (activity.deviceTag) {
            "02" -> activity.sdk02Impl.sendShake(shakeData)
            "01" -> activity.sdk01Impl.bdSdk.sendSensorData(202, shakeData)
            "05" -> activity.sdk05Impl.shake(shakeData)
            else -> ""
        }.toString()
    }
}
