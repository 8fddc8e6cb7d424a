/*
 * Asks the fragment's presenter to replace one cloud phone, identified by its id converted to a
 * string.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 替換雲端手機
 */
class ReplaceCloudPhoneCallback(
    private val frag: CloudPhoneListFragment,
    private val cloudPhone: CloudPhone
) : CommonCallBack {
    /**
     * The elvis to Unit keeps this expression body Unit when mPresenter is null, so no request is
     * made.
     */
    override fun callback() = frag.mPresenter?.requestReplaceCloudPhone(cloudPhone.id.toString()) ?: Unit
}
