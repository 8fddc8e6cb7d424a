/*
 * Turns the callback into a restart request, sending the activity's instance code to its presenter
 * so that cloud phone restarts.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class VePhoneControlFullActivityRestartCallBackOperate1(private val activity: VePhoneControlFullActivity) :
    CommonCallBack {
    /**
     * A null presenter skips the restart.
     */
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }


}
