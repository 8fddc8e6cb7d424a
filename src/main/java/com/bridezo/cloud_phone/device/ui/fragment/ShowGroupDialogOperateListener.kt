/*
 * Applies a group switch to CloudPhoneFragment. It rebuilds the fragment's phoneList from
 * sortPhoneList for the chosen group, refreshes the multi adapter and, after a delay, prepares the
 * multi-screen preview again. Group index 0 shows every phone, while index n reads
 * groupPhoneData[n-1], so groupData and groupPhoneData are offset by one. A type of -1 only resets
 * the arrow icon on the group label.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 切换分组的回调
 */
class ShowGroupDialogOperateListener(private val fragment: CloudPhoneFragment) : OperateListener {

    override fun onDeviceSwitch(position: Int) {

    }

    companion object {
        /**
         * Takes new multi-screen shots and rebuilds the card backgrounds. It is run from the
         * delayed post at the end of operate.
         */
        fun prepareMultiScreenPreview(fragment: CloudPhoneFragment) {
            fragment.multiScreenShot(true)
            fragment.initMultiCardBgsPreview()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun operate(type: Int) {
        // A type of -1 leaves the list and the current group unchanged and only puts the
        // down-arrow drawable back on the label.
        if (type == -1) {
            fragment.binding.tvGroup.setCompoundDrawables(
                null, null, Utils.getDrawable(
                    fragment.requireActivity(), R.drawable.ic_arrow_bottom_black
                ), null
            )
        } else {
            fragment.currentGroup = type
            fragment.phoneList.clear()
            fragment.binding.tvGroup.text = fragment.groupData[fragment.currentGroup].groupName
            when (fragment.currentGroup) {
                0 -> {
                    fragment.phoneList.addAll(fragment.sortPhoneList)
                }

                else -> {
                    // If the group's instanceList is null, the list holds only the placeholder
                    // added below, and the last shown group is not saved.
                    if (fragment.groupPhoneData[fragment.currentGroup - 1].instanceList != null) {
                        SPUtils.getInstance().put(
                            "LAST_SHOW_GROUP",
                            fragment.groupPhoneData[fragment.currentGroup - 1].id
                        )
                        // Members are picked by groupId from sortPhoneList, so they keep its
                        // order. For example, type 2 keeps the phones whose groupId equals
                        // groupPhoneData[1].id.
                        for (e in fragment.sortPhoneList) {
                            if (e.groupId == fragment.groupPhoneData[fragment.currentGroup - 1].id) {
                                fragment.phoneList.add(e)
                            }
                        }
                    }

                }
            }
            // A placeholder CloudPhone built from -1 values and empty strings is appended after
            // every rebuild, so the list always ends with it and is never empty.
            fragment.phoneList.add(CloudPhone(-1, -1, "", "", ""))
            fragment.phoneList.forEach {
                // Each item's view type is showType minus one, so showType 2 gives itemType 1.
                // Every item's screenshot is cleared here.
                it.itemType = fragment.showType - 1
                it.screenshot = null
            }
            fragment.multiAdapter.notifyDataSetChanged()
            // The preview runs 500 ms after the adapter is notified, on a Handler bound to the
            // calling thread's looper.
            Handler().postDelayed({
                prepareMultiScreenPreview(fragment)
            }, 500)
        }
    }
}
