/*
 * Handles the replace-device dialog for one CloudPhone by calling the fragment's
 * viewModel.replaceDevice. The flag says whether data is kept.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mvvm.viewmodel.ReplaceCloudPhoneLambda

class OperateDialogCallback5(cloudPhone: CloudPhone, f: CloudPhoneFragment) :
    GroupCallback {
    private val cloudPhone = cloudPhone
    private val fragment = f
    /**
     * The no-argument callback always replaces without data and skips the remaining-time check.
     */
    override fun callback() {
        val viewModel = fragment.viewModel
        viewModel.replaceDevice(cloudPhone.id, false)
    }

    override fun callback(flag: Boolean) {
        // Replacing with data needs more than 3600 remaining expireSeconds. At 3600 the user gets
        // a renew message and nothing else happens; at 3601 the replace goes ahead.
        if (flag && cloudPhone.expireSeconds <= 3600) {
            fragment.showMessage("带数据更换需设备剩余时长大于1小时，请续费后再进行操作或选择不带数据更换！")
            return
        }
        val viewModel = fragment.viewModel
        viewModel.replaceDevice(cloudPhone.id, flag)
    }

    override fun callback(hour: Int) {
    }

    override fun checkCallback(position: Int) {
    }

}
