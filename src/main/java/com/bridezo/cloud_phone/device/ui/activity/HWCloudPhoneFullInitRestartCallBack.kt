package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class HWCloudPhoneFullInitRestartCallBack(private val activity: HWCloudPhoneFullActivity) : CommonCallBack {

    /**
     * Skipped when mPresenter is null; any presenter other than DevicePresenter makes the cast
     * throw.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
