/*
 * Sends shake accelerometer samples to the full-screen activity's SDK and logs what sendSensorData
 * returns.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 摇一摇
 */
class CloudPhoneV2SDKFullActivityOperateShakeCallback(private val activity: CloudPhoneV2SDKFullActivity) :
    ShakeCallBack {
    override fun shake(shakeData: FloatArray) {
        // A null bdSDKImpl means no data is sent and the log ends in null.
        Utils.showLog("发送加速度数据结果：" + activity.bdSDKImpl?.sendSensorData(shakeData))
    }
}
