/*
 * Shows the sku name of each activation code package in the row's cb_package view; rows are typed
 * Any and cast to ActivationCodePackage on bind.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 激活码选择套餐
 */
class ActivationPackageAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ActivationCodePackage
        holder.setText(R.id.cb_package, item.skuName)
    }
}
