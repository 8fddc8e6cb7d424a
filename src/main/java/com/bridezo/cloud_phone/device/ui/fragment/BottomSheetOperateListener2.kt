/*
 * Confirm callback for a bottom-sheet prompt that resets the one cloud phone it was built with.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 底部弹窗确认回调-2
 */
class BottomSheetOperateListener2(
    private val fragment: CloudPhoneFragment,
    private val cloudPhone: CloudPhone
) : GroupCallback {
    override fun callback() {
        // The single instance code is wrapped in a list because resetInstances takes a list of
        // codes.
        fragment.viewModel.resetInstances(arrayListOf(cloudPhone.instanceCode))
    }
}
