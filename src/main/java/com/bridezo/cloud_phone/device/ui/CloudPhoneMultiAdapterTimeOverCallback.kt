/*
 * Passes a cloud phone whose time has run out to the multi adapter callback's onTimeOver, if set.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneMultiAdapterTimeOverCallback(private val adapter: CloudPhoneMultiAdapter) : Function1<CloudPhone, Unit> {

    override fun invoke(it: CloudPhone) {
        adapter.callback?.onTimeOver(it)
    }
}
