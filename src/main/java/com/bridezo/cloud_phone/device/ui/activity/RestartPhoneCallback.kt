/*
 * When invoked, it gets the presenter from the activity and, if it is non-null, requests a restart
 * of the cloud phone by instanceCode.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter

/**
 * 重启云手机操作
 */
internal class RestartPhoneCallback constructor(private val activity: HWCloudPhoneActivity) : CommonCallBack {
    override fun callback() {
        val mPresenter: DevicePresenter? = activity.mPresenter
        mPresenter?.requestRestartPhone(activity.cloudPhone.instanceCode)
    }

}
