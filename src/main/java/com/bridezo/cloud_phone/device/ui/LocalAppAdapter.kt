/*
 * Shows locally installed apps with an icon, a name, a formatted size and a check mark that
 * appears only while the item is selected.
 */
package com.bridezo.cloud_phone.device.ui

import android.text.format.Formatter
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.concurrent.CopyOnWriteArrayList

class LocalAppAdapter(listData: CopyOnWriteArrayList<LocalAppInfo>) :
    BaseQuickAdapter<LocalAppInfo, BaseViewHolder>(R.layout.item_loacl_app, listData) {

    override fun convert(holder: BaseViewHolder, item: LocalAppInfo) {

        // The icon comes from resolveInfo first, then from appInfo, and the bundled default icon
        // is used only when both are null.
        if (item.resolveInfo == null) {
            if (item.appInfo == null) {
                holder.setImageResource(R.id.ivIcon, R.mipmap.local_default_app_icon);
            } else {
                holder.setImageDrawable(
                    R.id.ivIcon,
                    item.appInfo!!.loadIcon(context.packageManager)
                );
            }
        } else {
            holder.setImageDrawable(
                R.id.ivIcon,
                item.resolveInfo!!.loadIcon(context.packageManager)
            );
        }
        holder.setText(R.id.tvName, item.appName)
        // appSize in bytes becomes a short human-readable size with a unit from the platform
        // formatter, and surrounding whitespace is trimmed before display.
        val mFormatter = Formatter.formatShortFileSize(context, item.appSize)
        holder.setText(R.id.tvMemSize, mFormatter.trim())

        holder.setGone(R.id.ivCheck, !item.isCheck)

    }
}
