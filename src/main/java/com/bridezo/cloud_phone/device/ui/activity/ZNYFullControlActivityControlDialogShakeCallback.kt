/*
 * Passes each shake's float array to the activity's SDK sendSensor and logs the result, which is
 * null when no SDK exists.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.utils.Utils

class ZNYFullControlActivityControlDialogShakeCallback(private val activity: ZNYFullControlActivity) : ShakeCallBack {
    override fun shake(shakeData: FloatArray) {
        val result = activity.znySdkImpl?.sendSensor(shakeData)
        Utils.showLog("发送加速度数据结果：$result")
    }

}
