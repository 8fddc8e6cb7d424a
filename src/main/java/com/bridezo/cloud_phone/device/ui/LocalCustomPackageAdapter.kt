/*
 * Shows local apps in a package picker with only an icon and a name, using the same icon fallback
 * as LocalAppAdapter but bound to ivPackage and tvGameName.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalCustomPackageAdapter(layoutResId: Int, data: MutableList<LocalAppInfo>?) :
    BaseQuickAdapter<LocalAppInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LocalAppInfo) {

        // resolveInfo's icon is preferred, appInfo's comes next, and the bundled default appears
        // only when both are null.
        if (item.resolveInfo == null) {
            if (item.appInfo == null) {
                holder.setImageResource(R.id.ivPackage, R.mipmap.local_default_app_icon);
            } else {
                holder.setImageDrawable(
                    R.id.ivPackage,
                    item.appInfo!!.loadIcon(context.packageManager)
                );
            }
        } else {
            holder.setImageDrawable(
                R.id.ivPackage,
                item.resolveInfo!!.loadIcon(context.packageManager)
            );
        }
        holder.setText(R.id.tvGameName, item.appName)
    }
}
