/*
 * Forwards sensor arrays via znySdkImpl and logs the result of each send.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.utils.Utils

class ZNYControlActivityShakeCallBack21(private val activity: ZNYControlActivity) : ShakeCallBack {
    override fun shake(shakeData: FloatArray) {
        // With no znySdkImpl, nothing is sent and the log shows null.
        Utils.showLog("发送加速度数据结果：" + activity.znySdkImpl?.sendSensor(shakeData))
    }


}
