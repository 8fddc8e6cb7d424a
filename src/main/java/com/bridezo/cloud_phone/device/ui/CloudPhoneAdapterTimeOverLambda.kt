/*
 * Forwards a timed-out cloud phone to the adapter listener's onTimeOver; does nothing when no
 * listener is set.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneAdapterTimeOverLambda(private val adapter: CloudPhoneAdapter) : Function1<CloudPhone, Unit> {

    override fun invoke(it: CloudPhone) {
        adapter.listener?.onTimeOver(it)
    }
}
