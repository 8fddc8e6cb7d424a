/*
 * Renders a file browser list in which each LocalFile wraps a File and a check flag, with two
 * pseudo entries named "goBack" and "recent" mixed in. Those pseudo entries and directories show a
 * folder icon and no size, while other files get a type icon or a Glide-loaded image. Row taps go
 * to itemClickListener with the position read at tap time, and the host handles navigation and
 * selection.
 */
package com.bridezo.cloud_phone.device.ui

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.LocalFile
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalFileAdapter(layoutResId: Int, data: MutableList<LocalFile>?) :
    BaseQuickAdapter<LocalFile, BaseViewHolder>(layoutResId, data) {

    /**
     * Receives the position read at click time together with the holder of the tapped row.
     */
    var itemClickListener: ((Int, BaseViewHolder) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: LocalFile) {
        val name = item.file.name
        holder.setText(
            R.id.tvFileName, when {
                // "goBack" is labelled "返回上级" and "recent" is labelled "最新文件（24小时）"; every other
                // name is shown as it is.
                name == "goBack" -> {
                    "返回上级"
                }
                name == "recent" -> {
                    "最新文件（24小时）"
                }
                else -> {
                    item.file.name
                }
            }
        )
        holder.getView<ImageView>(R.id.ivCheck).apply {
            // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned
            // whether or not a row is checked.
            visibility = if (item.isCheck) View.VISIBLE else View.INVISIBLE
        }
        holder.setGone(R.id.tvMemSize, (item.file.isDirectory) || name == "goBack" || name == "recent")
        val mFormatter = Formatter.formatShortFileSize(context, item.file.length())
        holder.setText(R.id.tvMemSize, mFormatter.trim())

        val iconIv = holder.getView<ImageView>(R.id.appIcon)
        // Clearing any pending load first stops an earlier Glide request on a recycled view from
        // drawing over the icon set below.
        Glide.with(context).clear(iconIv)

        if (item.file.isDirectory || name == "goBack" || name == "recent") {
            iconIv.setImageResource(R.mipmap.ic_file_folder)
        } else {
            if (item.file.name.endsWith("txt")) {
                iconIv.setImageResource(R.mipmap.txt)
            } else if (item.file.name.endsWith("zip") || item.file.name.endsWith("rar") || item.file.name.endsWith(
                    "7z"
                )
            ) {
                iconIv.setImageResource(R.mipmap.ic_zip)
            } else {
                // Any other file is handed to Glide, which can render image contents as the icon;
                // ic_file stands until then and for files that are no image.
                Glide.with(context)
                    .load(item.file.absoluteFile)
                    .placeholder(R.mipmap.ic_file)
                    .into(iconIv)
            }

        }

        // layoutPosition is read when the row is tapped, not when it is bound, so it stays correct
        // after items shift.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(holder.layoutPosition, holder)
        }

    }

    companion object {
        const val defaultViewType = 0
    }
}
