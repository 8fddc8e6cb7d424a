/*
 * Requests a restart of the phone shown in VePhoneControlActivity, using the instance code of its
 * cloudPhone at the time callback is invoked.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class VePhoneControlInit2RestartCallBack(private val activity: VePhoneControlActivity) : CommonCallBack {

    /**
     * Restart is skipped if mPresenter is null.
     */
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
