/*
 * Forwards shake(Long) to the remote phone through veSdkImpl. The float-array overload has no
 * effect.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

class VePhoneControlInit2ShakeCallBack(private val activity: VePhoneControlActivity) :
    ShakeCallBack {

    override fun shake(shakeTime: Long) {
        // The shake time is narrowed from Long to Int before it is sent. Nothing happens while
        // veSdkImpl is null.
        activity.veSdkImpl?.sendShakeEventToRemote(shakeTime.toInt())
    }

    override fun shake(shakeData: FloatArray) {
    }

}
