/*
 * Sends a new-phone request for one cloud phone to the list fragment's presenter.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 新机指令
 */
class NewPhoneCallback(
    private val frag: CloudPhoneListFragment,
    private val cloudPhone: CloudPhone,
) : CommonCallBack {
    override fun checkCallback(check: Int) {
        // Only check equal to 1 gives true and any other value gives false; a null presenter sends
        // nothing.
        frag.mPresenter?.requestNewPhone(cloudPhone.id, check == 1) ?: Unit
    }
}
