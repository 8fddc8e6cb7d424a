/*
 * Listener for actions on a CloudPhone item. Implementers must supply onOperateAction and
 * onRenewAction, while the hide-tip, re-get and contact handlers default to doing nothing.
 */
package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.CloudPhone

interface OnCloudPhoneButtonAction {

    // 隐藏失败的节点继续体验
    fun onHideFailTip(cloudPhone: CloudPhone) {

    }

    // 一键重装、恢复出厂、提取号码
    fun onOperateAction(cloudPhone: CloudPhone)

    // 套餐续期、余额续期
    fun onRenewAction(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean)

    // 重新获取host
    fun onReGet(cloudPhone: CloudPhone){

    }

    // 联系客服
    fun onContactCS(){

    }
}
