/*
 * Sends shake durations to the remote phone through the activity's SDK.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

class VePhoneControlFullActivityShakeCallBack3(private val activity: VePhoneControlFullActivity) :
    ShakeCallBack {
    override fun shake(shakeTime: Long) {
        // Nothing is sent while veSdkImpl is null, and the Long time is narrowed to Int.
        activity.veSdkImpl?.sendShakeEventToRemote(shakeTime.toInt())
    }

    // Sensor data is not forwarded for this SDK
    override fun shake(shakeData: FloatArray) {
    }

}
