package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class HWCloudPhoneFullControlRestartCallBack(private val activity: HWCloudPhoneFullActivity) : CommonCallBack {

    /**
     * Does nothing when mPresenter is null; the cast throws if it holds another presenter type.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
