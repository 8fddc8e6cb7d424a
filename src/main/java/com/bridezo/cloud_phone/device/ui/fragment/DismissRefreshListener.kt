/*
 * Refreshes the fragment's data each time the dismiss callback fires.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.DismissListener

class DismissRefreshListener(private val fragment: CloudPhoneFragment) : DismissListener {
    override fun onDismiss() {
        fragment.refreshData()
    }
}
