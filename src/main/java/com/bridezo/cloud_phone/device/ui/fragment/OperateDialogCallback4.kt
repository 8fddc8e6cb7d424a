/*
 * Turns a choice in the operation dialog for one CloudPhone into an action on CloudPhoneFragment.
 * Only checkCallback does any work; the other GroupCallback methods are left empty.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel

class OperateDialogCallback4(f: CloudPhoneFragment, cloudPhone: CloudPhone) : GroupCallback {
    private val fragment = f
    private val cloudPhone = cloudPhone
    override fun callback() {
    }

    override fun callback(flag: Boolean) {
    }

    override fun callback(hour: Int) {
    }

    override fun checkCallback(position: Int) {
        // Position 3 opens the brand chooser instead of running a phone operation, and a null
        // channelCode falls back to "baidu" only on this path.
        if (position == 3) {
            fragment.showChooseBrandDialog(
                id = cloudPhone.id,
                instanceCode = cloudPhone.instanceCode,
                channelCode = cloudPhone.channelCode ?: "baidu",
            )
        } else {
            // Every other position calls operatePhone with true only when position is 1 (position
            // 2 passes false). channelCode is passed as is, so it may be null here.
            fragment.viewModel.operatePhone(
                cloudPhone.id,
                position == 1,
                cloudPhone.instanceCode,
                channelCode = cloudPhone.channelCode,
            )
        }

    }

}
