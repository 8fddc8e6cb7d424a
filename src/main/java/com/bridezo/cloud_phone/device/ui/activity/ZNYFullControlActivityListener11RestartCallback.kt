/*
 * Asks the activity's presenter to restart the cloud phone by its instance code, or does nothing
 * without a presenter.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack

class ZNYFullControlActivityListener11RestartCallback(private val activity: ZNYFullControlActivity) : CommonCallBack {
    override fun callback() {
        activity.mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }
}
