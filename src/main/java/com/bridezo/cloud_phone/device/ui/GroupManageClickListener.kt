/*
 * Sends a click on a group row to the adapter listener with that group's id: type 0 asks to edit
 * the group name, and any other type asks to delete the group.
 */
package com.bridezo.cloud_phone.device.ui

import android.view.View
import com.bridezo.cloud_phone.device.data.GroupPhoneData

class GroupManageClickListener(
    private val adapter: GroupManageAdapter,
    private val groupData: GroupPhoneData,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val data = groupData
        when (type) {
            0 -> {
                adapter.listener?.groupNameEdit(data.id)
            }

            else -> {
                adapter.listener?.groupDelete(data.id)
            }
        }

    }

}
