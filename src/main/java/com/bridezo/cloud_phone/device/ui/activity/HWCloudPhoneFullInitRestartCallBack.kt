/*
 * Sends a restart request for the full-screen activity's phone to its presenter. Because only the
 * activity reference is stored, both cloudPhone and mPresenter are read when callback runs, not
 * when the object is built.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

class HWCloudPhoneFullInitRestartCallBack(private val activity: HWCloudPhoneFullActivity) : CommonCallBack {

    /**
     * Skipped when mPresenter is null.
     */
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
