/*
 * Asks the activity's presenter to restart the activity's cloud phone.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class ZNYControlActivityRestartCallBackOperate1(private val activity: ZNYControlActivity) :
    CommonCallBack {
    override fun callback() {
        // cloudPhone!! is evaluated only when a presenter exists.
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone!!.instanceCode)
    }


}
