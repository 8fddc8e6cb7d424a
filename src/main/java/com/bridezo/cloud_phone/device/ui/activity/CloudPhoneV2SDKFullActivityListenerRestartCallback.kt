package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

/**
 * 重启回调
 */
class CloudPhoneV2SDKFullActivityListenerRestartCallback(private val activity: CloudPhoneV2SDKFullActivity) :
    CommonCallBack {

    /**
     * Sends no restart request while mPresenter is null.
     */
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)

    }
}
