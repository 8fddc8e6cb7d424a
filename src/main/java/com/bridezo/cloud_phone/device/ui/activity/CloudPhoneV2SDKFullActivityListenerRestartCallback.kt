package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

/**
 * 重启回调
 */
class CloudPhoneV2SDKFullActivityListenerRestartCallback(private val activity: CloudPhoneV2SDKFullActivity) :
    CommonCallBack {

    /**
     * Sends no restart request while mPresenter is null; any other presenter type fails the cast.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)

    }
}
