/*
 * Listener for sensor readings; the overload taking a start time does nothing by default.
 */
package com.bridezo.cloud_phone.common.base

interface ShakeCallBack {
    /**
     * 获取到传感器数值回调
     */
    fun shake(shakeData: FloatArray)

    /**
     * 开始听的时候回调
     */
    fun shake(shakeTime: Long){

    }

}
