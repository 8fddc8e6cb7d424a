/*
 * Keeps a renew group's check flag in step with its child rows: after a child toggles, the flag is
 * set only when the count of checked children equals instanceList's size, then the renew list
 * redraws and the event goes on to its callback.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.device.data.RenewDeviceData

class BatchRenewChildCheckListener(
    private val childAdapter: BatchOperationChildAdapter,
    private val renewData: RenewDeviceData,
    private val renewAdapter: BatchRenewAdapter
) : CheckChangeListener {


    override fun childCheckChange(groupPosition: Int, childPosition: Long) {
        val count = childAdapter.data.count {
            it.isCheck
        }
        if (renewData.isCheck) {
            // instanceList must be non-null here; with three instances, two checked clears the
            // flag and three sets it.
            if (count != renewData.instanceList!!.size)
                renewData.isCheck = false
        } else {
            if (count == renewData.instanceList!!.size)
                renewData.isCheck = true
        }
        renewAdapter.notifyDataSetChanged()
        renewAdapter.callback?.childCheckChange(groupPosition, childPosition)
    }

    override fun groupCheckChange(groupPosition: Int) {

    }
}
