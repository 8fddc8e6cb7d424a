package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class VePhoneControlFullActivityRestartCallBack11(private val activity: VePhoneControlFullActivity) :
    CommonCallBack {
    /**
     * A null presenter skips the restart; a presenter of another type throws ClassCastException.
     */
    override fun callback() {
        (activity.mPresenter as DevicePresenter?)?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }


}
