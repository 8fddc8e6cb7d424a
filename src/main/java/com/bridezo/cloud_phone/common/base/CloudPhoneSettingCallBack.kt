package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 云手机设置相关事件回调
 */
interface CloudPhoneSettingCallBack {
    /**
     * 改变云手机状态
     * @param cloudPhone 操作的云手机
     */
    fun callback(cloudPhone: CloudPhone)

    /**
     * 设备续费拦截
     * @param cloudPhone 拦截的云手机
     * @param isTimeLimitRenew true: 计时续费中拦截 false: 其余拦截（初始状态）
     */
    fun renewCallback(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {}

    /**
     * 隐藏失败提示
     * @param cloudPhone 操作的云手机
     */
    fun onHideFailTip(cloudPhone: CloudPhone) {}

    /**
     * 联系客服
     */
    fun onContactCS() {}

    /**
     * 重新获取
     */
    fun onReGet(cloudPhone: CloudPhone) {}
}
