/*
 * Takes a new name entered for one cloud phone and, if it is non-empty, sends it to the presenter.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.base.UpdateNameCallBack
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody

class UpdateDeviceNameCallback(
    private val frag: CloudPhoneListFragment,
    private val cloudPhone: CloudPhone,
) : UpdateNameCallBack, ResultCallback {
    override fun callback(newName: String) {
        // Only emptiness is checked, so a name made of spaces still goes through.
        if (newName.isNotEmpty())
            // The body pairs cloudPhone.id, not instanceCode, with the new name; a null presenter
            // sends nothing.
            frag.mPresenter?.requestUpdateDeviceName(UpdateDeviceNameBody(cloudPhone.id, newName)) ?: Unit
    }
}
