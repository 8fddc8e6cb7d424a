package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class VePhoneControlControlRestartCallBack(private val activity: VePhoneControlActivity) :
    CommonCallBack {

    /**
     * No-op when mPresenter is null; a non-DevicePresenter presenter makes the cast throw.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
