/*
 * Shows each version-code string as an Android version label.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SystemTypeAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val versionCode = item as String
        // Drops the first character, so "V12" gives "12" and the label 安卓12. An empty string makes
        // substring throw, so items must be non-empty strings.
        val replace = versionCode.substring(1)
        holder.setText(R.id.android_version, "安卓$replace")
    }
}
