package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class VePhoneControlInit2RestartCallBack(private val activity: VePhoneControlActivity) : CommonCallBack {

    /**
     * Restart is skipped if mPresenter is null; another presenter type makes the cast throw.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
