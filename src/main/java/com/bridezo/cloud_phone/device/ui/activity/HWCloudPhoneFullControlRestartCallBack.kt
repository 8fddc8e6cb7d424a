/*
 * Passes the instance code from the full-screen activity's cloudPhone to its presenter's restart
 * request, both read at the moment callback runs.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class HWCloudPhoneFullControlRestartCallBack(private val activity: HWCloudPhoneFullActivity) : CommonCallBack {

    /**
     * Does nothing when mPresenter is null.
     */
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
