/*
 * Applies a sort choice from a popup to the fragment's phone list. Picking the current sort again
 * does nothing. Otherwise it stores the new index and label, re-sorts the list, resets each
 * phone's item type and screenshot, and refreshes the adapter for the current display mode.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import com.bridezo.cloud_phone.common.base.SortListener
import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneSortListener(private val fragment: CloudPhoneFragment) : SortListener{

    companion object {
        private fun CloudPhoneFragment.refreshSortPreview() {
            multiScreenShot(true)
            initMultiCardBgsPreview()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun sortCheck(position: Int, sortName: String) {
        if (fragment.currentSort == position) return

        fragment.currentSort = position
        fragment.binding.tvSort.text = sortName
        fragment.sortPhoneList()

        // 此处添加一则占位数据
        fragment.phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
        for (phone in fragment.phoneList) {
            // For example, showType 1 gives item type 0.
            phone.itemType = fragment.showType - 1
            phone.screenshot = null
        }
        // Mode 1 uses the single adapter, scrolls to the top and restarts the screenshot loop.
        // Other modes refresh the multi adapter and reload previews after 500 ms.
        if (fragment.showType == 1) {
            fragment.adapter.notifyDataSetChanged()
            fragment.binding.rvPhone.smoothScrollToPosition(0)
            fragment.circulateScreenshot()
            return
        }

        fragment.multiAdapter.notifyDataSetChanged()
        val handler = Handler()
        handler.postDelayed({ fragment.refreshSortPreview() }, 500)
    }

    override fun onPopupDismiss() {}

}
