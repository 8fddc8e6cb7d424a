/*
 * Asks the presenter of VePhoneControlActivity to restart the phone with cloudPhone's instance
 * code, or does nothing if mPresenter is null.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class VePhoneControlInit11RestartCallBack(private val activity: VePhoneControlActivity) :
    CommonCallBack {

    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
