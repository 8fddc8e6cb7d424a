/*
 * Keeps a group's checked flag in step with its children after a child checkbox changes. It counts
 * the checked CloudPhone rows in the child adapter, then sets or clears groupPhoneData.isCheck,
 * redraws the batch adapter and passes the event on to that adapter's callback.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData

class GroupCheckListener(
    val childAdapter: BatchOperationChildAdapter,
    val groupPhoneData: GroupPhoneData,
    val batchAdapter: BatchOperationAdapter
) : CheckChangeListener {
    override fun groupCheckChange(groupPosition: Int) {
    }

    override fun childCheckChange(groupPosition: Int, childPosition: Long) {
        // Every item in childAdapter.data must be a CloudPhone, or the cast throws. The count is
        // compared with the size of instanceList, so both lists must hold the same phones.
        var count = 0
        for (item in childAdapter.data) {
            if ((item as CloudPhone).isCheck) {
                count++
            }
        }
        // With 3 phones, unchecking one gives a count of 2, which clears a checked group. An empty
        // list gives 0 == 0, which checks the group.
        if (groupPhoneData.isCheck) {
            if (count != groupPhoneData.instanceList!!.size) {
                groupPhoneData.isCheck = false
            }
        } else {
            if (count == groupPhoneData.instanceList!!.size) {
                groupPhoneData.isCheck = true
            }
        }
        batchAdapter.notifyDataSetChanged()
        batchAdapter.callback?.childCheckChange(groupPosition, childPosition)
    }

}
