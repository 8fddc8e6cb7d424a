/*
 * Asks the fragment's presenter to restart one cloud phone, identified by its instanceCode.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 重启手机指令
 */
class RestartPhoneCallback(
    private val frag: CloudPhoneListFragment,
    private val cloudPhone: CloudPhone
) : CommonCallBack {
    /**
     * If mPresenter is null, the elvis yields Unit and no restart is requested.
     */
    override fun callback() = frag.mPresenter?.requestRestartPhone(cloudPhone.instanceCode) ?: Unit
}
