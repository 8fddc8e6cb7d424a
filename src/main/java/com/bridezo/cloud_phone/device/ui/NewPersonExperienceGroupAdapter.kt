/*
 * Shows groups of packages, each in its own nested list backed by a fresh NPEPackageAdapter over
 * the group's data. A click in any nested list checks one package of that group and refreshes only
 * that list through the shared childAdapter field.
 */
package com.bridezo.cloud_phone.device.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.NPEPackageData
import com.bridezo.cloud_phone.device.data.PackageList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewPersonExperienceGroupAdapter protected constructor() :
    BaseQuickAdapter<NPEPackageData, BaseViewHolder>(
        0,
        null
    ) {
    /**
     * Holds the child adapter of the most recently bound or clicked group.
     */
    private lateinit var childAdapter: NPEPackageAdapter

    override fun convert(holder: BaseViewHolder, item: NPEPackageData) {
        val rcList = holder.getView<RecyclerView>(R.id.rc)
        val mDataList: MutableList<PackageList> = item.data
        val groupAdapter = NPEPackageAdapter(mDataList)
        childAdapter = groupAdapter

        rcList.layoutManager = LinearLayoutManager(context)
        rcList.adapter = childAdapter
        // Each bind overwrites childAdapter, so the listener points it back at this group's
        // adapter before onClick refreshes it.
        childAdapter.setOnItemClickListener { _, _, position -> childAdapter = groupAdapter; onClick(
            item,
            position
        ) }
    }

    // Marks the clicked package as checked, skipping tab and title rows
    private fun onClick(groupData: NPEPackageData, position: Int) {
        // Indexes match click positions. For rows [tab, title, card, card], a click on 3 checks
        // the last card and unchecks the other. A click on a tab or title row unchecks every card.
        for ((index, packageList) in groupData.data.withIndex()) {
            if (packageList.itemType == 1 || packageList.itemType == 2) {
                continue
            }
            packageList.isCheck = index == position
        }
        childAdapter.notifyDataSetChanged()
    }
}
