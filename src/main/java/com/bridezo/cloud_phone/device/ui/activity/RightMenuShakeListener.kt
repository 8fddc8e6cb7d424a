/*
 * Forwards shake sensor data to the SDK chosen by deviceTag. Only the FloatArray overload acts,
 * and tags 01 and 02 return a result while 05 does not.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

/**
 * 右侧菜单：摇一摇
 */
class RightMenuShakeListener(private val activity: CloudPhoneControlActivity) : ShakeCallBack {
    override fun shake(shakeTime: Long) {}

    override fun shake(shakeData: FloatArray) {
        var result: Any = ""
        if (activity.deviceTag != null) {
            when (activity.deviceTag) {
                "01" -> result = activity.sdk01Impl.bdSdk.sendSensorData(202, shakeData)
                "02" -> result = activity.sdk02Impl.sendShake(shakeData)
                "05" -> activity.sdk05Impl.shake(shakeData)
            }
        }
        // 读取三轴数据
        val x = shakeData[0]
        // shakeData must hold at least three values, or these reads throw.
        val y = shakeData[1]
        val z = shakeData[2]
        result.toString()
    }
}
