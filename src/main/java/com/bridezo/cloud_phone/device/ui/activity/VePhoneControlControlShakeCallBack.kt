/*
 * Sends a shake with the given time to the remote phone through the activity's veSdkImpl.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

class VePhoneControlControlShakeCallBack(private val activity: VePhoneControlActivity) :
    ShakeCallBack {

    override fun shake(shakeTime: Long) {
        // toInt keeps only the low 32 bits of the Long, so 3000L becomes 3000. Nothing is sent
        // when veSdkImpl is null.
        activity.veSdkImpl?.sendShakeEventToRemote(shakeTime.toInt())
    }

    override fun shake(shakeData: FloatArray) {
    }

}
