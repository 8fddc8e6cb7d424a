/*
 * Passes the shake time from shake(Long) to veSdkImpl. shake(FloatArray) discards its data.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

class VePhoneControlInit20ShakeCallBack(private val activity: VePhoneControlActivity) :
    ShakeCallBack {

    override fun shake(shakeTime: Long) {
        // The Long is narrowed with toInt, and the call is skipped while veSdkImpl is null.
        activity.veSdkImpl?.sendShakeEventToRemote(shakeTime.toInt())
    }

    override fun shake(shakeData: FloatArray) {
    }

}
